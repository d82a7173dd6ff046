/*
 * Checks for a newer build of this app through TMSelfUpdateManager each time the service is
 * started with an intent, and installs it when one is offered. For a normal update it either
 * starts the manager's own self-update or downloads the APK with FileDownloader, where
 * NotificationListener and NotificationItem keep a progress notification up to date through the
 * shared notificationHelper. When the download completes, the APK's package name and signatures
 * are compared with the installed app. A mismatched file is deleted; a matching one is handed to
 * the system installer by installApk.
 */
package tv.torridex.recruit.service;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.liulishuo.filedownloader.notification.BaseNotificationItem;
import com.liulishuo.filedownloader.notification.FileDownloadNotificationHelper;
import com.liulishuo.filedownloader.notification.FileDownloadNotificationListener;
import com.liulishuo.filedownloader.util.FileDownloadHelper;
import com.tencent.tmselfupdatesdk.ITMSelfUpdateListener;
import com.tencent.tmselfupdatesdk.TMSelfUpdateManager;
import com.tencent.tmselfupdatesdk.YYBDownloadListener;
import com.tencent.tmselfupdatesdk.model.TMSelfUpdateUpdateInfo;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.Locale;

import timber.log.Timber;

import tv.torridex.recruit.AppApplication;
import tv.torridex.recruit.R;
import tv.torridex.recruit.common.server.ServerConfig;
import tv.torridex.recruit.common.util.ToastUtils;

public class DownloadService extends Service {

    /**
     * 应用宝的更新
     */
    private static final String SELF_UPDATE_CHANNEL = "YOUR_SELF_UPDATE_APP_ID";


    /**
     * Resolved once when the class loads. The download path set in onUpdateInfoReceived and the
     * file opened in NotificationListener.completed are both built as this directory, a separator
     * and the file name, so they point at the same APK.
     */
    public static final String DOWNLOAD_PATH = ServerConfig.apkPath.getAbsolutePath();

    /**
     * Created per service instance and passed to every NotificationListener this service builds,
     * so its download notifications are tracked together.
     */
    private final FileDownloadNotificationHelper<NotificationItem> notificationHelper;
    private String url;

