// Stand-in for the maker's player library tv.torridex.player (not served): turns the activity
// between portrait and landscape on request. getScreenType() gives the requested orientation
// (ActivityInfo: 0 landscape, 1 portrait). The stand-in follows clicks only, not the sensor.
package tv.torridex.player.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;

public class OrientationUtils {
    private Activity mActivity;
    private int mScreenType = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

    public OrientationUtils(Activity activity) {
        mActivity = activity;
    }

    public int getScreenType() {
        return mScreenType;
    }

    public void resolveByClick() {
        if (mActivity == null) return;
        mScreenType = mScreenType == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        mActivity.setRequestedOrientation(mScreenType);
    }

    public void releaseListener() {
        mActivity = null;
    }
}
