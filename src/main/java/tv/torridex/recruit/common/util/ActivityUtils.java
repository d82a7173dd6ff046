/*
 * Collects static helpers for activities and views: transition options for opening pages, finding
 * the activity behind a possibly wrapped context, checking installed packages and running
 * services, status bar sizing and icon color, and blocking copy and paste in a text field. The
 * methods are independent, and the package and service checks use the application context, so they
 * work without an activity.
 */
package tv.torridex.recruit.common.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityOptionsCompat;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import tv.torridex.recruit.AppApplication;

/**
 * 页面工具: page transitions, the activity behind a context, status bar and keyboard helpers.
 */
public class ActivityUtils {

    /**
     * 进入动画 for ARouter's withOptionsCompat; null without a context.
     */
    public static ActivityOptionsCompat enterAnim(Context context) {
        if (context == null) {
            return null;
        }
        // Uses the platform fade animations for both the incoming and the outgoing page.
        return ActivityOptionsCompat.makeCustomAnimation(context, android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * 从控件放大进入
     */
    public static ActivityOptionsCompat enterAnim(View view) {
        // The new page grows from the view's full bounds, from (0, 0) to its width and height, so
        // the view needs to be laid out first or it starts from a zero-size rectangle.
        return ActivityOptionsCompat.makeScaleUpAnimation(view, 0, 0, view.getWidth(), view.getHeight());
    }

    public static Activity getActivity(Context context) {
        // Contexts can be wrapped several times over, for example by a theme wrapper; the loop
        // peels off each layer until it reaches an Activity. It returns null for the application
        // context or any other context that is not wrapped.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static RxAppCompatActivity getRxAppCompatActivity(Context context) {
        Activity activity = getActivity(context);
        // Returns null when the activity is not an RxAppCompatActivity, so callers cannot bind a
        // stream to its lifecycle.
        return activity instanceof RxAppCompatActivity ? (RxAppCompatActivity) activity : null;
    }

    public static boolean isPkgInstalled(String packageName) {
        try {
            // Flag 0 asks only for basic package info; the lookup itself is the check, and an
            // unknown name throws NameNotFoundException.
            AppApplication.getAppContext().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @SuppressWarnings("deprecation")
    public static boolean isServiceRunning(String className) {
        ActivityManager am = (ActivityManager) AppApplication.getAppContext().getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        // On Android 8.0 and later this lists only the app's own services, which is enough to
        // check the app's own service.
        for (ActivityManager.RunningServiceInfo info : am.getRunningServices(Integer.MAX_VALUE)) {
            // The check needs the fully qualified class name; a simple class name never matches.
            if (info.service.getClassName().equals(className)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isFullScreen(Activity activity) {
        // Only the window's FLAG_FULLSCREEN counts; fullscreen set through system UI visibility
        // flags is not seen.
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // The height is read from the framework dimension when it exists, and 0 otherwise.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * 状态栏深色图标, for the white title bars (API 23 and up; MIUI through its own flag).
     */
    public static void setStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= 23) {
            View decorView = activity.getWindow().getDecorView();
            // The light-status-bar flag is combined with the flags already set so that they are
            // not cleared.
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // MIUI gets its own dark-icon call in addition to, not instead of, the standard flag.
        if ("Xiaomi".equalsIgnoreCase(Build.MANUFACTURER)) {
            MiuiStatusbarColorUtils.setStatusBarDarkIcon(activity);
        }
    }

    /**
     * 禁止复制粘贴, for password inputs: no long press, no selection menu.
     */
    public static void forbidEdit(EditText editText) {
        editText.setLongClickable(false);
        // Long press and selection are both turned off, so the usual copy and paste entry points
        // are gone.
        editText.setTextIsSelectable(false);
        editText.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                // Returning false here stops the selection action mode from starting, so no copy
                // or paste menu can appear.
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
            }
        });
    }
}
