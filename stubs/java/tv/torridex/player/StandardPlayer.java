// Stand-in for the maker's player library tv.torridex.player (not served): a video player view
// built in code around android.widget.VideoView, with a thumbnail shown until playback starts, a
// top bar that a tap shows or hides, and the player states the app reads (0 idle, 2 playing,
// 5 paused, 6 completed, 7 error).
package tv.torridex.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.VideoView;

public class StandardPlayer extends FrameLayout {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    private final VideoView mVideoView;
    private View mThumbView;
    private View mTopContainer;
    private String mPath;
    private int mState = CURRENT_STATE_NORMAL;
    private int mSavedPosition = -1;
    private boolean mSavedPlaying;
    private boolean mForbidAdjustBrightness, mForbidAdjustVolumn, mForbidChangePosition;
    private boolean mAutoKeepScreen = true;
    private boolean mCanHideControl = true;
    private boolean mIgnoreAllEvent;

    public StandardPlayer(Context context) {
        this(context, null);
    }

    public StandardPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        mVideoView = new VideoView(context);
        addView(mVideoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        mVideoView.setOnPreparedListener(mp -> setThumbVisible(false));
        mVideoView.setOnCompletionListener(mp -> setState(CURRENT_STATE_AUTO_COMPLETE));
        mVideoView.setOnErrorListener((mp, what, extra) -> {
            setState(CURRENT_STATE_ERROR);
            return true;
        });
    }

    public void setVideoPath(String path) {
        mPath = path;
        if (path != null) mVideoView.setVideoPath(path);
        setState(CURRENT_STATE_NORMAL);
    }

    public void start() {
        if (mPath == null) return;
        if (mState == CURRENT_STATE_AUTO_COMPLETE || mState == CURRENT_STATE_ERROR) mVideoView.setVideoPath(mPath);
        mVideoView.start();
        setState(CURRENT_STATE_PLAYING);
    }

    public void pause() {
        if (mState != CURRENT_STATE_PLAYING) return;
        mVideoView.pause();
        setState(CURRENT_STATE_PAUSE);
    }

    public void stop() {
        mVideoView.stopPlayback();
        setThumbVisible(true);
        setState(CURRENT_STATE_NORMAL);
    }

    public void destroy() {
        stop();
        mPath = null;
    }

    public int getPlayerState() {
        return mState;
    }

    /** Remembers position and play state and pauses (onPause). */
    public void savePlayerState() {
        mSavedPlaying = mState == CURRENT_STATE_PLAYING;
        mSavedPosition = mState == CURRENT_STATE_NORMAL ? -1 : mVideoView.getCurrentPosition();
        pause();
    }

    /** Goes back to the saved position, playing again if it was playing (onResume). */
    public void restorePlayerState() {
        if (mSavedPosition >= 0) mVideoView.seekTo(mSavedPosition);
        if (mSavedPlaying) start();
        mSavedPosition = -1;
        mSavedPlaying = false;
    }

    public void setThumbImageView(View view) {
        if (mThumbView != null) removeView(mThumbView);
        mThumbView = view;
        addView(view, 1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setThumbVisible(mState != CURRENT_STATE_PLAYING);
    }

    public void setTopContainerView(View view) {
        if (mTopContainer != null) removeView(mTopContainer);
        mTopContainer = view;
        if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    public void setForbidAdjustBrightness(boolean forbid) {
        mForbidAdjustBrightness = forbid;
    }

    public void setForbidAdjustVolumn(boolean forbid) {
        mForbidAdjustVolumn = forbid;
    }

    public void setForbidChangePosition(boolean forbid) {
        mForbidChangePosition = forbid;
    }

    public void setAutoKeepScreen(boolean autoKeepScreen) {
        mAutoKeepScreen = autoKeepScreen;
        setKeepScreenOn(autoKeepScreen && mState == CURRENT_STATE_PLAYING);
    }

    public void setCanHideControl(boolean canHideControl) {
        mCanHideControl = canHideControl;
        if (!canHideControl && mTopContainer != null) mTopContainer.setVisibility(VISIBLE);
    }

    public void setIgnoreAllEvent(boolean ignore) {
        mIgnoreAllEvent = ignore;
    }

    /** A tap shows or hides the top bar (when hiding is allowed). */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mIgnoreAllEvent) return false;
        if (event.getAction() == MotionEvent.ACTION_UP && mCanHideControl && mTopContainer != null) {
            mTopContainer.setVisibility(mTopContainer.getVisibility() == VISIBLE ? GONE : VISIBLE);
        }
        super.onTouchEvent(event);
        return true;
    }

    private void setState(int state) {
        mState = state;
        setKeepScreenOn(mAutoKeepScreen && state == CURRENT_STATE_PLAYING);
    }

    private void setThumbVisible(boolean visible) {
        if (mThumbView != null) mThumbView.setVisibility(visible ? VISIBLE : GONE);
    }
}
