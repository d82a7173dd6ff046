/*
 * Static helpers shared across screens: session bookkeeping in preferences, the local database and
 * caches, route-based navigation to viewer screens, preset setups for pull-to-refresh layouts and
 * tab indicators, version comparison and share text for a Preach. saveInfo and clearInfo work on
 * the same preference keys. saveInfo resets the stored auth-dialog markers when the account
 * changes. clearInfo wipes everything except those markers, the stored app version and the school
 * version. The indicator builders create a CommonNavigator whose titles drive either a ViewPager
 * or a callback; the pager variants also forward pager scroll events back to the MagicIndicator.
 */
package tv.torridex.recruit.common.util;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import tv.torridex.recruit.AppApplication;
import tv.torridex.recruit.R;
import tv.torridex.recruit.bean.preach.Preach;
import tv.torridex.recruit.bean.user.UserInfo;
import tv.torridex.recruit.common.command.ResponseCommand;
import tv.torridex.recruit.common.manager.DataCleanManager;
import tv.torridex.recruit.data.http.transformer.SimpleTransformer;

/**
 * Holds no state; every member is static and works through the SPUtils, DBUtils, ARouter and Glide
 * singletons.
 */
public class Pclass {
    /**
     * Persists the logged-in user to the database and records their display name. It also drops
     * any auth-dialog marker saved for a different name, so the dialog logic starts fresh for the
     * new account.
     */
    public static void saveInfo(UserInfo userInfo) {
        DBUtils.getInstance().saveUserInfo(userInfo);
        final String username = userInfo.getDisplayName();
        SPUtils.getInstance().putString("recruit_username", username);
        //登录账号变化时也删除保存的显示授权弹窗的状态
        String s1 = SPUtils.getInstance().getString("recruit_show_auth_dialog_username", null);
        String s2 = SPUtils.getInstance().getString("recruit_show_auth_dialog_main_username", null);
        // With a null display name neither marker is touched. Otherwise a marker equal to the new
        // name survives: switching to user B while s1 holds A writes null over s1, and leaves s2
        // alone if it already holds B.
        if (username != null) {
            if (!username.equals(s1)) {
                SPUtils.getInstance().putString("recruit_show_auth_dialog_username", null);
            }
            if (!username.equals(s2)) {
                SPUtils.getInstance().putString("recruit_show_auth_dialog_main_username", null);
            }
        }
    }

    /**
     * Logs out locally by wiping preferences, the database, JPush local notifications and caches,
     * while keeping four preference values that must outlive the session.
     */
    public static void clearInfo() {
        //保存是否显示授权弹窗的状态、版本号
        String s1 = SPUtils.getInstance().getString("recruit_show_auth_dialog_username", null);
        String s2 = SPUtils.getInstance().getString("recruit_show_auth_dialog_main_username", null);
        String version = SPUtils.getInstance().getString("recruit_version");
        String schoolVersion = SPUtils.getInstance().getString("recruit_schoolVersion", "A1");
        SPUtils.getInstance().clear();
        SPUtils.getInstance().putString("recruit_version", version);
        SPUtils.getInstance().putString("recruit_show_auth_dialog_username", s1);
        SPUtils.getInstance().putString("recruit_show_auth_dialog_main_username", s2);
        SPUtils.getInstance().putString("recruit_schoolVersion", schoolVersion);
        DBUtils.getInstance().removeAll();
        Context context = AppApplication.getAppContext();
        JPushInterface.clearLocalNotifications(context);
        ACache.get(context).clear();
        // File and image caches are cleared inside an Observable, so the work follows the
        // schedulers SimpleTransformer applies. The emitted 0 only marks completion, and
        // subscribe() with no consumer ignores it.
        Observable.create((ObservableOnSubscribe<Integer>) emitter -> {
            DataCleanManager.cleanExternalCache(context);
            DataCleanManager.cleanInternalCache(context);
            Glide.get(context).clearDiskCache();
            // Glide requires clearMemory on the main thread and refuses clearDiskCache there,
            // which is why only this call is posted to the UI thread.
            MainLooper.runOnUiThread(() -> Glide.get(context).clearMemory());
            emitter.onNext(0);
        })
                .compose(SimpleTransformer.create())
                .subscribe();

    }

