package tv.torridex.recruit.ui.widget.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A ProgressWebView that does not scroll by itself: it measures to the full height of its page, for
 * use inside a scrolling list. A listener hears when a page has finished loading.
 */
public class NoScrollProgressWebView extends ProgressWebView {

    private OnLoadCompletedListener mOnLoadCompletedListener;

    public interface OnLoadCompletedListener {
        void onPageFinished();
    }

    public NoScrollProgressWebView(Context context) {
        this(context, null);
    }

    public NoScrollProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (mOnLoadCompletedListener != null) mOnLoadCompletedListener.onPageFinished();
            }
        });
    }

    public void setOnLoadCompletedListener(OnLoadCompletedListener listener) {
        this.mOnLoadCompletedListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
