/*
 * Screen at route /ui/recruitMember that lists the members for one stream, whose id and title
 * arrive as intent extras, with pull-to-refresh and a transparent, immersive status bar.
 * getViewModel injects the extras and builds RecruitMemberViewModel with a refresh callback tied
 * to the binding's refreshLayout; initData then binds the view model and prepares the refresh
 * layout and recycler view.
 */
package tv.torridex.recruit.ui.activity.mine;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import tv.torridex.recruit.R;
import tv.torridex.recruit.base.AppActivity;
import tv.torridex.recruit.callback.impl.RefreshCallbackImpl;
import tv.torridex.recruit.common.util.KeyboardBugWorkaround;
import tv.torridex.recruit.common.util.Pclass;
import tv.torridex.recruit.databinding.ActRecruitMemberBinding;

/**
 * 自招成员列表
 */
@Route(path = "/ui/recruitMember")
public class RecruitMemberListActivity extends AppActivity<RecruitMemberViewModel, ActRecruitMemberBinding> {

    @Autowired(name = "preachId")
    String streamId;
    @Autowired(name = "preachTitle")
    String streamTitle;

    @Override
    protected RecruitMemberViewModel getViewModel() {
        // The extras must be injected before the view model is built, because its constructor
        // stores them and starts loading at once. The callback wraps mBinding.refreshLayout, so
        // mBinding must already be inflated when this is called.
        ARouter.getInstance().inject(this);
        RefreshCallbackImpl callback = new RefreshCallbackImpl(mBinding.refreshLayout);
        return new RecruitMemberViewModel(mContext, callback, streamId,streamTitle);
    }

    /**
     * 沉浸式状态栏
     */
    @Override
    protected void setStatusBar() {
        KeyboardBugWorkaround.assistActivity(this, true);
        setTransparentForWindow(this);
    }

    private void setTransparentForWindow(Activity activity) {
        // On API 21 and up the status bar becomes transparent and the layout extends under the
        // status and navigation bars, with navigation hidden in sticky immersive mode. On API
        // 19–20 only the translucent status flag is set; below 19 nothing changes.
        if (Build.VERSION.SDK_INT >= 21) {
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
            activity.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        } else if (Build.VERSION.SDK_INT >= 19) {
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mBinding.setViewModel(mViewModel);
        Pclass.initDefaultRefreshLayout(mContext, mBinding.refreshLayout, mBinding.recyclerView);
        mBinding.refreshLayout.setEnableRefresh(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_recruit_member;
    }

}
