/*
 * Binds organisation member rows in a vlayout list. Each bound position copies the member's
 * display name, avatar URL and phone into the row's data binding, and the layout helper given at
 * construction is returned to the delegate layout unchanged.
 */
package tv.torridex.recruit.ui.adapter.mine;

import android.content.Context;

import com.alibaba.android.vlayout.LayoutHelper;

import tv.torridex.recruit.R;
import tv.torridex.recruit.base.AppCallback;
import tv.torridex.recruit.bean.mine.OrgMember;
import tv.torridex.recruit.bean.preach.PreachQuestionListItem;
import tv.torridex.recruit.databinding.ItemOrgMember1Binding;
import tv.torridex.recruit.ui.adapter.BaseBindingAdapter;

public class OrgMemberAdapter extends BaseBindingAdapter<ItemOrgMember1Binding, OrgMember> {
    private LayoutHelper mLayoutHelper;
    protected ContentItemCallback mCallback;


    public OrgMemberAdapter(Context context, int viewType, LayoutHelper layoutHelper, ContentItemCallback callback) {
        super(context, viewType);
        this.mLayoutHelper = layoutHelper;
        this.mCallback = callback;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Returns the helper passed to the constructor, so the caller decides how these rows are
        // arranged. A null helper is passed through as is.
        return mLayoutHelper;
    }

    @Override
    public void onBindViewHolder(ViewHolder<ItemOrgMember1Binding> holder, int position) {
        ItemOrgMember1Binding binding = holder.binding;
        // position indexes the base adapter's items list directly, so it must be below
        // items.size().
        OrgMember item = items.get(position);
        binding.setName(item.getDisplayName());
        binding.setAvatar(item.getAvatarUrl());
        binding.setPhone(item.getPhone());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_org_member_1;
    }


    /**
     * Extends AppCallback, but its onClick takes a question-list ExtInfo rather than an OrgMember.
     */
    public interface ContentItemCallback extends AppCallback {
        void onClick(PreachQuestionListItem.ExtInfo item);
    }

}
