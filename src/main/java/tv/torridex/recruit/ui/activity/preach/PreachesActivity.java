/*
 * Shows one preach on a two-page pager, a details page and a contents page, switched through a
 * MagicIndicator tab bar. ARouter injects the Preach from the launching Intent inside
 * getViewModel, which passes it to PreachesViewModel along with this activity as the
 * OnPreachDetailLoad callback. When the view model loads the full record, onDetailLoad pushes it
 * into the binding and into the details fragment that initData creates. The window is made
 * transparent and immersive at setup and again on every resume. UMeng share results are forwarded
 * in onActivityResult and released in onDestroy.
 */
package tv.torridex.recruit.ui.activity.preach;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import tv.torridex.recruit.R;
import tv.torridex.recruit.base.AppActivity;
import tv.torridex.recruit.bean.preach.Preach;
import tv.torridex.recruit.common.util.KeyboardBugWorkaround;
import tv.torridex.recruit.databinding.ActPreachesBinding;
import tv.torridex.recruit.ui.adapter.IndicatorPagagerAdapter;
import tv.torridex.recruit.ui.fragment.preach.PreachChildListFragment;
import tv.torridex.recruit.ui.fragment.preach.PreachesDetailFragment;

/**
 * class is about: 播道详情页
 */
@Route(path = "/ui/Preaches")
public class PreachesActivity extends AppActivity<PreachesViewModel, ActPreachesBinding> implements PreachesViewModel.OnPreachDetailLoad {

    /**
     * Filled by ARouter from the "preach" Intent extra; stays null until inject runs in
     * getViewModel.
     */
    @Autowired(name = "preach")
    Preach mPreach;

    /**
     * Kept so that onDetailLoad can forward the loaded record to the first pager page; assigned in
     * initData.
     */
    PreachesDetailFragment preachDetailFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.act_preaches;
    }

    @Override
    protected PreachesViewModel getViewModel() {
        // Injection must happen here, before the view model is built, because the constructor
        // receives mPreach; without it a null preach would be passed in.
        ARouter.getInstance().inject(this);
        return new PreachesViewModel(mContext, mPreach, this);
    }

    @Override
    protected void setStatusBar() {
        KeyboardBugWorkaround.assistActivity(this,true);
        setTransparentForWindow(this);
    }

    /**
     * 设置透明状态栏
     * @param activity Activity
     */
    private static void setTransparentForWindow(Activity activity) {
        // On API 21 and above, the status bar is painted transparent and the layout extends under
        // both system bars. The navigation bar is hidden in sticky immersive mode, so a swipe
        // reveals it only briefly.
        if (android.os.Build.VERSION.SDK_INT >= 21) {//21表示5.0
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        } else if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//19表示4.4 (兼容4.4.以后手机)
            // On API 19 and 20 only the translucent-status flag is available; below 19 the window
            // is left unchanged.
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        }
    }

    @Override
    protected boolean isKeyBoardAutoHidden() {
        return true;
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        mBinding.setViewModel(mViewModel);

        // Tab titles in page order; index i here must describe the same page as index i of the
        // fragments list below.
        String[] strings = {"详情", "目录"};
        List<String> categories = Arrays.asList(strings);
        initAutoIndicator(categories, mContext, mBinding.tabs, mBinding.viewPager);

        List<Fragment> fragments = new ArrayList<>();
        preachDetailFragment = PreachesDetailFragment.newInstance(mPreach);
        PreachChildListFragment listFragment = PreachChildListFragment.newInstance(mPreach);
        fragments.add(preachDetailFragment);
        fragments.add(listFragment);
        // The adapter pairs each title with the fragment at the same index, so both lists must
        // have the same length, which is two here.
        IndicatorPagagerAdapter pagagerAdapter = new IndicatorPagagerAdapter(getSupportFragmentManager(), categories, fragments);
        mBinding.viewPager.setAdapter(pagagerAdapter);

    }



    /**
     * Builds a tab strip and keeps it in sync with the pager in both directions: tapping a title
     * moves the pager, and pager scroll events drive the indicator.
     */
    private void initAutoIndicator(final List<String> categoriesItems, final Context context, final MagicIndicator magicIndicator, final ViewPager viewPager) {
        magicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator navigator = new CommonNavigator(context);
        // Adjust mode spreads the tabs across the full width using getTitleWeight, which is 1.0
        // for each tab, so the two tabs get half the width each.
        navigator.setAdjustMode(true);
        navigator.setSkimOver(true);
        // 加载滚动指示的TabItem的数据适配器
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return categoriesItems.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setNormalColor(context.getResources().getColor(R.color.cl_000000));
                titleView.setSelectedColor(context.getResources().getColor(R.color.cl_blue));
                titleView.setText(categoriesItems.get(index));
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                titleView.setAllCaps(false);
                // Jumps straight to the tapped page without the smooth-scroll animation.
                titleView.setOnClickListener(v -> viewPager.setCurrentItem(index, false));
                return titleView;
            }


            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // Makes the underline as wide as the title text rather than the whole tab.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(context.getResources().getColor(R.color.cl_app_green));
                indicator.setLineHeight(context.getResources().getDimension(R.dimen.dp_2));
                return indicator;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                return 1.0f;
            }
        });

        magicIndicator.setNavigator(navigator);
        // Without forwarding these three callbacks, the indicator would not follow swipes on the
        // pager.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                magicIndicator.onPageScrolled(i, v, i1);
            }

            @Override
            public void onPageSelected(int i) {
                magicIndicator.onPageSelected(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
                magicIndicator.onPageScrollStateChanged(i);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplied on each resume so the transparent, immersive window state is restored when the
        // user returns to this screen.
        setTransparentForWindow(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the UMeng share resources tied to this activity when it is destroyed.
        UMShareAPI.get(this).release();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding the result lets the share library deliver the outcome of a share started here
        // to the view model's UMShareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDetailLoad(Preach preach) {
        // Called by PreachesViewModel after each successful detail request; it binds the record
        // for the layout and hands it to the details page, so initData must already have set
        // preachDetailFragment.
        mBinding.setStreamDetail(preach);
        preachDetailFragment.setDetail(preach);
    }
}
