package tv.torridex.recruit.ui.activity.mine;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tv.torridex.recruit.common.util.DBUtils;
import tv.torridex.recruit.host.AppDriver;
import tv.torridex.recruit.host.SignedIn;
import tv.torridex.recruit.ui.activity.account.LoginActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DocActivityTest {

    @Test
    public void loadsThePageAndFollowsItsLinks() {
        SignedIn.fresh("13800000001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DocActivity.class)
                .putExtra("mDoc", "file:///android_asset/doc/protocol.html")
                .putExtra("mDocTitle", "用户协议");
        AppDriver app = new AppDriver().start(intent);
        WebView web = webView(app.top().getWindow().getDecorView());
        assertEquals("file:///android_asset/doc/protocol.html", shadowOf(web).getLastLoadedUrl());
        assertTrue(app.screen(), app.shows("用户协议"));

        // Calls the client's shouldOverrideUrlLoading directly rather than loading the URL in the
        // WebView.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "js://webview?title=隐私政策");
        app.pump(200);
        assertTrue(app.screen(), app.shows("隐私政策"));

        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "js://webview?token");
        // A token request leads to LoginActivity.
        app.waitFor(LoginActivity.class);
        assertTrue(android.text.TextUtils.isEmpty(DBUtils.getInstance().getToken()));
    }

    /**
     * Depth-first search that returns the first WebView found, or null when the tree holds none.
     */
    private static WebView webView(android.view.View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
