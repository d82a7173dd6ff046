/*
 * Shows the list of child items for one Preach. newInstance stores the Preach in the arguments
 * under "preach", getViewModel reads it back and builds the view model with a refresh callback
 * bound to the binding's refresh layout, and initData attaches the view model and sets up the
 * refresh layout with the recycler view. getViewModel dereferences mBinding, so the binding must
 * be inflated before the view model is requested.
 */
package tv.torridex.recruit.ui.fragment.preach;

import android.os.Bundle;

import tv.torridex.recruit.R;
import tv.torridex.recruit.base.AppFragment;
import tv.torridex.recruit.bean.preach.Preach;
import tv.torridex.recruit.callback.impl.RefreshCallbackImpl;
import tv.torridex.recruit.common.util.Pclass;
import tv.torridex.recruit.databinding.FragPreachChildListBinding;

public class PreachChildListFragment extends AppFragment<PreachChildListViewModel, FragPreachChildListBinding> {

    public PreachChildListFragment() {
    }

    /**
     * Using arguments instead of a constructor parameter keeps the Preach available when the
     * system recreates the fragment with its no-argument constructor.
     */
    public static PreachChildListFragment newInstance(Preach preach) {
        PreachChildListFragment fragment = new PreachChildListFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("preach", preach);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected PreachChildListViewModel getViewModel() {
        // The key must match the one written in newInstance, or preach comes back null.
        Preach preach = getArguments().getParcelable("preach");
        return new PreachChildListViewModel(mContext, preach, new RefreshCallbackImpl(mBinding.refreshLayout));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_preach_child_list;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mBinding.setViewModel(mViewModel);
        Pclass.initDefaultRefreshLayout(mContext, mBinding.refreshLayout, mBinding.recyclerView);
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
