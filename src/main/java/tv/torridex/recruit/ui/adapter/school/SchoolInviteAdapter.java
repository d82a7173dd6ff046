/*
 * Lists schools with checkboxes for choosing which to invite. Each CoSchool's isCheck field holds
 * its checked state, and inviteSchool collects the checked schools as checkbox listeners fire. On
 * each change, onAllselect reports whether all rows are now selected, unless isFromItem is set.
 * setAllSelect sets every isCheck flag and rebinds, and rows that rebind with a changed state
 * update inviteSchool through their listeners.
 */
package tv.torridex.recruit.ui.adapter.school;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.CompoundButton;

import com.alibaba.android.vlayout.LayoutHelper;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.ArrayList;
import java.util.List;

import tv.torridex.recruit.R;
import tv.torridex.recruit.base.AppCallback;
import tv.torridex.recruit.bean.school.CoSchool;
import tv.torridex.recruit.databinding.ItemSchoolInviteBinding;
import tv.torridex.recruit.ui.adapter.BaseBindingAdapter;

public class SchoolInviteAdapter extends BaseBindingAdapter<ItemSchoolInviteBinding, CoSchool> {
    protected ContentItemCallback mCallback;
    private LayoutHelper mLayoutHelper;
    /**
     * When true, checkbox changes still update isCheck and inviteSchool but do not call
     * onAllselect.
     */
    private boolean isFromItem = false;

    /**
     * Starts empty; setInviteSchool replaces the list object itself, and getInviteSchool returns
     * the live list.
     */
    private List<CoSchool>  inviteSchool = new ArrayList<>();

    public List<CoSchool> getInviteSchool() {
        return inviteSchool;
    }

    public void setInviteSchool(List<CoSchool> inviteSchool) {
        this.inviteSchool = inviteSchool;
    }

    public SchoolInviteAdapter(Context context, int type, LayoutHelper layoutHelper, ContentItemCallback callback) {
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
        return R.layout.item_school_invite;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder<ItemSchoolInviteBinding> holder, int position) {
        ItemSchoolInviteBinding binding = holder.binding;
        CoSchool item = items.get(position);
        // A tap on the row toggles the checkbox, which runs the listener set below.
        RxView.clicks(binding.getRoot()).subscribe(o ->{
            if(binding.checkbox.isChecked()){
                binding.checkbox.setChecked(false);
            }else {
                binding.checkbox.setChecked(true);
            }
        });
        binding.setTitle(item.getHs_name());


        // The listener is replaced before setChecked, so the setChecked at the end runs this
        // item's listener and not the one a recycled holder kept from a previous item.
        binding.checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                item.isCheck = isChecked;
                if(isChecked){

                    //存放所有选中的学校
                    if (!inviteSchool.contains(item)) {
                        inviteSchool.add(item);
                    }
                    //（直接比较两个集合大小）当选中的学校长度与所有学校长度相等时，说明所有学校都选中了
                    if (inviteSchool.size() == items.size() && !isFromItem) {
                        mCallback.onAllselect(true,true);
                        return;
                    }
                }else{
                    if (inviteSchool.contains(item)) {
                        inviteSchool.remove(item);
                    }
                    // Any uncheck reports that not all rows are selected.
                    if(!isFromItem){
                        mCallback.onAllselect(false,true);
                    }
                }
            }
        });
        // The listener fires only if this differs from the checkbox's current state.
        binding.checkbox.setChecked(item.isCheck);

    }

    public List<CoSchool> getItems() {
        return items;
    }

    /**
     * Only the flags change here; inviteSchool follows as rebinding rows change their checkbox
     * state.
     */
    public void setAllSelect(boolean b){
        for (CoSchool coSchool : items){
            coSchool.isCheck = b;
        }
        notifyDataSetChanged();
    }

    public void setIsFromItem(boolean isFromItem){
        this.isFromItem = isFromItem;
    }

    public interface ContentItemCallback extends AppCallback {
        void onItemClick(CoSchool item);
        void onAllselect(boolean checked,boolean isFromUser);
    }

}
