/*
 * Shows MQTT comments as question rows with an avatar, a name and a text, set through data-binding
 * variables instead of formatted HTML. The list handling matches CommentShadowAdapter without
 * deletion: setData replaces the contents and addData appends and notifies one inserted position.
 * onBindViewHolder first clears every binding variable and then fills them only for type-2
 * comments.
 */
package tv.torridex.recruit.ui.adapter.record;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;

import java.util.ArrayList;
import java.util.List;

import tv.torridex.recruit.R;
import tv.torridex.recruit.bean.mqtt.StreamMqttMessage;
import tv.torridex.recruit.bean.preach.Comment;
import tv.torridex.recruit.bean.preach.PreachChatQuestion;
import tv.torridex.recruit.common.util.JsonUtils;
import tv.torridex.recruit.databinding.ItemCommentQuestionBinding;

public class QuestionAdapter extends DelegateAdapter.Adapter<QuestionAdapter.ContentViewHolder> {
    private Context mContext;
    protected QuestionItemCallback mCallback;
    private final int itemType;
    private final List<Comment> items = new ArrayList<>();
    private LayoutHelper mLayoutHelper;

    public QuestionAdapter(Context context, int type, LayoutHelper layoutHelper) {
        this.mContext = context;
        itemType = type;
        mLayoutHelper = layoutHelper;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public ContentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemCommentQuestionBinding binding =
                DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.item_comment_question, parent, false);
        //修改 行距 段落距
        binding.itemContent.setLineSpacingDP(2);
        binding.itemContent.setParagraphSpacingDP(0);

        return new ContentViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ContentViewHolder holder, final int position) {
        ItemCommentQuestionBinding binding = holder.binding;
        Comment comment = items.get(position);





        // Clearing every variable first stops a recycled row from keeping an earlier comment's
        // avatar, name or text, so rows of other types show blank.
        binding.setContent(null);
        binding.setUsername(null);
        binding.setAvatarUrl(null);
        binding.setIsQuestion(false);

        //--- 作用：每次执行notifyDataSetChanged() 都会重新计算一次 itemView的高度
        LayoutParams layoutParams = binding.itemContent.getLayoutParams();
        layoutParams.height = LayoutParams.WRAP_CONTENT;
        binding.itemContent.setLayoutParams(layoutParams);

        // 只显示 MQTT 消息（类型 2）
        switch (comment.getType()) {
            case 2:
                parseMqttComment(binding, comment);
                break;

        }

    }

    /**
     * On a null parse nothing is set and the cleared values remain. Text is not HTML-escaped here
     * because it is passed to the binding and not run through Html.fromHtml.
     */
    private void parseMqttComment(ItemCommentQuestionBinding binding, Comment comment) {

        String result = comment.getResult();

        StreamMqttMessage mqttMessage = JsonUtils.parseObject(result, StreamMqttMessage.class);
        if (mqttMessage != null) {
            String avatarurl = mqttMessage.getAvatarurl();
            String name = mqttMessage.getDisplayName();
            // Falls back to the user only when the display name is null; an empty name becomes a
            // single space on the next step.
            if(name == null)
                name = mqttMessage.getUser();
            if (TextUtils.isEmpty(name))
                name = " "; // name为空时，默认传一个空格，注意不是空字符串



            String content = mqttMessage.getContent();
            String json;
            // Content containing "{" is read as a PreachChatQuestion and its inner content is
            // shown; otherwise, or when that parse gives null, the raw content is used.
            if (!TextUtils.isEmpty(content) && content.contains("{")) {
                PreachChatQuestion question = JsonUtils.parseObject(content, PreachChatQuestion.class);
                json = question != null ? question.getContent() : content;
            } else {
                json = content;
            }
            // The avatar URL is passed on as parsed, including null.
            binding.setAvatarUrl(avatarurl);
            binding.setUsername(name);
            binding.setContent(json);
        }
    }


    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return itemType;
    }

    /**
     * The counters work as in CommentShadowAdapter's holder and are shared by every instance of
     * this adapter.
     */
    static class ContentViewHolder extends RecyclerView.ViewHolder {

        public static int createdTimes;
        public static volatile int existing;
        public ItemCommentQuestionBinding binding;

        public ContentViewHolder(@NonNull ItemCommentQuestionBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            createdTimes++;
            synchronized (ContentViewHolder.class) {
                existing++;
            }
        }

        /**
         * Called only when the collector reclaims the holder, so the count tracks garbage
         * collection, not recycling.
         */
        @Override
        protected void finalize() throws Throwable {
            // 统计仍在内存中的实例数
            synchronized (ContentViewHolder.class) {
                existing--;
            }
            super.finalize();
        }
    }


    /**
     * 设置数据
     */
    public void setData(List<Comment> messages) {

        // Clearing comes first, so a null argument leaves the adapter empty before the full
        // refresh.
        items.clear();
        if(messages != null){
            items.addAll(messages);
        }

        notifyDataSetChanged();

    }

    /**
     * 添加数据
     */
    public void addData(Comment messages) {

        // Only the appended last position is notified, and a null comment is ignored.
        if (messages != null) {
            items.add(messages);
            notifyItemInserted(items.size() - 1);
        }
    }

}
