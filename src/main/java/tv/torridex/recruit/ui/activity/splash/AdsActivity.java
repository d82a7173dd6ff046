/*
 * Shows the splash ad's page in a WebView with a pull-to-refresh around it. initData copies the
 * two intent extras into the view model's title and link fields. The view model's refresh command
 * calls reload here, which reloads the WebView, and the next finished page ends the refresh
 * spinner. The activity forwards its pause, resume and destroy to the WebView and walks the web
 * history on back.
 */
package tv.torridex.recruit.ui.activity.splash;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.android.arouter.facade.annotation.Route;

import tv.torridex.recruit.R;
import tv.torridex.recruit.base.AppActivity;
import tv.torridex.recruit.common.constants.IntentConst;
import tv.torridex.recruit.databinding.ActAdsBinding;

/**
 * Opened from the splash ad with the extras "mDoc" (the ad's link) and "mDocTitle".
 */
@Route(path = "/ui/Ads")
public class AdsActivity extends AppActivity<AdsViewModel, ActAdsBinding> implements AdsViewModel.WebCallback {

    private WebView mWebView;

    @Override
    protected AdsViewModel getViewModel() {
        return new AdsViewModel(mContext, this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Kept in a field because the lifecycle and back methods below use the WebView after
        // initData.
        mWebView = mBinding.webView;
        mBinding.setViewModel(mViewModel);
        mViewModel.titleField.set(getIntent().getStringExtra(IntentConst.Doc_Title));
        mViewModel.urlField.set(getIntent().getStringExtra(IntentConst.Doc));

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs for every finished page, the first load included, so a pull-to-refresh
                // always ends when its reload completes.
                mBinding.refreshLayout.finishRefreshing();
            }
        });
        // Pages that rely on localStorage or sessionStorage need DOM storage turned on.
        mWebView.getSettings().setDomStorageEnabled(true);
    }

    @Override
    public void onBackPressed() {
        // Back steps through the pages opened inside the ad first and closes the activity only at
        // the first page.
        if (mWebView.canGoBack()) mWebView.goBack();
        else super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // The true argument also drops the disk cache, and this happens before destroy while the
        // WebView can still be used.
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
        return R.layout.act_ads;
    }

    @Override
    public void reload() {
        mWebView.reload();
    }
}
