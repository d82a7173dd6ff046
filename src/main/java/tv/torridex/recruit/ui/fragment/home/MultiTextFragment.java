/*
 * Sets up a two-tab page titled "已发布" (published) and "草稿箱" (drafts). Each tab holds a
 * MultiTextListFragment, created with the type "all" or "edit" respectively. The page hands its
 * status bar view to MainActivity and turns off swiping on the pager. The same titles list feeds
 * the tab indicator and the adapter, so each tab lines up with its page.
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
import tv.torridex.recruit.databinding.FragHomeMultiBinding;
import tv.torridex.recruit.ui.activity.main.MainActivity;
import tv.torridex.recruit.ui.adapter.IndicatorPagagerAdapter;

public class MultiTextFragment extends PagersFragment<MultiTextViewModel, FragHomeMultiBinding> implements MultiTextViewModel.MultiTextCallback {

    public static MultiTextFragment newInstance() {
        MultiTextFragment fragment = new MultiTextFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected MultiTextViewModel getViewModel() {
        return new MultiTextViewModel(mContext, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_home_multi;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        if (getActivity() != null) {
            View statusBarView = mBinding.getRoot().findViewById(R.id.statusbar_view);
            ((MainActivity) getActivity()).setStatusBar(statusBarView);
        }

        // With swiping off, pages change only through the tabs.
        mBinding.viewPager.setNoScroll(true);

        mBinding.setViewModel(mViewModel);
        //设置viewpager嵌套

        List<String> titles = Arrays.asList("已发布", "草稿箱");
        initAutoIndicator(titles, mContext, mBinding.tabs, mBinding.viewPager);
        List<Fragment> fragments = new ArrayList<>();
        // The order of the type strings here must follow the title order above: "all" is first and
        // "edit" second.
        MultiTextListFragment allFragment = MultiTextListFragment.newInstance("all");
        MultiTextListFragment editFragment = MultiTextListFragment.newInstance("edit");
        fragments.add(allFragment);
        fragments.add(editFragment);
        // The child fragment manager nests both list fragments under this one.
        IndicatorPagagerAdapter pagagerAdapter = new IndicatorPagagerAdapter(getChildFragmentManager(), titles, fragments);
        mBinding.viewPager.setAdapter(pagagerAdapter);
    }

}
