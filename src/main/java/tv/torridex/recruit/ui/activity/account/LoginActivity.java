/*
 * Hosts the password login screen at "/ui/Login" and binds a LoginViewModel that calls back here
 * to redraw fields and open the register popup. On start it injects a routed username, pre-fills
 * it when it is a valid phone number, and asks for device permissions. Each time the screen comes
 * to the foreground it shuts down both MQTT clients. It forwards activity results to the Umeng
 * share API and releases that API on destroy.
 */
package tv.torridex.recruit.ui.activity.account;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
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
import tv.torridex.recruit.ui.widget.popup.RegisterPopupWindow;

@Route(path = "/ui/Login")
public class LoginActivity extends AppActivity<LoginViewModel, ActLoginBinding> implements LoginCallback {

    /**
     * Optional phone number passed through routing, used only to pre-fill the username box.
     */
    @Autowired(name = "mUsername")
    String mUsername;

    @Override
    protected LoginViewModel getViewModel() {
        return new LoginViewModel(mContext, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_login;
    }

    @Override
    protected void setStatusBar() {
        super.setStatusBar();

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        getWindow().setStatusBarColor(getResources().getColor(R.color.bg_activity));
    }

    @Override
    protected boolean isKeyBoardAutoHidden() {
        return false;
    }

    @Override
    protected boolean isExitEnabled() {
        return true;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        adaptiveKeyboard2(mBinding.scrollView, mBinding.content, null, null);

        // Must come before the isValidPhone check below, which reads the injected mUsername.
        ARouter.getInstance().inject(this);
        ActivityUtils.forbidEdit(mBinding.etPassword);
        mBinding.setViewModel(mViewModel);

        // Only a number accepted by CommonUtils.isValidPhone is copied into the model and the box,
        // with the cursor placed after its last digit.
        if (CommonUtils.isValidPhone(mUsername)) {
            mViewModel.usernameField.set(mUsername);
            changeUsernameInputSelection(mUsername);
        }

        // RxPermissions emits a single true only when all four are granted; any refusal calls
        // PermSettingUtils.checkMobile.
        mRxPermissions.request(
                Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (!granted) {
                        PermSettingUtils.checkMobile(mContext);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UMShareAPI.get(this).release();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so the Umeng share API receives the results of activities it launched.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        // Runs on every return to this screen. Each MQTT client is disconnected if it is
        // connected, and its client is removed in either case, so both are torn down whenever the
        // login page is shown.
        super.onResume();
        // 关闭MQTT连接并移除客户端
        if (Mqtt.getInstance().isConnected()) {
            Mqtt.getInstance().disconnect();
        }
        Mqtt.getInstance().removeClient();

        if (ContestMqtt.getInstance().isConnected()) {
            ContestMqtt.getInstance().disconnect();
        }
        ContestMqtt.getInstance().removeClient();
    }

    @Override
    public void changePasswordInputMethod(boolean isPasswordVisible, String data) {
        mBinding.etPassword.requestFocus();

        if (isPasswordVisible) {
            mBinding.etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            mBinding.etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }

        if (TextUtils.isEmpty(data)) {
            return;
        }
        // The text is set again after the transformation change, and the cursor moves to
        // data.length(), e.g. 6 for a 6-character password, so the caret stays at the end.
        mBinding.etPassword.setTextKeepState(data, TextView.BufferType.EDITABLE);
        mBinding.etPassword.setSelection(data.length());
    }

    @Override
    public void changeUsernameInputSelection(String data) {
        // Empty input is skipped; otherwise the text is set and the cursor placed at its end, e.g.
        // position 11 for an 11-digit number.
        if (TextUtils.isEmpty(data)) {
            return;
        }
        mBinding.etUsername.setTextKeepState(data);
        mBinding.etUsername.setSelection(data.length());
    }

    @Override
    public void showPop() {
        // The popup is shown against the root view of the bound layout.
        new RegisterPopupWindow(mContext).show(mBinding.getRoot());
    }

}
