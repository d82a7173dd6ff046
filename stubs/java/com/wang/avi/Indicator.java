// Stand-in for AVLoadingIndicatorView's Indicator (not served): draws one frame of a loading
// animation at a point of its cycle.
package com.wang.avi;

import android.graphics.Canvas;
import android.graphics.Paint;

public abstract class Indicator {
    /** Length of one animation cycle in milliseconds. */
    public long getDuration() {
        return 1000;
    }

    /**
     * @param fraction position in the cycle, 0 to 1
     */
    public abstract void draw(Canvas canvas, Paint paint, int width, int height, float fraction);
}
