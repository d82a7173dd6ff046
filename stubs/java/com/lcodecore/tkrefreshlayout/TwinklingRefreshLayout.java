// Stand-in for TwinklingRefreshLayout (not served): a FrameLayout around one content view with a
// header above it and a footer below it. Pulling the content down past the header height (when
// the content is at its top) refreshes, pulling it up at its end loads more; startRefresh and
// startLoadMore do the same from code. The listener hears onRefresh/onLoadMore, and the code ends
// them with finishRefreshing/finishLoadmore. Pure scroll mode only lets the content bounce.
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.lcodecore.tkrefreshlayout.utils.DensityUtil;

public class TwinklingRefreshLayout extends FrameLayout {

    private static String sDefaultHeader;
    private static String sDefaultFooter;

    /** Class name of the header every new layout gets; it needs a (Context) constructor. */
    public static void setDefaultHeader(String className) {
        sDefaultHeader = className;
    }

    /** Class name of the footer every new layout gets; it needs a (Context) constructor. */
    public static void setDefaultFooter(String className) {
        sDefaultFooter = className;
    }

    private final FrameLayout mHeadLayout;
    private final FrameLayout mBottomLayout;
    private IHeaderView mHeaderView;
    private IBottomView mBottomView;
    private View mTargetView;
    private RefreshListenerAdapter mListener;

    private boolean mEnableRefresh = true;
    private boolean mEnableLoadmore = true;
    private boolean mFloatRefresh;
    private boolean mPureScrollMode;

    private float mHeadHeight;
    private float mMaxHeadHeight;
    private float mBottomHeight;
    private float mMaxBottomHeight;

