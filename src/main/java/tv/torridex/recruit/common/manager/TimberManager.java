package tv.torridex.recruit.common.manager;

import timber.log.Timber;

import tv.torridex.recruit.AppConfig;

/**
 * 日志初始化: Timber prints only in debug builds.
 */
public class TimberManager {

    public static void initialize() {
        // The forest is static, so a second initialize in the same process plants nothing more.
        if (AppConfig.DEBUG && Timber.treeCount() == 0) {
            Timber.plant(new Timber.DebugTree());
        }
    }
}
