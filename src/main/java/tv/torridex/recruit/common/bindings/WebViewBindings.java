/*
 * Loads a URL into a WebView and sends extra HTTP request headers when a params map is given.
 */
package tv.torridex.recruit.common.bindings;

import android.databinding.BindingAdapter;
import android.webkit.WebView;

import java.util.Map;

/**
 * <pre>
 *     desc   : WebView扩展属性
 * </pre>
 */

public class WebViewBindings {
    @BindingAdapter(value = {"url", "params"}, requireAll = false)
    public static void loadPage(WebView webView, String url, Map<String, String> params) {
        // An empty map still goes through the header overload.
        if (params != null) {
            webView.loadUrl(url, params);
        } else {
            webView.loadUrl(url);
        }
    }
}
