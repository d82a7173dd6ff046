package tv.torridex.recruit.common.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the started activities in creation order (registered once through configure) so pages can
 * be finished from anywhere: all of them, every instance of one class, or all but one class.
 */
public class ActivityManager {

    private final List<Activity> mActivities = new ArrayList<>();

    private static class Holder {
        private static final ActivityManager INSTANCE = new ActivityManager();
    }

    public static ActivityManager getInstance() {
        return Holder.INSTANCE;
    }

    private ActivityManager() {
    }

    public void configure(Application application) {
        synchronized (mActivities) {
            mActivities.clear();
        }
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                synchronized (mActivities) {
                    mActivities.add(activity);
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                synchronized (mActivities) {
                    mActivities.remove(activity);
                }
            }
        });
    }

    /**
     * Finishes every tracked activity.
     */
    public void finishAll() {
        for (Activity activity : snapshot()) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * Finishes every instance of the given class.
     */
    public void finishInstance(Class<? extends Activity> clazz) {
        for (Activity activity : snapshot()) {
            if (clazz.isInstance(activity) && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * Leaves only the newest instance of the given class: every other activity is finished. Used on
     * arrival at a page that must stand alone, such as the login page after logout.
     */
    public void toInstanceOf(Class<? extends Activity> clazz) {
        List<Activity> activities = snapshot();
        Activity keep = null;
        for (Activity activity : activities) {
            if (clazz.isInstance(activity) && !activity.isFinishing()) {
                keep = activity;
            }
        }
        for (Activity activity : activities) {
            if (activity != keep && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    private List<Activity> snapshot() {
        synchronized (mActivities) {
            return new ArrayList<>(mActivities);
        }
    }
}
