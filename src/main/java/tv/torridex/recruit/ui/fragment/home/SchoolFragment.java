/*
 * Hosts two tabs over a ViewPager with a custom tab strip: the cooperating-school list at index 0
 * and the school library at index 1. Both tabs share one area picker. The picker offers 全国 plus
 * the provinces read from province.json, each with the same three school categories. Confirming it
 * stores the shown name in the current tab's view-model field, strips 市 or 省, and sends the name
 * and category under "SchoolArea". The listener registered in initData hands that list to
 * whichever tab is current, so the filter always lands on the visible list, and switching tabs
 * swaps which area button is shown.
 */
package tv.torridex.recruit.ui.fragment.home;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;

import com.bigkoo.pickerview.OptionsPickerView;
import com.jakewharton.rxbinding2.view.RxView;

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
import tv.torridex.recruit.base.PagersFragment;
import tv.torridex.recruit.bean.city.Province;
import tv.torridex.recruit.common.messager.Messager;
import tv.torridex.recruit.common.util.JsonUtils;
import tv.torridex.recruit.databinding.FragHomeSchoolBinding;
import tv.torridex.recruit.ui.activity.main.MainActivity;
import tv.torridex.recruit.ui.adapter.IndicatorPagagerAdapter;

public class SchoolFragment extends PagersFragment<SchoolViewModel, FragHomeSchoolBinding> {

    /**
     * The Bundle stays empty; no arguments are put in it.
     */
    public static SchoolFragment newInstance() {
        SchoolFragment fragment = new SchoolFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected SchoolViewModel getViewModel() {
        // The fragment itself serves as the view model's callback.
        return new SchoolViewModel(mContext, this);
    }

    /**
     * Created in initData; their order in the pager list matches the titles, with the cooperating
     * list at 0 and the library at 1.
     */
    SchoolCoListFragment netResourceListFragment;
    SchoolListFragment localeResourceListFragment;
    /**
     * Built on first use in showDatePicker and reused afterwards.
     */
    private OptionsPickerView mCityPickerView;

    @Override
    protected void initData(Bundle savedInstanceState) {
        netResourceListFragment = SchoolCoListFragment.newInstance();
        localeResourceListFragment = SchoolListFragment.newInstance();

        // Routes each area message by the current pager index: 0 goes to the cooperating list, any
        // other index to the library. Both fragments are created just above, so the references are
        // set before any message can arrive.
        Messager.getDefault().register(this, "SchoolArea", ArrayList.class, list -> {
            if (mBinding.viewPager.getCurrentItem() == 0)
                netResourceListFragment.selectArea(list);
            else
                localeResourceListFragment.selectArea(list);

        });
        // The host is cast to MainActivity, so this fragment has to be attached to that activity.
        if (getActivity() != null) {
            View statusBar = mBinding.getRoot().findViewById(R.id.statusbar_view);
            ((MainActivity) getActivity()).setStatusBar(statusBar);
        }
        mBinding.viewPager.setNoScroll(true);
        // With two pages, a limit of 1 keeps the other tab's fragment alive while switching.
        mBinding.viewPager.setOffscreenPageLimit(1);
        mBinding.setViewModel(mViewModel);
        // Title order must match the fragments list added below: index 0 is the cooperating list,
        // index 1 the library.
        List<String> set = Arrays.asList("已合作高中", "高中库");
        initAutoIndicator(set, mContext, mBinding.tabs, mBinding.viewPager);
        List<Fragment> fragments = new ArrayList<>();

        fragments.add(netResourceListFragment);
        fragments.add(localeResourceListFragment);
        IndicatorPagagerAdapter pagagerAdapter = new IndicatorPagagerAdapter(getChildFragmentManager(), set, fragments);
        mBinding.viewPager.setAdapter(pagagerAdapter);
        // Fills the picker lists before either area button can open the picker.
        initCityData();
        // Both area buttons open the same picker; which tab gets the result is decided only when a
        // choice is confirmed.
        RxView.clicks(mBinding.llCoArea)
                .subscribe(it -> showDatePicker());
        RxView.clicks(mBinding.llListArea)
                .subscribe(it -> showDatePicker());
    }


    @Override
    protected void initAutoIndicator(List<String> categoriesItems, Context context, MagicIndicator magicIndicator, ViewPager viewPager) {
        magicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(context);
        // Adjust mode spreads the titles over the strip width; with getTitleWeight returning 1,
        // each tab gets an equal share.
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
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14); // 设置文字大小
                simplePagerTitleView.setAllCaps(false);
                // Tapping a title jumps to its page without the scroll animation.
                simplePagerTitleView.setOnClickListener(v -> viewPager.setCurrentItem(index, false));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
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
        magicIndicator.setNavigator(commonNavigator);

        // Forwards pager events so the indicator follows page changes.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                magicIndicator.onPageScrolled(i, v, i1);
            }

