/*
 * Shows one of two child pages, Preach or MultiText, in the content container and switches between
 * them when the view model reports a checked id. Child fragments are kept under fixed tags and
 * hidden or shown rather than replaced, so each keeps its state after it is first created.
 * mContent remembers the page now shown. When it is null, as on a fresh instance, any page the
 * child manager already holds under the other tag is hidden first.
 */
package tv.torridex.recruit.ui.fragment.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import tv.torridex.recruit.R;
import tv.torridex.recruit.base.AppFragment;
import tv.torridex.recruit.databinding.FragMainBinding;
import tv.torridex.recruit.ui.activity.main.MainActivity;

public class HomeFragment extends AppFragment<HomeViewModel,
        FragMainBinding> implements HomeViewModel.HomHotCallback {

    /**
     * These tags also name the child fragments in the manager, so they must stay distinct.
     */
    static final String Page_MultiText = "Home_Page_MultiText";
    static final String Page_Preach = "Home_Page_Preach";
    private Fragment mContent;
    private FragmentManager mFragmentManager;

    @Override
    protected HomeViewModel getViewModel() {
        return new HomeViewModel(mContext, this);
    }

    public static HomeFragment newInstance() {
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_main;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The host must be a MainActivity; it receives this layout's status bar view.
        if (getActivity() != null) {
            View statusBar = mBinding.getRoot().findViewById(R.id.statusbar_view);
            ((MainActivity)getActivity()).setStatusBar(statusBar);
        }
        mBinding.setViewModel(mViewModel);

        mFragmentManager = getChildFragmentManager();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void changePage(int index) {
        // Ids other than the two page buttons are ignored.
        switch (index) {
            case R.id.preach:
                switchContent(Page_Preach);
                break;
            case R.id.multiText:
                switchContent(Page_MultiText);
                break;
        }
    }

    private Fragment findContent(final String id) {
        // Reuses a child already held under the tag, or else creates a new one; an unknown tag
        // returns null.
        Fragment fragment = mFragmentManager.findFragmentByTag(id);
        if (fragment == null) {
            switch (id) {
                case Page_MultiText:
                    fragment = MultiTextFragment.newInstance();
                break;
                case Page_Preach:
                    fragment = PreachFragment.newInstance();
                break;
            }
        }
        return fragment;
    }

    private void switchContent(String to) {
        Fragment fragment = findContent(to);
        if (fragment == null)
            return;
        // Choosing the page already shown does nothing. For example, Preach first is added;
        // MultiText next hides Preach and adds MultiText; Preach again hides MultiText and shows
        // Preach.
        if (mContent != fragment) {
            FragmentTransaction transaction = mFragmentManager.beginTransaction();
            if (mContent == null) {
                Fragment other = mFragmentManager.findFragmentByTag(
                        Page_Preach.equals(to) ? Page_MultiText : Page_Preach);
                if (other != null && other != fragment) {
                    transaction.hide(other);
                }
                if (fragment.isAdded()) {
                    // commitAllowingStateLoss lets the switch run even after state is saved, at
                    // the cost of losing it on restore.
                    transaction.show(fragment).commitAllowingStateLoss();
                } else {
                    transaction.add(R.id.content, fragment, to).commitAllowingStateLoss();
                }
            } else {
                if (!fragment.isAdded()) {
                    transaction.hide(mContent).add(R.id.content, fragment, to)
                            .commitAllowingStateLoss();
                } else {
                    transaction.hide(mContent).show(fragment).commitAllowingStateLoss();
                }
            }
            mContent = fragment;
        }
    }

}
