/*
 * Uses reflection to set MIUI extra window flags for a transparent status bar with dark icons.
 * When the class, field or method is missing, the stack trace is printed and the window is left
 * unchanged.
 */
package tv.torridex.recruit.common.util;

import android.app.Activity;
import android.view.Window;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 小米系统状态栏颜色修改工具类
 */
public class MiuiStatusbarColorUtils {

    public static void setStatusBarDarkIcon(Activity activity) {
        Window window = activity.getWindow();
        Class clazz = window.getClass();
        try {
            Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            // Both fields are static, so the object passed to getInt is ignored.
            int extraFlagField = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_TRANSPARENT").getInt(layoutParams);
            int extraFlagField2 = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParams);
            // setExtraFlags(int, int) is looked up on the runtime class of the window, not on
            // Window itself.
            Method extraFlagMethod = clazz.getMethod("setExtraFlags", int.class, int.class);
            // 第一个参数为要设置的标志值，第二个参数为标志掩码
            extraFlagMethod.invoke(window, extraFlagField | extraFlagField2, extraFlagField | extraFlagField2);
        } catch (NoSuchMethodException | ClassNotFoundException | NoSuchFieldException | IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
            e.printStackTrace();
        }
    }
}
