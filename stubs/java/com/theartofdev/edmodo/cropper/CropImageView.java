// Stand-in for Android-Image-Cropper's CropImageView (not served): shows the picture fitted to the
// view with the crop frame (the largest centred rectangle of the aspect ratio, the whole picture
// without one) over a dimmed surround, and computes that frame in picture pixels.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

public class CropImageView extends View {

    public enum Guidelines {
        OFF, ON_TOUCH, ON
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private Bitmap mBitmap;
    private int mAspectX;
    private int mAspectY;
    private Guidelines mGuidelines = Guidelines.ON_TOUCH;
    private boolean mTouching;

    public CropImageView(Context context) {
        super(context);
    }

    void setup(Bitmap bitmap, int aspectX, int aspectY, Guidelines guidelines) {
        mBitmap = bitmap;
        mAspectX = aspectX;
        mAspectY = aspectY;
        mGuidelines = guidelines;
        invalidate();
    }

    /** The crop frame in the picture's pixels. */
    Rect getCropRect() {
        int w = mBitmap.getWidth(), h = mBitmap.getHeight();
        if (mAspectX <= 0 || mAspectY <= 0) return new Rect(0, 0, w, h);
        int cw = w, ch = (int) ((long) w * mAspectY / mAspectX);
        if (ch > h) {
            ch = h;
            cw = (int) ((long) h * mAspectX / mAspectY);
        }
        int left = (w - cw) / 2, top = (h - ch) / 2;
        return new Rect(left, top, left + cw, top + ch);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        mTouching = action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE;
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mBitmap == null || getWidth() == 0 || getHeight() == 0) return;
        float scale = Math.min(getWidth() / (float) mBitmap.getWidth(), getHeight() / (float) mBitmap.getHeight());
        float dx = (getWidth() - mBitmap.getWidth() * scale) / 2, dy = (getHeight() - mBitmap.getHeight() * scale) / 2;
        RectF image = new RectF(dx, dy, dx + mBitmap.getWidth() * scale, dy + mBitmap.getHeight() * scale);
        canvas.drawBitmap(mBitmap, null, image, mPaint);
        Rect crop = getCropRect();
        RectF frame = new RectF(dx + crop.left * scale, dy + crop.top * scale, dx + crop.right * scale, dy + crop.bottom * scale);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(0x88000000);
        canvas.drawRect(image.left, image.top, image.right, frame.top, mPaint);
        canvas.drawRect(image.left, frame.bottom, image.right, image.bottom, mPaint);
        canvas.drawRect(image.left, frame.top, frame.left, frame.bottom, mPaint);
        canvas.drawRect(frame.right, frame.top, image.right, frame.bottom, mPaint);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.WHITE);
        mPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        canvas.drawRect(frame, mPaint);
        if (mGuidelines == Guidelines.ON || (mGuidelines == Guidelines.ON_TOUCH && mTouching)) {
            mPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
            for (int i = 1; i < 3; i++) {
                float x = frame.left + frame.width() * i / 3, y = frame.top + frame.height() * i / 3;
                canvas.drawLine(x, frame.top, x, frame.bottom, mPaint);
                canvas.drawLine(frame.left, y, frame.right, y, mPaint);
            }
        }
    }
}
