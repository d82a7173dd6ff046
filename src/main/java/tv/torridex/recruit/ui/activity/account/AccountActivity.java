/*
 * Hosts the screen for setting or updating a password, routed at "/ui/Account". It builds an
 * AccountViewModel with itself as the callback, copies the routed account type into that model and
 * binds the model to the layout. It redraws the password box whenever the model asks to toggle its
 * visibility.
 */
package tv.torridex.recruit.ui.activity.account;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import tv.torridex.recruit.R;
import tv.torridex.recruit.base.AppActivity;
import tv.torridex.recruit.databinding.ActAccountBinding;

@Route(path = "/ui/Account")
public class AccountActivity extends AppActivity<AccountViewModel, ActAccountBinding> implements AccountViewModel.AccountCallback {

    @Autowired(name = "mAccountType")
    String mAccountType;

    @Override
    protected AccountViewModel getViewModel() {
        return new AccountViewModel(mContext, this);
    }

    @Override
    protected void setStatusBar() {
        super.setStatusBar();

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        // The status bar colour can only be set from Lollipop up, hence the early return above.
        getWindow().setStatusBarColor(getResources().getColor(R.color.bg_activity));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_account;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Injection must run before the copy below, since it is what fills mAccountType. The
        // model's onCreate and accountCommand switch on that string, and a switch on a null String
        // throws NullPointerException.
        ARouter.getInstance().inject(this);
        mViewModel.mAccountType = mAccountType;
        mBinding.setViewModel(mViewModel);

        // The outcome of this permission request is ignored.
        mRxPermissions.requestEach(Manifest.permission.ACCESS_WIFI_STATE)
                .subscribe();
    }

    @Override
    public void changePasswordInputMethod(boolean isPasswordVisible, String data) {
        mBinding.etPassword.requestFocus();
        mBinding.etName.clearFocus();

        if (isPasswordVisible) {
            mBinding.etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            mBinding.etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }

        if (TextUtils.isEmpty(data)) {
            return;
        }
        // The text is set again after the transformation change, and the cursor moves to
        // data.length(), e.g. 8 for an 8-character password, so the caret stays at the end rather
        // than at 0.
        mBinding.etPassword.setTextKeepState(data, TextView.BufferType.EDITABLE);
        mBinding.etPassword.setSelection(data.length());
    }

}
