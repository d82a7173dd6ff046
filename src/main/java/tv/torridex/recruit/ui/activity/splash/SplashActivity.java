/*
 * Launcher shell: inflates act_splash and binds a SplashViewModel made with this activity as its
 * callback. The ad, the countdown and the navigation onward all live in that view model.
 */
package tv.torridex.recruit.ui.activity.splash;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;

import tv.torridex.recruit.R;
import tv.torridex.recruit.base.AppActivity;
import tv.torridex.recruit.databinding.ActSplashBinding;

/**
 * 启动页 (launcher).
 */
@Route(path = "/ui/Splash")
public class SplashActivity extends AppActivity<SplashViewModel, ActSplashBinding> {

    @Override
    protected SplashViewModel getViewModel() {
        return new SplashViewModel(mContext, this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mBinding.setViewModel(mViewModel);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_splash;
    }
}
