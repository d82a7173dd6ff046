package tv.torridex.recruit.ui.activity.main;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jakewharton.rxbinding2.view.RxView;

import tv.torridex.recruit.R;
import tv.torridex.recruit.base.AppActivity;
import tv.torridex.recruit.callback.MainCallback;
import tv.torridex.recruit.common.util.StatusBarUtils;
import tv.torridex.recruit.databinding.ActMainBinding;
import tv.torridex.recruit.ui.fragment.home.HomeFragment;
import tv.torridex.recruit.ui.fragment.home.MineFragment;
import tv.torridex.recruit.ui.fragment.home.MsgFragment;
import tv.torridex.recruit.ui.fragment.home.SchoolFragment;
import tv.torridex.recruit.ui.widget.badge.Badge;
import tv.torridex.recruit.ui.widget.badge.QBadgeView;
import tv.torridex.recruit.ui.widget.blur.PopupMenuWKUtils;

/**
 * 主页 with four tabs: home (presentations and articles), schools, messages and mine. The centre
 * button opens the create menu. Pages are hidden and shown rather than replaced, so each keeps its
 * state; the page constants serve as fragment tags. A second back press within the window exits.
 */
@Route(path = "/ui/Main")
public class MainActivity extends AppActivity<MainViewModel, ActMainBinding> implements MainCallback {
    static final String Page_Tag = "Main_page_";
    static final String Page_Home = Page_Tag + "home";
    static final String Page_Course = Page_Tag + "course";
    static final String Page_Subscribe = Page_Tag + "subscribe";
    static final String Page_Mine = Page_Tag + "mine";

    private FragmentManager mFragmentManager;
    private Fragment mContent;
    private Badge mBadge;

    @Override
    protected boolean isExitEnabled() {
        return true;
    }

    @Override
    protected MainViewModel getViewModel() {
        return new MainViewModel(mContext, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_main;
    }

    @Override
    protected void setStatusBar() {

    }

    /**
     * Each tab page passes its status bar placeholder. A null view is ignored; on KitKat and newer
     * the status bar turns translucent and the placeholder takes its height.
     */
    public void setStatusBar(View statusBarView) {
        if (statusBarView != null) {
            statusBarView.setBackgroundColor(0xFF393939);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                StatusBarUtils.setTranslucentStatus(true, getWindow());
            statusBarView.getLayoutParams().height = StatusBarUtils.getStatusBarHeight(this);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mFragmentManager = getSupportFragmentManager();
        mBinding.setViewModel(mViewModel);
        mBadge = new QBadgeView(mContext)
                .bindTarget(mBinding.badge)
                .setBadgeGravity(Gravity.END | Gravity.TOP)
                .setGravityOffset(0, 2, true)
                .setBadgeText(null);
        RxView.clicks(mBinding.rlClick).subscribe(o -> PopupMenuWKUtils.getInstance()._show(mContext));
        // The checked-change command reports the checked tab when it is bound, so home opens first.
        mBinding.itemHome.setChecked(true);
    }

    @Override
    public void notifyNewMessage(int unreadCount) {
        mBadge.setBadgeText(unreadCount > 0 ? String.valueOf(unreadCount) : null);
    }

    /**
     * group is the id of the checked tab. Other ids are ignored.
     */
    @Override
    public void changePage(int group) {
        switch (group) {
            case R.id.item_home:
                switchContent(Page_Home);
                break;
            case R.id.item_course:
                switchContent(Page_Course);
                break;
            case R.id.item_subscribe:
                switchContent(Page_Subscribe);
                break;
            case R.id.item_mine:
                switchContent(Page_Mine);
                break;
        }
    }

    private Fragment findContent(final String tag) {
        Fragment fragment = mFragmentManager.findFragmentByTag(tag);
        if (fragment == null) {
            switch (tag) {
                case Page_Home:
                    fragment = HomeFragment.newInstance();
                    break;
                case Page_Course:
                    fragment = SchoolFragment.newInstance();
                    break;
                case Page_Subscribe:
                    fragment = MsgFragment.newInstance();
                    break;
                case Page_Mine:
                    fragment = MineFragment.newInstance();
                    break;
            }
        }
        return fragment;
    }

    private void switchContent(String to) {
        Fragment fragment = findContent(to);
        if (fragment == null || mContent == fragment)
            return;
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        if (mContent != null) {
            transaction.hide(mContent);
        }
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.content, fragment, to);
        }
        transaction.commitAllowingStateLoss();
        mContent = fragment;
    }

    @Override
    public void onBackPressed() {
        if (PopupMenuWKUtils.getInstance()._isShowing()) {
            PopupMenuWKUtils.getInstance()._close();
            return;
        }
        super.onBackPressed();
    }
}
