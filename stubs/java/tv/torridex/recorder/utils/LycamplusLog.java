// Stand-in for the maker's streaming library tv.torridex.recorder (not served): its switchable log.
package tv.torridex.recorder.utils;

import android.util.Log;

public final class LycamplusLog {
    private static boolean sOpen;

    public static void isOpen(boolean open) {
        sOpen = open;
    }

    public static void d(String tag, String msg) {
        if (sOpen) Log.d(tag, msg);
    }
}
