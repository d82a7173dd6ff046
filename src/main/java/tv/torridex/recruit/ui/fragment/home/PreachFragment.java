/*
 * Builds the preach home tab: a status bar spacer, a tab indicator and a non-swiping view pager
 * holding three PreachListFragment pages. initData wires the titles, indicator and pages together
 * through IndicatorPagagerAdapter. The view model's page-change callback is accepted but does
 * nothing here.
 */
package tv.torridex.recruit.ui.fragment.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import tv.torridex.recruit.R;
import tv.torridex.recruit.base.PagersFragment;
import tv.torridex.recruit.databinding.FragHomePreachBinding;
import tv.torridex.recruit.ui.activity.main.MainActivity;
import tv.torridex.recruit.ui.adapter.IndicatorPagagerAdapter;

public class PreachFragment extends PagersFragment<PreachViewModel,FragHomePreachBinding> implements PreachViewModel.HomHotCallback {
    /**
     * The bundle starts empty but is still attached, so getArguments() returns a bundle rather
     * than null.
     */
    public static PreachFragment newInstance() {
        PreachFragment fragment = new PreachFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    protected PreachViewModel getViewModel() {
        return new PreachViewModel(mContext,this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The activity is cast to MainActivity, so this fragment must be hosted by that activity
        // when initData runs.
        if (getActivity() != null) {
            View view = mBinding.getRoot().findViewById(R.id.statusbar_view);
            ((MainActivity) getActivity()).setStatusBar(view);
        }

        // Pages change only through the tabs, not by swiping, and only one page on each side is
        // kept alive off screen.
        mBinding.viewPager.setNoScroll(true);
        mBinding.viewPager.setOffscreenPageLimit(1);
        mBinding.setViewModel(mViewModel);

        // The three titles go to both the indicator and the pager adapter, in the same order as
        // the pages below. Each page passes its status filter, "all", "start" or "over", to
        // PreachListFragment.
        List<String> titles=Arrays.asList("全部","开播","已播");
        initAutoIndicator(titles, mContext, mBinding.tabs, mBinding.viewPager);
        List<Fragment> fragments = new ArrayList<>();
        PreachListFragment tab0 = PreachListFragment.newInstance("all");
        PreachListFragment tab1 = PreachListFragment.newInstance("start");
        PreachListFragment tab2 = PreachListFragment.newInstance("over");
        fragments.add(tab0);
        fragments.add(tab1);
        fragments.add(tab2);
        IndicatorPagagerAdapter VPAdapter = new IndicatorPagagerAdapter(getChildFragmentManager(), titles, fragments);
        mBinding.viewPager.setAdapter(VPAdapter);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.frag_home_preach;
    }

    @Override
    public void changePage(int index) {

    }
}
