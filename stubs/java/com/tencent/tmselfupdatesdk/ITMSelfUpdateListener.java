// Stand-in for Tencent self-update's listener (not served): update check result and the store's
// download of the new version.
package com.tencent.tmselfupdatesdk;

import com.tencent.tmselfupdatesdk.model.TMSelfUpdateUpdateInfo;

public interface ITMSelfUpdateListener {

    void onDownloadAppStateChanged(int errorCode, int cost, String msg);

    void onDownloadAppProgressChanged(long current, long total);

    void onUpdateInfoReceived(TMSelfUpdateUpdateInfo updateInfo);
}
