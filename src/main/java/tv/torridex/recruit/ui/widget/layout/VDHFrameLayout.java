package tv.torridex.recruit.ui.widget.layout;

import android.content.Context;
import android.graphics.Rect;
import android.support.percent.PercentFrameLayout;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * A PercentFrameLayout (the record screen sizes and places its views by percent layout params)
 * whose children can be dragged with a ViewDragHelper. A gesture that starts on one of the views
 * given to setShouldInterceptTouchEvent is taken over and drags that view (the host activity hands
 * taps to the views it needs them on); null turns dragging off.
 */
public class VDHFrameLayout extends PercentFrameLayout {

    private ViewDragHelper mViewDragHelper;
    private List<View> mDraggableViews = Collections.emptyList();
    private final Rect mHitRect = new Rect();
    private View mTarget;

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

    /** The draggable view under the event, or null. */
    private View draggableUnder(MotionEvent ev) {
        for (View view : mDraggableViews) {
            if (view == null || view.getVisibility() != VISIBLE) continue;
            view.getHitRect(mHitRect);
            if (mHitRect.contains((int) ev.getX(), (int) ev.getY())) return view;
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mViewDragHelper == null) return super.onInterceptTouchEvent(ev);
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mTarget = draggableUnder(ev);
            if (mTarget == null) mViewDragHelper.cancel();
            return mTarget != null;
        }
        return mTarget != null && mViewDragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mViewDragHelper == null || mTarget == null) return super.onTouchEvent(event);
        mViewDragHelper.processTouchEvent(event);
        // the view the gesture started on is dragged, even where another child lies above it
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && mViewDragHelper.getCapturedView() != mTarget) {
            mViewDragHelper.captureChildView(mTarget, event.getPointerId(0));
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (mViewDragHelper != null && mViewDragHelper.continueSettling(true)) {
            postInvalidateOnAnimation();
        }
    }
}
