// Stand-in for HiPraise's HiPraiseAnimationView (not served): a plain view that draws the praise
// items added to it, frame by frame between start() and stop().
package org.limlee.hipraiseanimationlib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class HiPraiseAnimationView extends View {
    private final List<HiPraise> mPraises = new ArrayList<>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private boolean mRunning;

    public HiPraiseAnimationView(Context context) {
        this(context, null);
    }

    public HiPraiseAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        mRunning = true;
        invalidate();
    }

    /** Stops drawing and drops the items still in flight. */
    public void stop() {
        mRunning = false;
        mPraises.clear();
        invalidate();
    }

    /** Items added while stopped are ignored. */
    public void addPraise(HiPraise praise) {
        if (!mRunning || praise == null) return;
        mPraises.add(praise);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        long now = System.currentTimeMillis();
        Iterator<HiPraise> it = mPraises.iterator();
        while (it.hasNext()) {
            HiPraise praise = it.next();
            if (!praise.draw(canvas, mPaint, getWidth(), getHeight(), now)) {
                it.remove();
                praise.onFinish();
            }
        }
        if (mRunning && !mPraises.isEmpty()) postInvalidateOnAnimation();
    }
}
