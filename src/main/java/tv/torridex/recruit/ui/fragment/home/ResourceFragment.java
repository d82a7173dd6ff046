/*
 * Hosts two resource list pages in a ViewPager behind a tab indicator, and owns the
 * ResourceViewModel bound to its layout. The AddViewCallBack comes from newInstance, or from
 * onAttach when the fragment is re-created. It must be in place before getViewModel and initData
 * run, because both pass it on. Each page is a ResourceListFragment built with that same callback:
 * the first with isNet true, the second with isNet false. Tab titles and pages therefore line up
 * by index.
 */
package tv.torridex.recruit.ui.fragment.home;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import tv.torridex.recruit.R;
import tv.torridex.recruit.base.PagersFragment;
import tv.torridex.recruit.databinding.FragHomeResourceBinding;
import tv.torridex.recruit.ui.activity.resource.ResourceActivity;
import tv.torridex.recruit.ui.adapter.IndicatorPagagerAdapter;

public class ResourceFragment extends PagersFragment<ResourceViewModel, FragHomeResourceBinding>
        implements PreachViewModel.HomHotCallback {

    /**
     * Set by newInstance. An instance built through the empty constructor alone takes it from the
     * parent fragment or host activity when either implements the callback, and otherwise keeps null.
     */
    private ResourceViewModel.AddViewCallBack mResourceCallback;

    /**
     * The empty constructor serves framework re-creation, which does not supply the callback;
     * newInstance is the path that does.
     */
    public ResourceFragment() {
    }

    public static ResourceFragment newInstance(ResourceViewModel.AddViewCallBack resourceCallback) {
        ResourceFragment fragment = new ResourceFragment();
        fragment.mResourceCallback = resourceCallback;
        Bundle args = new Bundle();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (mResourceCallback == null) {
            // When this fragment is nested, the parent fragment wins and the host context is not
            // checked, even if it implements the callback.
            Object host = getParentFragment() != null ? getParentFragment() : context;
            if (host instanceof ResourceViewModel.AddViewCallBack) {
                mResourceCallback = (ResourceViewModel.AddViewCallBack) host;
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_home_resource;
    }

    @Override
    protected ResourceViewModel getViewModel() {
        // This fragment is passed as the AppCallback, along with whatever callback newInstance or
        // onAttach left, which can be null.
        return new ResourceViewModel(mContext, this, mResourceCallback);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The status bar view is handed over only while an activity is attached, and the cast
        // requires that activity to be a ResourceActivity.
        if (getActivity() != null) {
            View statusBar = mBinding.getRoot().findViewById(R.id.statusbar_view);
            ((ResourceActivity) getActivity()).setStatusBar(statusBar);
        }
        mBinding.viewPager.setNoScroll(true);
        // An offscreen limit of 2 is more than the two pages on either side, so neither page is
        // destroyed when the tab changes.
        mBinding.viewPager.setOffscreenPageLimit(2);
        mBinding.setViewModel(mViewModel);
        List<String> tabs = Arrays.asList(
                "云端",
                "录播"
        );
        // The same tabs list feeds both the indicator and the adapter, so titles and pages share
        // positions.
        initAutoIndicator(tabs, mContext, mBinding.tabs, mBinding.viewPager);
        List<Fragment> fragments = new ArrayList<>();

        ResourceListFragment fragmentNet = ResourceListFragment.newInstance(mResourceCallback, true);
        ResourceListFragment fragmentLoacl = ResourceListFragment.newInstance(mResourceCallback, false);

        fragments.add(fragmentNet);
        fragments.add(fragmentLoacl);
        IndicatorPagagerAdapter adatper = new IndicatorPagagerAdapter(getChildFragmentManager(), tabs, fragments);
        mBinding.viewPager.setAdapter(adatper);
    }

    @Override
    public void changePage(int postion) {

    }

}
