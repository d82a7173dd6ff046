/*
 * Draws a tutorial overlay over the activity window. The Builder writes the target, guide views,
 * offsets, direction, shape and radius straight into the view's fields. show waits until the
 * target has a size, records the target's rectangle relative to the window's decor view and adds
 * the overlay to that decor. onLayout then places the guide views beside the rectangle, and onDraw
 * fills the dim and clears the hole. The rectangle is computed once, in show, so later moves of
 * the target are not followed.
 */
package tv.torridex.recruit.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * 新手引导: dims the whole window except a cut-out around the target view and shows the guide
 * views next to it (or inside it, with setContain(true)), moved by the offset. A tap anywhere runs
 * the click callback. Build it with GuideView.Builder.
 */
public class GuideView extends FrameLayout {

    public enum Direction {
        LEFT, TOP, RIGHT, BOTTOM
    }

    public enum MyShape {
        CIRCULAR, RECTANGULAR
    }

    public interface OnClickCallback {
        void onClickedGuideView();
    }

    private final Paint mClearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mTargetRect = new RectF();
    private final LinearLayout mGuideLayout;
    private View mTargetView;
    private int mOffsetX;
    private int mOffsetY;
    private Direction mDirection = Direction.BOTTOM;
    private MyShape mShape = MyShape.RECTANGULAR;
    private int mRadius;
    private boolean mContain;
    private OnClickCallback mOnClickCallback;
    private boolean mShowing;

    private GuideView(Context context) {
        super(context);
        // FrameLayout skips onDraw by default, and the dim and the hole are drawn there.
        setWillNotDraw(false);
        // The view gets its own offscreen layer, so the CLEAR paint erases only this view's dim
        // fill and the window under it stays visible through the hole.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        mClearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        mGuideLayout = new LinearLayout(context);
        mGuideLayout.setOrientation(LinearLayout.VERTICAL);
        addView(mGuideLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Taps in the hole land here too. Hiding is left to the callback; the overlay never hides
        // itself.
        setOnClickListener(v -> {
            if (mOnClickCallback != null) mOnClickCallback.onClickedGuideView();
        });
    }

    public void setOnclickListener(OnClickCallback onClickCallback) {
        this.mOnClickCallback = onClickCallback;
    }

    private ViewGroup decorView() {
        Context context = getContext();
        // Unwraps ContextWrappers down to the Activity. Without one, decorView returns null and
        // show does nothing.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (ViewGroup) ((Activity) context).getWindow().getDecorView() : null;
    }

    public void show() {
        // A second show while already showing, or a show with no target, is ignored.
        if (mShowing || mTargetView == null) return;
        if (mTargetView.getWidth() == 0) {
            // Not laid out yet: show after the first layout that gives the target a size.
            mTargetView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener stays registered through layouts that still leave the target at
                    // zero width.
                    if (mTargetView.getWidth() == 0) return;
                    mTargetView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    // Runs show again; this time the width is non-zero, so it goes on to attach.
                    show();
                }
            });
            return;
        }
        ViewGroup decor = decorView();
        if (decor == null) return;
        int[] target = new int[2];
        int[] origin = new int[2];
        mTargetView.getLocationOnScreen(target);
        decor.getLocationOnScreen(origin);
        // The overlay is laid out in the decor, so screen positions become decor-relative.
        // Example: target at screen (40, 260) with decor at (0, 60) gives left 40 and top 200.
        float left = target[0] - origin[0];
        float top = target[1] - origin[1];
        mTargetRect.set(left, top, left + mTargetView.getWidth(), top + mTargetView.getHeight());
        // Set before addView so a show triggered during attachment returns early.
        mShowing = true;
        decor.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void hide() {
        if (!mShowing) return;
        mShowing = false;
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) parent.removeView(this);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The FrameLayout measure has already sized the guide layout to wrap its children, so
        // these are its final sizes.
        int width = mGuideLayout.getMeasuredWidth();
        int height = mGuideLayout.getMeasuredHeight();
        float x;
        float y;
        if (mContain) {
            x = mTargetRect.left;
            y = mTargetRect.top;
        } else {
            switch (mDirection) {
                case LEFT:
                    // LEFT puts the guide's right edge on the target's left edge, tops aligned;
                    // TOP puts its bottom on the target's top.
                    x = mTargetRect.left - width;
                    y = mTargetRect.top;
                    break;
                case TOP:
                    x = mTargetRect.left;
                    y = mTargetRect.top - height;
                    break;
                case RIGHT:
                    x = mTargetRect.right;
                    y = mTargetRect.top;
                    break;
                // BOTTOM and any other value: guide below the target, left edges aligned.
                default:
                    x = mTargetRect.left;
                    y = mTargetRect.bottom;
                    break;
            }
        }
        // Example: BOTTOM, rectangle (40, 200, 140, 250), guide 300 by 80, offset (0, 10) places
        // the guide at (40, 260) to (340, 340).
        int gl = (int) x + mOffsetX;
        int gt = (int) y + mOffsetY;
        mGuideLayout.layout(gl, gt, gl + width, gt + height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(0xB3000000);
        if (mShape == MyShape.CIRCULAR) {
            // The circle covers the whole target and grows by mRadius: a 100 by 50 target with
            // radius 10 gets a circle of radius 60.
            float radius = Math.max(mTargetRect.width(), mTargetRect.height()) / 2 + mRadius;
            canvas.drawCircle(mTargetRect.centerX(), mTargetRect.centerY(), radius, mClearPaint);
        } else {
            // In rectangle mode mRadius is the corner radius, and 0 gives square corners.
            canvas.drawRoundRect(mTargetRect, mRadius, mRadius, mClearPaint);
        }
    }

    public static class Builder {
        private final GuideView mGuideView;

        private Builder(Context context) {
            mGuideView = new GuideView(context);
        }

        public static Builder newInstance(Context context) {
            return new Builder(context);
        }

        public Builder setTargetView(View targetView) {
            mGuideView.mTargetView = targetView;
            return this;
        }

        /**
         * The hint text picture, above the custom guide view.
         */
        public Builder setTextGuideView(View view) {
            // Index 0 puts the text view at the top of the vertical layout whatever order the
            // setters are called in.
            mGuideView.mGuideLayout.addView(view, 0);
            return this;
        }

        public Builder setCustomGuideView(View view) {
            mGuideView.mGuideLayout.addView(view);
            return this;
        }

        public Builder setOffset(int offsetX, int offsetY) {
            mGuideView.mOffsetX = offsetX;
            mGuideView.mOffsetY = offsetY;
            return this;
        }

        public Builder setDirction(Direction direction) {
            mGuideView.mDirection = direction;
            return this;
        }

        public Builder setShape(MyShape shape) {
            mGuideView.mShape = shape;
            return this;
        }

        public Builder setRadius(int radius) {
            mGuideView.mRadius = radius;
            return this;
        }

        public Builder setContain(boolean contain) {
            mGuideView.mContain = contain;
            return this;
        }

        public GuideView build() {
            return mGuideView;
        }
    }
}
