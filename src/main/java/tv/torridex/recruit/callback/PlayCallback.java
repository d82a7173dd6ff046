/*
 * Extends AppCallback with the player screen's hooks, covering full screen, danmaku, muting, RTC
 * permissions and state, stream switching and system UI. Two methods return values to the caller:
 * the player state as an int and a boolean from handlePlayerBack. The RTC permission request
 * answers through a ResponseCommand of Boolean.
 */
package tv.torridex.recruit.callback;

import tv.torridex.recruit.base.AppCallback;
import tv.torridex.recruit.common.command.ResponseCommand;

public interface PlayCallback extends AppCallback {
    /**
     * 切换全屏
     */
    void resolveFullScreen();

    /**
     * 显示弹幕
     */
    void showDanmaku(String content);

    /**
     * 获取播放器状态
     */
    int getPlayerState();

    /**
     * 切换弹幕
     */
    void toggleDanmaku(boolean remove);

    /**
     * 初始化rtc权限
     */
    void initRtcPermissions(ResponseCommand<Boolean> command);

    /**
     * Receives the file path of a thumbnail image.
     */
    void resolveThumbImage(String filePath);

    /**
     * 设置播放器静音
     */
    void resolvePlayerMute(boolean mute);

    /**
     * The stop status arrives as a String rather than a boolean.
     */
    void resolvePlayer2StopStatus(String isStop);

    /**
     * 显示详情页
     */
    void showSingleDetailPage();

    /**
     * 视频流或rtc流切换
     */
    void resolveNewStreamUrl(boolean config, String uri);

    /**
     * 处理回退
     */
    boolean handlePlayerBack();

    /**
     * 更新rtc状态
     */
    void updateRtcState(boolean enable);

    /**
     * 强制更新状态栏和虚拟导航栏
     */
    void updateSystemUI(boolean landscape, boolean noBufferMode);
}
