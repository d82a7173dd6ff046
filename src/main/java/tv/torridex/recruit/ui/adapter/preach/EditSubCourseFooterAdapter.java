/*
 * Renders the single footer row under the sub-course list. Its buttons forward to
 * EditSubCourseFooterItemCallback to add an existing course, create a sub-course or order the
 * series. It always reports one item in its own SingleLayoutHelper, and the order button's label
 * depends on the page type given at construction.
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
import tv.torridex.recruit.databinding.ItemEditSubcourseFooterBinding;

public class EditSubCourseFooterAdapter extends DelegateAdapter.Adapter<EditSubCourseFooterAdapter.FootererViewHolder> {

    private Context mContext;
    private final int itemType;
    EditSubCourseFooterItemCallback mCallback;
    /**
     * Set through setOrderStatus and read back through isCanOrder; binding does not read it.
     */
    private boolean canOrder;

    /**
     * 当前页面
     */
    private int mPageType;

    public interface EditSubCourseFooterItemCallback {
        void onClickAddExistedCourse();
        void onClickCreateSubCourse();
        void onClickOrderSeriesCourse();
    }

    public EditSubCourseFooterAdapter(Context context, int itemType, EditSubCourseFooterItemCallback callback, int pageType) {
        this.mContext = context;
        this.itemType = itemType;
        this.mCallback = callback;
        this.mPageType = pageType;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // A new SingleLayoutHelper on each call lays out the one footer row on its own.
        return new SingleLayoutHelper();
    }

    @Override
    public FootererViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        final ItemEditSubcourseFooterBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_edit_subcourse_footer, parent, false);
        return new FootererViewHolder(binding);
    }

    /**
     * Left empty; all binding is done in onBindViewHolderWithOffset.
     */
    @Override
    public void onBindViewHolder(FootererViewHolder holder, int position) {

    }

    /**
     * Called by the vlayout delegate with the row's global offset, which is not used here.
     */
    @Override
    protected void onBindViewHolderWithOffset(FootererViewHolder holder, int position, int offsetTotal) {
        ItemEditSubcourseFooterBinding binding=holder.binding;
        // Without a callback, no commands are set on the binding.
        if (mCallback!=null) {
            binding.setAddExistedCourseCommand(() -> mCallback.onClickAddExistedCourse());
            binding.setCreateSubCourseCommand(() -> mCallback.onClickCreateSubCourse());
            binding.setOrderSeriesCourseCommand(() -> mCallback.onClickOrderSeriesCourse());
        }

        // 页面类型为 4 时显示“保存修改”，否则显示“预约直播”
        if (mPageType == 4) {
            binding.btnOrder.setText("保存修改");
        }else {
            binding.btnOrder.setText("预约直播");
        }

    }

    @Override
    public int getItemCount() {
        // One row regardless of data or order state.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return itemType;
    }

    public void setOrderStatus(boolean canOrder) {
        // The notify re-runs binding, which rewrites the commands and the button label.
        this.canOrder = canOrder;
        notifyDataSetChanged();
    }

    public boolean isCanOrder() {
        return canOrder;
    }

    static class FootererViewHolder extends RecyclerView.ViewHolder {
        ItemEditSubcourseFooterBinding binding;

        public FootererViewHolder(ItemEditSubcourseFooterBinding binding) {
            // Each holder built raises createdTimes and existing together under the class lock.
            super(binding.getRoot());
            this.binding = binding;
            synchronized (FootererViewHolder.class) {
                createdTimes++;
                existing++;
            }
        }

        public static int createdTimes = 0;
        public static volatile int existing = 0;

        @Override
        protected void finalize() throws Throwable {
            synchronized (FootererViewHolder.class) {
                existing--;
            }
            // Lowers the live count and drops the binding reference when the holder is collected.
            this.binding=null;
            super.finalize();
        }
    }
}
