package tv.torridex.recruit.ui.widget.viewpager.pdf;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * Pages through a local PDF file. initAdapter(path) opens the file (closing the one shown
 * before); initAdapter(null) only closes it.
 */
public class PDFViewPager extends ViewPager {

    public PDFViewPager(Context context) {
        this(context, null);
    }

    public PDFViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initAdapter(String path) {
        if (getAdapter() instanceof PDFPagerAdapter) {
            ((PDFPagerAdapter) getAdapter()).close();
        }
        setAdapter(path == null ? null : new PDFPagerAdapter(getContext(), path));
    }
}
