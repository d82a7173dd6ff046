/*
 * Shows the recruitment-talk list screen, reachable through the "/ui/recruitPreach" route. The
 * activity makes the view model, which loads the first page as it is built, and then binds it to
 * the layout in initData. It replaces the base status-bar setup with a keyboard workaround and a
 * transparent window. Pull-to-refresh is turned off, so paging is driven by the view model's
 * load-more switch.
 */
package tv.torridex.recruit.ui.activity.mine;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import tv.torridex.recruit.R;
import tv.torridex.recruit.base.AppActivity;
import tv.torridex.recruit.callback.impl.RefreshCallbackImpl;
import tv.torridex.recruit.common.util.KeyboardBugWorkaround;
import tv.torridex.recruit.common.util.Pclass;
import tv.torridex.recruit.databinding.ActRecruitPreachBinding;

/**
 * 招生宣讲列表
 */
@Route(path = "/ui/recruitPreach")
public class RecruitPreachListActivity extends AppActivity<RecruitPreachViewModel, ActRecruitPreachBinding> {

    @Override
    protected RecruitPreachViewModel getViewModel() {
        // Route injection runs before the view model exists, so anything it fills in is ready when
        // the constructor starts loading.
        ARouter.getInstance().inject(this);
        // The callback wraps the refresh layout, so the view model can end refresh and load-more
        // animations and toggle load-more.
        RefreshCallbackImpl callback = new RefreshCallbackImpl(mBinding.refreshLayout);
        return new RecruitPreachViewModel(mContext, callback);
    }

    /**
     * 重写父类方法，实现自定义UI
     */
    @Override
    protected void setStatusBar() {
        KeyboardBugWorkaround.assistActivity(this, true);
        setTransparentForWindow(this);
    }

    /**
     * Makes the status bar see-through. On Lollipop or later it also hides the navigation bar in
     * sticky immersive mode. On KitKat it only sets a translucent status bar, and older versions
     * are left unchanged.
     */
    private void setTransparentForWindow(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
            activity.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mBinding.setViewModel(mViewModel);
        Pclass.initDefaultRefreshLayout(mContext, mBinding.refreshLayout, mBinding.recyclerView);
        // Refresh is disabled after the shared setup, so that setup cannot turn it back on.
        mBinding.refreshLayout.setEnableRefresh(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_recruit_preach;
    }
}
