/*
 * Shows invited schools as read-only rows with the school name, contact person and phone taken
 * from each item's receiver info. The mark area and enter view are hidden on every bind, and
 * onBindViewHolder attaches no click handlers.
 */
package tv.torridex.recruit.ui.adapter.school;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.alibaba.android.vlayout.LayoutHelper;

import java.util.ArrayList;
import java.util.List;

import tv.torridex.recruit.R;
import tv.torridex.recruit.base.AppCallback;
import tv.torridex.recruit.bean.school.InvitedSchool;
import tv.torridex.recruit.databinding.ItemSchoolInvitedBinding;
import tv.torridex.recruit.ui.adapter.BaseBindingAdapter;

public class SchoolInvitedAdapter extends BaseBindingAdapter<ItemSchoolInvitedBinding, InvitedSchool> {
    protected ContentItemCallback mCallback;
    private LayoutHelper mLayoutHelper;

    private List<InvitedSchool>  inviteSchool = new ArrayList<>();

    public List<InvitedSchool> getInviteSchool() {
        return inviteSchool;
    }

    public void setInviteSchool(List<InvitedSchool> inviteSchool) {
        this.inviteSchool = inviteSchool;
    }

    public SchoolInvitedAdapter(Context context, int type, LayoutHelper layoutHelper, ContentItemCallback callback) {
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
        return R.layout.item_school_invited;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder<ItemSchoolInvitedBinding> holder, int position) {
        ItemSchoolInvitedBinding binding = holder.binding;
        InvitedSchool item = items.get(position);
        // The receiver info is read separately for the title, the contact name and the phone.
        binding.setTitle(item.getReceiverInfo().getSchoolName());
        binding.setStatusColor(mContext.getResources().getColor(R.color.cl_0));
        // Hidden on each bind, so a recycled holder never shows them.
        binding.layMark.setVisibility(View.GONE);
        binding.enter.setVisibility(View.GONE);
        binding.setName("对接人："+item.getReceiverInfo().getDisplayName());
        binding.setPhone("电话："+item.getReceiverInfo().getPhone());

    }

    /**
     * Declares a single item-click event for the hosting screen.
     */
    public interface ContentItemCallback extends AppCallback {
        void onItemClick(InvitedSchool item);
    }
}