    public DownloadService() {
        notificationHelper = new FileDownloadNotificationHelper<>();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The inherited return value is normally START_STICKY, under which the system may restart
        // the service with a null intent; this check skips the update check in that case.
        if (intent != null) {
            initUpdate();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * 下载包的监听
     */
    private ITMSelfUpdateListener mSelfUpdateListener = new ITMSelfUpdateListener() {

        /**
         * 下载应用状态的回调
         */
        @Override
        public void onDownloadAppStateChanged(int errorCode, int cost, String msg) {
            // The manager's own download reports only to the log here; no notification is shown
            // for that path.
            Log.d("ITMSelfUpdateListener", msg);
        }

        /**
         * 下载应用进度的回调
         */
        @Override
        public void onDownloadAppProgressChanged(long current, long total) {
            Log.d("ITMSelfUpdateListener", current + "");
        }

        /**
         * 检查更新结果回调
         */
        @Override
        public void onUpdateInfoReceived(TMSelfUpdateUpdateInfo updateInfo) {
            // A null updateInfo is logged and otherwise ignored. Only update method 1 leads to a
            // download or self-update; methods 0 and 2 are just logged, and any other value does
            // nothing.
            Log.d("ITMSelfUpdateListener", String.valueOf(updateInfo));
            if (updateInfo != null) {
                // 检测失败
                if (updateInfo.getStatus() == 1) {
                    Timber.i("检查更新失败");
                    // Returning before the switch means a failed check never starts a download.
                    return;
                }
                //检测成功，判断是否需要更新
                switch (updateInfo.getUpdateMethod()) {
                    case 0://没有更新
                        Timber.i("已是最新版本" + "" + updateInfo.versioncode);
                        break;
                    case 1://普通更新
                        Timber.i("普通更新");
                        // A result of 0 hands the whole update to the manager's own self-update;
                        // any other result falls back to downloading the APK directly with
                        // FileDownloader.
                        if (TMSelfUpdateManager.getInstance().checkYYBInstallState() == 0) {
                            //应用宝已安装
                            TMSelfUpdateManager.getInstance().startSelfUpdate(true);
                        } else {
                            url = updateInfo.getUpdateDownloadUrl();
                            // The reported version name becomes part of the file name: versionname
                            // "2.3.1" gives pClass2.3.1.apk, so different versions get different
                            // files in DOWNLOAD_PATH.
                            String fileName = "pClass" + updateInfo.versionname + ".apk";
                            // An empty URL shows a toast, and the break leaves the switch without
                            // creating a task.
                            if (url == null || TextUtils.isEmpty(url)) {
                                ToastUtils.show("应用下载地址错误");
                                break;
                            }
                            // setForceReDownload(true) makes FileDownloader fetch the file again
                            // even if a completed file already exists at this path. Each download
                            // gets a new NotificationListener and, through it, a new notification
                            // item.
                            FileDownloader.getImpl().create(url)
                                    .setPath(DOWNLOAD_PATH + File.separator + fileName)
                                    .setForceReDownload(true)
                                    .setListener(new NotificationListener(DownloadService.this))
                                    .start();

                        }
                        break;

                    case 2://省流量更新
                        Timber.i("省流量更新");
                        break;
                    default:
                        break;
                }
            }

        }
    };


    /**
     * 跳转到应用宝下载的监听
     */
    private YYBDownloadListener mDownloadYYBCallback = new YYBDownloadListener() {
        @Override
        public void onCheckDownloadYYBState(String msg, int state, long current, long total) {
        }

        @Override
        public void onDownloadYYBProgressChanged(String msg, long current, long total) {
        }

        @Override
        public void onDownloadYYBStateChanged(String msg, int state, int errorCode, String errorMsg) {
        }

    };

    /**
     * One item per download task id, built by NotificationListener.create. It owns a single
     * builder that each show call updates and reposts under the same id, so the system replaces
     * the notification instead of adding another.
     */
    public static class NotificationItem extends BaseNotificationItem {

        PendingIntent pendingIntent;
        NotificationCompat.Builder builder;

        private NotificationItem(int id, String title, String desc) {
            super(id, title, desc);
            builder = new NotificationCompat.Builder(FileDownloadHelper.getAppContext());
            // setOngoing(true) stops the user from swiping the notification away during the
            // download; it goes away through cancel.
            builder.setDefaults(NotificationCompat.DEFAULT_LIGHTS)
                    .setOngoing(true)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setContentTitle(getTitle())
                    .setContentText(desc)
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent);
            if (Build.VERSION.SDK_INT >= 21) {
                builder.setSmallIcon(R.mipmap.ic_notify);
            } else {
                builder.setSmallIcon(R.mipmap.ic_launcher);
            }
        }

        @Override
        public void show(boolean statusChanged, int status, boolean isShowProgress) {
            // Starts from the stored title and description, so blockComplete and any status not
            // listed keep the current title. desc is the percentage text written by
            // NotificationListener.progress.
            String title = getTitle();
            String desc = getDesc();
            switch (status) {
                case FileDownloadStatus.pending: {
                    title = " 正在加载...";
                    break;
                }
                case FileDownloadStatus.started: {
                    title = "下载开始...";
                    break;
                }
                case FileDownloadStatus.progress: {
                    title = "应用下载中...";
                    break;
                }
                case FileDownloadStatus.blockComplete: {
                    break;
                }
                case FileDownloadStatus.completed: {
                    title = "下载完成";
                    desc = "100%";
                    break;
                }
                case FileDownloadStatus.paused: {
                    title = "下载暂停";
                    break;
                }
                case FileDownloadStatus.error: {
                    title = "下载错误";
                    break;
                }
                case FileDownloadStatus.retry: {
                    title = "正在重试...";
                    break;
                }
            }
            builder.setContentTitle(title)
                    .setContentText(desc);
            // The ticker is set only when the status itself changed, not on every progress update.
            if (statusChanged) {
                builder.setTicker(desc);
            }
            // The third argument means indeterminate, so a sized bar is drawn only when
            // isShowProgress is true; total 2048 with sofar 512 shows a quarter-filled bar.
            builder.setProgress(getTotal(), getSofar(), !isShowProgress);
            getManager().notify(getId(), builder.build());
        }
    }

    /**
     * 应用更新下载
     */
    private class NotificationListener extends FileDownloadNotificationListener {


        private WeakReference<DownloadService> mReference;
        /**
         * The item built by create; progress and completed write their text into it.
         */
        private NotificationItem mNotification;

        public NotificationListener(final DownloadService service) {
            super(service.notificationHelper);
            mReference = new WeakReference<>(service);

        }

        @Override
        protected BaseNotificationItem create(BaseDownloadTask task) {

            mNotification = new NotificationItem(task.getId(), "准备下载应用...", "0%");
            return mNotification;
        }

        @Override
        public void addNotificationItem(BaseDownloadTask task) {
            super.addNotificationItem(task);
            mReference.get();
        }

        @Override
        public void destroyNotification(BaseDownloadTask task) {
            super.destroyNotification(task);
            mReference.get();
        }

        /**
         * Returning true for every task intercepts the base listener's own cancel of the item;
         * completed cancels it itself after setting 100%.
         */
        @Override
        protected boolean interceptCancel(BaseDownloadTask task, BaseNotificationItem n) {
            return true;
        }

        @Override
        protected boolean disableNotification(BaseDownloadTask task) {
            mReference.get();
            return super.disableNotification(task);
        }

        @Override
        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            super.pending(task, soFarBytes, totalBytes);
            mReference.get();
        }

        @Override
        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            // super.progress has already redrawn the notification, so this percentage appears on
            // the next update. Example: 512 of 2048 bytes gives 25.0 and shows as 25.0%, formatted
            // with the default locale, so some locales print 25,0%.
            super.progress(task, soFarBytes, totalBytes);
            mReference.get();
            if (mNotification != null) {
                mNotification.setDesc(String.format(Locale.getDefault(), "%.1f%%", soFarBytes * 100.0 / totalBytes));
            }

        }

