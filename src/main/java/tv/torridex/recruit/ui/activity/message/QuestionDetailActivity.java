/*
 * Screen that lists the questions for one stream across four tabs, using a ViewPager with a
 * MagicIndicator tab strip. The question item arrives through ARouter injection, which runs inside
 * getViewModel before the view model is built. initData then passes the item to the view model,
 * creates one QuestionDetailFragment per tab for the item's stream id, and wires the tab strip to
 * the pager. When the view model finishes loading it calls onQuestionLoad, which pushes its four
 * lists into the matching fragments.
 */
package tv.torridex.recruit.ui.activity.message;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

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
import tv.torridex.recruit.bean.preach.PreachQuestionListItem;
import tv.torridex.recruit.databinding.ActQuestionDetailBinding;
import tv.torridex.recruit.ui.adapter.IndicatorPagagerAdapter;
import tv.torridex.recruit.ui.fragment.home.QuestionDetailFragment;

@Route(path = "/ui/Question")
public class QuestionDetailActivity extends AppActivity<QuestionViewModel, ActQuestionDetailBinding> implements QuestionViewModel.QuestionCallBack {

    /**
     * Filled from the "question" intent extra by the injector; it stays null if no
     * SerializationService is available.
     */
    @Autowired(name = "question")
    PreachQuestionListItem questionListItem;

    /**
     * One fragment per tab, kept as fields so that onQuestionLoad can reach them after initData
     * has created them.
     */
    QuestionDetailFragment allFragment, noReactFragment, reactedFragment, ignoreFragment;

    @Override
    protected QuestionViewModel getViewModel() {
        // Must run before initData reads questionListItem; the view model receives this activity
        // as its QuestionCallBack.
        ARouter.getInstance().inject(this);
        return new QuestionViewModel(mContext, this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mBinding.viewPager.setNoScroll(true);
        mBinding.setViewModel(mViewModel);
        mViewModel.init(questionListItem);
        mBinding.setName("提问");
        // Tab titles; their order is the page order, so it must match the order in which the
        // fragments are added below.
        List<String> questions = Arrays.asList(new String[]{"全部", "未回复", "已回复", "已忽略"});
        initAutoIndicator(questions, mContext, mBinding.tabs, mBinding.viewPager);
        List<Fragment> fragments = new ArrayList<>();
        // The second argument differs from the tab position: the second tab gets 3 and the third
        // gets 2. A null questionListItem or stream info makes these calls throw.
        allFragment = QuestionDetailFragment.newInstance(questionListItem.getStreamInfo().getStreamId(), 1);
        noReactFragment = QuestionDetailFragment.newInstance(questionListItem.getStreamInfo().getStreamId(), 3);
        reactedFragment = QuestionDetailFragment.newInstance(questionListItem.getStreamInfo().getStreamId(), 2);
        ignoreFragment = QuestionDetailFragment.newInstance(questionListItem.getStreamInfo().getStreamId(), 4);
        fragments.add(allFragment);
        fragments.add(noReactFragment);
        fragments.add(reactedFragment);
        fragments.add(ignoreFragment);
        // Titles and fragments are given to the adapter as parallel lists of four entries in the
        // same order.
        IndicatorPagagerAdapter adapter = new IndicatorPagagerAdapter(getSupportFragmentManager(), questions, fragments);
        mBinding.viewPager.setAdapter(adapter);

    }

    /**
     * Builds a tab strip with one title per entry of categoriesItems and keeps it in step with
     * viewPager in both directions: tapping a title switches pages, and page events move the
     * indicator.
     */
    protected void initAutoIndicator(List<String> categoriesItems, Context context, MagicIndicator mDrawerIndicator, ViewPager
            viewPager) {
        mDrawerIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(context);
        // Adjust mode, together with the weight of 1 returned below, spreads the titles evenly
        // across the strip instead of letting them scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setSkimOver(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return categoriesItems.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(context.getResources().getColor(R.color.cl_subtitle));
                simplePagerTitleView.setSelectedColor(context.getResources().getColor(R.color.cl_000000));
                simplePagerTitleView.setText(categoriesItems.get(index));
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                simplePagerTitleView.setAllCaps(false);

                // Passing false jumps straight to the page without a smooth scroll.
                simplePagerTitleView.setOnClickListener(v -> {
                    viewPager.setCurrentItem(index, false);

                });

                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The underline is as wide as the title text, not the whole tab.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(context.getResources().getColor(R.color.cl_blue));
                indicator.setLineHeight(context.getResources().getDimension(R.dimen.dp_2));
                return indicator;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                return 1;
            }

        });
        mDrawerIndicator.setNavigator(commonNavigator);
        // The navigator does not follow the pager on its own, so each pager callback is forwarded
        // to the indicator to move the line and change the title colors.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mDrawerIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                mDrawerIndicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                mDrawerIndicator.onPageScrollStateChanged(state);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_question_detail;
    }

    /**
     * Works only after initData has created the four fragments; before that, the fields are null.
     * Each view model list goes to the fragment of the same kind, matching the tab order.
     */
    @Override
    public void onQuestionLoad() {
        allFragment.setData(mViewModel.allQuestions);
        noReactFragment.setData(mViewModel.notReactQuestions);
        reactedFragment.setData(mViewModel.reactQuestions);
        ignoreFragment.setData(mViewModel.ignoreQuestions);
    }
}
