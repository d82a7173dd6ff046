/*
 * Shows the current Wi-Fi name on each resume. On "next step" it opens "/ui/UploadCoursewareLocal"
 * unless that name is "未连接", forwarding the path given to init under "url microcourse" when the
 * path is non-empty. The name lookup falls back to configured networks, and then to fixed messages
 * with a toast, when the connected SSID cannot be read.
 */
package tv.torridex.recruit.ui.activity.resource;

import android.content.Context;
import android.databinding.ObservableField;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.List;

import tv.torridex.recruit.base.ActivityViewModel;
import tv.torridex.recruit.base.AppCallback;
import tv.torridex.recruit.common.command.ReplyCommand;
import tv.torridex.recruit.common.util.ActivityUtils;
import tv.torridex.recruit.common.util.ToastUtils;

public class UploadCoursewareViewModel extends ActivityViewModel<AppCallback> {
    public UploadCoursewareViewModel(Context context, AppCallback appCallback) {
        super(context, appCallback);
    }

    /**
     * wifi
     */
    public ObservableField<String> wifiField = new ObservableField<>();

    private String mUrl;

    @Override
    public void onResume() {
        super.onResume();
        wifiField.set(getSSID());
    }

    /**
     * The connected SSID is used as is unless it is empty or "<unknown ssid>". In that case the
     * configured network with the same network id supplies the name. If that also fails, the
     * result is one of two fixed messages, chosen by whether the network hides its SSID. "未连接"
     * comes back only when no WifiManager is available.
     */
    private String getSSID() {
        String ssid = "未连接";
        WifiManager wifiManager = (WifiManager) mContext.getApplicationContext().
                getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null)
            return ssid;
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        ssid = wifiInfo.getSSID();
        if (TextUtils.isEmpty(ssid) || "<unknown ssid>".equals(ssid)) {
            int networkId = wifiInfo.getNetworkId();
            List<WifiConfiguration> configuredNetworks = wifiManager.getConfiguredNetworks();
            for (int i = 0; configuredNetworks != null && i < configuredNetworks.size(); i++) {
                WifiConfiguration network = configuredNetworks.get(i);
                if (network.networkId == networkId) {
                    ssid = network.SSID;
                    break;
                }
            }
            if (TextUtils.isEmpty(ssid) || "<unknown ssid>".equals(ssid)) {
                if (wifiInfo.getHiddenSSID()) {
                    // 网络SSID处于隐藏状态,无法判断网络连接情况
                    ToastUtils.show("网络SSID被系统隐藏,无法判断局域网连接情况,功能可能无法正常使用");
                    return "网络SSID被系统隐藏";
                } else {
                    // 网络SSID在所有的情况下都有可能获取失败
                    ToastUtils.show("网络SSID获取失败,无法判断局域网连接情况,功能可能无法正常使用");
                    return "网络SSID获取失败";
                }
            }
        }
        if (!TextUtils.isEmpty(ssid) && !"<unknown ssid>".equals(ssid)) {
            // Strips the double quotes Android puts around SSIDs, so "\"Lab\"" becomes Lab.
            ssid = ssid.replaceAll("\"", "");
        }
        return ssid;
    }

    public void init(String url) {
        mUrl = url;
    }

    /**
     * 下一步,跳转到连接页面
     */
    public ReplyCommand nextStepCommand = () -> {
        // Only the exact "未连接" value blocks navigation. The two fixed failure messages from
        // getSSID pass this check, so the next screen still opens when the name could not be read.
        if ("未连接".equals(wifiField.get())) {
            ToastUtils.show("请连接一个局域网");
            return;
        }
        // With an empty or null path no extra is sent. The receiving screen's url is then null,
        // and its address ends in "/".
        if (!TextUtils.isEmpty(mUrl)) {
            ARouter.getInstance().build("/ui/UploadCoursewareLocal")
                    .withOptionsCompat(ActivityUtils.enterAnim(mContext))
                    .withString("url microcourse", mUrl)
                    .navigation(mContext, mNavFinishCallback);
        } else {
            ARouter.getInstance().build("/ui/UploadCoursewareLocal")
                    .withOptionsCompat(ActivityUtils.enterAnim(mContext))
                    .navigation(mContext, mNavFinishCallback);
        }
    };

}
