/*
 * Renders Comment records as single lines of formatted HTML text inside a vlayout DelegateAdapter.
 * Each row's text comes from one of three parsers, picked by the comment's type code. MQTT and
 * HTTP comments carry a JSON StreamMqttMessage in their result, and that message's content may
 * itself be JSON for a PreachChatQuestion. Callers replace the list with setData, append with
 * addData and remove one entry by uuid with deletData, and each change notifies the RecyclerView.
 * The layout helper and view type are fixed at construction.
 */
package tv.torridex.recruit.ui.adapter.record;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import tv.torridex.recruit.AppApplication;
import tv.torridex.recruit.R;
import tv.torridex.recruit.bean.mqtt.StreamMqttMessage;
import tv.torridex.recruit.bean.preach.Comment;
import tv.torridex.recruit.bean.preach.PreachChatQuestion;
import tv.torridex.recruit.common.util.JsonUtils;
import tv.torridex.recruit.databinding.ItemRecordCommentBinding;

public class CommentShadowAdapter extends DelegateAdapter.Adapter<CommentShadowAdapter.ViewHolder> {
    private Context mContext;
    protected CommentItemCallback mCallback;
    private final int itemType;
    /**
     * The adapter owns this list: setData copies the given elements into it, so later changes to
     * the caller's list are not shown.
     */
    private final List<Comment> items = new ArrayList<>();
    private LayoutHelper mLayoutHelper;

    /**
     * The type is returned for every position by getItemViewType, and the layout helper is handed
     * to vlayout through onCreateLayoutHelper.
     */
    public CommentShadowAdapter(Context context, int type, LayoutHelper layoutHelper) {
        this.mContext = context;
        itemType = type;
        mLayoutHelper = layoutHelper;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        ItemRecordCommentBinding binding =
                DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.item_record_comment, parent, false);
        return new ViewHolder(binding);

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        ItemRecordCommentBinding binding = holder.binding;
        Comment comment = items.get(position);

        //--- 作用：每次执行notifyDataSetChanged() 都会重新计算一次 itemView的高度
        LayoutParams layoutParams = binding.itemContent.getLayoutParams();
        layoutParams.height = LayoutParams.WRAP_CONTENT;
        binding.itemContent.setLayoutParams(layoutParams);

