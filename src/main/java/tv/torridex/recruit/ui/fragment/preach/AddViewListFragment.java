/*
 * Shows a refreshable list of video files to pick from, backed by AddViewListViewModel.
 * newInstance stores the selection callback on the instance and a local-or-cloud flag in the
 * arguments. getViewModel reads both and builds the view model around the binding's refresh
 * layout, so the binding must already be inflated when it runs. initData binds the view model and
 * sets up pull-to-refresh with load-more off.
 */
package tv.torridex.recruit.ui.fragment.preach;

import android.os.Bundle;

import tv.torridex.recruit.R;
import tv.torridex.recruit.base.AppFragment;
import tv.torridex.recruit.callback.impl.RefreshCallbackImpl;
import tv.torridex.recruit.common.util.Pclass;
import tv.torridex.recruit.databinding.FragAddViewListBinding;

public class AddViewListFragment extends AppFragment<AddViewListViewModel, FragAddViewListBinding> {
    /**
     * Set per instance in newInstance and handed to this instance's view model.
     */
    private AddViewListViewModel.AddViewCallBack mResourceCallback;//统一回调

    /**
     * isNet true selects the cloud list, which merges server entries with the downloaded target
     * directory; false lists only the local record directory.
     */
    public static AddViewListFragment newInstance(AddViewListViewModel.AddViewCallBack resourceCallback,boolean isNet) {
        AddViewListFragment addPPTListFragment=new AddViewListFragment();
        addPPTListFragment.mResourceCallback = resourceCallback;
        Bundle bundle = new Bundle();
        bundle.putBoolean("isNet",isNet);
        addPPTListFragment.setArguments(bundle);
        return addPPTListFragment;
    }

    private boolean mIsNet;

    @Override
    protected AddViewListViewModel getViewModel() {
        // Throws if the fragment has no arguments, so every instance must be created through
        // newInstance.
        mIsNet = getArguments().getBoolean("isNet");
        // A fragment the system restores (e.g. after rotation) skips newInstance; its host is the callback.
        if (mResourceCallback == null && getActivity() instanceof AddViewListViewModel.AddViewCallBack) {
            mResourceCallback = (AddViewListViewModel.AddViewCallBack) getActivity();
        }
        // mResourceCallback may still be null here; the view model checks it before each use.
        AddViewListViewModel viewModel = new AddViewListViewModel(mContext,new RefreshCallbackImpl(mBinding.refreshLayout), mResourceCallback,mIsNet);
        return viewModel;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mBinding.setViewModel(mViewModel);
        Pclass.initDefaultRefreshLayout(mContext, mBinding.refreshLayout, mBinding.recyclerView);
        // The view model can turn load-more back on through enableLoadmore when the server reports
        // a next page.
        mBinding.refreshLayout.setEnableLoadmore(false);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.frag_add_view_list;
    }


}
