/*
 * Application subclass that builds the Dagger injector and then, in onCreate, throttles hotfix
 * patch queries through a cached marker and initializes logging, routing, push, media playback,
 * downloads, the encrypted LitePal database, crash reporting, refresh-layout defaults and the X5
 * web core. A static instance is set in onCreate and cleared in onTerminate, and getAppInstance
 * and getAppContext depend on it, so they work only between those two calls. The X5 callback
 * stores whether the X5 core loaded in isTbsReaderReady. The nested CrashHandler reports the error
 * to Umeng, passes it to the previous default handler and then relaunches the launcher activity in
 * a fresh task.
 */
package tv.torridex.recruit;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.alivc.player.AliVcMediaPlayer;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.connection.FileDownloadUrlConnection;
import com.liulishuo.filedownloader.util.FileDownloadLog;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsListener;
import com.umeng.analytics.MobclickAgent;

import dagger.android.AndroidInjector;
import dagger.android.support.DaggerApplication;

import java.net.Proxy;

import org.litepal.LitePal;

import tv.torridex.recorder.utils.LycamplusLog;
import tv.torridex.recruit.common.manager.ARouterManager;
import tv.torridex.recruit.common.manager.ActivityManager;
import tv.torridex.recruit.common.manager.HotfixManager;
import tv.torridex.recruit.common.manager.JPushManager;
import tv.torridex.recruit.common.manager.TimberManager;
import tv.torridex.recruit.common.util.ACache;
import tv.torridex.recruit.common.util.MainLooper;
import tv.torridex.recruit.common.util.ToastUtils;
import tv.torridex.recruit.common.util.crash.AbstractCrashHandler;
import tv.torridex.recruit.common.util.crash.AndroidCrash;
import tv.torridex.recruit.di.component.DaggerAppComponent;

public class AppApplication extends DaggerApplication {

    /**
     * Starts false and is overwritten by onViewInitFinished with whether the X5 core, rather than
     * the system WebView, was loaded; anything read before that callback sees false.
     */
    public static boolean isTbsReaderReady = false;

    /**
     * Assigned in onCreate and nulled in onTerminate; the static accessors below dereference it,
     * so calling them outside that window throws NullPointerException.
     */
    private static AppApplication APP_INSTANCE;


    /**
     * Casts the application context, so it throws ClassCastException if the process's Application
     * is not this class.
     */
    public static AppApplication get(Context context) {
        return (AppApplication) context.getApplicationContext();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        // Calls super first because DaggerApplication runs its injection through
        // applicationInjector inside onCreate.
        super.onCreate();
        APP_INSTANCE = this;
        LycamplusLog.isOpen(AppConfig.DEBUG);

        //打补丁判断
        if(ACache.get(this).getAsString("PATCH_TIME") == null){
            // A missing PATCH_TIME entry means no query has run in the current window; the
            // expiring marker (60*60*2 = 7200 seconds) is stored before the query, so later
            // launches inside the window skip HotfixManager.
            ACache.get(this).put("PATCH_TIME","NOTTHISTIME",60*60*2);//2小时后可以请求补丁
            HotfixManager.queryAndLoadNewPatch();
        }

        //日志的初始化
        TimberManager.initialize();
        //arouter初始化
        ARouterManager.initialize(this);
        //activityManager的初始化
        ActivityManager.getInstance().configure(this);
        //极光的初始化
        JPushManager.initialize(this);
        AliVcMediaPlayer.init(getApplicationContext());

        FileDownloader.setup(this);
        LitePal.initialize(this);
        LitePal.aesKey(AppConfig.DataBase_AES);
        // reporter is an instance field initialized during construction, so it is already non-null
        // when it is handed to AndroidCrash here.
        AndroidCrash.getInstance().setCrashReporter(reporter).init(this);
        FileDownloadLog.NEED_LOG = AppConfig.DEBUG;
        LycamplusLog.isOpen(AppConfig.DEBUG);
        // Installs a URL-connection creator for FileDownloader with 15000 ms connect and read
        // timeouts; Proxy.NO_PROXY makes downloads bypass any system proxy.
        FileDownloader.setupOnApplicationOnCreate(this)
                .connectionCreator(new FileDownloadUrlConnection
                        .Creator(new FileDownloadUrlConnection.Configuration()
                        .connectTimeout(15_000)
                        .readTimeout(15_000)
                        .proxy(Proxy.NO_PROXY)
                )).commit();

        // Registers the default header and footer by class name, so TwinklingRefreshLayout
        // instances created after this call use them.
        TwinklingRefreshLayout.setDefaultHeader(ProgressLayout.class.getName());
        TwinklingRefreshLayout.setDefaultFooter(LoadingView.class.getName());

        // Runs last; X5 initialization is asynchronous and reports back only through the callbacks
        // registered in initTBSReader.
        initTBSReader();
    }



