/*
 * Supplies one section of a vlayout DelegateAdapter listing subscription entries. Each row is
 * inflated from item_subscriptions and bound by setting its item on the binding. The items live in
 * a private list: setData replaces it, addData extends it, and updateData and removeData change
 * one position, each followed by the matching RecyclerView notification. A tap on a row is passed
 * to the ContentItemCallback with that row's item, while the layout helper and view type are fixed
 * at construction.
 */
package tv.torridex.recruit.ui.activity.preach;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.ArrayList;
import java.util.List;

import tv.torridex.recruit.R;
import tv.torridex.recruit.base.AppCallback;
import tv.torridex.recruit.bean.preach.StreamSubscriptionsItem;
import tv.torridex.recruit.databinding.ItemSubscriptionsBinding;

public class SubscriberAdapter extends DelegateAdapter.Adapter<SubscriberAdapter.ViewHolder> {
	private final List<StreamSubscriptionsItem> items=new ArrayList<>();
	private Context mContext;
	/**
	 * Returned for every position, so the whole section uses a single view type.
	 */
	private final int itemType;
	protected ContentItemCallback mCallback;
	private LayoutHelper mLayoutHelper;

	public SubscriberAdapter(Context context, int itemType, LayoutHelper layoutHelper, ContentItemCallback callback) {
		mContext = context;
		this.itemType = itemType;
		mLayoutHelper = layoutHelper;
		mCallback = callback;
	}

	@Override
	public LayoutHelper onCreateLayoutHelper() {
		return mLayoutHelper;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		ItemSubscriptionsBinding binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.item_subscriptions, parent, false);
		return new ViewHolder(binding);
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		ItemSubscriptionsBinding binding=holder.binding;
		StreamSubscriptionsItem data = items.get(position);

		binding.setSubscriber(data);

		// Clicks on the row root report the item captured at this bind. Nothing is reported when
		// no callback was given.
		RxView.clicks(binding.getRoot())
				.subscribe(aVoid -> {
					if (mCallback!=null){
						mCallback.onItemClick(data);
					}
				});
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public int getItemViewType(int position) {
		return itemType;
	}


	/**
	 * A null list just clears the rows; the subscriber view model uses this after a failed first
	 * page.
	 */
	public void setData(List<StreamSubscriptionsItem> data) {
		items.clear();
		if (data != null) {
			items.addAll(data);
		}
		notifyDataSetChanged();
	}

	/**
	 * A null list is ignored, with no notification sent.
	 */
	public void addData(List<StreamSubscriptionsItem> list) {
		if (list != null) {
			items.addAll(list);
			notifyDataSetChanged();
		}
	}

	/**
	 * position must be within 0..size-1, otherwise the list throws IndexOutOfBoundsException; the
	 * same holds for removeData and getData.
	 */
	public void updateData(int position, StreamSubscriptionsItem data) {
		items.set(position, data);
		notifyItemChanged(position);
	}

	public void removeData(int position) {
		items.remove(position);
		notifyItemRemoved(position);
	}

	public StreamSubscriptionsItem getData(int position) {
		return items.get(position);
	}


	static class ViewHolder extends android.support.v7.widget.RecyclerView.ViewHolder {
		/**
		 * createdTimes counts constructions for the whole process. existing rises on construction
		 * and falls when a holder is finalized, and it is changed only under the class lock.
		 */
		public static int createdTimes = 0;
		public static volatile int existing = 0;

		public ViewHolder(ItemSubscriptionsBinding binding) {
			super(binding.getRoot());
			this.binding=binding;
			ViewHolder.createdTimes += 1;
			synchronized (ViewHolder.class) {
				ViewHolder.existing += 1;
			}
		}

		public ItemSubscriptionsBinding binding;

		@Override
		protected void finalize() throws Throwable {
			synchronized (ViewHolder.class) {
				ViewHolder.existing -= 1;
			}
			super.finalize();
		}
	}


	public interface ContentItemCallback extends AppCallback {
		void onItemClick(StreamSubscriptionsItem item);
	}

}