    /**
     * Opens the PDF route with the path as the mPath extra and an enter animation built from the
     * given context. The picture and player helpers below follow the same pattern with other
     * routes and extras.
     */
    public static void openPdf(Context activity, String mPath) {
        ARouter.getInstance()
                .build("/ui/func/pdf")
                .withString("mPath", mPath)
                .withOptionsCompat(ActivityUtils.enterAnim(activity))
                .navigation();
    }


    public static void openPicture(Context activity, String mPath) {
        ARouter.getInstance()
                .build("/ui/func/picture")
                .withString("mPath", mPath)
                .withOptionsCompat(ActivityUtils.enterAnim(activity))
                .navigation();
    }

    /**
     * Adds a title and the mOnlyFullscreen flag to the extras for the player route.
     */
    public static void openPlayer(Context activity, String title, String mPath, boolean mOnlyFullscreen) {
        ARouter.getInstance()
                .build("/ui/func/player")
                .withString("title", title)
                .withString("mPath", mPath)
                .withBoolean("mOnlyFullscreen", mOnlyFullscreen)
                .withOptionsCompat(ActivityUtils.enterAnim(activity))
                .navigation();
    }

    /**
     * Baseline setup: the header floats over the content, and overscroll and load-more are off, so
     * only pull-to-refresh remains. targetView is optional; with null the layout keeps its current
     * target.
     */
    public static void initDefaultRefreshLayout(Context context, TwinklingRefreshLayout refreshLayout, View targetView) {
        refreshLayout.setFloatRefresh(true);
        refreshLayout.setEnableOverScroll(false);
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setAutoLoadMore(false);
        if (targetView != null) {
            refreshLayout.setTargetView(targetView);
        }
    }

    /**
     * Swaps in a SinaRefreshView header and a LoadingView footer and hides overscroll visuals.
     * Unlike initDefaultRefreshLayout it never calls setEnableLoadmore, so load-more keeps its
     * current setting while auto load-more is turned off.
     */
    public static void initSinaRefreshLayout(Context context, TwinklingRefreshLayout refreshLayout, View targetView) {
        SinaRefreshView headerView = new SinaRefreshView(context);
        refreshLayout.setHeaderView(headerView);
        refreshLayout.setBottomView(new LoadingView(context));
        refreshLayout.setFloatRefresh(true);
        refreshLayout.setOverScrollRefreshShow(false);
        refreshLayout.setOverScrollBottomShow(false);
        refreshLayout.setEnableOverScroll(false);
        refreshLayout.setAutoLoadMore(false);
        if (targetView != null) {
            refreshLayout.setTargetView(targetView);
        }
    }

    /**
     * True only when the value stored under recruit_version matches the hardcoded string, ignoring
     * case. A null stored value gives false, because equalsIgnoreCase(null) is false. clearInfo
     * keeps this key, so the result survives logout.
     */
    public static boolean isSameVersion() {
        final String versionName = "2.1.13";
        String appVersion = SPUtils.getInstance().getString("recruit_version");

        return versionName.equalsIgnoreCase(appVersion);
    }

    /**
     * Pure scroll mode gives the bounce without a refresh action; the ProgressLayout header is set
     * before it, and overscroll stays off.
     */
    public static void initPureRefreshLayout(Context context, TwinklingRefreshLayout refreshLayout) {
        refreshLayout.setHeaderView(new ProgressLayout(context));
        refreshLayout.setEnableOverScroll(false);
        refreshLayout.setPureScrollModeOn();
    }

    /**
     * Overload that passes no view to unfocus.
     */
    public static CommonNavigator initWrapIndicator(List<String> categoriesItems, Context context, MagicIndicator magicIndicator, ViewPager viewPager) {
        return initWrapIndicator(categoriesItems, context, magicIndicator, viewPager, null);
    }

