/*
 * Shows a list of muted users as one text row per user, as one section of a vlayout
 * DelegateAdapter whose layout helper and view type come from the caller. The caller fills the
 * internal list through setData, addData or clearData, and each of these notifies the
 * RecyclerView. Binding then reads the row at the given position from that list.
 */
package tv.torridex.recruit.ui.adapter.preach;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;

import java.util.ArrayList;
import java.util.List;

import tv.torridex.recruit.R;
import tv.torridex.recruit.bean.preach.ChatForbidUserItem;
import tv.torridex.recruit.databinding.ItemForbidBinding;

public class CommentForbidAdapter extends DelegateAdapter.Adapter<CommentForbidAdapter.ContentViewHolder> {

    private Context mContext;

    private final int itemType;

    private LayoutHelper mLayoutHelper;

    /**
     * Adapter-owned list of rows; setData copies the caller's elements into it, so later changes
     * to the caller's list are not seen here.
     */
    private final List<ChatForbidUserItem> items = new ArrayList<>();

    static class ContentViewHolder extends RecyclerView.ViewHolder {
        public ItemForbidBinding binding;

        public ContentViewHolder(ItemForbidBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // createdTimes counts every holder constructed; existing goes up here and down in
            // finalize, so it tracks holders not yet garbage-collected.
            createdTimes++;
            synchronized (ContentViewHolder.class) {
                existing++;
            }
        }

        public static int createdTimes = 0;
        public static volatile int existing = 0;

        @Override
        protected void finalize() throws Throwable {
            synchronized (ContentViewHolder.class) {
                existing--;
            }
            super.finalize();
        }
    }


    public CommentForbidAdapter(Context context, int itemType, LayoutHelper layoutHelper) {
        this.mContext = context;
        this.itemType = itemType;
        this.mLayoutHelper = layoutHelper;

    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public ContentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        final ItemForbidBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_forbid, parent, false);
        return new ContentViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ContentViewHolder holder, int position) {
        ItemForbidBinding binding = holder.binding;
        final ChatForbidUserItem user = items.get(position);
        // The row text is the user's display name followed directly by a fixed suffix, with no
        // separator.
        binding.itemContent.setText(user.getDisplayName()+"被禁言");
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return itemType;
    }


    public void setData(List<ChatForbidUserItem> users) {
        items.clear();
        if (users != null) {
            items.addAll(users);
        }
        // A full refresh is used because the old and new lists can differ at every position,
        // including when users is null and the list is simply emptied.
        notifyDataSetChanged();
    }

    public void addData(ChatForbidUserItem user) {
        if (user != null) {
            items.add(user);
            // The new user is appended at the end, so only the last index is reported as inserted;
            // a null user changes nothing.
            notifyItemInserted(items.size() - 1);
        }
    }

    public void clearData() {
        // Skips the notify when the list is already empty.
        if (items.size() > 0) {
            items.clear();
            notifyDataSetChanged();
        }
    }
}
