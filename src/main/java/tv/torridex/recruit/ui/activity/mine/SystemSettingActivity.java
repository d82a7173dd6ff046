/*
 * Hosts the settings screen at the "/ui/SystemSetting" route. It passes itself as the view model's
 * callback, binds the view model and sets up a refresh layout that has no list.
 */
package tv.torridex.recruit.ui.activity.mine;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;

import tv.torridex.recruit.R;
import tv.torridex.recruit.base.AppActivity;
import tv.torridex.recruit.common.util.Pclass;
import tv.torridex.recruit.databinding.ActSystemSettingBinding;

/***
 * 设置中心
 */
@Route(path = "/ui/SystemSetting")
public class SystemSettingActivity extends AppActivity<SystemSettingViewModel, ActSystemSettingBinding> {

    @Override
    protected SystemSettingViewModel getViewModel() {
        return new SystemSettingViewModel(mContext, this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mBinding.setViewModel(mViewModel);
        Pclass.initPureRefreshLayout(mContext, mBinding.refreshLayout);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_system_setting;
    }
}
