/*
 * A RelativeLayout that adds four invisible circle views at its centre and one AnimatorSet that
 * scales and fades them forever. Each circle's animators start a quarter period later than the
 * previous circle's, so the rings follow one another. The mRunning flag makes start and stop
 * idempotent: start makes the circles visible and runs the set, and stop ends it and hides them
 * again.
 */
package tv.torridex.recruit.ui.widget.ripple;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import tv.torridex.recruit.R;

/**
 * Circles that grow out of the centre and fade, one after another, behind the children (for
 * example around the microphone button while someone speaks).
 */
public class RippleBackground extends RelativeLayout {

    /**
     * The number of rings, the period of one ring in milliseconds, and how far a ring grows.
     */
    private static final int RIPPLE_COUNT = 4;
    private static final int DURATION = 3000;
    private static final float SCALE = 3.0f;

    /**
     * Holds the ring views so start and stop can toggle their visibility.
     */
    private final List<View> mRipples = new ArrayList<>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private AnimatorSet mAnimatorSet;
    private boolean mRunning;

    public RippleBackground(Context context) {
        this(context, null);
    }

    public RippleBackground(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The fill colour used by every ring.
        mPaint.setColor(context.getResources().getColor(R.color.cl_app));
        // The base radius is 24 dp; at density 3 that is 72 px, so each ring view starts 144 px
        // square.
        int radius = (int) (24 * context.getResources().getDisplayMetrics().density);
        List<Animator> animators = new ArrayList<>();
        for (int i = 0; i < RIPPLE_COUNT; i++) {
            View ripple = new View(context) {
                @Override
                protected void onDraw(Canvas canvas) {
                    // The circle fills the smaller side of the view, so it stays round even if the
                    // view is not square.
                    float r = Math.min(getWidth(), getHeight()) / 2f;
                    canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r, mPaint);
                }
            };
            // Rings stay hidden until startRippleAnimation() runs.
            ripple.setVisibility(INVISIBLE);
            LayoutParams params = new LayoutParams(radius * 2, radius * 2);
            params.addRule(CENTER_IN_PARENT, TRUE);
            // Index 0 places each ring before the existing children, so children appended later,
            // including those inflated from XML, draw on top of it.
            addView(ripple, 0, params);
            mRipples.add(ripple);
            // Spreads the start times over one period: 0, 750, 1500 and 2250 ms for the four
            // rings.
            long delay = (long) i * DURATION / RIPPLE_COUNT;
            // Scaling from 1 to 3 grows a 144 px ring to 432 px while its alpha falls from 0.6 to
            // 0.
            animators.add(repeat(ObjectAnimator.ofFloat(ripple, "scaleX", 1.0f, SCALE), delay));
            animators.add(repeat(ObjectAnimator.ofFloat(ripple, "scaleY", 1.0f, SCALE), delay));
            animators.add(repeat(ObjectAnimator.ofFloat(ripple, "alpha", 0.6f, 0f), delay));
        }
        mAnimatorSet = new AnimatorSet();
        // Set on the AnimatorSet, so every child animator eases in and out.
        mAnimatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        mAnimatorSet.playTogether(animators);
    }

    /**
     * The start delay applies only before the first run. After that, each ring restarts right away
     * every 3000 ms, which keeps the quarter-period spacing.
     */
    private static ObjectAnimator repeat(ObjectAnimator animator, long delay) {
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setStartDelay(delay);
        animator.setDuration(DURATION);
        return animator;
    }

    public void startRippleAnimation() {
        // Calling start again while running does nothing.
        if (mRunning) return;
        for (View ripple : mRipples) ripple.setVisibility(VISIBLE);
        mAnimatorSet.start();
        mRunning = true;
    }

    public void stopRippleAnimation() {
        if (!mRunning) return;
        // Ends the set before hiding the rings; a later start runs the whole sequence again with
        // the same delays.
        mAnimatorSet.end();
        for (View ripple : mRipples) ripple.setVisibility(INVISIBLE);
        mRunning = false;
    }
}
