/*
 * Shows brief member rows and reports taps to the callback supplied at construction. Name and
 * avatar come from each item's nested user, and the layout helper is returned unchanged to the
 * delegate layout.
 */
package tv.torridex.recruit.ui.adapter.mine;

import android.content.Context;

import com.alibaba.android.vlayout.LayoutHelper;
import com.jakewharton.rxbinding2.view.RxView;

import tv.torridex.recruit.R;
import tv.torridex.recruit.base.AppCallback;
import tv.torridex.recruit.bean.mine.BriefMember;
import tv.torridex.recruit.databinding.ItemOrgMemberBinding;
import tv.torridex.recruit.ui.adapter.BaseBindingAdapter;

public class RecruitMemberAdapter extends BaseBindingAdapter<ItemOrgMemberBinding, BriefMember> {
    private LayoutHelper mLayoutHelper;
    protected ContentItemCallback mCallback;


    public RecruitMemberAdapter(Context context, int viewType, LayoutHelper layoutHelper, ContentItemCallback callback
    ) {
        super(context, viewType);
        this.mLayoutHelper = layoutHelper;
        this.mCallback = callback;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public void onBindViewHolder(ViewHolder<ItemOrgMemberBinding> holder, int position) {
        ItemOrgMemberBinding binding = holder.binding;
        BriefMember item = items.get(position);
        // getUser() must be non-null for every item, since both the name and the avatar are read
        // through it.
        binding.setName(item.getUser().getDisplayName());
        binding.setAvatar(item.getUser().getAvatarUrl());
        // Each bind subscribes a click stream on the row root with no throttling. The lambda
        // captures this position's item, and mCallback is used without a check, so it must be
        // non-null whenever a row can be tapped.
        RxView.clicks(binding.getRoot()).subscribe(view -> {
            mCallback.onClick(item);
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_org_member;
    }

    public interface ContentItemCallback extends AppCallback {

        void onClick(BriefMember item);

    }

}
