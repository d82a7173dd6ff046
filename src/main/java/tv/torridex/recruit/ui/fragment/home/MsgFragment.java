/*
 * Sets up the three-tab messages page. It hands its status bar view to MainActivity, turns off
 * swiping on the pager, and builds a tab indicator from the titles. It then attaches an adapter
 * whose child fragments follow the same order as those titles: private messages, questions and
 * system messages. The titles list is passed both to the indicator and to the adapter, so tab
 * index i and page i match.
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
import tv.torridex.recruit.databinding.FragHomeMsgBinding;
import tv.torridex.recruit.ui.activity.main.MainActivity;
import tv.torridex.recruit.ui.adapter.IndicatorPagagerAdapter;

public class MsgFragment extends PagersFragment<MsgViewModel, FragHomeMsgBinding> {

    public static MsgFragment newInstance() {
        MsgFragment fragment = new MsgFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected MsgViewModel getViewModel() {
        return new MsgViewModel(mContext, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_home_msg;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        if (getActivity() != null) {
            // The status bar view is only handed over while the fragment is attached to an
            // activity, and that activity is cast to MainActivity.
            View statusBarView = mBinding.getRoot().findViewById(R.id.statusbar_view);
            ((MainActivity) getActivity()).setStatusBar(statusBarView);
        }

        // With swiping off, pages change only through the tabs.
        mBinding.viewPager.setNoScroll(true);

        mBinding.setViewModel(mViewModel);
        //设置viewpager嵌套

        List<String> titles = Arrays.asList("私信", "提问", "系统消息");
        initAutoIndicator(titles, mContext, mBinding.tabs, mBinding.viewPager);
        List<Fragment> fragments = new ArrayList<>();
        MsgListFragment privateFragment = new MsgListFragment();
        QuestionListFragment questionFragment = new QuestionListFragment();
        SystemMsgListFragment systemMsgListFragment = new SystemMsgListFragment();
        fragments.add(privateFragment);
        fragments.add(questionFragment);
        fragments.add(systemMsgListFragment);
        // The child fragment manager makes the three list fragments nested fragments of this one.
        IndicatorPagagerAdapter pagagerAdapter = new IndicatorPagagerAdapter(getChildFragmentManager(), titles, fragments);
        mBinding.viewPager.setAdapter(pagagerAdapter);
    }

}
