/*
 * Shows the organization member list in a refresh layout around a RecyclerView, in a full-screen
 * window. The view model gets a RefreshCallbackImpl wrapping the binding's refresh layout instead
 * of the activity. initData then binds it, applies Pclass's default refresh setup and turns
 * pull-to-refresh off.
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
import tv.torridex.recruit.databinding.ActOrgMemberBinding;

@Route(path = "/ui/orgMember")
public class OrgMemberListActivity extends AppActivity<OrgMemberViewModel, ActOrgMemberBinding>{
    @Override
    protected OrgMemberViewModel getViewModel() {
        ARouter.getInstance().inject(this);
        // Reads mBinding.refreshLayout, so the binding must already exist when getViewModel is
        // called.
        RefreshCallbackImpl callback  = new RefreshCallbackImpl(mBinding.refreshLayout) ;
        return new OrgMemberViewModel(mContext, callback);
    }

    @Override
    protected void setStatusBar() {
        KeyboardBugWorkaround.assistActivity(this, true);
        setTransparentForWindow(this);
    }


    private void setTransparentForWindow(Activity activity){
        // Lollipop and later get a transparent status bar plus sticky immersive flags that also
        // hide navigation. KitKat gets a translucent status bar, and older versions are left
        // unchanged.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION|
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    |View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    |View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mBinding.setViewModel(mViewModel);
        Pclass.initDefaultRefreshLayout(mContext, mBinding.refreshLayout, mBinding.recyclerView);
        // Runs last, after Pclass's default setup, and leaves pull-to-refresh off.
        mBinding.refreshLayout.setEnableRefresh(false) ;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_org_member;
    }
}
