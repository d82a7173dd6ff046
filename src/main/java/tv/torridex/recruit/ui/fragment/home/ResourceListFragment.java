/*
 * One page of the resource list. It reads an "isNet" flag from its arguments and builds a
 * ResourceListViewModel for either the remote-plus-local view or the local-only view. The refresh
 * layout is wrapped in a RefreshCallbackImpl. getViewModel reads the arguments and uses mBinding,
 * so it depends on newInstance having set the arguments and on the binding already existing.
 */
package tv.torridex.recruit.ui.fragment.home;

import android.content.Context;
import android.os.Bundle;

import tv.torridex.recruit.R;
import tv.torridex.recruit.base.AppFragment;
import tv.torridex.recruit.callback.impl.RefreshCallbackImpl;
import tv.torridex.recruit.common.util.Pclass;
import tv.torridex.recruit.databinding.FragResourceListBinding;

public class ResourceListFragment extends AppFragment<ResourceListViewModel, FragResourceListBinding> {

    /**
     * Holds a copy of the "isNet" argument; it stays false until getViewModel fills it.
     */
    private boolean mIsNet;
    /**
     * Set by newInstance; a page restored through the empty constructor takes it from the host
     * activity when that implements the callback.
     */
    private ResourceViewModel.AddViewCallBack mResourceCallback;


    public ResourceListFragment() {
    }

    public static ResourceListFragment newInstance(ResourceViewModel.AddViewCallBack resourceCallback, boolean isNet) {
        ResourceListFragment fragment = new ResourceListFragment();
        fragment.mResourceCallback = resourceCallback;
        Bundle args = new Bundle();
        args.putBoolean("isNet", isNet);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Unlike ResourceFragment, only the host context is checked here, not a parent fragment.
        if (mResourceCallback == null && context instanceof ResourceViewModel.AddViewCallBack) {
            mResourceCallback = (ResourceViewModel.AddViewCallBack) context;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_resource_list;
    }

    @Override
    protected ResourceListViewModel getViewModel() {
        mIsNet = getArguments().getBoolean("isNet");
        return new ResourceListViewModel(mContext, new RefreshCallbackImpl(mBinding.refreshLayout), mResourceCallback, mIsNet);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mBinding.setViewModel(mViewModel);
        Pclass.initDefaultRefreshLayout(mContext, mBinding.refreshLayout, mBinding.recyclerView);
        // Load-more starts switched off; the view model later calls enableLoadmore on its refresh
        // callback with the server's next-page flag.
        mBinding.refreshLayout.setEnableLoadmore(false);
    }
}
