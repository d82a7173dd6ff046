/*
 * Runs password login. loginCommand checks the phone and password, posts them with the password as
 * MD5, saves the returned token, then fetches the user profile; it opens the main page only when
 * the profile has an organisation id. Other commands open the password-reset and SMS login routes
 * or ask the activity for the register popup. On every resume it clears stored user info and
 * reloads app settings, copying social-login ids and secrets into UmengManager before initialising
 * it. Replies are JSON strings parsed into SingleResult wrappers, where code 0 means success.
 */
package tv.torridex.recruit.ui.activity.account;

import android.content.Context;
import android.databinding.ObservableField;
import android.support.annotation.StringRes;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import tv.torridex.iosdialog.AlertDialog;
import tv.torridex.recruit.AppApplication;
import tv.torridex.recruit.R;
import tv.torridex.recruit.base.ActivityViewModel;
import tv.torridex.recruit.bean.ListItemsResult;
import tv.torridex.recruit.bean.SingleResult;
import tv.torridex.recruit.bean.SystemSetting;
import tv.torridex.recruit.bean.user.Token;
import tv.torridex.recruit.bean.user.UserInfo;
import tv.torridex.recruit.callback.LoginCallback;
import tv.torridex.recruit.common.command.ReplyCommand;
import tv.torridex.recruit.common.command.ResponseCommand;
import tv.torridex.recruit.common.manager.UmengManager;
import tv.torridex.recruit.common.util.ActivityUtils;
import tv.torridex.recruit.common.util.CommonUtils;
import tv.torridex.recruit.common.util.DBUtils;
import tv.torridex.recruit.common.util.JsonUtils;
import tv.torridex.recruit.common.util.KeyBoardUtil;
import tv.torridex.recruit.common.util.MD5Util;
import tv.torridex.recruit.common.util.Pclass;
import tv.torridex.recruit.common.util.SPUtils;
import tv.torridex.recruit.common.util.ToastUtils;
import tv.torridex.recruit.data.http.ApiEngine;
import tv.torridex.recruit.data.http.transformer.SimpleTransformer;

public class LoginViewModel extends ActivityViewModel<LoginCallback> {

    public ObservableField<String> usernameField = new ObservableField<>();
    public ObservableField<String> passwordField = new ObservableField<>();
    /**
     * Phone number of the latest login attempt, kept from loginCommand.
     */
    String userName;

    /**
     * Forwards the eye toggle with the current password so the activity can redraw the field.
     */
    public ResponseCommand<Boolean> passwordVisibleCommand = eye -> mCallback.changePasswordInputMethod(eye, passwordField.get());

    /**
     * Opens the account screen with "forgotPwd", the value AccountViewModel uses to show the
     * set-new-password title and call the reset endpoint.
     */
    public ReplyCommand forgetPasswordCommand = () -> ARouter.getInstance().build("/ui/Account")
            .withString("mAccountType", "forgotPwd")
            .withOptionsCompat(ActivityUtils.enterAnim(mContext))
            .navigation();

    /**
     * The popup itself is built by the activity in showPop.
     */
    public ReplyCommand registerCommand = () -> mCallback.showPop();

    public ReplyCommand loginCommand = () -> {
        // The keyboard is hidden before validation, so it closes even when a check fails.
        KeyBoardUtil.KeyBoardCancel(getActivity());

        userName = usernameField.get();
        if (CommonUtils.checkInvalidPhone(userName)) {
            return;
        }
        String password = passwordField.get();
        if (CommonUtils.checkInvalidPassword(password)) {
            return;
        }
        // The indicator opened here is closed by login on a non-zero code, or by requestUserInfo
        // once the profile reply arrives.
        showLoading();

        Map<String, Object> params = new HashMap<>();
        // When the stored "recruit_usePlainPwd" flag is true, the raw password is sent as plainPwd
        // beside the MD5 hash.
        if (SPUtils.getInstance().getBoolean("recruit_usePlainPwd")) {
            params.put("plainPwd", password);
        }
        String md5 = MD5Util.getMD5(password);
        params.put("phone", userName);
        params.put("pwd", md5);
        // The "phonePwd" type selects phone-and-password login on the login endpoint.
        login("phonePwd", params);
    };

    public ReplyCommand msgLoginCommand = () -> ARouter.getInstance().build("/ui/PhoneLogin")
            .withOptionsCompat(ActivityUtils.enterAnim(mContext))
            .navigation(mContext);


