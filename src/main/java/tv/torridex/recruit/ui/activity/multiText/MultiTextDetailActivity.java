/*
 * Displays one article. The router injects the article into the screen, and the screen passes it
 * to the view model, whose MultInterface callbacks then drive this activity. When the article text
 * arrives through onDataLoad, it is split into paragraphs, inserted into an HTML template from
 * assets and loaded into the WebView. The keyboard listener and the back key both reset the view
 * model's replyShowField.
 */
package tv.torridex.recruit.ui.activity.multiText;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.yinghe.whiteboardlib.Utils.ScreenUtils;

import org.wordpress.android.editor.Utils;

import tv.torridex.recruit.R;
import tv.torridex.recruit.base.AppActivity;
import tv.torridex.recruit.bean.multitext.MultiTextItem;
import tv.torridex.recruit.databinding.ActMultiTextDetailBinding;

@Route(path = "/ui/MultiTextDetail")
public class MultiTextDetailActivity extends AppActivity<MultiTextDetailViewModel, ActMultiTextDetailBinding> implements MultiTextDetailViewModel.MultInterface {

    @Autowired(name = "MultiText")
    MultiTextItem multiTextItem;

    @Override
    protected MultiTextDetailViewModel getViewModel() {
        // Injection has to run before the view model is built. Its constructor immediately reads
        // the item's id to request the detail and the comments.
        ARouter.getInstance().inject(this);
        return new MultiTextDetailViewModel(mContext, multiTextItem, this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        mBinding.setViewModel(mViewModel);
        // Whenever the listener fires, the reply flag is cleared and the soft keyboard is hidden
        // from the edit text.
        setKeyboardListener(v -> {
            mViewModel.replyShowField.set(false);
            ScreenUtils.hideInput(mBinding.editText);
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_multi_text_detail;
    }

    @Override
    public void onBackPressed() {
        // While the edit layout is on screen, back only clears the reply flag, and the activity
        // stays open. A later press, with the layout gone, finishes it normally.
        if (mBinding.layoutEdit.isShown()) {
            mViewModel.replyShowField.set(false);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void showKeyBoardAndEdit() {
        mBinding.editText.setFocusable(true);
        mBinding.editText.requestFocus();
        // The keyboard is shown 50 ms later, after the focus request has been queued.
        mBinding.editText.postDelayed(() -> ScreenUtils.showInput(mBinding.editText), 50);
    }

    @Override
    public void onDataLoad(String text) {
        LinearLayout.LayoutParams webParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        // The text is first wrapped into paragraphs and then placed into the asset template.
        String htmlFile = addPTags(text);
        String content = getHtml(htmlFile);

        mBinding.webview.getSettings().setJavaScriptEnabled(true);
        mBinding.webview.loadDataWithBaseURL("file:///android_asset/", content, "text/html", "utf-8", "");
        // Once the page finishes, the view gets MATCH_PARENT width and WRAP_CONTENT height, and
        // the page's window.getappheight function is called with 400.
        mBinding.webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                mBinding.webview.setLayoutParams(webParams);
                mBinding.webview.loadUrl("javascript:window.getappheight(400)");
            }
        });
    }

    public String getHtml(String htmlFile) {
        // Reads multi-text.html from assets and replaces every occurrence of the marker string
        // "1234567890" with the paragraph HTML. If the template lacks the marker, the text does
        // not appear.
        String template = Utils.getHtmlFromFile((Activity) mContext, "multi-text.html");
        return template.replace("1234567890", htmlFile);
    }

    /**
     * Wraps each block separated by double returns ("\n\n") in paragraph tags,
     * dropping line breaks inside the blocks.
     */
    protected String addPTags(String content) {
        // Example: "a\nb\n\nc" gives "<p>ab</p><p>c</p>". Input made only of separators, such as
        // "\n\n", splits into an empty array and is returned unchanged. Empty input yields "". The
        // content must not be null.
        String[] raw = content.split("\n\n");
        if (raw.length > 0) {
            StringBuilder sb;
            String line;
            sb = new StringBuilder();
            for (int i = 0; i < raw.length; i++) {
                line = raw[i].trim();
                if (line.length() > 0) {
                    // Break tags and newlines inside a block are removed. A bare "<br>" with no
                    // newline after it is kept.
                    line = line.replace("<br />", "").replace("<br/>", "").replace("<br>\n", "").replace("\n", "");
                    sb.append("<p>");
                    sb.append(line);
                    sb.append("</p>");
                }
            }
            return sb.toString();
        }
        return content;
    }
}
