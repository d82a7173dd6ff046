/*
 * A spinning-dots indicator serves as the pull-up footer of the refresh layout. The layout calls
 * startAnim when loading begins, which fades the spinner in, and onFinish when it ends, which
 * fades it out. The pull-progress and reset callbacks do nothing, so the spinner never follows the
 * drag distance.
 */
package tv.torridex.recruit.ui.widget.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.lcodecore.tkrefreshlayout.IBottomView;
import com.lcodecore.tkrefreshlayout.utils.DensityUtil;
import com.wang.avi.AVLoadingIndicatorView;
import com.wang.avi.indicators.BallSpinFadeLoaderIndicator;

import tv.torridex.recruit.R;

/**
 * 底部上拉加载状态
 */

public class LoadingView extends AVLoadingIndicatorView implements IBottomView {
    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Converts 34 dp to pixels for the screen density and uses that value for both width and
        // height, giving a square spinner centered in a FrameLayout parent.
        int height = DensityUtil.dp2px(context, 34);
        FrameLayout.LayoutParams layoutParams =
                new FrameLayout.LayoutParams(height, height);
        layoutParams.gravity = Gravity.CENTER;
        this.setLayoutParams(layoutParams);
        setIndicatorColor(context.getResources().getColor(R.color.cl_app));
        setIndicator(new BallSpinFadeLoaderIndicator());
    }

    @Override
    public void startAnim(float maxHeadHeight, float extendHeight) {
        smoothToShow();
    }

    @Override
    public void onFinish() {
        smoothToHide();
    }

    @Override
    public void reset() {

    }

    @Override
    public void onPullReleasing(float fraction, float maxHeadHeight, float extendHeight) {

    }

    @Override
    public void onPullingUp(float fraction, float maxHeadHeight, float extendHeight) {

    }

    @Override
    public View getView() {
        // The refresh layout adds whatever view this returns, so the indicator itself is the
        // footer content.
        return this;
    }
}
