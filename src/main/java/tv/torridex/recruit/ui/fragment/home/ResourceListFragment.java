package tv.torridex.recruit.ui.fragment.home;

import android.os.Bundle;

import tv.torridex.recruit.R;
import tv.torridex.recruit.base.AppFragment;
import tv.torridex.recruit.callback.impl.RefreshCallbackImpl;
import tv.torridex.recruit.common.util.Pclass;
import tv.torridex.recruit.databinding.FragResourceListBinding;

public class ResourceListFragment extends AppFragment<ResourceListViewModel, FragResourceListBinding> {

    private boolean mIsNet;
    /**
     * Static and overwritten by every newInstance call, so both list pages end up with the
     * callback passed last.
     */
    private static ResourceViewModel.AddViewCallBack mResourceCallback;


    public ResourceListFragment() {
    }

    public static ResourceListFragment newInstance(ResourceViewModel.AddViewCallBack resourceCallback, boolean isNet) {
        mResourceCallback = resourceCallback;
        ResourceListFragment fragment = new ResourceListFragment();
        Bundle args = new Bundle();
        args.putBoolean("isNet", isNet);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_resource_list;
    }

    @Override
    protected ResourceListViewModel getViewModel() {
        // This requires arguments from newInstance and an inflated mBinding. Without arguments
        // getArguments() is null and this throws.
        mIsNet = getArguments().getBoolean("isNet");
        return new ResourceListViewModel(mContext, new RefreshCallbackImpl(mBinding.refreshLayout), mResourceCallback, mIsNet);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mBinding.setViewModel(mViewModel);
        Pclass.initDefaultRefreshLayout(mContext, mBinding.refreshLayout, mBinding.recyclerView);
        // The list starts with load-more off.
        mBinding.refreshLayout.setEnableLoadmore(false);
    }
}
