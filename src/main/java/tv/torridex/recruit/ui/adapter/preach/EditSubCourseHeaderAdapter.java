/*
 * Shows an optional header row with a fixed title above the sub-course list. The row exists only
 * after setData(true): getItemCount returns 1 or 0 from the added flag, and setData notifies so
 * the section appears or disappears.
 */
package tv.torridex.recruit.ui.adapter.preach;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;

import tv.torridex.recruit.R;
import tv.torridex.recruit.databinding.ItemEditSubcourseHeaderBinding;

public class EditSubCourseHeaderAdapter extends DelegateAdapter.Adapter<EditSubCourseHeaderAdapter.HeaderViewHolder> {


    private Context mContext;
    private final int itemType;
    private String header;
    private boolean added;

    public EditSubCourseHeaderAdapter(Context context, int itemType) {
        this.mContext = context;
        this.itemType = itemType;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new SingleLayoutHelper();
    }

    @Override
    public HeaderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        final ItemEditSubcourseHeaderBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_edit_subcourse_header, parent, false);
        return new HeaderViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(HeaderViewHolder holder, int position) {
        // The title is a constant string; the header field plays no part in it.
        holder.binding.setHeader("宣讲目录");
    }

    @Override
    public int getItemCount() {
        // Zero items hides the header entirely, since nothing is laid out for this section.
        return added ? 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        return itemType;
    }

    /**
     * Call with false to remove the header again; each call triggers a full refresh, even when the
     * flag is unchanged.
     */
    public void setData(boolean add) {
        this.added = add;
        notifyDataSetChanged();
    }

    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        ItemEditSubcourseHeaderBinding binding;

        public HeaderViewHolder(ItemEditSubcourseHeaderBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // createdTimes changes outside the lock and existing inside it; finalize decrements
            // existing when the holder is collected.
            createdTimes++;
            synchronized (HeaderViewHolder.class) {
                existing++;
            }
        }

        public static int createdTimes = 0;
        public static volatile int existing = 0;

        @Override
        protected void finalize() throws Throwable {
            synchronized (HeaderViewHolder.class) {
                existing--;
            }
            // Drops the binding reference during collection.
            this.binding=null;
            super.finalize();
        }
    }
}