    public LoginViewModel(Context context, LoginCallback callback) {
        super(context, callback);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onResume() {
        super.onResume();

        dismissLoading();
        // Clears what Pclass.saveInfo stored at a successful login, then reloads settings; both
        // happen on each resume, not just the first.
        Pclass.clearInfo();

        sysSet();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    //绑定手机号提示
    private void showBindphoneDialog(@StringRes int resId) {
        new AlertDialog(mContext).builder().setTitle(AppApplication.getAppContext().getString(R.string.str_hint))
                .setMsg(AppApplication.getAppContext().getString(resId))
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setPositiveButton(AppApplication.getAppContext().getString(R.string.str_label_gobind), view -> {
                })
                .setNegativeButton(AppApplication.getAppContext().getString(R.string.str_label_cancel), view -> {
                    //跳转到首页
                    ARouter.getInstance().build("/ui/Main")
                            .withOptionsCompat(ActivityUtils.enterAnim(mContext))
                            .navigation(mContext, mNavFinishCallback);
                }).show();
    }


    /**
     * Sends params as a JSON body with the login type. On code 0 the token is saved first and only
     * then is the profile requested, and loading stays visible across both calls.
     */
    private void login(String type, Map<String, Object> params) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), JsonUtils.toJson(params));
        addDispose(ApiEngine.getInstance().user_login_POST(type,requestBody)
                .compose(SimpleTransformer.create())
                .subscribe(s -> {
                    Type type1 = new TypeToken<SingleResult< Token>>() {
                    }.getType();
                    SingleResult<Token> token = JsonUtils.parseObject(s, type1);

                    if (token.getCode() == 0){
                        DBUtils.getInstance().saveToken(token.getData());
                        requestUserInfo();
                    }else{
                        dismissLoading();
                        ToastUtils.show(token.getMsg());
                    }
                }, this::handleError));
    }

    //请求userInfo
    private void requestUserInfo() {
        addDispose(ApiEngine.getInstance().user_info_GET()
                .compose(SimpleTransformer.create())
                .subscribe(s -> {
                    // Loading closes as soon as the profile reply arrives, whatever its outcome.
                    dismissLoading();
                    Type type1 = new TypeToken<SingleResult<UserInfo>>() {
                    }.getType();
                    SingleResult<UserInfo> singleResult = JsonUtils.parseObject(s, type1);
                    if (singleResult.getCode() == 0) {
                        UserInfo userInfo = singleResult.getData();
                        if (userInfo != null) {
                            //检查 机构ID
                            if (!TextUtils.isEmpty(userInfo.getOrg_id())){
                                Pclass.saveInfo(userInfo);
                                goHomePage();
                            }else{
                                ToastUtils.show("该用户没有所属机构,不能登录");
                            }
                        } else {
                            ToastUtils.show("用户信息异常");
                        }
                    } else {
                        ToastUtils.show(singleResult.getMsg());
                    }
                }, this::handleError));
    }

    //跳转 首页
    private void goHomePage() {
        ARouter.getInstance().build("/ui/Main")
                .withOptionsCompat(ActivityUtils.enterAnim(mContext))
                .navigation(mContext, mNavFinishCallback);
    }


    //获取sysset
    public void sysSet(){
        addDispose(ApiEngine.getInstance().api_sysSets_GET("app")
                .compose(SimpleTransformer.create())
                .subscribe(s -> {
                  // The anonymous TypeToken subclass keeps the nested generic type at runtime so
                  // the parser can build SingleResult of ListItemsResult of SystemSetting.
                  Type type = new TypeToken<SingleResult< ListItemsResult<SystemSetting>>>() {
                  }.getType();
                  SingleResult< ListItemsResult<SystemSetting>>  singleResult = JsonUtils.parseObject(s, type);
                    // A null reply or a null item list stops here, leaving UmengManager neither
                    // filled nor initialised.
                    if (singleResult == null){
                        return;
                    }
                  List<SystemSetting> items = singleResult.getData().getItems();

                  if (items == null ){
                      return;
                  }

                    // Each setting whose key exactly matches one of the names below is copied into
                    // the matching UmengManager static field; other keys are ignored.
                    for (SystemSetting setting : items) {
                        if (setting.getKey().compareTo("GkbQQAppId") == 0){
                            UmengManager.QQId = setting.getValue();
                        }

                        if (setting.getKey().compareTo("GkbQQAppKey") == 0){
                            UmengManager.QQSecret = setting.getValue();
                        }

                        if (setting.getKey().compareTo("GkbWxAppId") == 0){
                            UmengManager.weixinId = setting.getValue();
                        }

                        if (setting.getKey().compareTo("GkbWxSecrect") == 0){
                            UmengManager.WxAppAppSecret = setting.getValue();
                        }


                        if (setting.getKey().compareTo("SinaAppId") == 0){
                            UmengManager.sinaId = setting.getValue();
                        }

                        if (setting.getKey().compareTo("SinaSecret") == 0){
                            UmengManager.sinaAppSecret = setting.getValue();
                        }

                        if (setting.getKey().compareTo("SinaSecret") == 0){
                            UmengManager.umengAppkey = setting.getValue();
                        }
                    }
                    // Initialisation runs after the loop, once per successful reply, even if no
                    // key matched.
                    UmengManager.initialize(getActivity().getApplicationContext());
                }, this::handleError));
    }
}
