// Stand-in for Tencent self-update's update info (not served). status 0 = checked, 1 = check
// failed; updateMethod 0 = no update, 1 = normal update, 2 = traffic-saving update.
package com.tencent.tmselfupdatesdk.model;

public class TMSelfUpdateUpdateInfo {

    public int versioncode;
    public String versionname;
    private final int mStatus;
    private final int mUpdateMethod;
    private final String mUpdateDownloadUrl;

    public TMSelfUpdateUpdateInfo(int status, int updateMethod, int versioncode, String versionname,
                                  String updateDownloadUrl) {
        mStatus = status;
        mUpdateMethod = updateMethod;
        this.versioncode = versioncode;
        this.versionname = versionname;
        mUpdateDownloadUrl = updateDownloadUrl;
    }

    public int getStatus() {
        return mStatus;
    }

    public int getUpdateMethod() {
        return mUpdateMethod;
    }

    public String getUpdateDownloadUrl() {
        return mUpdateDownloadUrl;
    }

    @Override
    public String toString() {
        return "TMSelfUpdateUpdateInfo{status=" + mStatus + ", updateMethod=" + mUpdateMethod
                + ", versioncode=" + versioncode + ", versionname=" + versionname
                + ", url=" + mUpdateDownloadUrl + '}';
    }
}
