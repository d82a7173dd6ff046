/*
 * Adapts a TwinklingRefreshLayout to RefreshCallback by forwarding each call to the layout it
 * wraps. One layout handles both pull-to-refresh and load-more, so refreshComplete needs its flag
 * to say which of the two has finished.
 */
package tv.torridex.recruit.callback.impl;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import tv.torridex.recruit.callback.RefreshCallback;

public class RefreshCallbackImpl implements RefreshCallback {
    private TwinklingRefreshLayout mRefreshLayout;

    public RefreshCallbackImpl(TwinklingRefreshLayout refreshLayout) {
        this.mRefreshLayout = refreshLayout;
    }

    @Override
    public void refreshComplete(boolean refresh) {
        if (refresh) {
            //刷新完成,重置状态
            mRefreshLayout.finishRefreshing();
        } else {
            // A false flag means a load-more round has ended, not a refresh.
            mRefreshLayout.finishLoadmore();
        }
    }

    @Override
    public void enableLoadmore(boolean enable) {
        mRefreshLayout.setEnableLoadmore(enable);
    }

    @Override
    public void startFresh() {
        mRefreshLayout.startRefresh();
    }
}
