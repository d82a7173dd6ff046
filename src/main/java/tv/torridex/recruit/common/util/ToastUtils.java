/*
 * Shows messages through a single toast shared across the app, built with MToast and the
 * application context. Each call cancels the toast currently held and replaces it with a new one.
 * It then centres the toast, lifts it by the dp_50 dimension and shows it, so a new message takes
 * the place of the previous one instead of queueing behind it. The resource-id overloads resolve
 * the string and delegate to the matching text overload.
 */
package tv.torridex.recruit.common.util;

import android.support.annotation.StringRes;
import android.view.Gravity;
import android.widget.Toast;

import tv.torridex.recruit.AppApplication;
import tv.torridex.recruit.R;
import tv.torridex.recruit.ui.widget.toast.MToast;

public class ToastUtils {

    /**
     * Last toast shown, kept so the next call can cancel it.
     */
    private static Toast TOAST;

    /**
     * 显示toast
     * @param msg 消息体
     */
    public static void show(String msg) {
        // Duration defaults to Toast.LENGTH_SHORT here.
        if (TOAST == null) {
            TOAST = MToast.makeText(AppApplication.getAppContext(), msg, Toast.LENGTH_SHORT, 5);
        } else {
            TOAST.cancel();
            TOAST = null;
            TOAST = MToast.makeText(AppApplication.getAppContext(), msg, Toast.LENGTH_SHORT, 5);
        }
        // A negative y offset with CENTER gravity moves the toast above the screen centre.
        TOAST.setGravity(Gravity.CENTER, 0, -(AppApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.dp_50)));
        TOAST.show();
    }

    /**
     * 显示toast
     * @param resId 资源id
     */
    public static void show(@StringRes int resId) {
        String msg = AppApplication.getAppContext().getResources().getString(resId);
        show(msg);
    }


    /**
     * 显示toast
     *
     * @param msg      消息体
     * @param duration 时长
     */
    public static void show(String msg, int duration) {
        if (TOAST == null) {
            TOAST = MToast.makeText(AppApplication.getAppContext(), msg, duration, 5);
        } else {
            TOAST.cancel();
            TOAST = null;
            TOAST = MToast.makeText(AppApplication.getAppContext(), msg, duration, 5);
        }
        TOAST.setGravity(Gravity.CENTER, 0, -(AppApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.dp_50)));
        TOAST.show();
    }
    /**
     * 显示toast
     *
     * @param resId      资源id
     * @param duration 时长
     */
    public static void show(@StringRes int resId, int duration) {
        String msg = AppApplication.getAppContext().getResources().getString(resId);
        show(msg, duration);
    }

}
