/*
 * Shows a refreshable list whose view model is built with the type string stored in the fragment
 * arguments. Page 1 is loaded whenever the fragment is or becomes the visible page.
 */
package tv.torridex.recruit.ui.fragment.home;

import android.os.Bundle;

import tv.torridex.recruit.R;
import tv.torridex.recruit.base.AppFragment;
import tv.torridex.recruit.callback.impl.RefreshCallbackImpl;
import tv.torridex.recruit.common.util.Pclass;
import tv.torridex.recruit.databinding.FragHomeListBinding;

public class MultiTextListFragment extends AppFragment<MultiTextListViewModel, FragHomeListBinding> {

    /**
     * The type string is stored under the "type" key, which getViewModel reads back.
     */
    public static MultiTextListFragment newInstance(String typeStatus) {
        MultiTextListFragment fragment = new MultiTextListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", typeStatus);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected MultiTextListViewModel getViewModel() {
        // getArguments is only set when the fragment was made through newInstance, so other
        // constructions have no type to read.
        String type = getArguments().getString("type");
        return new MultiTextListViewModel(mContext, type, new RefreshCallbackImpl(mBinding.refreshLayout));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_home_list;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mBinding.setViewModel(mViewModel);
        Pclass.initDefaultRefreshLayout(mContext, mBinding.refreshLayout, mBinding.recyclerView);
        // Load-more starts disabled here, and initData does not turn it on.
        mBinding.refreshLayout.setEnableLoadmore(false);
        if (getUserVisibleHint()) {
            mViewModel.loadData(1);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // The view model may not exist yet when the visibility hint arrives, hence the null
            // check. Each time the page becomes visible, page 1 is reloaded.
            if (mViewModel != null) {
                mViewModel.loadData(1);
            }
        }
    }

}
