package tv.torridex.recruit.ui.activity.multiText;

import android.content.Context;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.Calendar;

import tv.torridex.recruit.R;
import tv.torridex.recruit.base.AppActivity;
import tv.torridex.recruit.common.util.PostEditorUtils;
import tv.torridex.recruit.common.util.TimeUtils;
import tv.torridex.recruit.databinding.ActMultiPriviewBinding;

@Route(path = "/ui/PreViewMulti")
public class PreviewMultiTextActivity extends AppActivity<PreviewMultiTextViewModel, ActMultiPriviewBinding> {

    @Autowired(name = "title")
    String mTitle;

    @Autowired(name = "content")
    String mContent;

    @Autowired(name = "cover")
    String cover;

    @Autowired(name = "articleId")
    String articleId;

    @Autowired(name = "mFromPage")
    int pageFrom;

    @Override
    protected PreviewMultiTextViewModel getViewModel() {
        // Injection runs first so that the view model receives the routed values rather than unset
        // fields.
        ARouter.getInstance().inject(this);
        return new PreviewMultiTextViewModel(mContext, mTitle, cover, mContent, pageFrom, articleId, this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        mBinding.setViewModel(mViewModel);
        //去掉短代码
        String webViewContent = formatPostContentForWebView(mContext, mContent);

        mBinding.setTitle(mTitle);

        // The preview shows the current moment as its time, not a stored article time.
        String preTime = TimeUtils.formatTime(Calendar.getInstance().getTime());
        mBinding.setTime(preTime);

        mBinding.webView.loadDataWithBaseURL("file:///android_asset/", webViewContent, "text/html", "utf-8", "");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_multi_priview;
    }

    protected String formatPostContentForWebView(Context context, String postContent) {
        // A null context or null content yields null instead of a page.
        if (context == null || postContent == null) {
            return null;
        }
        String newContent = "<!DOCTYPE html><html><head><meta charset='UTF-8' />"
                + "<meta name='viewport' content='width=device-width, initial-scale=1'>"
                + "<link rel='stylesheet' href='editor.css'></head><body>";

        // Shortcodes are collapsed before paragraph wrapping, so the "\n\n" split sees the
        // collapsed text.
        String collapseShortcodes = PostEditorUtils.collapseShortcodes(postContent);
        collapseShortcodes = addPTags(collapseShortcodes);

        // The paragraphs become the whole body, and the document is closed right after them.
        newContent += collapseShortcodes;
        newContent += "</body></html>";
        return newContent;
    }


    /**
     * Wraps each block separated by double returns ("\n\n") in paragraph tags,
     * dropping line breaks inside the blocks.
     */
    protected String addPTags(String content) {
        // Example: "x\n\ny\nz" gives "<p>x</p><p>yz</p>". Input made only of separators splits
        // into an empty array and is returned as is. The content must be non-null.
        String[] raw = content.split("\n\n");
        if (raw.length > 0) {
            StringBuilder sb;
            String line;
            sb = new StringBuilder();
            for (int i = 0; i < raw.length; i++) {
                line = raw[i].trim();
                if (line.length() > 0) {
                    // Break tags and newlines inside a block are dropped. A "<br>" that is not
                    // followed by a newline remains.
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
