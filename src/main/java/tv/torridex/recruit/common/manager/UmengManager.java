package tv.torridex.recruit.common.manager;

import android.content.Context;
import android.text.TextUtils;

import com.umeng.analytics.MobclickAgent;

import tv.torridex.recruit.AppConfig;

/**
 * 友盟: the third-party keys come from the server settings (/api/config, read on the login page)
 * and are kept here for the share and sign-in SDK; initialize starts the statistics with the app key.
 */
public class UmengManager {

    public static String QQId;
    public static String QQSecret;
    public static String weixinId;
    public static String WxAppAppSecret;
    public static String sinaId;
    public static String sinaAppSecret;
    public static String umengAppkey;

    private static final String CHANNEL = "gkb";

    public static void initialize(Context context) {
        if (TextUtils.isEmpty(umengAppkey)) {
            return;
        }
        MobclickAgent.setDebugMode(AppConfig.DEBUG);
        MobclickAgent.startWithConfigure(new MobclickAgent.UMAnalyticsConfig(context, umengAppkey, CHANNEL));
    }
}
