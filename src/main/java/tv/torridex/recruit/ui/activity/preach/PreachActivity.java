/*
 * Runs a stream player screen with three tabs (detail, chat, questions) for one Preach taken from
 * the launching intent. getViewModel injects the extras and builds a PreachViewModel with this
 * activity as its callback. The view model then calls back into onDetailLoad, resolveNewStreamUrl,
 * resolveFullScreen and the other callbacks. mIsStreamPlay is shared by resolveNewStreamUrl,
 * onPause, onStop and resolvePlayer2StopStatus, so that each startPlayStream is matched by at most
 * one stopPlayStream. orientationUtils and mThumbView exist only after the first onDetailLoad.
 * resolveFullScreen, resolvePlayer2StopStatus and handlePlayerBack use orientationUtils without a
 * null check, so they rely on that load having happened.
 */
package tv.torridex.recruit.ui.activity.preach;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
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

import tv.torridex.player.utils.CommonUtil;
import tv.torridex.player.utils.OrientationUtils;
import tv.torridex.recruit.AppApplication;
import tv.torridex.recruit.R;
import tv.torridex.recruit.base.AppActivity;
import tv.torridex.recruit.bean.preach.Preach;
import tv.torridex.recruit.common.util.ActivityUtils;
import tv.torridex.recruit.common.util.KeyboardBugWorkaround;
import tv.torridex.recruit.databinding.ActPreachBinding;
import tv.torridex.recruit.databinding.ItemPlayerTopcontainerBinding;
import tv.torridex.recruit.ui.adapter.IndicatorPagagerAdapter;
import tv.torridex.recruit.ui.fragment.preach.PreachChatFragment;
import tv.torridex.recruit.ui.fragment.preach.PreachDetailFragment;
import tv.torridex.recruit.ui.fragment.preach.PreachQuestionFragment;

@Route(path = "/ui/Preach")
public class PreachActivity extends AppActivity<PreachViewModel, ActPreachBinding> implements PreachViewModel.OnPreachDetailLoad {

  /**
   * Sticky immersive flags that hide the navigation bar over a stable layout. They are used for
   * fullscreen in updateSystemUI and setTransparentForWindow, and passed to CommonUtil.showNavKey.
   */
  private static final int mSystemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
      | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
      | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
      | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
  /**
   * Set only by ARouter.inject in getViewModel; every later use of mPreach depends on that call
   * having filled it.
   */
  @Autowired(name = "preach")
  Preach mPreach;
  @Autowired(name = "thumbUrl")
  String thumbUrl;

  /**
   * Created lazily on the first onDetailLoad; until then onConfigurationChanged stops after
   * notifying the view model.
   */
  OrientationUtils orientationUtils;
  PreachDetailFragment preachDetailFragment;
  PreachChatFragment preachChatFragment;

  /**
   * Set true right after startPlayStream and back to false after stopPlayStream, so pause, stop
   * and a stop status do not report the same stream twice.
   */
  private boolean mIsStreamPlay = false;
  private ItemPlayerTopcontainerBinding mTopContainerBinding;
  private ImageView mThumbView;

  /**
   * inject must run before the constructor, otherwise the view model would receive a null mPreach.
   */
  @Override protected PreachViewModel getViewModel() {
    ARouter.getInstance().inject(this);
    return new PreachViewModel(mContext, mPreach, this);
  }

  @Override protected void setStatusBar() {
    KeyboardBugWorkaround.assistActivity(this, true);
    setTransparentForWindow(this);
  }

