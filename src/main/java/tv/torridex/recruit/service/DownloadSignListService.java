/*
 * Runs as a started service: for each non-null start intent it stores the "BriefId" extra, makes
 * sure the export directory ServerConfig.PATH_EXCEL exists, and builds a FileDownloader
 * NotificationListener for a list export. The listener and NotificationItem follow the same
 * pattern as in DownloadService. create builds one item per task id, progress writes a percentage
 * into it, and show reposts a single NotificationCompat notification under that id through the
 * shared notificationHelper. Here completed only ends the notification; no file check or install
 * follows.
 */
package tv.torridex.recruit.service;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.liulishuo.filedownloader.notification.BaseNotificationItem;
import com.liulishuo.filedownloader.notification.FileDownloadNotificationHelper;
import com.liulishuo.filedownloader.notification.FileDownloadNotificationListener;
import com.liulishuo.filedownloader.util.FileDownloadHelper;

import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Locale;

import tv.torridex.recruit.R;
import tv.torridex.recruit.common.server.ServerConfig;

public class DownloadSignListService extends Service {

    /**
     * Shared by every NotificationListener this service creates and passed to the base listener's
     * constructor.
     */
    private final FileDownloadNotificationHelper<NotificationItem> notificationHelper;
    /**
     * Overwritten by each start intent; it becomes null when the intent carries no "BriefId"
     * extra.
     */
    private String id;
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    public DownloadSignListService() {
        notificationHelper = new FileDownloadNotificationHelper<>();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Under the default START_STICKY return, the system may restart the service with a null
        // intent; that skips this block and keeps the previous id.
        if (intent != null) {
            id = intent.getStringExtra("BriefId");
            downloadList();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    public void downloadList() {
        // mkdirs also creates any missing parent directories; an existing directory is left as it
        // is.
        String path = ServerConfig.PATH_EXCEL;
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        NotificationListener notificationListener = new DownloadSignListService.NotificationListener(this);

    }


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * 名单导出下载
     */
    private class NotificationListener extends FileDownloadNotificationListener {


        private WeakReference<DownloadSignListService> mReference;
        private NotificationItem mNotification;

        public NotificationListener(final DownloadSignListService service) {
            super(service.notificationHelper);
            mReference = new WeakReference<>(service);

        }

        @Override
        protected BaseNotificationItem create(BaseDownloadTask task) {

            // Each task's item is stored under that task's id and starts with a 0% description
            // until progress replaces it.
            mNotification = new NotificationItem(task.getId(), "准备导出自荐同学数据...", "0%");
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
         * Returning true intercepts the base listener's own cancel; completed cancels the item
         * itself.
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
            // the next update; 300 of 1200 bytes formats as 25.0%.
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
            // After the base handling, the item gets 100% and is then cancelled, which removes the
            // notification.
            if (mNotification != null) {
                mNotification.setDesc("100%");
                mNotification.cancel();
            }
        }

    }

    /**
     * Mirrors DownloadService.NotificationItem: one builder per task, reposted under the task id
     * on each show call.
     */
    public static class NotificationItem extends BaseNotificationItem {

        PendingIntent pendingIntent;
        NotificationCompat.Builder builder;

        private NotificationItem(int id, String title, String desc) {
            super(id, title, desc);
            builder = new NotificationCompat.Builder(FileDownloadHelper.getAppContext());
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
            // blockComplete and any status not listed keep the current title; the progress title
            // is the same text used for the app update download.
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
            if (statusChanged) {
                builder.setTicker(desc);
            }
            // The bar is indeterminate when isShowProgress is false; otherwise it shows sofar out
            // of total, so 600 of 1200 fills half.
            builder.setProgress(getTotal(), getSofar(), !isShowProgress);
            getManager().notify(getId(), builder.build());
        }
    }
}
