/*
 * Supplies one vlayout section of audience rows, each inflating the item_audience data-binding
 * layout and binding the StreamAudienceItem at its position. The caller fixes the layout helper
 * and a single view type at construction, then hands the rows in through setData, which keeps the
 * caller's list reference instead of copying it. updateItem writes a replacement into the row at
 * the stored clicked position, refreshes only that row and resets the position to -1. The nested
 * holder also keeps static counters of holders created and not yet finalized.
 */
package tv.torridex.recruit.ui.adapter.audience;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;

import java.util.List;

import tv.torridex.recruit.R;
import tv.torridex.recruit.bean.preach.StreamAudienceItem;
import tv.torridex.recruit.databinding.ItemAudienceBinding;

public class AudienceAdapter extends DelegateAdapter.Adapter<AudienceAdapter.ContentViewHolder> {
    private Context mContext;
    /**
     * Returned for every position, so all rows share one view type and one holder layout.
     */
    private final int itemType;
    private List<StreamAudienceItem> items;
    private LayoutHelper mLayoutHelper;
    /**
     * -1 means no position is stored; updateItem checks for it before writing.
     */
    private int mPosition = -1;
    protected AudienceItemCallback mCallback;

    public AudienceAdapter(Context context, int itemType, LayoutHelper helper, AudienceItemCallback callback) {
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
        ItemAudienceBinding binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.item_audience, parent, false);
        return new ContentViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ContentViewHolder holder, int position) {
        // Only reached once setData has supplied a non-null list, because getItemCount reports 0
        // rows while the list is null.
        holder.binding.setAudience(items.get(position));
    }

    public int getClickedPosition() {
        return mPosition;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return itemType;
    }

    /**
     * The caller's list is kept by reference, so later edits made by the caller show up on the
     * next bind.
     */
    public void setData(List<StreamAudienceItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void updateItem(StreamAudienceItem item) {
        // Needs a list, a stored position and a position inside the list. For example, with 3
        // items a stored position of 3 fails size > 3 and nothing changes.
        if (items != null && mPosition != -1 && items.size() > mPosition) {
            items.set(mPosition, item);
            notifyItemChanged(mPosition);
            // Cleared after use so a second call cannot overwrite the same row again.
            mPosition = -1;
        }
    }

    static class ContentViewHolder extends RecyclerView.ViewHolder {
        /**
         * createdTimes is bumped without a lock, while existing is changed only inside a lock on
         * the holder class.
         */
        public static int createdTimes = 0;
        public static volatile int existing = 0;
        public ItemAudienceBinding binding;

        public ContentViewHolder(ItemAudienceBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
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
}
