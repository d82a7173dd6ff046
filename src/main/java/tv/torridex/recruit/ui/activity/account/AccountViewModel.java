/*
 * Drives the password-reset screen: it holds the bound text fields, checks the input, asks the
 * server for an SMS code while a 60-second resend countdown runs, and posts the new password.
 * mAccountType, set by the activity, picks the title in onCreate and the request in
 * accountCommand. Both accepted values, "forgotPwd" and "UpdatePwd", end up on the same
 * forget-password endpoint. Replies come back as JSON strings parsed into MessageInfo, where code
 * 0 means success.
 */
package tv.torridex.recruit.ui.activity.account;

import android.content.Context;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.text.TextUtils;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import tv.torridex.recruit.R;
import tv.torridex.recruit.base.ActivityViewModel;
import tv.torridex.recruit.base.AppCallback;
import tv.torridex.recruit.bean.MessageInfo;
import tv.torridex.recruit.common.command.ReplyCommand;
import tv.torridex.recruit.common.command.ResponseCommand;
import tv.torridex.recruit.common.util.CommonUtils;
import tv.torridex.recruit.common.util.JsonUtils;
import tv.torridex.recruit.common.util.MD5Util;
import tv.torridex.recruit.common.util.PhoneNumWatcher;
import tv.torridex.recruit.common.util.ToastUtils;
import tv.torridex.recruit.data.http.ApiEngine;
import tv.torridex.recruit.data.http.transformer.SimpleTransformer;

public class AccountViewModel extends ActivityViewModel<AccountViewModel.AccountCallback> {
    public ObservableField<String> titleField = new ObservableField<>("");
    public ObservableField<String> actionField = new ObservableField<>("");
    public ObservableField<String> usernameField = new ObservableField<>("");
    public ObservableField<String> passwordField = new ObservableField<>("");
    public ObservableField<String> smscodeField = new ObservableField<>("");

    /**
     * Field initializers run after the superclass constructor, so mContext must already be set
     * there for this getString call to work.
     */
    public ObservableField<String> labelTimerField = new ObservableField<>(mContext.getString(R.string.str_label_getsmscode));
    /**
     * True while the resend countdown runs: it is set on subscribe and cleared when the countdown
     * completes.
     */
    public ObservableBoolean labelTimerEnabled = new ObservableBoolean();

    public String mAccountType;

    public ReplyCommand backLoginCommand = () -> finishPage();

    /**
     * Starts the countdown and the SMS request only for a phone number that passes
     * CommonUtils.checkInvalidPhone.
     */
    public ReplyCommand smscodeCommand = () -> {
        String username = usernameField.get();

        if (CommonUtils.checkInvalidPhone(username)) {
            return;
        }

        // take(61) keeps ticks 0 to 60, and the map turns each tick into 60 minus the tick. The
        // label therefore shows 60, 59 … 0 over about a minute, and completion restores the
        // default text. Countdown errors are dropped.
        int time = 61;
        addDispose(Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(time)
                .compose(SimpleTransformer.create())
                .doOnSubscribe(disposable -> labelTimerEnabled.set(true))
                .map(aLong -> (time - 1) - aLong)
                .subscribe(dispTime -> labelTimerField.set(String.format(mContext.getString(R.string.str_account_format_retry), dispTime)),
                        throwable -> {},
                        () -> {
                            labelTimerField.set(mContext.getString(R.string.str_label_getsmscode));
                            labelTimerEnabled.set(false);
                        })
        );

        showLoading();
        // The code type is always "forgotPwd", whatever mAccountType holds.
        getSmscodeParam(username, "forgotPwd");
    };

    /**
     * The checks run in order and stop at the first failure: empty phone, malformed phone, SMS
     * code, then password. Only after all pass does mAccountType choose the request, and any other
     * value sends nothing.
     */
    public ReplyCommand accountCommand = () -> {

        String username = usernameField.get();
        if (TextUtils.isEmpty(username)) {
            ToastUtils.show(R.string.str_username_empty);
            return;
        }
        if (!PhoneNumWatcher.isMobileNO(username)) {
            ToastUtils.show("无效手机号码");
            return;
        }
        String smscode = smscodeField.get();
        if (CommonUtils.checkInvalidSmsCode(smscode)) {
            return;
        }
        String password = passwordField.get();
        if (CommonUtils.checkUserInvalidPassword(password)) {
            return;
        }
        switch (mAccountType) {
            case "forgotPwd":
                forgetPWD(password,smscode,username);
                break;
            case "UpdatePwd":
                updatePWD(password,smscode,username);
                break;
        }
    };

    /**
     * Passes the eye toggle and the current password text to the activity, which redraws the
     * field.
     */
    public ResponseCommand<Boolean> passwordVisibleCommand = eye -> mCallback.changePasswordInputMethod(eye, passwordField.get());

    public AccountViewModel(Context context, AccountCallback callback) {
        super(context, callback);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        switch (mAccountType) {
            case "forgotPwd":
                titleField.set(mContext.getString(R.string.str_account_title_setnewpwd));
                actionField.set(mContext.getString(R.string.str_account_label_confirm));
                break;
            case "UpdatePwd":
                titleField.set(mContext.getString(R.string.str_accountsecure_title_updatepassword));
                actionField.set(mContext.getString(R.string.str_account_label_confirm));
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Reuses the forget-password request unchanged, so both account types hit the same endpoint
     * with the same body.
     */
    public void updatePWD(String password,String code,String phone){
        forgetPWD(password,code,phone);
    }




    //忘记修改密码
    public void forgetPWD(String password,String code,String phone){
        // The body is a JSON object of phone, code and the MD5 hash of the password, so the raw
        // password itself is not put in the request.
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("code", code);
        params.put("pwd", MD5Util.getMD5(password));

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), JsonUtils.toJson(params));
        showLoading();
        addDispose(ApiEngine.getInstance().user_password_forget_POST(requestBody)
                .compose(SimpleTransformer.create())
                .subscribe(s -> {
                  MessageInfo messageInfo = JsonUtils.parseObject(s,MessageInfo.class);
                  // Loading is dismissed before the check, so it closes on both outcomes. A
                  // non-zero code shows the server's message and keeps the page open.
                  dismissLoading();
                  if (messageInfo.getCode() == 0){
                      ToastUtils.show(R.string.str_account_hint_pwdupdate_ok);
                      finishPage();
                  }else{
                      ToastUtils.show(messageInfo.getMsg());
                  }
                }, this::handleError));
    }

    //获取验证码
    public void getSmscodeParam(String phone,String type) {
        // Only a code-0 reply gives a toast; any other reply just closes the loading indicator.
        addDispose(ApiEngine.getInstance().user_sms_getCode_GET(phone,type)
                .compose(SimpleTransformer.create())
                .subscribe(s -> {
                    dismissLoading();
                    MessageInfo messageInfo = JsonUtils.parseObject(s,MessageInfo.class);
                    if (messageInfo.getCode() == 0){
                        ToastUtils.show(R.string.str_hint_getsmscode_ok);
                    }
                }, this::handleError));
    }

    /**
     * Implemented by AccountActivity to redraw the password box when visibility changes.
     */
    public interface AccountCallback extends AppCallback {
        void changePasswordInputMethod(boolean isPasswordVisible, String data);
    }
}
