/*
 * Login screen: on setup it injects the routed username, prefills it when it is a valid phone
 * number, and asks for Wi-Fi, phone and storage permissions. Each time it resumes, it disconnects
 * and removes both MQTT clients. The view model drives the password visibility toggle, username
 * cursor placement and registration popup through the LoginCallback methods. UMShareAPI receives
 * activity results and is released on destroy.
 */
package tv.torridex.recruit.ui.fragment.home;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Window;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.umeng.socialize.UMShareAPI;

import tv.torridex.recruit.R;
import tv.torridex.recruit.base.AppActivity;
import tv.torridex.recruit.callback.LoginCallback;
import tv.torridex.recruit.common.mqtt.ContestMqtt;
import tv.torridex.recruit.common.mqtt.Mqtt;
import tv.torridex.recruit.common.util.ActivityUtils;
import tv.torridex.recruit.common.util.CommonUtils;
import tv.torridex.recruit.common.util.PermSettingUtils;
import tv.torridex.recruit.databinding.ActLoginBinding;
import tv.torridex.recruit.ui.activity.account.LoginViewModel;
import tv.torridex.recruit.ui.widget.popup.RegisterPopupWindow;

public class LoginActivity extends AppActivity<LoginViewModel, ActLoginBinding>
        implements LoginCallback {

    @Autowired(name = "mUsername")
    String mUsername;

    @Override
    protected int getLayoutId() {
        return R.layout.act_login;
    }

    @Override
    protected LoginViewModel getViewModel() {
        return new LoginViewModel(mContext, this);
    }

    @Override
    protected boolean isExitEnabled() {
        return true;
    }

    @Override
    protected void setStatusBar() {
        super.setStatusBar();
        // setStatusBarColor exists only from API 21, so older devices keep the base class styling.
        if (Build.VERSION.SDK_INT >= 21 ){
            Window window = getWindow();
            window.setStatusBarColor(getResources()
                    .getColor(R.color.bg_activity));
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        adaptiveKeyboard2(mBinding.scrollView, mBinding.content, null, null);
        // Injection must come before the phone check, because that check reads the mUsername set
        // here.
        ARouter.getInstance().inject(this);
        ActivityUtils.forbidEdit(mBinding.etPassword);
        mBinding.setViewModel(mViewModel);

        // 仅当mUsername是合法手机号时预填用户名
        if (CommonUtils.isValidPhone(mUsername)) {
            mViewModel.usernameField.set(mUsername);
            changeUsernameInputSelection(mUsername);
        }

        // grant is true only when all four permissions are granted; any denial calls
        // PermSettingUtils.checkMobile.
        mRxPermissions.request("android.permission.ACCESS_WIFI_STATE", "android.permission.READ_PHONE_STATE",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
                .subscribe(grant -> {
            if (!grant)
                PermSettingUtils.checkMobile(mContext);
        });
    }

    @Override
    protected boolean isKeyBoardAutoHidden() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UMShareAPI.get(this).release();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each client is disconnected only when connected, but removed in either case.
        if (Mqtt.getInstance().isConnected()) {
            Mqtt.getInstance().disconnect();
        }
        Mqtt.getInstance().removeClient();
        if (ContestMqtt.getInstance().isConnected()) {
            ContestMqtt.getInstance().disconnect();
        }
        ContestMqtt.getInstance().removeClient();
    }

    /**
     * 显示明文密码的实现
     */
    @Override
    public void changePasswordInputMethod(boolean showPassword, String password) {
        // Focus comes first so that the cursor placement below applies to this field.
        mBinding.etPassword.requestFocus();
        if (showPassword) {
            // 显示密码
            mBinding.etPassword.
                    setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            // 隐藏密码
            mBinding.etPassword.
                    setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // 切换后将EditText光标置于末尾
        if (TextUtils.isEmpty(password)) {
            // With no password there is nothing to restore and no cursor to move, so only the
            // masking changes.
            return;
        }

        // Setting the text again after the transformation swap keeps its content, and the
        // selection puts the cursor after the last character, e.g. index 6 for a six-character
        // password.
        mBinding.etPassword.setTextKeepState(password, TextView.BufferType.EDITABLE);
        mBinding.etPassword.setSelection(password.length());
    }

    @Override
    public void changeUsernameInputSelection(String mUsername) {
        // A null or empty name leaves the field untouched.
        if (TextUtils.isEmpty(mUsername)) {
            return;
        }
        mBinding.etUsername.setTextKeepState(mUsername);
        mBinding.etUsername.setSelection(mUsername.length());
    }

    @Override
    public void showPop() {
        // A new popup is built on each call and anchored to the root view.
        RegisterPopupWindow popup = new RegisterPopupWindow(mContext);
        popup.show(mBinding.getRoot());
    }
}
