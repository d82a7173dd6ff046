// Stand-in for WordPress's AppLog (not served): tagged logging through android.util.Log.
package org.wordpress.android.util;

import android.util.Log;

public class AppLog {
    public enum T {
        EDITOR, MEDIA
    }

    private static final String TAG = "WordPress";

    public static void d(T tag, String message) {
        Log.d(TAG + "-" + tag.name(), message);
    }

    public static void e(T tag, String message, Throwable tr) {
        Log.e(TAG + "-" + tag.name(), message, tr);
    }
}
