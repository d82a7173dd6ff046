/*
 * On each resume, shows the Wi-Fi name and the address other devices on the local network use to
 * upload. The address is built from the device's local IP, ServerConfig.port and the optional path
 * passed to init. init must run before the first resume for that path to appear. When the SSID
 * cannot be read, a toast explains why and a fixed message is shown instead of the name.
 */
package tv.torridex.recruit.ui.activity.resource;

import android.content.Context;
import android.databinding.ObservableField;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.yanzhenjie.nohttp.tools.NetUtils;

import java.util.List;
import java.util.Locale;

import tv.torridex.recruit.base.ActivityViewModel;
import tv.torridex.recruit.base.AppCallback;
import tv.torridex.recruit.common.server.ServerConfig;
import tv.torridex.recruit.common.util.ToastUtils;

public class UploadCoursewareLocalViewModel extends ActivityViewModel<AppCallback> {
    public UploadCoursewareLocalViewModel(Context context, AppCallback appCallback) {
        super(context, appCallback);
    }

    /**
     * wifi
     */
    public ObservableField<String> wifiField = new ObservableField<>();

    /**
     * 资源上传地址
     */
    public ObservableField<String> addressField = new ObservableField<>();

    private String mUrl;

    @Override
    public void onResume() {
        super.onResume();
        wifiField.set(getSSID());
        // An empty IP is taken as no local network and shown as "未连接".
        String serverAddress = NetUtils.getLocalIPAddress();
        if (TextUtils.isEmpty(serverAddress)) {
            addressField.set("未连接");
        } else {
            String url = "http://%s:%d/";
            if (!TextUtils.isEmpty(mUrl))
                url = "http://%s:%d" + mUrl;
            addressField.set(String.format(Locale.getDefault(), url, serverAddress, ServerConfig.port));
        }
    }

    /**
     * Returns "未连接" only when there is no WifiManager. Otherwise it reads the connected SSID. If
     * that is empty or "<unknown ssid>", it looks for the configured network with the same network
     * id. If the name is still unusable, it toasts and returns a message that depends on whether
     * the SSID is hidden.
     */
    private String getSSID() {
        String ssid = "未连接";
        WifiManager wifiManager = (WifiManager) mContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null)
            return ssid;
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        ssid = wifiInfo.getSSID();
        if (TextUtils.isEmpty(ssid) || "<unknown ssid>".equals(ssid)) {
            int networkId = wifiInfo.getNetworkId();
            List<WifiConfiguration> configuredNetworks = wifiManager.getConfiguredNetworks();
            // A null configured-network list ends the loop at once, leaving ssid unchanged.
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
        // Android reports SSIDs wrapped in double quotes. All quote characters are removed, so
        // "\"Office\"" becomes Office.
        if (!TextUtils.isEmpty(ssid) && !"<unknown ssid>".equals(ssid)) {
            ssid = ssid.replaceAll("\"", "");
        }
        return ssid;
    }

    public void init(String url) {
        mUrl = url;
    }

}
