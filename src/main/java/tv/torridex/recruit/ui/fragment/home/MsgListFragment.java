/*
 * Shows the private message list. Its view model's refresh callbacks act on this layout's refresh
 * view, and page 1 is loaded whenever the fragment is or becomes the visible page.
 */
package tv.torridex.recruit.ui.fragment.home;

import android.os.Bundle;

import tv.torridex.recruit.R;
import tv.torridex.recruit.base.AppFragment;
import tv.torridex.recruit.callback.impl.RefreshCallbackImpl;
import tv.torridex.recruit.common.util.Pclass;
import tv.torridex.recruit.databinding.FragHomeMsgListBinding;

public class MsgListFragment extends AppFragment<MsgListViewModel, FragHomeMsgListBinding> {
    @Override
    protected MsgListViewModel getViewModel() {
        // The callback wraps mBinding.refreshLayout, so the binding must already exist when
        // getViewModel runs.
        return new MsgListViewModel(mContext, new RefreshCallbackImpl(mBinding.refreshLayout));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_home_msg_list;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mBinding.setViewModel(mViewModel);
        Pclass.initDefaultRefreshLayout(mContext, mBinding.refreshLayout, mBinding.recyclerView);
        // Load-more starts disabled. The view model turns it on only after it receives a full
        // page.
        mBinding.refreshLayout.setEnableLoadmore(false);
        if (getUserVisibleHint()) {
            mViewModel.loadData(1);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // setUserVisibleHint can be called before the view model exists, hence the null check.
        // Each time the page becomes visible, page 1 is reloaded.
        if (isVisibleToUser) {
            if (mViewModel != null) {
                mViewModel.loadData(1);
            }
        }
    }
}
