// Stand-in for Tencent self-update's TMSelfUpdateManager (not served; the store service is not
// here). A check reports what the store offers (offer(...), none unless set): a normal update when
// its version code is above the installed one, else "no update" with the installed version. The
// store client (应用宝) counts as not installed, so the app keeps to its own download path.
package com.tencent.tmselfupdatesdk;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.tmselfupdatesdk.model.TMSelfUpdateUpdateInfo;

public class TMSelfUpdateManager {

    private static final TMSelfUpdateManager INSTANCE = new TMSelfUpdateManager();

    private static int sOfferedCode = -1;
    private static String sOfferedName, sOfferedUrl;

    private Context mContext;

    /** What the store holds for this app (its version and APK address); null name withdraws it. */
    public static synchronized void offer(int versionCode, String versionName, String url) {
        sOfferedCode = versionName == null ? -1 : versionCode;
        sOfferedName = versionName;
        sOfferedUrl = url;
    }
    private ITMSelfUpdateListener mListener;

    public static TMSelfUpdateManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String channel, ITMSelfUpdateListener listener,
                     YYBDownloadListener yybListener, Bundle config) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mListener = listener;
    }

    public void checkSelfUpdate() {
        ITMSelfUpdateListener listener = mListener;
        if (listener == null || mContext == null) return;
        int code = 0;
        String name = null;
        try {
            PackageInfo info = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            code = info.versionCode;
            name = info.versionName;
        } catch (Exception ignored) {
        }
        TMSelfUpdateUpdateInfo result;
        synchronized (TMSelfUpdateManager.class) {
            result = sOfferedCode > code
                    ? new TMSelfUpdateUpdateInfo(0, 1, sOfferedCode, sOfferedName, sOfferedUrl)
                    : new TMSelfUpdateUpdateInfo(0, 0, code, name, null);
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.onUpdateInfoReceived(result));
    }

    /** 0 when the store client is installed; it never is here. */
    public int checkYYBInstallState() {
        return 1;
    }

    /** Updating through the store client: not available, reported to the listener. */
    public void startSelfUpdate(boolean useYYB) {
        if (mListener != null) mListener.onDownloadAppStateChanged(-1, 0, "应用宝不可用");
    }
}