    /**
     * Builds a navigator whose titles are sized to their text and can scroll. It does not attach
     * the navigator to magicIndicator; the caller does that with the returned object. Title colors
     * cross-fade from cl_app to cl_app_green as the selection moves.
     */
    public static CommonNavigator initWrapIndicator(List<String> categoriesItems, Context context, MagicIndicator magicIndicator, ViewPager viewPager, View clearView) {
        magicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setSkimOver(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Reads the caller's list by reference and does not copy it, so the count and
                // titles reflect its contents whenever the adapter asks.
                return categoriesItems.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(context.getResources().getColor(R.color.cl_app));
                colorTransitionPagerTitleView.setSelectedColor(context.getResources().getColor(R.color.cl_app_green));
                colorTransitionPagerTitleView.setText(categoriesItems.get(index));
                colorTransitionPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                colorTransitionPagerTitleView.setAllCaps(false);
                colorTransitionPagerTitleView.setOnClickListener(view -> {
                    // Jumps without smooth scrolling, then drops focus from clearView, as
                    // onPageSelected does for swipes.
                    viewPager.setCurrentItem(index, false);
                    if (clearView != null) {
                        clearView.clearFocus();
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // The underline spans the title's content width and is drawn in the selected color
                // at the dp_2 height.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                linePagerIndicator.setColors(context.getResources().getColor(R.color.cl_app_green));
                linePagerIndicator.setLineHeight(context.getResources().getDimension(R.dimen.dp_2));
                return linePagerIndicator;
            }
        });
        // Forwards every pager callback to the indicator, so the underline and title colors follow
        // swipes as well as clicks.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
                magicIndicator.onPageScrolled(arg0, arg1, arg2);
            }

            @Override
            public void onPageSelected(int index) {
                magicIndicator.onPageSelected(index);
                if (clearView != null) {
                    clearView.clearFocus();
                }
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
                magicIndicator.onPageScrollStateChanged(arg0);
            }
        });
        return commonNavigator;
    }

    public static CommonNavigator initAutoIndicator(List<String> categoriesItems, Context context, MagicIndicator magicIndicator, ViewPager viewPager) {
        return initAutoIndicator(categoriesItems, context, magicIndicator, viewPager, null);
    }

    /**
     * Same as the wrap variant, except that adjust mode fits all titles into the indicator's width
     * instead of scrolling. This variant also attaches the navigator to magicIndicator before
     * returning.
     */
    public static CommonNavigator initAutoIndicator(List<String> categoriesItems, Context context, MagicIndicator magicIndicator, ViewPager viewPager, View clearView) {
        magicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setSkimOver(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return categoriesItems.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(context.getResources().getColor(R.color.cl_app));
                colorTransitionPagerTitleView.setSelectedColor(context.getResources().getColor(R.color.cl_app_green));
                colorTransitionPagerTitleView.setText(categoriesItems.get(index));
                colorTransitionPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                colorTransitionPagerTitleView.setAllCaps(false);
                colorTransitionPagerTitleView.setOnClickListener(view -> {
                    viewPager.setCurrentItem(index, false);
                    if (clearView != null) {
                        clearView.clearFocus();
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                linePagerIndicator.setColors(context.getResources().getColor(R.color.cl_app_green));
                linePagerIndicator.setLineHeight(context.getResources().getDimension(R.dimen.dp_2));
                return linePagerIndicator;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                // Equal weights split the width evenly: with 4 titles, each gets a quarter.
                return 1f;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
                magicIndicator.onPageScrolled(arg0, arg1, arg2);
            }

            @Override
            public void onPageSelected(int index) {
                magicIndicator.onPageSelected(index);
                if (clearView != null) {
                    clearView.clearFocus();
                }
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
                magicIndicator.onPageScrollStateChanged(arg0);
            }
        });
        return commonNavigator;
    }

    /**
     * Variant without a pager: a title click passes the tapped index to command. Nothing here
     * forwards page events to the indicator, so the caller has to drive its selection.
     */
    public static CommonNavigator initAutoIndicator(List<String> categoriesItems, Context context, MagicIndicator indicator, ResponseCommand<Integer> command) {
        indicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setSkimOver(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return categoriesItems.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(context.getResources().getColor(R.color.cl_app));
                colorTransitionPagerTitleView.setSelectedColor(context.getResources().getColor(R.color.cl_app_green));
                colorTransitionPagerTitleView.setText(categoriesItems.get(index));
                colorTransitionPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                colorTransitionPagerTitleView.setAllCaps(false);
                colorTransitionPagerTitleView.setOnClickListener(view -> {
                    // A null command leaves the titles without any click effect.
                    if (command != null) {
                        command.accept(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                linePagerIndicator.setColors(context.getResources().getColor(R.color.cl_app_green));
                linePagerIndicator.setLineHeight(context.getResources().getDimension(R.dimen.dp_2));
                return linePagerIndicator;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                return 1f;
            }
        });
        indicator.setNavigator(commonNavigator);
        return commonNavigator;
    }

    /**
     * Compares dot-separated numeric versions and returns 1, 0 or -1. An empty version1 yields 0
     * whatever version2 is; otherwise an empty version2 yields 1. Any non-numeric part yields 0
     * through the catch.
     */
    public static int compareVersion(String verison1, String version2) {
        try {
            if (TextUtils.isEmpty(verison1)) {
                return 0;
            } else if (TextUtils.isEmpty(version2)) {
                return 1;
            }
            if (verison1.equals(version2)) {
                return 0;
            } else {
                String[] version1Array = verison1.split("\\.");
                String[] version2Array = version2.split("\\.");
                int index = 0;
                int minLen = Math.min(version1Array.length, version2Array.length);
                int diff = 0;
                // Stops at the first part that differs, with diff holding that difference. For
                // 2.1.13 against 2.1.9 it stops at index 2 with diff 4, giving 1.
                while (index < minLen
                        && (diff = Integer.parseInt(version1Array[index])
                        - Integer.parseInt(version2Array[index])) == 0) {
                    index++;
                }
                // The shared prefix is equal, so the longer version wins only if one of its
                // remaining parts is above zero: 1.0.0 against 1.0 gives 0, and 1.0.1 against 1.0
                // gives 1.
                if (diff == 0) {
                    for (int i = index; i < version1Array.length; i++) {
                        if (Integer.parseInt(version1Array[i]) > 0) {
                            return 1;
                        }
                    }

                    for (int i = index; i < version2Array.length; i++) {
                        if (Integer.parseInt(version2Array[i]) > 0) {
                            return -1;
                        }
                    }
                    return 0;
                } else {
                    return diff > 0 ? 1 : -1;
                }
            }
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Picks a localized share title by status. Ready and any unlisted status use the ready
     * template, the only one that also takes dateStr. Pending has its own template, over and
     * upload use the over template, and pause and live use the live template. A null status
     * throws, as any switch on a null String does.
     */
    public static String getShareTitle(Preach preach, String dateStr) {
        String shareTitle = "";
        switch (preach.getStatus()) {
            case "ready":
            default:
                shareTitle = AppApplication.getAppContext().getString(R.string.str_share_ready_title, preach.getUser().getDisplayName(), preach.getTitle(), dateStr);
                break;
            case "pending":
                shareTitle = AppApplication.getAppContext().getString(R.string.str_share_pending_title, preach.getUser().getDisplayName(), preach.getTitle());
                break;
            case "over":
            case "upload":
                if ("pause".equals(preach.getStatus())) {//直播暂停中，同直播中
                    shareTitle = AppApplication.getAppContext().getString(R.string.str_share_live_title, preach.getUser().getDisplayName(), preach.getTitle());
                } else {
                    shareTitle = AppApplication.getAppContext().getString(R.string.str_share_over_title, preach.getUser().getDisplayName(), preach.getTitle());
                }
                break;
            case "pause":
                shareTitle = AppApplication.getAppContext().getString(R.string.str_share_live_title, preach.getUser().getDisplayName(), preach.getTitle());
                break;
            case "live":
                if ("over".equals(preach.getStatus())) {
                    shareTitle = AppApplication.getAppContext().getString(R.string.str_share_over_title, preach.getUser().getDisplayName(), preach.getTitle());
                } else {
                    shareTitle = AppApplication.getAppContext().getString(R.string.str_share_live_title, preach.getUser().getDisplayName(), preach.getTitle());
                }
                break;
        }

        return shareTitle;
    }

    /**
     * Falls back to the fixed slogan when the preach has no share title of its own; null and empty
     * both count as missing.
     */
    public static String getShareDes(Preach preach) {
        String shareDes = "";
        if (TextUtils.isEmpty(preach.getShareTitle())) {
            shareDes = "看招办主任直播，选对的学校，选对的专业";
        } else {
            shareDes = preach.getShareTitle();
        }

        return shareDes;
    }
}
