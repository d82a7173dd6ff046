// Stand-in for AVLoadingIndicatorView's BallSpinFadeLoaderIndicator (not served): eight balls on a
// circle, each shrinking and fading in turn.
package com.wang.avi.indicators;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.wang.avi.Indicator;

public class BallSpinFadeLoaderIndicator extends Indicator {
    private static final int COUNT = 8;

    @Override
    public void draw(Canvas canvas, Paint paint, int width, int height, float fraction) {
        float size = Math.min(width, height);
        float ball = size / 10;
        float orbit = size / 2 - ball;
        int alpha = paint.getAlpha();
        for (int i = 0; i < COUNT; i++) {
            // Each ball lags the previous one by 1/COUNT of the cycle.
            float phase = (fraction + 1f - i / (float) COUNT) % 1f;
            float scale = 0.4f + 0.6f * phase;
            double angle = 2 * Math.PI * i / COUNT;
            paint.setAlpha((int) (alpha * (0.3f + 0.7f * phase)));
            canvas.drawCircle(width / 2f + (float) (orbit * Math.cos(angle)),
                    height / 2f + (float) (orbit * Math.sin(angle)), ball * scale, paint);
        }
        paint.setAlpha(alpha);
    }
}
