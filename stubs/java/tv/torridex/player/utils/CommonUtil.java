// Stand-in for the maker's player library tv.torridex.player (not served): shows or hides the
// navigation keys around full-screen playback.
package tv.torridex.player.utils;

import android.app.Activity;
import android.view.View;

public class CommonUtil {
    public static void showNavKey(Activity activity, int systemUiVisibility) {
        activity.getWindow().getDecorView().setSystemUiVisibility(systemUiVisibility);
    }

    public static void hideNavKey(Activity activity) {
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }
}
