/*
 * Shows a local or remote document in a WebView reached through the /ui/Doc route, with the URL
 * and title arriving as route extras. After injection it copies both into DocViewModel. A
 * WebViewClient intercepts js: scheme URLs as messages from the page: a token message clears
 * stored info and opens the login screen, and a title message renames the page. Back first walks
 * the WebView history, and the WebView is paused, resumed and destroyed along with the activity.
 */
package tv.torridex.recruit.ui.activity.mine;

import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;

import tv.torridex.recruit.R;
import tv.torridex.recruit.base.AppActivity;
import tv.torridex.recruit.common.manager.ActivityManager;
import tv.torridex.recruit.common.util.ActivityUtils;
import tv.torridex.recruit.common.util.DBUtils;
import tv.torridex.recruit.common.util.Pclass;
import tv.torridex.recruit.common.util.SPUtils;
import tv.torridex.recruit.common.util.ToastUtils;
import tv.torridex.recruit.databinding.ActDocBinding;
import tv.torridex.recruit.ui.activity.account.LoginActivity;

@Route(path = "/ui/Doc")
public class DocActivity extends AppActivity<DocViewModel, ActDocBinding> implements DocViewModel.WebCallback {

    private WebView mWebView;

    /**
     * Filled by ARouter.inject in initData and null until then.
     */
    @Autowired(name = "mDoc")
    String mDoc;

    @Autowired(name = "mDocTitle")
    String mDocTitle;

    @Override
    protected DocViewModel getViewModel() {
        return new DocViewModel(mContext, this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mWebView = mBinding.webView;
        mBinding.setViewModel(mViewModel);

        // Injection must come before the two set calls; otherwise the view model would receive a
        // null title and URL.
        ARouter.getInstance().inject(this);
        mViewModel.titleField.set(mDocTitle);
        mViewModel.urlField.set(mDoc);

        mWebView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Uri uri = Uri.parse(url);

                if (uri.getScheme().equals("js")) {
                    if (uri.getAuthority().equals("webview")) {
                        String[] split = uri.getQuery().split("=");
                        if (split[0].equals("token")) {
                            System.out.println("js调用了Android的方法");
                            // The toast depends on whether a token is stored: none gives the login
                            // message, one gives the expired message. Either way stored info is
                            // cleared and login opens with the saved username.
                            if (TextUtils.isEmpty(DBUtils.getInstance().getToken())) {
                                ToastUtils.show(R.string.str_auth_login);
                            } else {
                                ToastUtils.show(R.string.str_auth_expired);
                            }
                            Pclass.clearInfo();
                            ARouter.getInstance().build("/ui/Login")
                                    .withOptionsCompat(ActivityUtils.enterAnim(mContext))
                                    .withString("mUsername", SPUtils.getInstance().getString("recruit_username"))
                                    .navigation(mContext, new NavCallback() {
                                        @Override
                                        public void onArrival(Postcard postcard) {
                                            ActivityManager.getInstance().toInstanceOf(LoginActivity.class);
                                        }
                                    });
                        } else if (split[0].equals("title") && split.length > 1) {
                            mViewModel.titleField.set(split[1]);
                        }
                    }
                    return true;
                }

                return super.shouldOverrideUrlLoading(view, url);
            }
        });

        mWebView.getSettings().setDomStorageEnabled(true);
        // Remote debugging of page content is enabled only when the app is built debuggable; the
        // call exists from KitKat on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(
                    (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }
    }

    @Override
    public void onBackPressed() {
        if (mWebView.canGoBack()) mWebView.goBack();
        else super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // The cache is cleared, disk files included, and the WebView is destroyed before the
        // activity's own teardown.
        mWebView.clearCache(true);
        mWebView.destroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        mWebView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mWebView.onResume();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_doc;
    }

    @Override
    public void reload() {
    }
}
