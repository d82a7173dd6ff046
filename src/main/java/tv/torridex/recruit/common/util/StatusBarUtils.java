package tv.torridex.recruit.common.util;

import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

/**
 * 沉浸式状态栏: the content draws under a translucent status bar, and a placeholder view of the
 * bar's height keeps it clear.
 */
public class StatusBarUtils {

    public static void setTranslucentStatus(boolean on, Window window) {
        WindowManager.LayoutParams params = window.getAttributes();
        if (on) {
            params.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        } else {
            params.flags &= ~WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        }
        window.setAttributes(params);
    }

    public static int getStatusBarHeight(Context context) {
        return ActivityUtils.getStatusBarHeight(context);
    }
}
