/*
 * Shows the details of one Preach: the item comes from the fragment arguments on attach, is bound
 * to the layout and the view model, and its description is rendered as HTML in a WebView.
 * setDetail swaps in another item later and reuses the same init path. The description is passed
 * through PostEditorUtils.collapseShortcodes, split into paragraphs, wrapped in p tags and put
 * inside a page that links editor.css, which resolves against the asset base URL.
 */
package tv.torridex.recruit.ui.fragment.preach;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import tv.torridex.recruit.R;
import tv.torridex.recruit.base.AppFragment;
import tv.torridex.recruit.bean.preach.Preach;
import tv.torridex.recruit.common.util.PostEditorUtils;
import tv.torridex.recruit.databinding.FragPreachDetailBinding;

public class PreachDetailFragment extends AppFragment<PreachDetailViewModel, FragPreachDetailBinding> {

    /**
     * Survives reattach: onAttach reads the arguments only while this is null, so an item set
     * through setDetail is not overwritten.
     */
    private Preach mPreach;

    public PreachDetailFragment() {
    }


    public static PreachDetailFragment newInstance(Preach preach) {
        PreachDetailFragment fragment = new PreachDetailFragment();
        Bundle args = new Bundle();
        args.putParcelable("preach", preach);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Bundle arguments = getArguments();
        if (mPreach == null) {
            mPreach = arguments.getParcelable("preach");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected PreachDetailViewModel getViewModel() {
        // The course type is fixed at 1 for this screen.
        return new PreachDetailViewModel(mContext, this, mPreach, 1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_preach_detail;
    }

    @Override
    protected void initData(Bundle saveInstanceState) {
        mBinding.setViewModel(mViewModel);
        init();
    }

    public void init(){
        // Before the binding exists this does nothing, but setDetail has already stored the item,
        // and initData calls init again once the view is ready.
        if (mBinding != null) {
            // Each call posts its own runnable, delayed 50 ms, which reads mPreach when it runs,
            // so the latest item is the one shown.
            mBinding.getRoot().postDelayed(() -> {
                mBinding.setStreamDetail(mPreach);
                mViewModel.setPreach(mPreach);
                String mPostContent = formatPostContentForWebView(mContext, mPreach.getDescription());
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                mBinding.webView.setLayoutParams(layoutParams);
                // The asset base URL lets the relative href editor.css load from the app's assets.
                mBinding.webView.loadDataWithBaseURL("file:///android_asset/", mPostContent, "text/html", "utf-8", "");
            }, 50);
        }
    }

    public void setDetail(Preach preach){
        this.mPreach=preach;
        init();
    }
    protected String formatPostContentForWebView(Context mContext, String postContent) {
        if (mContext == null || postContent == null) {
            // Returns null when the context or the description is missing.
            return null;
        }

        String content = PostEditorUtils.collapseShortcodes(postContent);
        content = "<!DOCTYPE html>" +
                "<html>" +
                "<head>" +
                "<meta charset='UTF-8' />" +
                "<meta name='viewport' content='width=device-width, initial-scale=1'>" +
                "<link rel='stylesheet' href='editor.css'>" +
                "</head><body>" +
                addPTags(content) +
                "</body>" +
                "</html>";

        return content;
    }


    /**
     * Wraps paragraphs into &lt;p&gt; &lt;/p&gt; tags.
     */
    protected String addPTags(String content) {
        // Splits on blank lines. For example, "a\n\nb<br />\nc" gives "a" and "b<br />\nc", which
        // become "<p>a</p><p>bc</p>" after the breaks and newlines are removed.
        String[] paragraphs = content.split("\n\n");

        // split drops trailing empty strings, so input made only of separators, such as "\n\n",
        // yields zero parts and is returned unchanged.
        if (paragraphs.length > 0) {
            StringBuilder strBuilder = new StringBuilder();
            for (int i = 0; i < paragraphs.length; i++) {
                String paragraph = paragraphs[i].trim();
                // Blank paragraphs are skipped, so runs of empty lines produce no empty p tags.
                if (paragraph.length() > 0) {
                    paragraph = paragraph.replace("<br />", "").replace("<br/>", "")
                            .replace("<br>\n", "").replace("\n", "");
                    strBuilder.append("<p>").append(paragraph).append("</p>");
                }
            }
            return strBuilder.toString();
        }
        return content;
    }
}
