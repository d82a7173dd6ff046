/*
 * Backs a phone-number login screen. It validates the typed number and SMS code, posts them to the
 * login endpoint and stores the returned token. It then fetches the user's profile, and only if
 * that profile has an organisation id does it open the main page and close the login pages. A
 * second command requests an SMS code and starts a 60-second countdown that rewrites the button
 * label every second through the bound observable fields. The steps run strictly in sequence: user
 * info is requested only after a successful token response, and navigation happens only after the
 * profile passes its checks. The loading indicator shown before a request is dismissed inside the
 * response handlers.
 */
package tv.torridex.recruit.ui.activity.account;

import android.content.Context;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.os.CountDownTimer;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import tv.torridex.recruit.R;
import tv.torridex.recruit.base.ActivityViewModel;
import tv.torridex.recruit.base.AppCallback;
import tv.torridex.recruit.bean.MessageInfo;
import tv.torridex.recruit.bean.SingleResult;
import tv.torridex.recruit.bean.user.Token;
import tv.torridex.recruit.bean.user.UserInfo;
import tv.torridex.recruit.common.command.ReplyCommand;
import tv.torridex.recruit.common.manager.ActivityManager;
import tv.torridex.recruit.common.util.ActivityUtils;
import tv.torridex.recruit.common.util.CommonUtils;
import tv.torridex.recruit.common.util.DBUtils;
import tv.torridex.recruit.common.util.JsonUtils;
import tv.torridex.recruit.common.util.KeyBoardUtil;
import tv.torridex.recruit.common.util.Pclass;
import tv.torridex.recruit.common.util.PhoneNumWatcher;
import tv.torridex.recruit.common.util.ToastUtils;
import tv.torridex.recruit.data.http.ApiEngine;
import tv.torridex.recruit.data.http.transformer.SimpleTransformer;

public class PhoneLoginViewModel extends ActivityViewModel {

    /**
     * True while the SMS countdown is running: onTick sets it, onFinish clears it, and onDestroy
     * reads it to decide whether the timer still needs cancelling.
     */
    public ObservableBoolean labelTimerEnabled = new ObservableBoolean();
    public ObservableField<String> usernameField = new ObservableField<>();
    public ObservableField<String> smscodeField = new ObservableField<>();
    /**
     * Starts as the plain get-code text. The countdown overwrites it with the retry format and
     * restores it when the countdown finishes.
     */
    public ObservableField<String> labelTimerField = new ObservableField<>(mContext.getString(R.string.str_label_getsmscode));

    public PhoneLoginViewModel(Context context, AppCallback callback) {
        super(context, callback);
    }

    /**
     * 登录
     */
    public ReplyCommand loginCommand = () -> {

        // The keyboard is hidden before any check, so it is dismissed even when validation fails
        // below.
        KeyBoardUtil.KeyBoardCancel(getActivity());
        String username = usernameField.get();
        if (TextUtils.isEmpty(username)) {
            ToastUtils.show(R.string.str_username_empty);
            return;
        }

        /*判断输入的手机号是否合法*/
        if (!PhoneNumWatcher.isMobileNO(username) ) {
            ToastUtils.show("无效手机号码");
            return;
        }

        String smscode = smscodeField.get();
        // checkInvalidSmsCode returns true for a code it rejects, and that ends the login here
        // with no request sent.
        if (CommonUtils.checkInvalidSmsCode(smscode)) {
            return;
        }

        // Pclass info is cleared before the request. It is saved again only in requestUserInfo,
        // once a profile with an organisation id arrives.
        Pclass.clearInfo();
        // The indicator stays up across both the login and the user-info request. phoneLogin
        // dismisses it on a non-zero code; otherwise requestUserInfo dismisses it when its
        // response arrives.
        showLoading();
        phoneLogin(username, smscode);

    };

    @Override
    public void onDestroy() {
        // The flag is true only between the first tick and onFinish. A timer that never started,
        // or has already finished, is therefore not cancelled here.
        if (labelTimerEnabled.get()) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        super.onDestroy();
    }

