/*
 * Shows the detail of one stream. The Preach passed in the arguments feeds the view model and a
 * start-time label, and after a 50 ms delay its description is wrapped into an HTML page and
 * loaded into the web view. The label gets the no-live text from an over status or an allOver
 * message, though initData hides it. setDetail swaps in a new Preach and repeats the delayed
 * binding.
 */
package tv.torridex.recruit.ui.fragment.preach;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import tv.torridex.recruit.R;
import tv.torridex.recruit.base.AppFragment;
import tv.torridex.recruit.bean.preach.Preach;
import tv.torridex.recruit.common.messager.Messager;
import tv.torridex.recruit.common.util.PostEditorUtils;
import tv.torridex.recruit.databinding.FragPreachesDetailBinding;

public class PreachesDetailFragment extends AppFragment<PreachesDetailViewModel, FragPreachesDetailBinding> {


    private Preach mPreach;

    public static PreachesDetailFragment newInstance(Preach mPreachStream) {
        PreachesDetailFragment frag = new PreachesDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("preach",mPreachStream);
        frag.setArguments(bundle);
        return frag;
    }


    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        Bundle bundle = getArguments();
        // Fills mPreach from the arguments only while it is unset, so a value given earlier
        // through setDetail is kept.
        if (mPreach ==null) {
            mPreach = bundle.getParcelable("preach");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any allOver message sets the label text, whatever the Boolean carries.
        Messager.getDefault().register(this,"allOver",Boolean.class,over -> mBinding.startTime.setText("暂无直播"));
    }


    @Override
    protected PreachesDetailViewModel getViewModel() {
        return new PreachesDetailViewModel(mContext,this,mPreach,1);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mBinding.setViewModel(mViewModel);
        init();
        // Drops the last three characters; for example, 08:30:00 becomes 08:30. The start time
        // must have at least three characters.
        String startTime = mPreach.getStartTime().substring(0,mPreach.getStartTime().length()-3);
        if (mPreach.getStatus().equals("over")){
            mBinding.startTime.setText("暂无直播");
        }else {
            mBinding.startTime.setText("最近开播："+startTime);
        }

        //隐藏开播时间
        mBinding.startTime.setVisibility(View.GONE);
    }

    public void init() {
        if (mBinding!=null) {
            // Does nothing while the binding is absent; otherwise the work waits 50 ms on the root
            // view.
            mBinding.getRoot().postDelayed(() -> {
                mBinding.setStreamDetail(mPreach);
                mViewModel.setPreach(mPreach);
                String content = formatPostContentForWebView(mContext,mPreach.getDescription());
                // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
                LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(-1,-2);
                mBinding.webView.setLayoutParams(linearParams);
                // The asset base URL lets the relative editor.css link resolve from the app's
                // assets.
                mBinding.webView.loadDataWithBaseURL("file:///android_asset/", content, "text/html", "utf-8", "");
            },50);
        }
    }

    public void setDetail(Preach value) {
        mPreach = value;
        init();
    }

    protected String formatPostContentForWebView(Context context, String origPostContent) {

        // Returns null for a null context or null content.
        if (null == context || null == origPostContent) {
            return null;
        }

        StringBuilder postContent = new StringBuilder("<!DOCTYPE html>");
        postContent.append("<html>");
        postContent.append("<head>");
        postContent.append("<meta charset='UTF-8' />");
        postContent.append("<meta name='viewport' content='width=device-width, initial-scale=1'>");
        postContent.append("<link rel='stylesheet' href='editor.css'>");
        postContent.append("</head>");
        postContent.append("<body>");

        String processedContent = origPostContent;
        processedContent = PostEditorUtils.collapseShortcodes(processedContent);
        processedContent = addPTags(processedContent);

        postContent.append(processedContent);
        postContent.append("</body></html>");

        return postContent.toString();
    }

    /**
     * Splits on blank lines and wraps each non-empty trimmed chunk in p tags after removing br
     * tags and newlines. For example, a\nb\n\nc becomes <p>ab</p><p>c</p>. Input made only of
     * separators splits into no chunks and is returned unchanged.
     */
    protected String addPTags(String processedContent) {

        String paragraphSeparator = "\n\n";
        String[] paragraphedContent = processedContent.split(paragraphSeparator);
        int linesLen = paragraphedContent.length;
        if (linesLen > 0) {
            StringBuilder lineSb = new StringBuilder();
            for (int i = 0; i < linesLen; i++) {
                String item = paragraphedContent[i].trim();
                if (item.length() > 0) {
                    // remove any returns within the line before wrapping in p tags
                    item = item.replace("<br />", "")
                            .replace("<br/>", "")
                            .replace("<br>\n", "")
                            .replace("\n", "");
                    lineSb.append("<p>");
                    lineSb.append(item);
                    lineSb.append("</p>");
                }
            }
            return lineSb.toString();
        }
        return processedContent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_preaches_detail;
    }

}
