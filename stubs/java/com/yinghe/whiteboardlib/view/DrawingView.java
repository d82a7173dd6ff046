// Stand-in for the whiteboard library (not served): the board's drawing surface, strokes kept as
// paths with their paint so they can be undone; the eraser paints with the background colour.
package com.yinghe.whiteboardlib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class DrawingView extends View {
    private final List<Path> mPaths = new ArrayList<>();
    private final List<Paint> mPaints = new ArrayList<>();
    private int mColor = Color.BLACK;
    private float mWidth;
    private Path mCurrent;

    public DrawingView(Context context) {
        super(context);
        mWidth = 3 * getResources().getDisplayMetrics().density;
    }

    public void setPen(int color) {
        mColor = color;
        mWidth = 3 * getResources().getDisplayMetrics().density;
    }

    public void setEraser() {
        mColor = Color.WHITE;
        mWidth = 24 * getResources().getDisplayMetrics().density;
    }

    public void undo() {
        if (!mPaths.isEmpty()) {
            mPaths.remove(mPaths.size() - 1);
            mPaints.remove(mPaints.size() - 1);
            invalidate();
        }
    }

    public void clear() {
        mPaths.clear();
        mPaints.clear();
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeCap(Paint.Cap.ROUND);
                paint.setStrokeJoin(Paint.Join.ROUND);
                paint.setColor(mColor);
                paint.setStrokeWidth(mWidth);
                mCurrent = new Path();
                mCurrent.moveTo(x, y);
                mPaths.add(mCurrent);
                mPaints.add(paint);
                break;
            case MotionEvent.ACTION_MOVE:
                if (mCurrent != null) mCurrent.lineTo(x, y);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mCurrent != null) mCurrent.lineTo(x, y);
                mCurrent = null;
                break;
            default:
                return false;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.WHITE);
        for (int i = 0; i < mPaths.size(); i++) {
            canvas.drawPath(mPaths.get(i), mPaints.get(i));
        }
    }
}
