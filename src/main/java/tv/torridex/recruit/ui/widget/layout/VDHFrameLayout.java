package tv.torridex.recruit.ui.widget.layout;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * A FrameLayout whose children can be dragged with a ViewDragHelper. Only a gesture that starts on
 * one of the views given to setShouldInterceptTouchEvent is taken over; null turns dragging off.
 */
public class VDHFrameLayout extends FrameLayout {

    private ViewDragHelper mViewDragHelper;
    private List<View> mDraggableViews = Collections.emptyList();
    private final Rect mHitRect = new Rect();

    public VDHFrameLayout(Context context) {
        this(context, null);
    }

    public VDHFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void createVDH(ViewDragHelper.Callback callback) {
        mViewDragHelper = ViewDragHelper.create(this, 1.0f, callback);
    }

    public ViewDragHelper getViewDragHelper() {
        return mViewDragHelper;
    }

    public void setShouldInterceptTouchEvent(View... views) {
        mDraggableViews = views == null ? Collections.emptyList() : Arrays.asList(views);
    }

    private boolean isOnDraggableView(MotionEvent ev) {
        for (View view : mDraggableViews) {
            if (view == null || view.getVisibility() != VISIBLE) continue;
            view.getHitRect(mHitRect);
            if (mHitRect.contains((int) ev.getX(), (int) ev.getY())) return true;
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mViewDragHelper == null) return super.onInterceptTouchEvent(ev);
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && !isOnDraggableView(ev)) {
            mViewDragHelper.cancel();
            return false;
        }
        return mViewDragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mViewDragHelper == null || mDraggableViews.isEmpty()) return super.onTouchEvent(event);
        mViewDragHelper.processTouchEvent(event);
        return isOnDraggableView(event) || mViewDragHelper.getCapturedView() != null;
    }

    @Override
    public void computeScroll() {
        if (mViewDragHelper != null && mViewDragHelper.continueSettling(true)) {
            postInvalidateOnAnimation();
        }
    }
}
