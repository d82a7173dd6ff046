/*
 * Shows the list of invited schools for the stream whose id arrives as "mStreamId". getViewModel
 * injects that id first, so SchoolInvitedViewModel is built with it. initData binds the view model
 * and sets up the refresh layout around the list.
 */
package tv.torridex.recruit.ui.activity.school;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import tv.torridex.recruit.R;
import tv.torridex.recruit.base.AppActivity;
import tv.torridex.recruit.callback.impl.RefreshCallbackImpl;
import tv.torridex.recruit.common.util.Pclass;
import tv.torridex.recruit.databinding.ActInvitedSchoolBinding;

/**
 * 被邀请 学校 列表
 */

@Route(path = "/ui/SchoolInvited")
public class SchoolInvitedActivity extends AppActivity<SchoolInvitedViewModel, ActInvitedSchoolBinding> {

    @Autowired(name = "mStreamId")
    String mStreamId;

    @Override
    protected int getLayoutId() {
        return R.layout.act_invited_school;
    }

    @Override
    protected SchoolInvitedViewModel getViewModel() {
        ARouter.getInstance().inject(this);
        return new SchoolInvitedViewModel(mContext, new RefreshCallbackImpl(mBinding.refreshLayout), mStreamId);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mBinding.setViewModel(mViewModel);

        Pclass.initDefaultRefreshLayout(mContext, mBinding.refreshLayout, mBinding.recyclerView);

        mBinding.refreshLayout.setEnableLoadmore(false);
        // Unlike the invite screen, pull-to-refresh stays on here while load-more is off, so the
        // list can be refreshed by pulling but never loads further pages.
        mBinding.refreshLayout.setEnableRefresh(true);
    }
}
