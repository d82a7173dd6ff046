/*
 * Holds the fields of a version check answer: an API version, an int upgrade level, a download URL
 * and the latest app version. Its setters return void, so calls cannot be chained as they can on
 * SystemSetting or AdsItem.
 */
package tv.torridex.recruit.bean.mine;

public class CheckVersionResult {
    private String apiVersion;
    private int upgradeLevel;
    private String downloadUrl;
    private String latestAppVersion;

    public String getApiVersion() {
        return apiVersion;
    }

    public void setApiVersion(String apiVersion) {
        this.apiVersion = apiVersion;
    }

    public int getUpgradeLevel() {
        return upgradeLevel;
    }

    public void setUpgradeLevel(int upgradeLevel) {
        this.upgradeLevel = upgradeLevel;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getLatestAppVersion() {
        return latestAppVersion;
    }

    public void setLatestAppVersion(String latestAppVersion) {
        this.latestAppVersion = latestAppVersion;
    }
}