        // 1：本地消息，2：MQTT 消息，3：HTTP 消息
        switch (comment.getType()) {
            case 1:
                parseLocalComment(binding, comment);
                break;
            case 2:
                parseMqttComment(binding, comment);
                break;
            case 3:
                parseHttpComment(binding, comment);
                break;

        }

    }

    /**
     * Parses the result as a StreamMqttMessage; if parsing yields null, the row text is left
     * unchanged.
     */
    private void parseMqttComment(ItemRecordCommentBinding binding, Comment comment) {

        String result = comment.getResult();

        StreamMqttMessage mqttMessage = JsonUtils.parseObject(result, StreamMqttMessage.class);
        if (mqttMessage != null) {

            String name = mqttMessage.getDisplayName();
            // Only a null display name falls back to the user, and an empty one becomes a single
            // space below. parseHttpComment also falls back when the display name is empty.
            if(name == null)
                name = mqttMessage.getUser();

            if (TextUtils.isEmpty(name))
                name = " "; // name为空时，默认传一个空格，注意不是空字符串



            String content = mqttMessage.getContent();
            String json = "";
            // Content containing "{" is read as a PreachChatQuestion and its inner content is
            // shown, with the raw content used if that parse gives null. For example, content
            // "hello" is shown as it is.
            if (!TextUtils.isEmpty(content) && content.contains("{")) {
                PreachChatQuestion question = JsonUtils.parseObject(content, PreachChatQuestion.class);
                json = question != null ? question.getContent() : content;
            } else {
                json = content;
            }

            String strFormat = "";

            // A type of "question", in any case, picks the question format; any other type,
            // including null, uses the plain comment format. Both formats take the name first and
            // then the text.
            if ("question".equalsIgnoreCase(mqttMessage.getType())) {
                strFormat = AppApplication.getAppContext().getString(R.string.str_format_comment_question);
            } else {
                strFormat = AppApplication.getAppContext().getString(R.string.str_format_comment);
            }

            // Both values are escaped before formatting so markup in a name or message shows as
            // text after Html.fromHtml, e.g. "a<b" becomes "a&lt;b".
            String format = String.format(Locale.getDefault(), strFormat, htmlEncode(name), htmlEncode(json));
            binding.itemContent.setText(Html.fromHtml(format));
        }
    }

    /**
     * Local comments always use the question format, with the system-message label as the name and
     * the raw result as the text. The result goes into the format without escaping, so
     * Html.fromHtml renders any tags it contains.
     */
    private void parseLocalComment(ItemRecordCommentBinding binding, Comment comment) {
        String name = AppApplication.getAppContext().getString(R.string.str_label_systemmessage);
        String content = AppApplication.getAppContext().getString(R.string.str_format_comment_question);
        String format = String.format(Locale.getDefault(), content, name, comment.getResult());
        binding.itemContent.setText(Html.fromHtml(format));
    }

    /**
     * Follows the same steps as parseMqttComment, except that the name falls back to the user when
     * the display name is empty as well as when it is null. A failed parse returns with the row
     * unchanged.
     */
    private void parseHttpComment(ItemRecordCommentBinding binding, Comment comment) {
        String result = comment.getResult();
        StreamMqttMessage httpMessage = JsonUtils.parseObject(result, StreamMqttMessage.class);
        if (httpMessage == null)
            return;


        String displayname = httpMessage.getDisplayName();
        if (TextUtils.isEmpty(displayname))
            displayname = httpMessage.getUser();

        if (TextUtils.isEmpty(displayname))
            displayname = " "; // name为空时，默认传一个空格，注意不是空字符串


        String content = httpMessage.getContent();
        String jsonComment;
        if (!TextUtils.isEmpty(content) && content.contains("{")) {
            PreachChatQuestion question = JsonUtils.parseObject(content, PreachChatQuestion.class);
            jsonComment = question != null ? question.getContent() : content;
        } else {
            jsonComment = content;
        }

        String format;
        if ("question".equalsIgnoreCase(httpMessage.getType())) {
            format = AppApplication.getAppContext().getString(R.string.str_format_comment_question);
        } else {
            format = AppApplication.getAppContext().getString(R.string.str_format_comment);
        }
        format = String.format(Locale.getDefault(), format, htmlEncode(displayname), htmlEncode(jsonComment));
        binding.itemContent.setText(Html.fromHtml(format));


    }

    /**
     * Passes null through instead of encoding it, so a null name or content reaches String.format
     * and prints as "null".
     */
    private static String htmlEncode(String text) {
        return text == null ? null : TextUtils.htmlEncode(text);
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return itemType;
    }

    /**
     * Holds the inflated binding. The static counters are shared by every instance of this adapter
     * and record how many holders were created and how many are still reachable.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        public static int createdTimes;
        public static volatile int existing;
        public ItemRecordCommentBinding binding;

        public ViewHolder(@NonNull ItemRecordCommentBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            createdTimes++;
            synchronized (ViewHolder.class) { existing++; }
        }

        /**
         * Runs only when the garbage collector reclaims the holder, so existing drops after
         * collection, not when RecyclerView recycles the view.
         */
        @Override
        protected void finalize() throws Throwable {
            // 统计仍在内存中的实例数
            synchronized (ViewHolder.class) { existing--; }
            super.finalize();
        }
    }


    /**
     * 设置数据
     */
    public void setData(List<Comment> comments) {
        // Clearing comes first, so passing null leaves the list empty. A full notifyDataSetChanged
        // follows because no per-item difference is computed.
        items.clear();
        if (comments != null) {
            items.addAll(comments);
        }

        notifyDataSetChanged();

    }

    /**
     * 添加数据
     */
    public void addData(Comment comment) {
        if (comment != null) {
            items.add(comment);
            // Only the new last position is notified, so the rows already shown are not rebound.
            notifyItemInserted(items.size() - 1);
        }
    }

    /**
     * Removes the first stored comment whose parsed StreamMqttMessage has the same uuid as the
     * given comment's. Stored results that parse to null are skipped, and every stored result is
     * parsed again on each call.
     */
    public void  deletData(Comment messages){

        if (messages != null) {
            StreamMqttMessage mqttMessage=JsonUtils.parseObject(messages.getResult(),StreamMqttMessage.class);
            for (int i=0;i<items.size();i++){
                StreamMqttMessage message=JsonUtils.parseObject(items.get(i).getResult(),StreamMqttMessage.class);
                if(message != null && mqttMessage.getUuid().equals(message.getUuid())){
                    items.remove(items.get(i));
                    notifyItemRemoved(i);
                    // Stopping after the first match keeps i valid for notifyItemRemoved, and any
                    // later entry with the same uuid stays in place.
                    break;
                }
            }
        }
    }

}