            @Override
            public void onPageSelected(int i) {
                magicIndicator.onPageSelected(i);
                // Only the current tab's area button is visible: page 0 shows llCoArea, page 1
                // shows llListArea. This runs only when the page changes.
                if (mBinding.viewPager.getCurrentItem() == 0) {
                    mBinding.llCoArea.setVisibility(View.VISIBLE);
                    mBinding.llListArea.setVisibility(View.GONE);
                } else {
                    mBinding.llListArea.setVisibility(View.VISIBLE);
                    mBinding.llCoArea.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
                magicIndicator.onPageScrollStateChanged(i);
            }
        });
    }

    private List<Province> options1Items = new ArrayList<>();
    private List<ArrayList<String>> options2Items = new ArrayList<>();
    private List<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    /**
     * Builds the picker's two columns. provinceAll and options1Items are the same list, so
     * inserting 全国 at index 0 also grows provinceAll before the loop reads its size. For example,
     * 3 parsed provinces become 4 entries, and the loop adds 4 category lists, one for each
     * first-column entry including 全国.
     */
    private void initCityData() {
        //获取省份原始数据
        List<Province> provinceAll = JsonUtils.parseArray(JsonUtils.getJson(mContext, "province.json"), Province.class);
        Province province = new Province();
        province.setName("全国");
        province.setCity(new ArrayList<>());
        options1Items = provinceAll;
        options1Items.add(0, province);
        ArrayList<String> city = null;
        for (int i = 0; i < provinceAll.size(); i++) {
            city = new ArrayList<>();
            // Every entry, 全国 included, offers the same three categories; a new list per entry
            // keeps the rows separate.
            city.add("全部");
            city.add("省级示范高中");
            city.add("普通中学");
            options2Items.add(city);
        }
    }

    /**
     * Opens the area picker, built on the first call and reused afterwards; the callback's
     * options1 indexes options1Items, and options2 indexes the matching row of options2Items.
     */
    private void showDatePicker() {
        if (mCityPickerView == null) {
            mCityPickerView = new OptionsPickerView.Builder(mContext, (options1, options2, options3, v) -> {
                String name = options1Items.get(options1).getPickerViewText();
                String s = options2Items.get(options1).get(options2);
                // The label for the current tab keeps the full name, e.g. 广东省; only the copy sent
                // below is shortened.
                if (mBinding.viewPager.getCurrentItem() == 0)
                    mViewModel.coLocationField.set(name);
                else
                    mViewModel.listLocationField.set(name);

                // Only one suffix kind is removed, and 市 is checked first; replace removes every
                // occurrence. 广东省 becomes 广东 and 北京市 becomes 北京, while 全国 is unchanged, so
                // SchoolCoListViewModel still treats it as every area.
                if (name.contains("市")) {
                    name = name.replace("市", "");
                } else if (name.contains("省")) {
                    name = name.replace("省", "");
                }

                ArrayList<String> citys = new ArrayList<>();
                citys.add(name);
                citys.add(s);
                // Goes back to the listener registered in initData, which passes [name, category]
                // to the current tab.
                Messager.getDefault().send(citys, "SchoolArea");
            }).setSubmitColor(mContext.getResources().getColor(R.color.cl_title))
                    .setCancelColor(mContext.getResources().getColor(R.color.cl_title))
                    .setDividerColor(R.color.cl_e7e7e7)
                    .setTitleText("请选择")
                    .setDividerColor(Color.BLACK)
                    .setTextColorCenter(Color.BLACK)
                    .setContentTextSize(16)
                    .isDialog(false)
                    .setOutSideCancelable(true)
                    .build();
        }
        // The same lists are handed to the picker on each show, giving a two-column picker.
        mCityPickerView.setPicker(options1Items, options2Items);
        mCityPickerView.show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_home_school;
    }
}
