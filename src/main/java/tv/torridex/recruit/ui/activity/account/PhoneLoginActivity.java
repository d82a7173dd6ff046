/*
 * Hosts the SMS login screen at "/ui/PhoneLogin". It creates the view model with this activity as
 * its context and callback and binds that model to the layout.
 */
package tv.torridex.recruit.ui.activity.account;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;

import tv.torridex.recruit.R;
import tv.torridex.recruit.base.AppActivity;
import tv.torridex.recruit.databinding.ActPhoneLoginBinding;

@Route(path = "/ui/PhoneLogin")
public class PhoneLoginActivity extends AppActivity<PhoneLoginViewModel, ActPhoneLoginBinding> {


    @Override
    protected PhoneLoginViewModel getViewModel() {
        return new PhoneLoginViewModel(mContext, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_phone_login;
    }

    /**
     * Left empty, so the base class's status bar setup is not run for this screen.
     */
    @Override
    protected void setStatusBar() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mBinding.setViewModel(mViewModel);
    }
}