    /**
     * Starts X5 core initialization and registers a listener that logs download, install and
     * progress events; isTbsReaderReady is the only state it changes.
     */
    public void initTBSReader() {
        // x5内核初始化
        QbSdk.initX5Environment(this, new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {
                //内核初始化完成，可能为X5内核，也可能为系统内核
                Log.v("initTBSReader", "========= QbSdk initX5Environment: onCoreInitFinished =========");
            }

            @Override
            public void onViewInitFinished(boolean b) {
                //webview 是否使用X5内核
                isTbsReaderReady = b;
                Log.v("initTBSReader", "========= QbSdk initX5Environment: 加载内核是否成功 =========b:" + b);
            }
        });


        // Lets the X5 core download over mobile data, not only over Wi-Fi.
        QbSdk.setDownloadWithoutWifi(true);


        /*
         * TbsListener
         * 监听内核的下载、安装的各个阶段的回调
         */
        QbSdk.setTbsListener(new TbsListener() {
            /**
             * 内核下载回调
             */
            @Override
            public void onDownloadFinish(int stateCode) {
                Log.v("initTBSReader", "========= QbSdk onDownloadFinish ======== " + stateCode);
            }

            /**
             * 内核安装回调
             */
            @Override
            public void onInstallFinish(int stateCode) {
                Log.v("initTBSReader", "========= QbSdk onInstallFinish ======== " + stateCode);
            }

            /**
             * 内核下载进度回调
             */
            @Override
            public void onDownloadProgress(int progress) {
                Log.v("initTBSReader", "========= QbSdk onDownloadProgress ======== " + progress);
            }
        });
    }


    @Override
    protected AndroidInjector<? extends DaggerApplication> applicationInjector() {
        // Builds the Dagger-generated component with this Application bound; DaggerApplication
        // calls this to inject the application and serve injectors to Android components.
        return DaggerAppComponent.builder().application(this).build();
    }


    /**
     * Crash handler passed to AndroidCrash in onCreate; its closeApp override performs no action.
     */
    AbstractCrashHandler reporter = new AbstractCrashHandler(AppApplication.this) {
        @Override
        public void closeApp(Thread t, Throwable e) {
        }
    };



    public static AppApplication getAppInstance() {
        return APP_INSTANCE;
    }

    /**
     * Returns the stored instance's application context; CrashHandler and restart use this, so
     * they need onCreate to have run.
     */
    public static Context getAppContext() {
        return APP_INSTANCE.getApplicationContext();
    }


    @Override
    public void onTerminate() {
        super.onTerminate();
        // After this, getAppInstance returns null and getAppContext throws.
        APP_INSTANCE = null;
    }

    /**
     * Uncaught-exception handler that wraps whichever default handler was installed when it was
     * constructed; handlers installed after register are not chained.
     */
    public static class CrashHandler implements Thread.UncaughtExceptionHandler {
        private final Thread.UncaughtExceptionHandler mUncaughtExceptionHandler;

        public CrashHandler() {
            // 获取默认的异常处理器
            mUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        }

        // 全局异常捕捉监听监测
        @Override
        public void uncaughtException(Thread t, Throwable e) {
            // Reports to Umeng before delegating, because the previous default handler can end the
            // process.
            MobclickAgent.reportError(getAppContext(), e);
            // With no previous handler, only the report happens; a null thread or throwable shows
            // a toast instead of delegating and restarting.
            if (mUncaughtExceptionHandler != null) {
                if (t != null && e != null) {
                    mUncaughtExceptionHandler.uncaughtException(t, e);
                    restart();   //重启应用
                } else {
                    ToastUtils.show("程序发生点小问题，请稍候");
                }
            }
        }

        /**
         * 使用Application进行注册
         **/
        public static void register() {
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler());
        }

        /**
         * Posts the relaunch to the main thread and builds it from the application context,
         * because there may be no live activity to start from.
         */
        private void restart() {
            MainLooper.runOnUiThread(() -> {
                Context context = AppApplication.getAppInstance();

                Intent intent = context.getPackageManager().getLaunchIntentForPackage(
                        AppApplication.getAppContext().getPackageName());
                // getLaunchIntentForPackage returns null when the package has no launcher
                // activity, and then nothing is started.
                if (null != intent) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK); //清除之前所有的Activity
                    // NEW_TASK is required to start an activity from a non-activity context;
                    // together with CLEAR_TASK it removes the old task's activities so the
                    // launcher activity starts alone.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);  //开启新的Activity
                    AppApplication.getAppContext().startActivity(intent);
                }
            });
        }
    }
}
