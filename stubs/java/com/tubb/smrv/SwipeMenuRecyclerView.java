// Stand-in for SwipeMenuRecyclerView (not served): a RecyclerView whose rows may be
// SwipeHorizontalMenuLayouts; touching one row closes the menu left open on any other.
package com.tubb.smrv;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class SwipeMenuRecyclerView extends RecyclerView {

    public SwipeMenuRecyclerView(Context context) {
        super(context);
    }

    public SwipeMenuRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeMenuRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            View touched = findChildViewUnder(e.getX(), e.getY());
            for (int i = 0; i < getChildCount(); i++) {
                View row = getChildAt(i);
                if (row != touched && row instanceof SwipeHorizontalMenuLayout
                        && ((SwipeHorizontalMenuLayout) row).isMenuOpen()) {
                    ((SwipeHorizontalMenuLayout) row).smoothCloseMenu(200);
                }
            }
        }
        return super.onInterceptTouchEvent(e);
    }
}
