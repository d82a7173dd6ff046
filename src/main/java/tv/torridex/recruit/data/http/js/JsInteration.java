/*
 * Exposes play to page JavaScript and hands the URL on to a subclass's playVideo.
 */
package tv.torridex.recruit.data.http.js;

import android.webkit.JavascriptInterface;

public abstract class JsInteration {

    public static final String CONTROL = "control";

    @JavascriptInterface
    public void play(String url) {
        playVideo(url);
    }

    public abstract void playVideo(String url);

}
