/*
 * A WebView that hosts a 2 dp horizontal ProgressBar as a child view and drives it from page-load
 * progress. The chrome client shows the bar and sets its value while progress is below 100 and
 * hides it at 100. onScrollChanged moves the bar by the scroll offset so it follows the visible
 * area.
 */
package tv.torridex.recruit.ui.widget.webview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import tv.torridex.recruit.R;

/**
 * A WebView with a thin progress line along its top edge while a page loads. JavaScript and DOM
 * storage are on.
 */
public class ProgressWebView extends WebView {

    private final ProgressBar mProgressBar;

    public ProgressWebView(Context context) {
        this(context, null);
    }

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Horizontal style so setProgress draws a determinate line; max 100 matches the 0 to 100
        // progress the chrome client reports.
        mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        mProgressBar.setMax(100);
        mProgressBar.setProgressTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.cl_app)));
        int height = (int) (2 * context.getResources().getDisplayMetrics().density);
        // WebView places its children with AbsoluteLayout params, so x and y position the bar;
        // both start at 0.
        addView(mProgressBar, new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.MATCH_PARENT, height, 0, 0));
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress >= 100) {
                    mProgressBar.setVisibility(View.GONE);
                } else {
                    // Visibility is restored only when hidden, as when a new page starts loading
                    // after the last one reached 100.
                    if (mProgressBar.getVisibility() != View.VISIBLE) mProgressBar.setVisibility(View.VISIBLE);
                    mProgressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The line stays at the top of the visible area while the page scrolls.
        AbsoluteLayout.LayoutParams params = (AbsoluteLayout.LayoutParams) mProgressBar.getLayoutParams();
        // Children scroll with the page content, so the bar is moved to the scroll offset l, t.
        params.x = l;
        params.y = t;
        mProgressBar.setLayoutParams(params);
        super.onScrollChanged(l, t, oldl, oldt);
    }
}
