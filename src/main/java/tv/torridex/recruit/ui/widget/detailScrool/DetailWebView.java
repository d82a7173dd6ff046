package tv.torridex.recruit.ui.widget.detailScrool;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The page part of a DetailScrollView: measures to the full height of its content, so the
 * surrounding DetailScrollView does all the scrolling.
 */
public class DetailWebView extends WebView {

    public DetailWebView(Context context) {
        this(context, null);
    }

    public DetailWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
