/*
 * Base view model for data-binding layouts. It holds a context and a business callback and gathers
 * Rx subscriptions into one CompositeDisposable. It turns request failures into toasts or a
 * re-login dialog, and it wraps ARouter navigation and a loading dialog. Subclasses add
 * subscriptions through addDispose and end with handleDestroy, which disposes them and drops the
 * context and callback. The LifecycleProvider methods are left to subclasses.
 */
package tv.torridex.recruit.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.BaseObservable;
import android.net.Uri;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import tv.torridex.iosdialog.AlertDialog;
import tv.torridex.recruit.R;
import tv.torridex.recruit.bean.MessageInfo;
import tv.torridex.recruit.bean.user.UserInfo;
import tv.torridex.recruit.common.command.ReplyCommand;
import tv.torridex.recruit.common.manager.ActivityManager;
import tv.torridex.recruit.common.messager.Messager;
import tv.torridex.recruit.common.util.ActivityUtils;
import tv.torridex.recruit.common.util.DBUtils;
import tv.torridex.recruit.common.util.JsonUtils;
import tv.torridex.recruit.common.util.NetWorkUtils;
import tv.torridex.recruit.common.util.Pclass;
import tv.torridex.recruit.common.util.SPUtils;
import tv.torridex.recruit.common.util.ToastUtils;
import tv.torridex.recruit.common.util.crash.CrashCatcher;
import tv.torridex.recruit.common.util.crash.LogWriter;
import tv.torridex.recruit.data.http.ApiEngine;
import tv.torridex.recruit.data.http.exception.ApiException;
import tv.torridex.recruit.data.http.exception.CodeException;
import tv.torridex.recruit.data.http.exception.FactoryException;
import tv.torridex.recruit.data.http.transformer.SimpleTransformer;
import tv.torridex.recruit.ui.activity.account.LoginActivity;
import tv.torridex.recruit.ui.widget.dialog.LoadingDialog;

public abstract class BaseViewModel<T extends BaseCallback, E> extends BaseObservable implements LifecycleProvider<E> {
    private static final String LOG_TAG = CrashCatcher.class.getSimpleName();
    /**
     * 提供生命周期绑定
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * context
     */
    protected Context mContext;
    /**
     * 业务层回调接
     */
    protected T mCallback;

    /**
     * 加载弹窗
     */
    private LoadingDialog mLoadingDialog;


    public BaseViewModel() {
    }

    public BaseViewModel(Context context, T callback) {
        this.mContext = context;
        this.mCallback = callback;
    }

    protected void addDispose(Disposable... disposables) {
        compositeDisposable.addAll(disposables);
    }

    public void handleDestroy() {
        Messager.getDefault().unregister(this);
        // clear disposes every held subscription but leaves the container usable, so addDispose
        // still works afterwards; helpers that read mContext get null from here on.
        compositeDisposable.clear();
        mCallback = null;
        mContext = null;
    }

    protected boolean handleError(Throwable e) {
        // Writes the throwable to the crash log; if writing fails it is only logged as a warning,
        // and the error is still mapped to an ApiException and handled.
        try {
            LogWriter.writeCrashLog("CrashHandler", e.getMessage(), e);
        } catch (Exception e1) {
            Log.w(LOG_TAG, e);
        }
        return handleError(FactoryException.analysisExcetpion(e));
    }

