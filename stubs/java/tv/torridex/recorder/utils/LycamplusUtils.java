// Stand-in for the maker's streaming library tv.torridex.recorder (not served).
package tv.torridex.recorder.utils;

import android.os.Build;

public final class LycamplusUtils {
    /** 屏幕录制需要 Android 5.0 */
    public static boolean isOverLOLLIPOP() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }
}