    /**
     * 手机登陆
     *
     * @param phone
     * @param smscode
     */
    private void phoneLogin(String phone, String smscode) {
        // Phone and code are sent as a JSON object with the keys "phone" and "code", and
        // "phoneCode" is passed as the first argument of the login call.
        HashMap<String, String> param = new HashMap<>();
        param.put("phone", phone);
        param.put("code", smscode);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), JsonUtils.toJson(param));
        addDispose(ApiEngine.getInstance().user_login_POST("phoneCode", body)
                    .compose(SimpleTransformer.create())
                    .subscribe(json -> {
                        SingleResult<Token> result = JsonUtils.parseObject(json, new TypeToken<SingleResult<Token>>() {}.getType());
                        // Code 0 means success. The token is stored first and the loading
                        // indicator is left on for the follow-up user-info request; any other code
                        // ends loading and shows the server message.
                        if (result.getCode() == 0) {
                            /* 保存登录用户信息 */
                            DBUtils.getInstance().saveToken(result.getData());
                            /*登陆成功后请求用户信息*/
                            requestUserInfo();
                        } else {
                            dismissLoading();
                            ToastUtils.show(result.getMsg());
                        }
                    }, this::handleError));
    }

    /**
     * 请求登录用户信息
     */
    private void requestUserInfo() {
        addDispose(ApiEngine.getInstance().user_info_GET()
                .compose(SimpleTransformer.create())
                .subscribe(json -> {
                    // Dismissed before parsing, so every outcome of this response, including the
                    // rejections below, ends the loading state.
                    dismissLoading();
                    SingleResult<UserInfo> result = JsonUtils.parseObject(json, new TypeToken<SingleResult<UserInfo>>() {}.getType());
                    if (result.getCode() == 0) {
                        UserInfo info = result.getData();
                        if (info != null) {
                            // A profile without an organisation id is refused: nothing is saved
                            // and the user stays on the login page with a toast.
                            if (!TextUtils.isEmpty(info.getOrg_id())) {
                                Pclass.saveInfo(info);
                                /*关闭当前登录的界面,跳转到首页*/
                                goHomePage();
                            } else {
                                ToastUtils.show("该用户没有所属机构,不能登录");
                            }
                        } else {
                            ToastUtils.show("用户信息异常");
                        }
                    } else {
                        ToastUtils.show(result.getMsg());
                    }
                }, this::handleError));
    }

    /**
     * 关闭登录界面,转到首页
     */
    private void goHomePage() {
        // Navigates to the main route with the enter animation. The login activity and this page
        // are finished only in onArrival, once navigation has reached its target.
        ARouter.getInstance()
                .build("/ui/Main")
                .withOptionsCompat(ActivityUtils.enterAnim(mContext))
                .navigation(mContext, new NavCallback() {
                    @Override
                    public void onArrival(Postcard postcard) {
                        /**
                         * 登录成功之后登录页面功成身退
                         */
                        ActivityManager.getInstance().finishInstance(LoginActivity.class);
                        finishPage();
                    }
                });
    }

    /**
     * 获取验证码
     */
    public ReplyCommand smscodeCommand = () -> {
        KeyBoardUtil.KeyBoardCancel(getActivity());
        String phone = usernameField.get();
        if (CommonUtils.checkInvalidPhone(phone)) return;
        // The countdown starts as soon as the request is sent, whatever its result. The null check
        // covers calls made after onDestroy cleared the timer.
        if (this.mCountDownTimer != null) this.mCountDownTimer.start();
        showLoading();
        getSmscodeParam(phone, "loginPhone");
    };

    /**
     * 获取手机验证码
     */
    public void getSmscodeParam(String phone, String action) {
        // The action string is passed through to the SMS endpoint; smscodeCommand uses
        // "loginPhone". A zero code shows the code-sent hint, and anything else shows the server
        // message.
        addDispose(ApiEngine.getInstance().user_sms_getCode_GET(phone, action)
                .compose(SimpleTransformer.create())
                .subscribe(json -> {
                    dismissLoading();
                    MessageInfo info = JsonUtils.parseObject(json, MessageInfo.class);
                    if (info.getCode() == 0) {
                        ToastUtils.show(R.string.str_hint_getsmscode_ok);
                    } else {
                        ToastUtils.show(info.getMsg());
                    }
                }, this::handleError));
    }

    /**
     * 获取验证码倒计时
     */
    private CountDownTimer mCountDownTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Seconds left come from integer division, so 59400 ms remaining formats as 59. With a
            // 60000 ms total and a 1000 ms interval, the label steps down about once a second.
            labelTimerField.set(String.format(mContext.getString(R.string.str_account_format_retry), millisUntilFinished / 1000));
            labelTimerEnabled.set(true);
        }

        @Override
        public void onFinish() {
            // Restores the original label and clears the running flag, which also makes onDestroy
            // skip the cancel.
            labelTimerField.set(mContext.getString(R.string.str_label_getsmscode));
            labelTimerEnabled.set(false);
        }
    };
}
