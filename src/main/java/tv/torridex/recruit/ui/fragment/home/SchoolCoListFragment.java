/*
 * Shows a pull-to-refresh list backed by SchoolCoListViewModel, with refresh on and load-more off.
 * It exposes the view model's area selection and condition values to the host. selectArea is
 * skipped while no view model exists. getCondition and getConditionCount read mViewModel directly,
 * so they need it to exist already.
 */
package tv.torridex.recruit.ui.fragment.home;

import android.os.Bundle;

import java.util.ArrayList;

import tv.torridex.recruit.R;
import tv.torridex.recruit.base.AppFragment;
import tv.torridex.recruit.callback.impl.RefreshCallbackImpl;
import tv.torridex.recruit.common.util.Pclass;
import tv.torridex.recruit.databinding.FragSchoolCoListBinding;

public class SchoolCoListFragment extends AppFragment<SchoolCoListViewModel, FragSchoolCoListBinding> {

    public SchoolCoListFragment() {
    }

    public static SchoolCoListFragment newInstance() {
        SchoolCoListFragment fragment = new SchoolCoListFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_school_co_list;
    }

    @Override
    protected SchoolCoListViewModel getViewModel() {
        // Wraps the binding's refresh layout, so mBinding must already be set when this runs.
        return new SchoolCoListViewModel(mContext, new RefreshCallbackImpl(mBinding.refreshLayout));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mBinding.setViewModel(mViewModel);
        Pclass.initDefaultRefreshLayout(mContext, mBinding.refreshLayout, mBinding.recyclerView);
        mBinding.refreshLayout.setEnableLoadmore(false);
        mBinding.refreshLayout.setEnableRefresh(true);
    }

    public void selectArea(ArrayList<String> list) {
        if (mViewModel != null) {
            mViewModel.selectArea(list);
        }
    }

    public String getCondition() {
        return mViewModel.getCondition();
    }

    public String getConditionCount() {
        // Turns the view model's retrunNum result into text, so 3 becomes "3".
        return String.valueOf(mViewModel.retrunNum());
    }
}