        @Override
        protected void completed(BaseDownloadTask task) {
            super.completed(task);
            mReference.get();
            if (mNotification != null) {
                mNotification.setDesc("100%");
                mNotification.cancel();
            }
            Context context = AppApplication.getAppContext();
            // Rebuilds the path the download was written to, matching the setPath call in
            // onUpdateInfoReceived.
            File apk = new File(DOWNLOAD_PATH + File.separator + task.getFilename());
            // A file that fails the package-name or signature check is deleted and never offered
            // for installation.
            if (!isSignedAsThisApp(context, apk)) {
                Timber.w("安装包签名不一致");
                apk.delete();
                return;
            }
            installApk(context, apk);
        }

    }

    /**
     * True only if the archive parses, carries signatures and declares this app's package name,
     * and its signature array equals the installed app's array element by element, in the same
     * order. An unparseable archive, null signatures or a missing installed package all give
     * false.
     */
    private static boolean isSignedAsThisApp(Context context, File file) {
        PackageManager pm = context.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null
                || !context.getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            return installed.signatures != null && Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Opens the APK in the system package installer with ACTION_VIEW and the APK MIME type. Both
     * branches set FLAG_ACTIVITY_NEW_TASK, because completed passes the application context, which
     * is not an Activity.
     */
    public static void installApk(Context context, File file) {
        Intent i = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= 24) {
            // setFlags replaces all existing flags, so it must come before addFlags; otherwise the
            // new-task flag would be lost.
            i.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            //文件临时权限
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri contentUri = FileProvider.getUriForFile(context,
                    context.getPackageName() + ".fileprovider", file);
            i.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            i.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(i);
    }


    /**
     * init runs again on every non-null start intent and registers mSelfUpdateListener, which
     * receives the result of the checkSelfUpdate call that follows. An empty Bundle serves as the
     * configuration.
     */
    private void initUpdate() {
        Bundle configBundle = new Bundle();
        TMSelfUpdateManager.getInstance().init(getApplicationContext()
                , SELF_UPDATE_CHANNEL
                , mSelfUpdateListener
                , mDownloadYYBCallback
                , configBundle);
        TMSelfUpdateManager.getInstance().checkSelfUpdate();
    }

}