    private boolean mRefreshing;
    private boolean mLoadingMore;
    /** 1 while the content is pulled down, -1 while pulled up, 0 otherwise. */
    private int mPull;
    private float mDownY;
    private float mOffset;
    private final int mTouchSlop;

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * attrs only goes to FrameLayout here, so none of the library's tr_ XML attributes (header
     * heights, enable flags, pure scroll mode) are read; the library reads them in its
     * constructor.
     */
    public TwinklingRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeadHeight = DensityUtil.dp2px(context, 60);
        mMaxHeadHeight = DensityUtil.dp2px(context, 120);
        mBottomHeight = DensityUtil.dp2px(context, 50);
        mMaxBottomHeight = DensityUtil.dp2px(context, 100);
        mHeadLayout = new FrameLayout(context);
        mHeadLayout.setVisibility(GONE);
        addView(mHeadLayout, new LayoutParams(LayoutParams.MATCH_PARENT, (int) mHeadHeight, Gravity.TOP));
        mBottomLayout = new FrameLayout(context);
        mBottomLayout.setVisibility(GONE);
        addView(mBottomLayout, new LayoutParams(LayoutParams.MATCH_PARENT, (int) mBottomHeight, Gravity.BOTTOM));
        Object header = create(sDefaultHeader, context);
        setHeaderView(header instanceof IHeaderView ? (IHeaderView) header : new ProgressLayout(context));
        Object footer = create(sDefaultFooter, context);
        setBottomView(footer instanceof IBottomView ? (IBottomView) footer : new LoadingView(context));
    }

    private static Object create(String className, Context context) {
        if (className == null) return null;
        try {
            return Class.forName(className).getConstructor(Context.class).newInstance(context);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The content comes from the layout after the header and footer: keep those drawn on top.
        mHeadLayout.bringToFront();
        mBottomLayout.bringToFront();
    }

    // ---- settings

    public void setHeaderView(IHeaderView headerView) {
        if (headerView == null) return;
        mHeadLayout.removeAllViews();
        mHeaderView = headerView;
        mHeadLayout.addView(headerView.getView());
    }

    public void setBottomView(IBottomView bottomView) {
        if (bottomView == null) return;
        mBottomLayout.removeAllViews();
        mBottomView = bottomView;
        mBottomLayout.addView(bottomView.getView());
    }

    public void setTargetView(View targetView) {
        mTargetView = targetView;
    }

    public void setOnRefreshListener(RefreshListenerAdapter listener) {
        mListener = listener;
    }

    public void setEnableRefresh(boolean enable) {
        mEnableRefresh = enable;
    }

    public void setEnableLoadmore(boolean enable) {
        mEnableLoadmore = enable;
    }

    /** Fling bounce at the content's ends: this stand-in has no fling bounce, so nothing to set. */
    public void setEnableOverScroll(boolean enable) {
    }

    /** The header floats over the content instead of pushing it down. */
    public void setFloatRefresh(boolean floatRefresh) {
        mFloatRefresh = floatRefresh;
    }

    /** Loading more on reaching the end without a pull: the app always turns it off, as it is here. */
    public void setAutoLoadMore(boolean autoLoadMore) {
    }

    /** Header/footer shown during a fling bounce; there is no fling bounce here. */
    public void setOverScrollRefreshShow(boolean show) {
    }

    public void setOverScrollBottomShow(boolean show) {
    }

    /** Only the bounce stays: no refreshing and no loading more. */
    public void setPureScrollModeOn() {
        mPureScrollMode = true;
        mEnableRefresh = false;
        mEnableLoadmore = false;
    }

    public void setMaxHeadHeight(float maxHeadHeight) {
        mMaxHeadHeight = maxHeadHeight;
    }

    // ---- refresh and load more

    public void startRefresh() {
        post(this::beginRefresh);
    }

    public void startLoadMore() {
        post(this::beginLoadMore);
    }

    public void finishRefreshing() {
        mRefreshing = false;
        if (mHeaderView != null) mHeaderView.onFinish();
        // settle puts the content back at once; the library animates the header and content back
        // instead.
        settle();
        if (mHeaderView != null) mHeaderView.reset();
    }

    public void finishLoadmore() {
        mLoadingMore = false;
        if (mBottomView != null) mBottomView.onFinish();
        settle();
        if (mBottomView != null) mBottomView.reset();
    }

    private void beginRefresh() {
        if (mRefreshing || mLoadingMore) return;
        mRefreshing = true;
        showHeader(mHeadHeight);
        if (mHeaderView != null) mHeaderView.startAnim(mMaxHeadHeight, mHeadHeight);
        if (mListener != null) mListener.onRefresh(this);
    }

    private void beginLoadMore() {
        if (mRefreshing || mLoadingMore) return;
        mLoadingMore = true;
        showFooter(mBottomHeight);
        if (mBottomView != null) mBottomView.startAnim(mMaxBottomHeight, mBottomHeight);
        if (mListener != null) mListener.onLoadMore(this);
    }

    private void showHeader(float offset) {
        if (!mPureScrollMode) {
            mHeadLayout.setVisibility(VISIBLE);
            mHeadLayout.setTranslationY(Math.min(offset, mHeadHeight) - mHeadHeight);
        }
        View target = target();
        if (target != null && (mPureScrollMode || !mFloatRefresh)) target.setTranslationY(offset);
    }

    private void showFooter(float offset) {
        if (!mPureScrollMode) {
            mBottomLayout.setVisibility(VISIBLE);
            mBottomLayout.setTranslationY(mBottomHeight - Math.min(offset, mBottomHeight));
        }
        View target = target();
        if (target != null) target.setTranslationY(-offset);
    }

    /** Puts header, footer and content back at rest, unless a refresh or load is running. */
    private void settle() {
        if (mRefreshing || mLoadingMore) return;
        mHeadLayout.setVisibility(GONE);
        mBottomLayout.setVisibility(GONE);
        View target = target();
        if (target != null) target.setTranslationY(0);
    }

    private View target() {
        if (mTargetView != null) return mTargetView;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeadLayout && child != mBottomLayout) return child;
        }
        return null;
    }

    // ---- pull gesture

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return track(ev) || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        track(ev);
        return true;
    }

    private boolean track(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mPull = 0;
                return false;
            case MotionEvent.ACTION_MOVE: {
                float dy = ev.getY() - mDownY;
                if (mPull == 0 && !mRefreshing && !mLoadingMore) {
                    View target = target();
                    if (dy > mTouchSlop && (mEnableRefresh || mPureScrollMode)
                            && (target == null || !target.canScrollVertically(-1))) {
                        mPull = 1;
                        mDownY += mTouchSlop;
                    } else if (dy < -mTouchSlop && (mEnableLoadmore || mPureScrollMode)
                            && (target == null || !target.canScrollVertically(1))) {
                        mPull = -1;
                        mDownY -= mTouchSlop;
                    }
                }
                if (mPull == 1) {
                    mOffset = Math.max(0, Math.min(mMaxHeadHeight, (ev.getY() - mDownY) / 2));
                    showHeader(mOffset);
                    if (mHeaderView != null) mHeaderView.onPullingDown(mOffset / mHeadHeight, mMaxHeadHeight, mHeadHeight);
                } else if (mPull == -1) {
                    mOffset = Math.max(0, Math.min(mMaxBottomHeight, (mDownY - ev.getY()) / 2));
                    showFooter(mOffset);
                    if (mBottomView != null) mBottomView.onPullingUp(mOffset / mBottomHeight, mMaxBottomHeight, mBottomHeight);
                }
                return mPull != 0;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                int pull = mPull;
                mPull = 0;
                if (pull == 1) {
                    float fraction = mOffset / mHeadHeight;
                    if (mHeaderView != null) mHeaderView.onPullReleasing(fraction, mMaxHeadHeight, mHeadHeight);
                    if (mListener != null) mListener.onPullDownReleasing(this, fraction);
                    if (mEnableRefresh && fraction >= 1f) {
                        beginRefresh();
                    } else {
                        settle();
                        if (mHeaderView != null) mHeaderView.reset();
                    }
                    if (mListener != null) mListener.onPullDownReleasing(this, 0f);
                } else if (pull == -1) {
                    float fraction = mOffset / mBottomHeight;
                    if (mBottomView != null) mBottomView.onPullReleasing(fraction, mMaxBottomHeight, mBottomHeight);
                    if (mListener != null) mListener.onPullUpReleasing(this, fraction);
                    if (mEnableLoadmore && fraction >= 1f) {
                        beginLoadMore();
                    } else {
                        settle();
                        if (mBottomView != null) mBottomView.reset();
                    }
                    if (mListener != null) mListener.onPullUpReleasing(this, 0f);
                }
                return pull != 0;
            }
            default:
                return false;
        }
    }
}
