/*
 * Full-screen video player built on AppActivity and data binding. initData inflates a top bar with
 * the "title" extra and a back button, hands it to the player, sets the "mPath" video and starts
 * playback. Player state is saved in onPause and restored in onResume. onDestroy releases the
 * orientation listener and destroys the player. A back press, from the system or the top-bar
 * button, first passes through the OrientationUtils screen-type check.
 */
package tv.torridex.recruit.ui.activity.function;

import android.content.res.Configuration;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;

import tv.torridex.player.utils.OrientationUtils;
import tv.torridex.recruit.R;
import tv.torridex.recruit.base.ActivityViewModel;
import tv.torridex.recruit.base.AppActivity;
import tv.torridex.recruit.databinding.ActFuncPlayerBinding;
import tv.torridex.recruit.databinding.ItemFuncPlayerTopcontainerBinding;

/**
 * Activity to show video.
 */

@Route(path = "/ui/func/player")
public class FuncPlayerActivity extends AppActivity<ActivityViewModel, ActFuncPlayerBinding>
        implements View.OnClickListener {

    OrientationUtils mOrientationUtils;

    private ItemFuncPlayerTopcontainerBinding mTopContainerBinding;

    @Override
    protected void initData(Bundle saveInstanceState) {
        // Unlike the picture and PDF viewers, HIDE_NAVIGATION is not set, so only the status bar
        // is hidden.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

        String mTitle = getIntent().getStringExtra("title");
        String mPath = getIntent().getStringExtra("mPath");
        boolean mOnlyFull = getIntent().getBooleanExtra("mOnlyFullscreen", false);
        mOrientationUtils = new OrientationUtils(this);

        // Inflated without a parent because the player receives the root view directly through
        // setTopContainerView.
        mTopContainerBinding = DataBindingUtil.inflate(getLayoutInflater(),
                R.layout.item_func_player_topcontainer, null, false);
        mTopContainerBinding.title.setText(mTitle);
        mTopContainerBinding.back.setOnClickListener(this);
        View topBar = mTopContainerBinding.getRoot();
        mBinding.player.setTopContainerView(topBar);
        mBinding.player.setVideoPath(mPath);
        mBinding.player.start();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_func_player;
    }

    @Override
    protected ActivityViewModel getViewModel() {
        // Returns null; this screen has no view model.
        return null;
    }

    @Override
    protected void onPause() {
        // State is saved before super.onPause and restored after super.onResume, so the player is
        // handled while the activity is still in its resumed state.
        mBinding.player.savePlayerState();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mBinding.player.restorePlayerState();
    }

    @Override
    protected void onDestroy() {
        if (mOrientationUtils != null) {
            mOrientationUtils.releaseListener();
        }
        mBinding.player.destroy();
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Flags are reapplied after every configuration change, so unlike the picture viewer the
        // bars stay hidden in any orientation.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    @Override
    public void onBackPressed() {
        if (mOrientationUtils != null) {
            // When the screen type is 0, the press goes to resolveByClick and the activity stays
            // open. Any other type, or a null OrientationUtils, closes normally.
            if (mOrientationUtils.getScreenType() == 0) {
                mOrientationUtils.resolveByClick();
                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // The top-bar back button reuses onBackPressed, so it follows the same screen-type check.
        if (v.getId() == R.id.back) {
            onBackPressed();
        }
    }
}