    private boolean handleError(ApiException e) {
        // Any failure closes the loading dialog first. The return value says whether a branch
        // below dealt with the error: true after feedback is shown, false for UNKNOWN_ERROR,
        // unlisted codes, or when the status block below throws.
        dismissLoading();

        int code = e.responseCode;
        String recust = e.getDisplayMessage();
        // HTTP statuses 400 to 600 inclusive are handled here by status; for example a 404 whose
        // display message is not JSON shows the localized message, if any, and returns true
        // without reaching the code switch.
        if (code >= 400 && code <= 600) {
            boolean isJsonValid = JsonUtils.isJsonValid(recust);
            if (!isJsonValid) {
                String err = e.getLocalizedMessage();
                if (!TextUtils.isEmpty(err)) {
                    ToastUtils.show(err);
                }
                return true;
            }
            try {
                // A 401 asks the user to confirm, then posts a logout request; on success it signs
                // the analytics profile off, clears stored info and opens the login page with a
                // username.
                if (code == 401) {
                    new AlertDialog(mContext).builder()
                            .setTitle(mContext.getString(R.string.str_account_title_login_exit))
                            .setMsg(mContext.getString(R.string.str_account_info_login_exit))
                            .setPositiveButton(mContext.getString(R.string.str_account_confirm_login_exit), v -> {
                                // A failing logout request is routed back through
                                // handleError(Throwable).
                                addDispose(ApiEngine.getInstance().user_logout_POST()
                                        .compose(SimpleTransformer.create())
                                        .subscribe((result) -> {
                                            MobclickAgent.onProfileSignOff();
                                            // The saved username is a fallback: a stored user's
                                            // phone number replaces it when the database returns
                                            // one.
                                            String username = SPUtils.getInstance().getString("recruit_username");
                                            UserInfo info = DBUtils.getInstance().getUserInfo();
                                            if (info != null) {
                                                username = info.getPhone();
                                            }
                                            Pclass.clearInfo();
                                            goLoginPage(username);
                                        }, this::handleError));

                            }).show();
                } else {
                    // Other statuses toast the display message unparsed, or a fixed text when it
                    // is empty.
                    if (!TextUtils.isEmpty(e.getDisplayMessage())) {
                        ToastUtils.show(e.getDisplayMessage());
                    } else {
                        ToastUtils.show("请求失败");
                    }
                }
                return true;
            } catch (Exception E) {
            }
        }

        // Reached when the status is outside 400 to 600 or the block above threw; this switch goes
        // by the exception's own code, not the HTTP status.
        switch (e.getCode()) {
            case CodeException.NETWORK_ERROR:
            case CodeException.HTTP_ERROR:
            case CodeException.JSON_ERROR:
            case CodeException.UNKOWNHOST_ERROR:
            case CodeException.SOCKETTIMEOUT_ERROR:
            case CodeException.CONNECT_ERROR:
            case CodeException.NO_ROUTE_TO_HOST:
                // These transport and parse codes show the message directly when it is not JSON,
                // otherwise the msg field of the parsed MessageInfo; a parse yielding null shows
                // nothing but still returns true.
                if (!JsonUtils.isJsonValid(recust)) {
                    ToastUtils.show(recust);
                    return true;
                }
                MessageInfo info = JsonUtils.parseObject(recust, MessageInfo.class);
                if (info != null) {
                    ToastUtils.show(info.getMsg());
                }
                return true;
            case CodeException.UNKNOWN_ERROR:
                // Unknown errors toast only when offline and then return false either way.
                if (!NetWorkUtils.isNetworkConnected(mContext)) {
                    ToastUtils.show(R.string.str_invalid_network);
                }
                break;
            case CodeException.RUNTIME_ERROR:
                ToastUtils.show("应用出错啦~~");
                return true;
            case CodeException.PROXY:
                if (!JsonUtils.isJsonValid(recust)) {
                    ToastUtils.show(recust);
                    return true;
                }
                MessageInfo info1 = JsonUtils.parseObject(recust, MessageInfo.class);
                if (info1 != null) {
                    ToastUtils.show(info1.getMsg());
                }
                return true;
            default:
                break;
        }

        return false;
    }

    public AppCompatActivity getActivity() {
        return ActivityUtils.getRxAppCompatActivity(mContext);
    }

    protected void finishPage() {
        Activity activity = ActivityUtils.getActivity(mContext);
        if (activity != null) {
            activity.finish();
        }
    }

    protected void showLoading() {
        // The dialog is created lazily against the current activity and discarded on dismiss, so
        // each showLoading after a dismissLoading builds a fresh one, while repeated showLoading
        // calls reuse the same dialog.
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(getActivity());
        }
        mLoadingDialog.show();
    }

    protected void dismissLoading() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
    }

    protected boolean isLoading() {
        return mLoadingDialog != null && mLoadingDialog.isShowing();
    }

    protected void setResultFinishPage(int resultCode) {
        Activity activity = ActivityUtils.getActivity(mContext);
        // The result is set before finishing so the calling page receives resultCode in
        // onActivityResult.
        activity.setResult(resultCode);
        activity.finish();
    }

    public boolean handleBack() {
        return false;
    }

    public ReplyCommand backCommand = () -> {
        // A subclass returns true from handleBack to consume the back action; the default false
        // finishes the page.
        if (handleBack()) return;
        finishPage();
    };

    protected NavCallback mNavFinishCallback = new NavCallback() {
        @Override
        public void onArrival(Postcard postcard) {
            // Finishes the current page once navigation has arrived, so goLoginPage() and
            // goMainPage() replace the current page rather than stack on it.
            finishPage();
        }
    };

    protected void goLoginPage(String username) {
        // Passes the username as the mUsername extra; unlike goLoginPage() this variant does not
        // finish the current page through mNavFinishCallback.
        ARouter.getInstance()
                .build("/ui/Login")
                .withOptionsCompat(ActivityUtils.enterAnim(mContext))
                .withString("mUsername", username)
                .navigation(mContext, new NavCallback() {
                    @Override
                    public void onArrival(Postcard postcard) {
                        ActivityManager.getInstance().toInstanceOf(LoginActivity.class);
                    }
                });
    }

    public void goLoginPage() {
        ARouter.getInstance()
                .build("/ui/Login")
                .withOptionsCompat(ActivityUtils.enterAnim(mContext))
                .navigation(mContext, mNavFinishCallback);
    }

    protected void goPage(String url) {
        // Navigates without a context or callback, so the current page stays open.
        ARouter.getInstance()
                .build(url)
                .withOptionsCompat(ActivityUtils.enterAnim(mContext))
                .navigation();
    }

    protected void goMainPage() {
        ARouter.getInstance()
                .build("/ui/Main")
                .withOptionsCompat(ActivityUtils.enterAnim(mContext))
                .navigation(mContext, mNavFinishCallback);
    }

    protected void goPermissionPage() {
        // Opens the system settings screen for this app's own package, addressed by a package:
        // URI.
        Uri packageUri = Uri.parse("package:" + mContext.getPackageName());
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageUri);
        mContext.startActivity(intent);
    }
}
