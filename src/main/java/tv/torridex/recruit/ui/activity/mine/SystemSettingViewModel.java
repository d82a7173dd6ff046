/*
 * Backs the settings screen with a cache-size label and commands for logout, password change,
 * cache clearing and page navigation. The cache size is worked out on create and again after each
 * clear. Both logout and clearing ask for confirmation in a dialog first, and only the confirm
 * button starts the work. Every subscription is added to the inherited dispose set.
 */
package tv.torridex.recruit.ui.activity.mine;

import android.content.Context;
import android.databinding.ObservableField;
import android.text.TextUtils;
import android.view.View;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposable;

import tv.torridex.iosdialog.AlertDialog;
import tv.torridex.recruit.R;
import tv.torridex.recruit.base.ActivityViewModel;
import tv.torridex.recruit.base.AppCallback;
import tv.torridex.recruit.bean.user.UserInfo;
import tv.torridex.recruit.common.command.ReplyCommand;
import tv.torridex.recruit.common.command.ResponseCommand;
import tv.torridex.recruit.common.manager.DataCleanManager;
import tv.torridex.recruit.common.util.ActivityUtils;
import tv.torridex.recruit.common.util.DBUtils;
import tv.torridex.recruit.common.util.MainLooper;
import tv.torridex.recruit.common.util.Pclass;
import tv.torridex.recruit.common.util.SPUtils;
import tv.torridex.recruit.common.util.ToastUtils;
import tv.torridex.recruit.data.http.ApiEngine;
import tv.torridex.recruit.data.http.transformer.SimpleTransformer;

/**
 * 设置中心
 */
public class SystemSettingViewModel extends ActivityViewModel<AppCallback> {

    /*缓存*/
    public final ObservableField<String> cacheSizeField = new ObservableField<>("0.00MB");

    public SystemSettingViewModel(Context context, AppCallback callback) {
        super(context, callback);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        initCacheSize();
    }

    /**
     * Adds the sizes of the external and internal cache folders and formats the total. If
     * formatting gives an empty string, or any step throws, the label keeps its last value, which
     * starts at "0.00MB".
     */
    private void initCacheSize() {
        try {
            String totalCacheSize = DataCleanManager.getFormatSize(DataCleanManager
                    .getFolderSize(mContext.getExternalCacheDir()) + DataCleanManager
                    .getFolderSize(mContext.getCacheDir()));
            if (!TextUtils.isEmpty(totalCacheSize))
                cacheSizeField.set(totalCacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes the bound string straight to the inherited goPage.
     */
    public ResponseCommand<String> pageCommand = s -> goPage(s);

    /*退出行为*/
    public ReplyCommand logoutCommand = () -> {
        new AlertDialog(mContext).builder()
                .setTitle(mContext.getString(R.string.str_hint))
                .setMsg(mContext.getString(R.string.str_hint_exit_login))
                .setPositiveButton(mContext.getString(R.string.str_label_confirm), this::exitLogin)
                .setNegativeButton(mContext.getString(R.string.str_label_cancel), v -> {
                }).show();
    };

    /**
     * Runs only after the server logout succeeds; on failure handleError runs and local state is
     * kept.
     */
    private void exitLogin(View v) {
        Disposable disposable = ApiEngine.getInstance().user_logout_POST().compose(SimpleTransformer.create())
                .subscribe(data -> {
                    MobclickAgent.onProfileSignOff();

                    // The stored username is the fallback, and the profile's phone replaces it
                    // when a profile exists. It is read before Pclass.clearInfo runs, so the login
                    // page still gets it.
                    String userName = SPUtils.getInstance().getString("recruit_username");
                    UserInfo profile = DBUtils.getInstance().getUserInfo();
                    if (profile != null) {
                        userName = profile.getPhone();
                    }

                    // Both push calls use sequence number 1.
                    JPushInterface.deleteAlias(mContext, 1);

                    JPushInterface.cleanTags(mContext, 1);
                    Pclass.clearInfo();
                    goLoginPage(userName);
                }, e -> handleError(e));

        addDispose(disposable);
    }

    /*修改密码*/
    public ReplyCommand updatePwdCommand = () -> {
        ARouter.getInstance()
                .build("/ui/Account")
                .withString("mAccountType", "UpdatePwd")
                .withOptionsCompat(ActivityUtils.enterAnim(mContext))
                .navigation();
    };

    /*清空缓存行为*/
    public final ReplyCommand clearCachesCommand = () -> {

        try {
            // A total at or below 0.000005 counts as already clean, so a toast is shown and no
            // dialog opens. If measuring throws, the dialog is still shown.
            double folderSize = DataCleanManager
                    .getFolderSize(mContext.getExternalCacheDir()) + DataCleanManager
                    .getFolderSize(mContext.getCacheDir());
            if (folderSize <= 0.000005) {
                ToastUtils.show("已经很干净啦~");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        new AlertDialog(mContext).builder()
                .setTitle(mContext.getString(R.string.str_hint))
                .setMsg(mContext.getString(R.string.str_hint_exit_clearchches))
                .setPositiveButton(mContext.getString(R.string.str_label_confirm), this::onClearCaches)
                .setNegativeButton(mContext.getString(R.string.str_label_cancel), v -> {
                }).show();
    };

    /**
     * Empties both cache folders and Glide's disk cache. Then it shows a toast for success or
     * failure, and on success works out the size again.
     */
    private void onClearCaches(View v) {
        Disposable disposable = Observable.create(
                (ObservableOnSubscribe<Context>) emitter -> {
                    DataCleanManager.cleanExternalCache(mContext);
                    DataCleanManager.cleanInternalCache(mContext);

                    Glide.get(mContext).clearDiskCache();
                    // Glide requires clearMemory on the main thread, so that call is posted there.
                    MainLooper.runOnUiThread(() -> Glide.get(mContext).clearMemory());

                    emitter.onNext(mContext);
                }).compose(SimpleTransformer.create())
                .subscribe(data -> {
                    ToastUtils.show(R.string.str_systemsetting_label_clearchches_success);
                    initCacheSize();
                }, e -> ToastUtils.show(R.string.str_systemsetting_label_clearchches_failed));
        addDispose(disposable);
    }

}
