/*
 * Hosts the system message list and loads its first page whenever the fragment is visible to the
 * user. The view model reports refresh results through a callback that wraps the binding's refresh
 * layout. Load-more starts disabled.
 */
package tv.torridex.recruit.ui.fragment.home;

import android.os.Bundle;

import tv.torridex.recruit.R;
import tv.torridex.recruit.base.AppFragment;
import tv.torridex.recruit.callback.impl.RefreshCallbackImpl;
import tv.torridex.recruit.common.util.Pclass;
import tv.torridex.recruit.databinding.FragHomeSystemmsgListBinding;

public class SystemMsgListFragment extends AppFragment<SystemMsgListViewModel, FragHomeSystemmsgListBinding> {

    @Override
    protected int getLayoutId() {
        return R.layout.frag_home_systemmsg_list;
    }

    @Override
    protected SystemMsgListViewModel getViewModel() {
        return new SystemMsgListViewModel(mContext, new RefreshCallbackImpl(mBinding.refreshLayout));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mBinding.setViewModel(mViewModel);
        Pclass.initDefaultRefreshLayout(mContext, mBinding.refreshLayout, mBinding.recyclerView);
        mBinding.refreshLayout.setEnableLoadmore(false);
        // Handles a fragment that is already visible when its data is set up. Later visibility
        // changes go through setUserVisibleHint.
        if (getUserVisibleHint()) {
            mViewModel.loadData(1);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The null check skips visibility calls that arrive before the view model exists.
        if (isVisibleToUser && mViewModel != null) {
            mViewModel.loadData(1);
        }
    }
}
