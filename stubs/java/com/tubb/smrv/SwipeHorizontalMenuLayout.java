// Stand-in for SwipeMenuRecyclerView's SwipeHorizontalMenuLayout (not served): a row holding its
// content view (id smContentView, else the first child) and a right-hand menu (id
// smMenuViewRight, else the second child) laid out just beyond the right edge. Swiping left
// scrolls the menu into view; it stays open past half its width, and closes again by a swipe
// right, a tap on the content, or smoothCloseMenu.
package com.tubb.smrv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.Scroller;

public class SwipeHorizontalMenuLayout extends FrameLayout {

    private final Scroller mScroller;
    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private int mDownScroll;
    private boolean mDragging;

    public SwipeHorizontalMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeHorizontalMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeHorizontalMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mScroller = new Scroller(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private View child(String idName, int index) {
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            if (v.getId() != View.NO_ID) {
                try {
                    if (idName.equals(getResources().getResourceEntryName(v.getId()))) return v;
                } catch (RuntimeException ignored) {
                }
            }
        }
        return index < getChildCount() ? getChildAt(index) : null;
    }

    private View contentView() {
        return child("smContentView", 0);
    }

    private View menuView() {
        View menu = child("smMenuViewRight", 1);
        return menu == contentView() ? null : menu;
    }

    private int menuWidth() {
        View menu = menuView();
        return menu == null ? 0 : menu.getMeasuredWidth();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        int height = bottom - top;
        View content = contentView();
        View menu = menuView();
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            if (v == menu) {
                v.layout(width, 0, width + v.getMeasuredWidth(), height);
            } else if (v == content) {
                v.layout(0, 0, width, height);
            } else {
                v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
            }
        }
    }

    public boolean isMenuOpen() {
        return getScrollX() > 0;
    }

    public void smoothOpenMenu(int duration) {
        scrollMenu(menuWidth(), duration);
    }

    public void smoothCloseMenu(int duration) {
        scrollMenu(0, duration);
    }

    private void scrollMenu(int x, int duration) {
        mScroller.abortAnimation();
        if (duration <= 0) {
            scrollTo(x, 0);
        } else {
            mScroller.startScroll(getScrollX(), 0, x - getScrollX(), 0, duration);
            postInvalidateOnAnimation();
        }
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), 0);
            postInvalidateOnAnimation();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDownScroll = getScrollX();
                mDragging = false;
                mScroller.abortAnimation();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX;
                if (Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(ev.getY() - mDownY) && menuWidth() > 0) {
                    mDragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                // A tap on the content of an open row closes the menu instead of clicking.
                if (isMenuOpen() && ev.getX() < getWidth() - getScrollX()) {
                    smoothCloseMenu(200);
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDownScroll = getScrollX();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX;
                if (!mDragging && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(ev.getY() - mDownY)
                        && menuWidth() > 0) {
                    mDragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                }
                if (mDragging) {
                    scrollTo((int) Math.max(0, Math.min(menuWidth(), mDownScroll - dx)), 0);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    if (getScrollX() > menuWidth() / 2) smoothOpenMenu(200);
                    else smoothCloseMenu(200);
                    return true;
                }
                break;
        }
        super.onTouchEvent(ev);
        return true;
    }
}
