/*
 * Supplies at most one header row to a vlayout DelegateAdapter: the post's title and time, plus
 * its HTML body in a web view. Callers set the header, content and time through the setters, then
 * call setData(true) to show the row. On bind, addPTags splits the content into paragraphs,
 * getHtml inserts it into an asset HTML template, and the page loads with JavaScript enabled. When
 * the page finishes loading, the web view is resized to wrap its content and a script function in
 * the page is called.
 */
package tv.torridex.recruit.ui.adapter.multiText;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;

import org.wordpress.android.editor.Utils;

import tv.torridex.recruit.R;
import tv.torridex.recruit.common.util.PostEditorUtils;
import tv.torridex.recruit.databinding.ItemMultiTextDetailHeaderBinding;
import tv.torridex.recruit.ui.widget.webview.NoScrollProgressWebView;

public class MultiTextDetailHeaderAdapter extends DelegateAdapter.Adapter<MultiTextDetailHeaderAdapter.HeaderViewHolder> {


    /**
     * Returned for every position by getItemViewType, so all rows from this adapter share one view
     * type.
     */
    private final int itemType;
    /**
     * Controls whether the single row exists. It stays false until setData(true) is called.
     */
    private boolean added;
    private String header;
    private String content;
    private String time;
    private Context mContext;

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public MultiTextDetailHeaderAdapter(Context context, int viewType) {
        this.mContext = context;
        this.itemType = viewType;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // A new SingleLayoutHelper is created on each call, fitting the item count of at most one.
        return new SingleLayoutHelper();
    }

    @Override
    public HeaderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView attaches the holder's view itself.
        ItemMultiTextDetailHeaderBinding binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.item_multi_text_detail_header, parent, false);
        return new HeaderViewHolder(binding);
    }

    @SuppressLint("JavascriptInterface")
    @Override
    public void onBindViewHolder(HeaderViewHolder holder1, int position) {
        ItemMultiTextDetailHeaderBinding binding = holder1.binding;
        binding.setTitle(header);
        binding.setTime(time);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        binding.webView.setOnLoadCompletedListener(() -> {
            binding.webView.setLayoutParams(layoutParams);
        });
        // content must be set before the row is bound, because addPTags calls split on it and a
        // null value throws.
        String htmlString = getHtml(addPTags(content));
        // JavaScript is enabled before loading so that the javascript: URL run after the page
        // finishes can execute.
        binding.webView.getSettings().setJavaScriptEnabled(true);
        // With the asset folder as base URL, relative references in the template resolve against
        // the app's assets. The last argument is the history URL, left empty.
        binding.webView.loadDataWithBaseURL("file:///android_asset/", htmlString, "text/html", "utf-8", "");
        binding.webView.setOnLoadCompletedListener(new NoScrollProgressWebView.OnLoadCompletedListener() {
            @Override
            public void onPageFinished() {
                // Width matches the parent and height wraps the rendered page, then the page's
                // getappheight function is called with 400.
                binding.webView.setLayoutParams(layoutParams);
                binding.webView.loadUrl("javascript:window.getappheight(400)");
            }
        });

    }

    public String getHtml(String content) {
        final String fileName = "multi-text.html";
        // Reads the template from assets and replaces every literal occurrence of the marker text
        // with content. mContext must be an Activity, or the cast throws ClassCastException.
        return Utils.getHtmlFromFile(((Activity) mContext), fileName).replace("1234567890", content);
    }

    @Override
    public int getItemCount() {
        // Zero until setData(true), so the delegate list shows no header row before the data is
        // ready.
        return added ? 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        return itemType;
    }


    /**
     * true shows the header row and false hides it. notifyDataSetChanged triggers a rebind, so
     * call this after the setters.
     */
    public void setData(boolean isAdd) {
        added = isAdd;
        notifyDataSetChanged();
    }

    /**
     * Returns null if either argument is null. Otherwise it collapses shortcodes, adds paragraph
     * tags, and wraps the result between a head that links editor.css and the closing body and
     * html tags.
     */
    protected String formatPostContentForWebView(Context context, String postContent) {
        if (context == null || postContent == null) {
            return null;
        }

        final String head = "<!DOCTYPE html><html><head><meta charset='UTF-8' />" +
                "<meta name='viewport' content='width=device-width, initial-scale=1'>" +
                "<link rel='stylesheet' href='editor.css'></head>" ;

        final String body = "<body>";

        postContent = PostEditorUtils.collapseShortcodes(postContent);
        postContent = addPTags(postContent);

        final String bodyEnd = "</body>";
        final String htmlEnd = "</html>";

        return head + body + postContent + bodyEnd + htmlEnd;
    }

    protected String addPTags(String postContent) {
        // Splits on blank lines. Example: a\nb\n\nc gives the parts a\nb and c, producing
        // <p>ab</p><p>c</p>. Input made only of separators, such as \n\n, splits into an empty
        // array, so it is returned unchanged. An empty string yields a single empty part and
        // returns an empty string.
        String[] parts = postContent.split("\n\n");

        if (parts.length > 0) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < parts.length; i++) {
                String part = parts[i].trim();
                if (part.length() > 0) {
                    // remove line breaks before wrapping the part in a paragraph
                    part = part.replace("<br />", "");
                    part = part.replace("<br/>", "");
                    // <br>\n is removed before the bare newline. Otherwise removing the newline
                    // first would leave a stray <br>. A <br> with no newline after it is kept.
                    part = part.replace("<br>\n", "");
                    part = part.replace("\n", "");
                    builder.append("<p>");
                    builder.append(part);
                    builder.append("</p>");
                }
            }

            return builder.toString();
        }

        return postContent;
    }

    /**
     * Wraps the header binding. The static counters are shared by all instances: createdTimes
     * counts constructions, and existing counts holders not yet finalized.
     */
    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public static int createdTimes;
        public static volatile int existing;
        ItemMultiTextDetailHeaderBinding binding;

        public HeaderViewHolder(ItemMultiTextDetailHeaderBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            createdTimes++;
            // existing goes up here under the class lock and down in finalize under the same lock.
            synchronized (HeaderViewHolder.class) { existing++; }
        }

        @Override
        protected void finalize() throws Throwable {
            synchronized (HeaderViewHolder.class) { existing--; }
            binding = null;
            super.finalize();
        }
    }

}
