package tv.torridex.recruit.common.util.crash;

import android.content.Context;

/**
 * Installs CrashCatcher as the default uncaught exception handler:
 * AndroidCrash.getInstance().setCrashReporter(reporter).init(context).
 */
public class AndroidCrash {

    private static final AndroidCrash INSTANCE = new AndroidCrash();

    private CrashListener mReporter;

    public static AndroidCrash getInstance() {
        return INSTANCE;
    }

    public AndroidCrash setCrashReporter(CrashListener reporter) {
        this.mReporter = reporter;
        return this;
    }

    public void init(Context context) {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // A second init (a new Application in the same process) replaces the catcher instead of
        // chaining one catcher behind another.
        if (current instanceof CrashCatcher) {
            current = ((CrashCatcher) current).getDefaultHandler();
        }
        Thread.setDefaultUncaughtExceptionHandler(new CrashCatcher(mReporter, current));
    }
}
