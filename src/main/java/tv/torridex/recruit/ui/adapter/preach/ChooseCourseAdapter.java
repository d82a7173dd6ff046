/*
 * Shows course items whose chosen state can be toggled by tapping the row. Choices are kept by
 * stream id in an adapter-owned list, which every bind reads to restore the item's chosen flag.
 * Each toggle also adds the item to, or removes it from, a second list of the chosen items
 * themselves. The getters expose both lists. setData never clears them, so choices survive data
 * replacement.
 */
package tv.torridex.recruit.ui.adapter.preach;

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
import tv.torridex.recruit.bean.preach.ChooseCourseItem;
import tv.torridex.recruit.databinding.ItemChooseCourseBinding;

public class ChooseCourseAdapter extends DelegateAdapter.Adapter<ChooseCourseAdapter.ContentViewHolder> {

    private List<ChooseCourseItem> items;
    /**
     * Stream ids of the chosen rows; each bind reads this list to decide whether a row is chosen.
     */
    private final List<String> selectedItems;
    /**
     * The chosen items themselves, kept alongside the ids in selectedItems.
     */
    private List<ChooseCourseItem> selectedStreamItems;
    protected ChooseCourseItemCallback mCallback;
    private Context mContext;
    private LayoutHelper mLayoutHelper;
    private final int itemType;

    public ChooseCourseAdapter(Context mContext, int itemType, LayoutHelper mLayoutHelper, ChooseCourseItemCallback mCallback) {
        this.mContext = mContext;
        this.itemType = itemType;
        this.mLayoutHelper = mLayoutHelper;
        this.mCallback = mCallback;
        // Created once per adapter, so selections last across setData calls.
        selectedItems = new ArrayList<>();
        selectedStreamItems = new ArrayList<>();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public ChooseCourseAdapter.ContentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemChooseCourseBinding itemVideoBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.item_choose_course, parent, false);
        ChooseCourseAdapter.ContentViewHolder contentViewHolder = new ChooseCourseAdapter.ContentViewHolder(itemVideoBinding);
        return contentViewHolder;
    }

    @Override
    public void onBindViewHolder(ChooseCourseAdapter.ContentViewHolder holder, final int position) {
        ItemChooseCourseBinding binding = holder.binding;
        final ChooseCourseItem item = items.get(position);
        // Matching uses equals on the stream id. If id "a" was chosen and a new list contains an
        // item with id "a", that row shows as chosen.
        item.setIsChosen(selectedItems.contains(item.getStreamId()));
        RxView.clicks(binding.getRoot()).subscribe(o -> {
            // The new state is the opposite of the checkbox's checked state at the moment of the
            // tap.
            boolean isChecked = !binding.itemCheck.isChecked();
            item.setIsChosen(isChecked);
            if (isChecked) {
                item.setAppendChild(true);
                selectedItems.add(item.getStreamId());
                selectedStreamItems.add(item);
            } else {
                item.setAppendChild(false);
                // Removes the first matching entry from each list.
                selectedItems.remove(item.getStreamId());
                selectedStreamItems.remove(item);
            }
        });
        // Bound after the chosen flag is set, so the row displays the restored state.
        binding.setCourse(item);
    }

    @Override
    public int getItemCount() {
        return this.items == null ? 0 : this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return itemType;
    }

    /**
     * A null list is accepted and shows zero rows.
     */
    public void setData(List<ChooseCourseItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, so the caller sees later toggles and any change the caller makes
     * affects the adapter.
     */
    public List<String> getSelectedItems() {
        return selectedItems;
    }

    public List<ChooseCourseItem> getSelectedStreamItems() {
        return selectedStreamItems;
    }

    /**
     * Counts its instances the same way as the holder in the video adapter: the total created,
     * plus the number not yet finalized.
     */
    static class ContentViewHolder extends RecyclerView.ViewHolder {
        public ItemChooseCourseBinding binding;
        public static int createdTimes = 0;
        public static volatile int existing = 0;

        public ContentViewHolder(ItemChooseCourseBinding b) {
            super(b.getRoot());
            this.binding = b;
            createdTimes++;
            synchronized (ContentViewHolder.class) {
                existing++;
            }
        }

        @Override
        protected void finalize() throws Throwable {
            synchronized (ContentViewHolder.class) {
                existing--;
            }
            super.finalize();
        }
    }

    public interface ChooseCourseItemCallback {

    }

}
