// Stand-in for Tencent self-update's listener of the store client (应用宝) download (not served).
package com.tencent.tmselfupdatesdk;

public interface YYBDownloadListener {

    void onCheckDownloadYYBState(String msg, int state, long current, long total);

    void onDownloadYYBProgressChanged(String msg, long current, long total);

    void onDownloadYYBStateChanged(String msg, int state, int errorCode, String errorMsg);
}
