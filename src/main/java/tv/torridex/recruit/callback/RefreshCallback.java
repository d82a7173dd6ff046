/*
 * Extends AppCallback with three refresh controls; in RefreshCallbackImpl, refreshComplete's flag
 * chooses between ending a refresh and ending a load-more.
 */
package tv.torridex.recruit.callback;

import tv.torridex.recruit.base.AppCallback;

public interface RefreshCallback extends AppCallback {
    /**
     * 刷新完成
     */
    void refreshComplete(boolean refresh);

    /**
     * 触发刷新
     */
    void startFresh();

    /**
     * 开启加载更多
     */
    void enableLoadmore(boolean enable);

}
