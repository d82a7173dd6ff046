/*
 * Shows cooperating schools as swipeable rows with a title, contact person, phone and a remark.
 * Taps on the row, the mark button and the delete button go to ContentItemCallback, and a tap on
 * the remark opens a popup. setmark changes one school's remark in place and rebinds every row.
 */
package tv.torridex.recruit.ui.adapter.school;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.alibaba.android.vlayout.LayoutHelper;
import com.jakewharton.rxbinding2.view.RxView;

import tv.torridex.recruit.R;
import tv.torridex.recruit.base.AppCallback;
import tv.torridex.recruit.bean.school.CoSchool;
import tv.torridex.recruit.databinding.ItemCoSchoolBinding;
import tv.torridex.recruit.ui.adapter.BaseBindingAdapter;
import tv.torridex.recruit.ui.widget.popup.ShowDescribePopupWindow;

public class SchoolCoAdapter extends BaseBindingAdapter<ItemCoSchoolBinding, CoSchool> {
    protected ContentItemCallback mCallback;
    private LayoutHelper mLayoutHelper;

    public SchoolCoAdapter(Context context, int type, LayoutHelper layoutHelper, ContentItemCallback callback) {
        super(context, type);
        mLayoutHelper = layoutHelper;
        mCallback = callback;

    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_co_school;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder<ItemCoSchoolBinding> holder, int position) {
        ItemCoSchoolBinding binding = holder.binding;
        // The status colour is the same for every row.
        binding.setStatusColor(mContext.getResources().getColor(R.color.cl_0));
        CoSchool item = items.get(position);

        RxView.clicks(binding.getRoot()).subscribe(o -> mCallback.onItemClick(item));
        String mark;
        // A null or empty remark shows a prompt to add one instead.
        if(TextUtils.isEmpty(item.getMarks()))
            mark="点击添加备注";
        else
            mark=item.getMarks();

        binding.setDescribe(mark);

           binding.setTitle(item.getHs_name());
        // Surrounding spaces are trimmed from the contact name before the label is prefixed.
        binding.setName("对接人："+item.getHsw_name().trim());
        binding.setPhone("电话："+item.getHsw_phone());



        RxView.clicks(binding.mark).subscribe(o -> mCallback.onMark(item));
        // Delete first closes the swipe menu with duration 0, then reports the item if a callback
        // is set.
        RxView.clicks(binding.btnDelete).subscribe(o -> {
            binding.swipeLayout.smoothCloseMenu(0);
            if (mCallback != null) {
                mCallback.onDelete(item);
            }

        });
        // Shows the full school details in ShowDescribePopupWindow, anchored at the row.
        RxView.clicks(binding.describe).subscribe(o -> new ShowDescribePopupWindow(mContext,item).show(binding.getRoot()));

    }
    /**
     * Finds the stored school with indexOf, which uses CoSchool.equals, sets its remark, then
     * refreshes all rows.
     */
    public void setmark(CoSchool course,String Mark){

             int indext= items.indexOf(course);
        items.get(indext).setMarks(Mark);

        notifyDataSetChanged();

    }

    /**
     * Row, remark and delete events sent back to the hosting screen.
     */
    public interface ContentItemCallback extends AppCallback {

        void onItemClick(CoSchool item);

        void onMark(CoSchool item);

        void onDelete(CoSchool item);

    }

}
