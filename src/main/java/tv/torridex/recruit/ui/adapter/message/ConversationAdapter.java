/*
 * Shows a conversation thread in one vlayout section as two kinds of chat rows. Items whose type
 * is 2 use item_conversation_from and take the avatar and name from getUserMore. All other items
 * use item_conversation_mine and take them from getOrgUserMore. getItemViewType picks the kind,
 * onCreateViewHolder inflates the matching binding into the holder, and onBindViewHolder fills
 * whichever binding that holder carries. setDatas keeps the caller's list by reference, and
 * addData and addDatas append into that same list.
 */
package tv.torridex.recruit.ui.adapter.message;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;

import java.util.List;

import tv.torridex.recruit.R;
import tv.torridex.recruit.bean.message.ConversationDetailItem;
import tv.torridex.recruit.databinding.ItemConversationFromBinding;
import tv.torridex.recruit.databinding.ItemConversationMineBinding;

public class ConversationAdapter extends DelegateAdapter.Adapter<ConversationAdapter.ContentViewHolder> {
    private Context mContext;
    /**
     * Overwritten by every getItemViewType call, so the constructor value only lasts until the
     * first lookup.
     */
    private int itemType;
    private List<ConversationDetailItem> items;
    private LayoutHelper mLayoutHelper;
    protected ChooseCourseItemCallback mCallback;

    /**
     * Declares no methods; the adapter only stores the instance.
     */
    public interface ChooseCourseItemCallback {

    }

    public ConversationAdapter(Context context, int itemType, LayoutHelper helper, ChooseCourseItemCallback callback) {
        this.mContext = context;
        this.itemType = itemType;
        this.mLayoutHelper = helper;
        this.mCallback = callback;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public ContentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 2 inflates the "from" layout. Any other value, including 1, inflates the
        // "mine" layout.
        if (viewType == 2) {
            ItemConversationFromBinding binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.item_conversation_from, parent, false);
            return new ContentViewHolder(binding);
        } else {
            ItemConversationMineBinding binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.item_conversation_mine, parent, false);
            return new ContentViewHolder(binding);
        }
    }

    @Override
    public void onBindViewHolder(ContentViewHolder holder, int position) {
        ConversationDetailItem data = items.get(position);
        // Each holder constructor sets only one of the two bindings, so exactly one of these
        // branches runs for a given holder.
        if (holder.fromBinding != null) {
            ItemConversationFromBinding binding = holder.fromBinding;
            binding.setAvatarUrl(data.getUserMore().getAvatarUrl());
            binding.setUsername(data.getUserMore().getDisplayName());
            binding.setContent(data.getMsg());
            binding.setTime(data.getCreatedAt());
        }
        if (holder.mineBinding != null) {
            ItemConversationMineBinding binding = holder.mineBinding;
            // Mine rows show the identity from getOrgUserMore, while from rows use getUserMore.
            binding.setAvatarUrl(data.getOrgUserMore().getAvatarUrl());
            binding.setUsername(data.getOrgUserMore().getDisplayName());
            binding.setContent(data.getMsg());
            binding.setTime(data.getCreatedAt());
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Message type 2 maps to view type 2, and any other type, such as 0 or 3, maps to 1.
        if (items.get(position).getType() == 2) {
            itemType = 2;
        } else {
            itemType = 1;
        }
        return itemType;
    }

    /**
     * Kept by reference; the append methods below write into this same caller-owned list.
     */
    public void setDatas(List<ConversationDetailItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * If no list has been set yet, the item is not stored, but a refresh is still requested.
     */
    public void addData(ConversationDetailItem item) {
        if (items != null) {
            items.add(item);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends into the list set earlier, so setDatas must first have supplied a non-null,
     * modifiable list. A null argument is ignored.
     */
    public void addDatas(List<ConversationDetailItem> item) {
        if (item != null) {
            items.addAll(item);
            notifyDataSetChanged();
        }
    }

    /**
     * Holds either the from binding or the mine binding, never both, plus static counters of
     * holders created and not yet finalized.
     */
    static class ContentViewHolder extends RecyclerView.ViewHolder {
        public static int createdTimes = 0;
        public static volatile int existing = 0;
        public ItemConversationFromBinding fromBinding;
        public ItemConversationMineBinding mineBinding;

        public ContentViewHolder(ItemConversationFromBinding binding) {
            super(binding.getRoot());
            this.fromBinding = binding;
            createdTimes++;
            synchronized (ContentViewHolder.class) { existing++; }
        }

        public ContentViewHolder(ItemConversationMineBinding binding) {
            super(binding.getRoot());
            this.mineBinding = binding;
            createdTimes++;
            synchronized (ContentViewHolder.class) { existing++; }
        }

        @Override
        protected void finalize() throws Throwable {
            synchronized (ContentViewHolder.class) { existing--; }
            super.finalize();
        }
    }
}
