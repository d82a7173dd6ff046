/*
 * Draws a red dot or a text capsule over a target view. bindTarget finds a container that can
 * overlap the target, wrapping the target in a BadgeContainer when needed, removes any earlier
 * badge there and adds this view. The setters store values and request a redraw, plus a relayout
 * when the size can change. onMeasure sizes the view to the badge plus its offset. onDraw places
 * the rounded badge inside the view's own bounds by gravity.
 */
package tv.torridex.recruit.ui.widget.badge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

/**
 * The badge view. bindTarget lays it over the target: inside the target when that is a
 * FrameLayout-like container, otherwise in a frame that takes the target's place in its parent.
 * Binding the same target again replaces the earlier badge, so recycled list rows keep one badge.
 */
public class QBadgeView extends View implements Badge {

    private final Paint mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private final float mDensity;
    private String mBadgeText;
    private int mGravity = Gravity.END | Gravity.TOP;
    private float mOffsetX;
    private float mOffsetY;

    public QBadgeView(Context context) {
        super(context);
        // Density turns the dp constants and the dp-flagged setter values into pixels.
        mDensity = context.getResources().getDisplayMetrics().density;
        mBackgroundPaint.setColor(0xFFE84E40);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(11 * mDensity);
        // Both offsets default to 1dp from the chosen edges.
        mOffsetX = mOffsetY = 1 * mDensity;
    }

    @Override
    public Badge bindTarget(View targetView) {
        ViewGroup container;
        // These containers can overlap children, so the badge becomes a child of the target
        // itself.
        if (targetView instanceof FrameLayout || targetView instanceof android.widget.RelativeLayout) {
            container = (ViewGroup) targetView;
        } else {
            ViewParent parent = targetView.getParent();
            // The target was wrapped by an earlier bind, so the same wrapper is reused and nesting
            // does not grow.
            if (parent instanceof BadgeContainer) {
                container = (BadgeContainer) parent;
            } else if (parent instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) parent;
                // The index and layout params are taken before removal so the wrapper takes the
                // target's exact slot and sizing, while the target fills the wrapper.
                int index = group.indexOfChild(targetView);
                ViewGroup.LayoutParams params = targetView.getLayoutParams();
                group.removeView(targetView);
                container = new BadgeContainer(getContext());
                group.addView(container, index, params);
                container.addView(targetView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            } else {
                // A target without a parent group gets no badge; the call still returns this for
                // chaining.
                return this;
            }
        }
        // Walking backwards keeps removals from shifting the children still to visit. This view is
        // removed too if it was there, and is then added again below.
        for (int i = container.getChildCount() - 1; i >= 0; i--) {
            if (container.getChildAt(i) instanceof QBadgeView) container.removeViewAt(i);
        }
        // In a frame the badge covers the container and draws itself at its gravity. A RelativeLayout
        // sized by its content keeps a badge sized by itself, as a match_parent child would widen it.
        ViewGroup.LayoutParams params = container.getLayoutParams();
        boolean wrap = params != null && params.width == ViewGroup.LayoutParams.WRAP_CONTENT;
        // Example: a RelativeLayout with wrap_content width gets a wrap_content badge, while a
        // FrameLayout or BadgeContainer always gets match_parent.
        int size = wrap && !(container instanceof FrameLayout) ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT;
        container.addView(this, new ViewGroup.LayoutParams(size, size));
        return this;
    }

    @Override
    public Badge setBadgeText(String badgeText) {
        mBadgeText = badgeText;
        setContentDescription(badgeText);
        // GONE rather than INVISIBLE, so a hidden badge takes no space in a wrapping container.
        setVisibility(badgeText == null ? GONE : VISIBLE);
        // The text decides the badge size, so the view is measured again as well as redrawn.
        requestLayout();
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeGravity(int gravity) {
        mGravity = gravity;
        // Gravity only moves the drawing inside the current bounds, so a redraw is enough.
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeTextSize(float size, boolean isDpValue) {
        mTextPaint.setTextSize(isDpValue ? size * mDensity : size);
        requestLayout();
        invalidate();
        return this;
    }

    @Override
    public Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        mOffsetX = isDpValue ? offsetX * mDensity : offsetX;
        mOffsetY = isDpValue ? offsetY * mDensity : offsetY;
        invalidate();
        return this;
    }

    private float badgeHeight() {
        float textHeight = mTextPaint.descent() - mTextPaint.ascent();
        // An empty text gives an 8dp dot; any other text gives the text line height plus 4dp of
        // padding.
        return mBadgeText == null || mBadgeText.isEmpty() ? 8 * mDensity : textHeight + 4 * mDensity;
    }

    private float badgeWidth() {
        float height = badgeHeight();
        // The width is never below the height, so one character stays a circle. Example: height
        // 34px and text measuring 20px at density 2 give max(34, 36) = 36.
        return mBadgeText == null || mBadgeText.isEmpty() ? height : Math.max(height, mTextPaint.measureText(mBadgeText) + 8 * mDensity);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize keeps exact parent sizes, so a match_parent badge covers its container and a
        // wrap_content one is just the badge plus offset.
        setMeasuredDimension(resolveSize((int) (badgeWidth() + mOffsetX), widthMeasureSpec),
                resolveSize((int) (badgeHeight() + mOffsetY), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mBadgeText == null) return;
        float height = badgeHeight();
        float width = badgeWidth();
        // START and END are resolved against the layout direction to LEFT or RIGHT; vertical
        // gravity needs no resolving.
        int horizontal = Gravity.getAbsoluteGravity(mGravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        int vertical = mGravity & Gravity.VERTICAL_GRAVITY_MASK;
        // Any horizontal value other than LEFT or center falls to the right edge. Example: view
        // 200 wide, badge 36, offset 2 gives left 162.
        float left = horizontal == Gravity.LEFT ? mOffsetX
                : horizontal == Gravity.CENTER_HORIZONTAL ? (getWidth() - width) / 2 : getWidth() - width - mOffsetX;
        float top = vertical == Gravity.BOTTOM ? getHeight() - height - mOffsetY
                : vertical == Gravity.CENTER_VERTICAL ? (getHeight() - height) / 2 : mOffsetY;
        mRect.set(left, top, left + width, top + height);
        // A corner radius of half the height gives a capsule, or a circle when width equals
        // height.
        canvas.drawRoundRect(mRect, height / 2, height / 2, mBackgroundPaint);
        if (!mBadgeText.isEmpty()) {
            // ascent is negative, so this baseline puts the text's vertical middle on the
            // rectangle's center.
            float baseline = mRect.centerY() - (mTextPaint.descent() + mTextPaint.ascent()) / 2;
            canvas.drawText(mBadgeText, mRect.centerX(), baseline, mTextPaint);
        }
    }

    /**
     * Frame put in the target's place when the target cannot hold the badge itself.
     */
    private static class BadgeContainer extends FrameLayout {
        BadgeContainer(Context context) {
            super(context);
        }
    }
}
