// Stand-in for HiPraise (not served): one praise item, a bitmap that floats up from the bottom
// centre of HiPraiseAnimationView, drifting sideways and fading out.
package org.limlee.hipraiseanimationlib;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Random;

public class HiPraise {
    static final long DURATION = 3000;
    private static final Random RANDOM = new Random();

    private final Bitmap mBitmap;
    private final float mDrift = RANDOM.nextFloat() * 2 - 1;
    private final float mPhase = RANDOM.nextFloat() * 6.28f;
    private long mStart = -1;

    public HiPraise(Bitmap bitmap) {
        mBitmap = bitmap;
    }

    /**
     * Draws the item at time now on a canvas of the given size; returns false once it is over.
     */
    boolean draw(Canvas canvas, Paint paint, int width, int height, long now) {
        if (mStart < 0) mStart = now;
        float t = (now - mStart) / (float) DURATION;
        if (t >= 1f || mBitmap == null) return false;
        float x = width / 2f - mBitmap.getWidth() / 2f
                + (float) Math.sin(mPhase + t * 6) * width / 6f * mDrift;
        float y = (height - mBitmap.getHeight()) * (1 - t);
        paint.setAlpha((int) (255 * (t < 0.7f ? 1f : (1 - t) / 0.3f)));
        canvas.drawBitmap(mBitmap, x, y, paint);
        return true;
    }

    void onFinish() {
    }
}
