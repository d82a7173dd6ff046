/*
 * Adapts a SwipeRefreshLayout from the conversation binding to RefreshCallback. Only startFresh
 * has an effect: it shows the layout's refreshing indicator. refreshComplete and enableLoadmore
 * have empty bodies.
 */
package tv.torridex.recruit.callback.impl;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import tv.torridex.recruit.callback.RefreshCallback;
import tv.torridex.recruit.databinding.ActConversationBinding;

public class ConversationRefreshImpl implements RefreshCallback {
    private SwipeRefreshLayout mRefreshLayout;
    private RecyclerView recyclerView;

    public ConversationRefreshImpl(ActConversationBinding binding) {
        mRefreshLayout = binding.refreshLayout;
        recyclerView = binding.recyclerView;
    }

    /**
     * Nothing here calls setRefreshing(false).
     */
    @Override
    public void refreshComplete(boolean refresh) {

    }

    @Override
    public void enableLoadmore(boolean enable) {

    }

    @Override
    public void startFresh() {
        mRefreshLayout.setRefreshing(true);
    }
}
