/*
 * Extends AppCallback with two hooks, one taking an unread count and the other an @IdRes view id
 * for the page to switch to.
 */
package tv.torridex.recruit.callback;

import android.support.annotation.IdRes;

import tv.torridex.recruit.base.AppCallback;

public interface MainCallback extends AppCallback {
    /**
     * 新信息通知
     */
    void notifyNewMessage(int unreadCount);

    /**
     * 切换主页
     */
    void changePage(@IdRes  int group);
}
