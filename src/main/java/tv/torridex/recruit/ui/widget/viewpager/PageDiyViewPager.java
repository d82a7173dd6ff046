package tv.torridex.recruit.ui.widget.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager whose paging by swipe can be switched on and off (the "pagingable" and
 * "isPagingEnable" bindings). Paging is on by default.
 */
public class PageDiyViewPager extends ViewPager {

    private boolean mPagingEnabled = true;

    public PageDiyViewPager(Context context) {
        this(context, null);
    }

    public PageDiyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPagingEnabled(boolean enabled) {
        this.mPagingEnabled = enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return mPagingEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return mPagingEnabled && super.onTouchEvent(ev);
    }
}
