/*
 * Backs the about page with a version label and two bound commands: one opens the bundled protocol
 * HTML in the document screen, the other asks the server whether a newer client exists. The check
 * response is parsed into a CheckVersionResult whose upgrade level chooses between a toast, an
 * optional upgrade dialog and a forced one. Both dialogs pass the download URL to DownloadService,
 * which is started as a service. Request errors go to the inherited handleError, and the
 * subscription is registered through addDispose.
 */
package tv.torridex.recruit.ui.activity.mine;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.databinding.ObservableField;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.reflect.TypeToken;

import tv.torridex.iosdialog.AlertDialog;
import tv.torridex.recruit.R;
import tv.torridex.recruit.base.ActivityViewModel;
import tv.torridex.recruit.base.AppCallback;
import tv.torridex.recruit.bean.SingleResult;
import tv.torridex.recruit.bean.mine.CheckVersionResult;
import tv.torridex.recruit.common.command.ReplyCommand;
import tv.torridex.recruit.common.util.ActivityUtils;
import tv.torridex.recruit.common.util.JsonUtils;
import tv.torridex.recruit.common.util.Pclass;
import tv.torridex.recruit.common.util.ToastUtils;
import tv.torridex.recruit.data.http.ApiEngine;
import tv.torridex.recruit.data.http.transformer.SimpleTransformer;
import tv.torridex.recruit.service.DownloadService;

public class AboutUsViewModel extends ActivityViewModel {

    /**
     * The label is a literal, separate from the version string sent in checkVersion and compared
     * against in case 2.
     */
    public ObservableField<String>  versionField = new ObservableField<>("版本 v2.1.13") ;
    public ReplyCommand protocolCommand = this::goProtocolPage ;
    public ReplyCommand checkVersionCommand = this::checkVersion ;

    public AboutUsViewModel(Context context, AppCallback callback) {
        super(context, callback);
    }

    /**
     * Routes to /ui/Doc, which DocActivity serves. The two string extras use the names DocActivity
     * injects as mDoc and mDocTitle, so renaming either side leaves that field empty.
     */
    protected void goProtocolPage() {
        ARouter.getInstance().build("/ui/Doc")
                .withString("mDoc", "file:///android_asset/doc/protocol.html")
                .withString("mDocTitle", mContext.getString(R.string.str_app_aboutus_title))
                .withOptionsCompat(ActivityUtils.enterAnim(mContext))
                .navigation();
    }

    /**
     * Sends the hard-coded client version and a client tag, then parses the raw JSON itself. A
     * missing data object ends the handler silently, and an upgrade level outside 0 to 3 matches
     * no case and does nothing.
     */
    private void checkVersion() {

        addDispose(ApiEngine.getInstance().app_checkVersion_GET("2.1.13", "gkb")
                .compose(SimpleTransformer.create())
                .subscribe(jsonResult -> {
                    SingleResult<CheckVersionResult> data = JsonUtils.parseObject(jsonResult, new TypeToken<SingleResult<CheckVersionResult>>(){}.getType());
                    CheckVersionResult versionInfo = data.getData();
                    if (null == versionInfo) {
                        return;
                    }

                    // upgrade level: 0 illegal client, 1 up to date, 2 suggested, 3 forced
                    switch (versionInfo.getUpgradeLevel()) {
                        case 0:
                            ToastUtils.show("非法客户端");
                            break;
                        case 1:
                            ToastUtils.show("已是最新版本");
                            break;
                        case 2:
                            // Level 2 prompts only when compareVersion of the server's latest
                            // version against the local version returns 1; any other result shows
                            // nothing.
                            if (Pclass.compareVersion(versionInfo.getLatestAppVersion(), "2.1.13") == 1) {
                                showSuggestUpgradeDialog(versionInfo.getDownloadUrl());
                            }
                            break;
                        case 3:
                            // Level 3 skips the version comparison and always shows the forced
                            // dialog.
                            showForceUpgradeDialog(versionInfo.getDownloadUrl());
                            break;
                    }
                }, this::handleError));
    }

    // 建议更新
    private void showSuggestUpgradeDialog(String apkurl) {
        new AlertDialog(mContext).builder()
                .setTitle(mContext.getString(R.string.str_hint))
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setMsg(mContext.getString(R.string.str_hint_new_version))
                .setPositiveButton(mContext.getString(R.string.str_label_go_update), v -> {
                        // From Android 8.0, installing another APK needs the install-unknown-apps
                        // permission, so the download starts only when canRequestPackageInstalls
                        // is true. Otherwise it requests REQUEST_INSTALL_PACKAGES with request
                        // code 1, shows a toast and starts nothing.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            if (mContext.getPackageManager().canRequestPackageInstalls()) {
                                Intent intent = new Intent(mContext, DownloadService.class);
                                intent.putExtra("apkurl", apkurl);
                                mContext.startService(intent);
                            } else {
                                ActivityCompat.requestPermissions(getActivity(), new String[] {
                                        Manifest.permission.REQUEST_INSTALL_PACKAGES}, 1);
                                ToastUtils.show("系统版本过高请到应用市场下载最新版手播课");
                            }
                        } else {
                            // Releases before 8.0 get no install permission check here, so the
                            // service starts directly.
                            Intent intent = new Intent(mContext, DownloadService.class);
                            intent.putExtra("apkurl", apkurl);
                            mContext.startService(intent);
                        }
                }).setNegativeButton(mContext.getString(R.string.str_label_cancel), v -> {

        }).show();
    }

    /**
     * 强制更新
     */
    private void showForceUpgradeDialog(String apkurl) {
        // Unlike the suggested dialog, it has no cancel button and is set not cancelable by back
        // or outside touch, so the one action offered is starting DownloadService with the URL.
        new AlertDialog(mContext).builder()
                .setTitle(mContext.getString(R.string.str_hint))
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setMsg(mContext.getString(R.string.str_hint_new_version))
                .setPositiveButton(mContext.getString(R.string.str_label_go_update), v -> {
                    Intent intent = new Intent(mContext, DownloadService.class);
                    intent.putExtra("apkurl", apkurl);
                    mContext.startService(intent);
                }).show();
    }
}
