/*
 * Starts JPush push messaging for a context, setting its debug mode from AppConfig.DEBUG before
 * init so the setting applies from the start.
 */
package tv.torridex.recruit.common.manager;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import tv.torridex.recruit.AppConfig;

/**
 * 极光推送初始化
 */
public class JPushManager {

    public static void initialize(Context context) {
        JPushInterface.setDebugMode(AppConfig.DEBUG);
        JPushInterface.init(context);
    }
}
