package tv.torridex.recruit.common.manager;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;

import tv.torridex.recruit.AppConfig;

/**
 * 路由初始化
 */
public class ARouterManager {

    public static void initialize(Application application) {
        // Log and debug mode must be switched on before init to take effect.
        if (AppConfig.DEBUG) {
            ARouter.openLog();
            ARouter.openDebug();
        }
        ARouter.init(application);
    }
}
