/*
 * Shows the school-library tab. It builds its view model around the layout's refresh view, wires
 * the recycler, and turns pull-to-refresh off. It asks for page 1 at setup and again whenever the
 * tab becomes visible, and it passes area filters and condition queries from the parent to the
 * view model.
 */
package tv.torridex.recruit.ui.fragment.home;

import android.os.Bundle;

import java.util.ArrayList;

import tv.torridex.recruit.R;
import tv.torridex.recruit.base.AppFragment;
import tv.torridex.recruit.callback.impl.RefreshCallbackImpl;
import tv.torridex.recruit.common.util.Pclass;
import tv.torridex.recruit.databinding.FragSchoolListBinding;

/**
 * School-library tab. Loads when created and each time it becomes visible (loadData fetches only
 * while nothing is loaded).
 */
public class SchoolListFragment extends AppFragment<SchoolListViewModel, FragSchoolListBinding> {

    public static SchoolListFragment newInstance() {
        SchoolListFragment fragment = new SchoolListFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected SchoolListViewModel getViewModel() {
        // mBinding is dereferenced here, so the binding must exist before the view model is
        // created.
        return new SchoolListViewModel(mContext, new RefreshCallbackImpl(mBinding.refreshLayout));
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        mBinding.setViewModel(mViewModel);
        Pclass.initDefaultRefreshLayout(mContext, mBinding.refreshLayout, mBinding.recyclerView);
        mBinding.refreshLayout.setEnableRefresh(false);
        // Loads when created beside the cooperating list, whose detail page reads the saved library.
        mViewModel.loadData(1);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // The hint can arrive before the view model exists, hence the guard; after that, every
            // switch to this tab requests page 1.
            if (mViewModel != null)
                mViewModel.loadData(1);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_school_list;
    }

    public void selectArea(ArrayList<String> list) {
        if (mViewModel != null)
            mViewModel.selectArea(list);
    }

    /**
     * Unlike selectArea, these two are not guarded and need the view model to exist.
     */
    public String getCondition() {
        return mViewModel.getCondition();
    }

    public String getConditionCount() {
        return String.valueOf(mViewModel.retrunNum());
    }
}