  /**
   * On API 21 and up the status bar becomes transparent and the immersive flags are applied. On
   * API 19 and 20 only the translucent status flag is set, and older versions are left unchanged.
   */
  private static void setTransparentForWindow(Activity activity) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
      activity.getWindow()
          .getDecorView()
          .setSystemUiVisibility(mSystemUiVisibility);
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
          WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }
  }

  /**
   * The top container is inflated without a parent; it is attached only when onDetailLoad hands it
   * to the player as its top container view.
   */
  @Override protected void initData(Bundle savedInstanceState) {
    mTopContainerBinding =
        DataBindingUtil.inflate(getLayoutInflater(), R.layout.item_player_topcontainer, null,
            false);
    mTopContainerBinding.setViewModel(mViewModel);
    mBinding.setViewModel(mViewModel);
  }

  /**
   * Builds one equal-weight, non-caps title per string, spread across the width by adjust mode. A
   * click jumps to that page without scrolling animation. The page listener forwards every pager
   * event to the indicator, so swipes move the blue line too.
   */
  private void initAutoIndicator(final List<String> categoriesItems, Context context,
      MagicIndicator magicIndicator, ViewPager viewPager) {
    magicIndicator.setBackgroundColor(Color.WHITE);
    CommonNavigator commonNavigator = new CommonNavigator(context);
    commonNavigator.setAdjustMode(true);
    commonNavigator.setSkimOver(true);
    commonNavigator.setAdapter(new CommonNavigatorAdapter() {
      @Override public int getCount() {
        return categoriesItems.size();
      }

      @Override public IPagerTitleView getTitleView(Context context, final int position) {
        SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
        simplePagerTitleView.setNormalColor(
            context.getResources().getColor(R.color.cl_000000));
        simplePagerTitleView.setSelectedColor(
            context.getResources().getColor(R.color.cl_blue));
        simplePagerTitleView.setText(categoriesItems.get(position));
        // Text size is given in dip units, so titles scale with screen density rather than the
        // user's font scale.
        simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
        simplePagerTitleView.setAllCaps(false);
        simplePagerTitleView.setOnClickListener(v -> {
          viewPager.setCurrentItem(position, false);
        });
        return simplePagerTitleView;
      }

      @Override public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
        indicator.setColors(context.getResources().getColor(R.color.cl_blue));
        indicator.setLineHeight(context.getResources().getDimension(R.dimen.dp_2));
        return indicator;
      }

      @Override public float getTitleWeight(Context context, int index) {
        return 1.0f;
      }
    });
    magicIndicator.setNavigator(commonNavigator);
    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
      }

      @Override public void onPageSelected(int position) {
        magicIndicator.onPageSelected(position);
      }

      @Override public void onPageScrollStateChanged(int state) {
        magicIndicator.onPageScrollStateChanged(state);
      }
    });
  }

  /**
   * The window ends the pause with FLAG_SECURE set, which keeps its content out of screenshots and
   * the recent-apps thumbnail.
   */
  @Override protected void onPause() {
    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
    mBinding.player.savePlayerState();
    super.onPause();
    // Stops reporting only a stream that was started here, and clears the flag so that onStop does
    // not report it a second time.
    if (mViewModel != null && mIsStreamPlay) {
      mViewModel.stopPlayStream(mPreach.getStreamId());
      mIsStreamPlay = false;
    }
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
  }

  @Override protected void onResume() {
    super.onResume();
    setTransparentForWindow(this);
  }

  @Override protected void onStop() {
    super.onStop();
    if (mViewModel != null && mIsStreamPlay) {
      mViewModel.stopPlayStream(mPreach.getStreamId());
      mIsStreamPlay = false;
    }
    // Value 2 is Configuration.ORIENTATION_LANDSCAPE, so leaving the screen while in landscape
    // requests portrait again.
    if (getResources().getConfiguration().orientation == 2) {
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    UMShareAPI.get(this).release();
    mBinding.player.destroy();
    if (orientationUtils != null) {
      orientationUtils.releaseListener();
    }
    // Runs after the player is destroyed and detaches the view model from the main binding.
    mBinding.setViewModel(null);
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
  }

  @Override protected int getLayoutId() {
    return R.layout.act_preach;
  }

  @Override protected boolean isKeyBoardAutoHidden() {
    return true;
  }

  @Override public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    // The view model is told first, even before orientationUtils exists. Afterwards, screen type 1
    // shows the nav keys and the title bar and sets the player to non-fullscreen, while any other
    // type hides them and sets it to fullscreen.
    mViewModel.onConfigurationChanged(newConfig);
    if (orientationUtils == null) {
      return;
    }
    if (orientationUtils.getScreenType() == 1) {//竖屏
      CommonUtil.showNavKey(this, mSystemUiVisibility);
      mBinding.itemLayoutTitle.setVisibility(View.VISIBLE);
      mViewModel.changePlayerScreenState(false);
    } else {
      CommonUtil.hideNavKey(this);
      mBinding.itemLayoutTitle.setVisibility(View.GONE);
      mViewModel.changePlayerScreenState(true);
    }
  }

  /**
   * preachChatFragment doubles as the marker for whether the tabs are built. On every call the top
   * container and the title get status-bar padding, a fresh thumbnail view goes to the player, and
   * the share button is hidden for series "serChild". Both fragments then receive the loaded
   * model.
   */
  @Override public void onDetailLoad(Preach model) {
    if (orientationUtils == null) {
      orientationUtils = new OrientationUtils(this);
    }
    final List<String> tabTitles = Arrays.asList("详情", "聊天", "提问");
    // The detail reloads on every resume. The pager keeps the tabs built on the first load: new
    // ones would never be added to it, and setDetail on them would fail.
    if (preachChatFragment == null) {
      // The titles list fixes the tab count at three, which must match the three fragments added
      // below in the same order.
      initAutoIndicator(tabTitles, mContext, mBinding.tabs, mBinding.viewPager);
      List<Fragment> fragments = new ArrayList<>();
      preachDetailFragment = PreachDetailFragment.newInstance(mPreach);
      preachChatFragment = PreachChatFragment.newInstance(mPreach);
      PreachQuestionFragment preachQuestionFragment =
          PreachQuestionFragment.newInstance(mPreach.getStreamId(), 6);
      fragments.add(preachDetailFragment);
      fragments.add(preachChatFragment);
      fragments.add(preachQuestionFragment);
      IndicatorPagagerAdapter indicatorPagagerAdapter =
          new IndicatorPagagerAdapter(getSupportFragmentManager(), tabTitles, fragments);
      mBinding.viewPager.setAdapter(indicatorPagagerAdapter);
    }
    View view = mTopContainerBinding.getRoot();
    // The padding pushes content below the status bar that setTransparentForWindow made
    // transparent.
    int height = ActivityUtils.getStatusBarHeight(mContext);
    if (view != null) {
      view.setPadding(0, height, 0, 0);
    }
    mBinding.itemLayoutTitle.setPadding(0, height, 0, 0);

    // A new view is created on each load, so mThumbView always points at the one the player shows,
    // which resolveThumbImage later loads into.
    mThumbView = new ImageView(this);
    mBinding.player.setThumbImageView(mThumbView);
    mBinding.player.setTopContainerView(view);

    // A thumbnail URL from the intent wins; without one, the view stays empty until
    // resolveThumbImage supplies a URL.
    if (thumbUrl != null) {
      Glide.with(AppApplication.getAppContext())
          .load(thumbUrl)
          .centerCrop()
          .placeholder(R.drawable.img_courseserial_cover)
          .diskCacheStrategy(DiskCacheStrategy.SOURCE)
          .into(mThumbView);
    }
    if (mPreach.getSeries().equals("serChild")) {
      mBinding.streamShare.setVisibility(View.GONE);
    }
    preachDetailFragment.setDetail(model);
    preachChatFragment.setDetail(model);
  }

  /**
   * Fullscreen applies the immersive flags. Transparent lays content out behind a still-visible
   * status bar. Otherwise the status bar is hidden. All three are set on the binding root, not the
   * decor view.
   */
  public void updateSystemUI(boolean isFullscreen, boolean isTransparent) {
    if (isFullscreen) {
      mBinding.getRoot().setSystemUiVisibility(mSystemUiVisibility);
    } else if (isTransparent) {
      mBinding.getRoot().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    } else {
      mBinding.getRoot().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
    }
  }

  /**
   * Does nothing before the first onDetailLoad has created the thumbnail view, or when the intent
   * already supplied a URL.
   */
  @Override public void resolveThumbImage(String thumbUrl) {
    if (mThumbView == null) {
      return;
    }
    if (this.thumbUrl == null) {
      Glide.with(AppApplication.getAppContext())
          .load(thumbUrl)
          .centerCrop()
          .placeholder(R.drawable.img_courseserial_cover)
          .diskCacheStrategy(DiskCacheStrategy.SOURCE)
          .into(mThumbView);
    }
  }

  /**
   * A null URL, a player state of 5, or isFormat false leaves the player untouched. Otherwise the
   * path is set, start and pause-check are reported for the stream id, and playback starts last.
   */
  @Override public void resolveNewStreamUrl(boolean isFormat, String url) {
    if (url == null) {
      return;
    }
    int state = mBinding.player.getPlayerState();
    if (state == 5) {
      return;
    }
    if (isFormat) {
      boolean rtmp = false;
      if (url.endsWith(".m3u8")) {
        rtmp = true;
      } else if (url.startsWith("rtmp://")) {
        rtmp = true;
      }
      mBinding.player.setVideoPath(url);
      if (mViewModel != null) {
        mViewModel.startPlayStream(mPreach.getStreamId());
        mIsStreamPlay = true;
        mViewModel.pauseCheck(mPreach.getStreamId());
      }
      mBinding.player.start();
    }
  }

  /**
   * The screen type is read before resolveByClick toggles the orientation. Type 0 leads to nav
   * keys and title shown with a non-fullscreen player, and any other type to the fullscreen state.
   */
  @Override public void resolveFullScreen() {
    if (orientationUtils.getScreenType() == 0) {
      orientationUtils.resolveByClick();
      CommonUtil.showNavKey(this, mSystemUiVisibility);
      mBinding.itemLayoutTitle.setVisibility(View.VISIBLE);
      mViewModel.changePlayerScreenState(false);
    } else {
      orientationUtils.resolveByClick();
      CommonUtil.hideNavKey(this);
      mBinding.itemLayoutTitle.setVisibility(View.GONE);
      mViewModel.changePlayerScreenState(true);
    }
  }

  /**
   * Stop reporting happens first. If the screen type is 0, orientation is toggled back before the
   * player itself is stopped.
   */
  @Override public void resolvePlayer2StopStatus(String code) {
    if (mViewModel != null && mIsStreamPlay) {
      mViewModel.stopPlayStream(mPreach.getStreamId());
      mIsStreamPlay = false;
    }
    if (this.orientationUtils.getScreenType() == 0) {
      this.orientationUtils.resolveByClick();
    }
    mBinding.player.stop();
  }

  /**
   * SCREEN_ORIENTATION_LANDSCAPE equals 0, the same type resolveFullScreen checks. Returning true
   * there consumes the back press after leaving that orientation; false lets the caller handle it.
   */
  @Override public boolean handlePlayerBack() {
    if (orientationUtils.getScreenType() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
      orientationUtils.resolveByClick();
      CommonUtil.showNavKey(this, mSystemUiVisibility);
      return true;
    }
    return false;
  }

  /**
   * No action on this screen.
   */
  @Override public void showSingleDetailPage() {

  }

  /**
   * Danmaku content is ignored on this screen.
   */
  @Override public void showDanmaku(String content) {

  }

  @Override public int getPlayerState() {
    // Reports 0 when the binding has no player view.
    return mBinding.player != null ? mBinding.player.getPlayerState() : 0;
  }
}
