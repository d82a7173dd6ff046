/*
 * Shows live-session chat rows in a vlayout DelegateAdapter, turning each stored Comment into one
 * of three data-bound row layouts. Every Comment carries a JSON result that is parsed into a
 * StreamMqttMessage. getItemViewType uses the message type and the logged-in user's id to pick the
 * layout, and onCreateViewHolder inflates the matching binding. onBindViewHolder then sends the
 * comment to a local, MQTT or HTTP fill method chosen by the comment's own type. Callers change
 * rows through setData, addData, removeData and clearData, which keep the owned list and the
 * RecyclerView notifications in step.
 */
package tv.torridex.recruit.ui.adapter.preach;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

import tv.torridex.recruit.AppApplication;
import tv.torridex.recruit.R;
import tv.torridex.recruit.bean.mqtt.StreamMqttMessage;
import tv.torridex.recruit.bean.preach.Comment;
import tv.torridex.recruit.bean.preach.PreachChatQuestion;
import tv.torridex.recruit.bean.preach.PreachCommentAnswer;
import tv.torridex.recruit.bean.user.UserInfo;
import tv.torridex.recruit.common.util.DBUtils;
import tv.torridex.recruit.common.util.JsonUtils;
import tv.torridex.recruit.databinding.ItemCommentBinding;
import tv.torridex.recruit.databinding.ItemCommentReplyBinding;
import tv.torridex.recruit.databinding.ItemForbidBinding;

/**
 * Adapter for one vlayout section of comment rows. View type 0 uses item_comment_reply, 1 uses
 * item_comment and 2 uses item_forbid. Each fill method has two overloads, one per comment binding
 * class, and their bodies differ only in small details, so a change to one usually needs the same
 * change in its twin.
 */
@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class CommentAdapter extends DelegateAdapter.Adapter<CommentAdapter.ContentViewHolder> {

    ForegroundColorSpan span;
    /**
     * Receives the parsed StreamMqttMessage whenever a bound row's root view is clicked.
     */
    protected CommentItemCallback mCallback;
    private Context mContext;
    /**
     * The single list that backs every position. It is final and owned here, so setData copies
     * into it rather than replacing it.
     */
    private final List<Comment> items = new ArrayList<>();
    /**
     * Starts as the constructor's type, but getItemViewType overwrites it on each call, so a
     * message type it does not recognise returns whatever the previous call computed.
     */
    private int itemType;
    /**
     * Returned unchanged from onCreateLayoutHelper, so the caller decides how this section is laid
     * out.
     */
    private LayoutHelper mLayoutHelper;


    /**
     * The context is kept for inflation, drawables and colours. The callback is not null-checked
     * here and is only used once a row is clicked.
     */
    public CommentAdapter(Context context, int type, LayoutHelper layoutHelper, CommentItemCallback callback) {
        mContext = context;
        itemType = type;
        mLayoutHelper = layoutHelper;
        mCallback = callback;
        span = new ForegroundColorSpan(context.getResources().getColor(R.color.cl_9e9e9e));;
    }


    /**
     * Returns the live backing list, not a copy. Edits made through it send no notify call, so the
     * RecyclerView is not told about them.
     */
    public List<Comment> getItems() {
        return items;
    }

    /**
     * vlayout asks each delegate adapter for its helper, and this one hands back the helper given
     * to the constructor.
     */
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    /**
     * Maps view types to layouts: 2 gives the forbid row, 1 the item_comment row, and any other
     * value, including 0, the reply row. Each holder therefore carries exactly one non-null
     * binding.
     */
    @Override
    public ContentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 2) {
            ItemForbidBinding binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.item_forbid, parent, false);
            return new ContentViewHolder(binding);
        } else if (viewType == 1) {
            ItemCommentBinding binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.item_comment, parent, false);
            return new ContentViewHolder(binding);
        } else {
            ItemCommentReplyBinding binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.item_comment_reply, parent, false);
            return new ContentViewHolder(binding);
        }
    }

    /**
     * Only one of the three binding fields is non-null, so exactly one of the following blocks
     * runs for a given holder.
     */
    @Override
    public void onBindViewHolder(ContentViewHolder holder, int position) {
        if (holder.itemCommentBinding != null) {
            ItemCommentBinding binding = holder.itemCommentBinding;
            Comment comment = items.get(position);
            // Cleared on every bind because holders are recycled. Only parseLocalComment sets it
            // back to true.
            binding.setIsQuestion(false);
            // Forces the content view back to WRAP_CONTENT height, so a height applied to a
            // recycled row does not carry over to the new one.
            ViewGroup.LayoutParams params = binding.itemContent.getLayoutParams();
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            binding.itemContent.setLayoutParams(params);
            // A comment type other than 1, 2 or 3 matches no case. The row then keeps the text,
            // avatar and click target from whichever comment it last showed.
            switch (comment.getType()) {
                // 系统消息处理
                case 1:

                    parseLocalComment(binding, comment);

                    break;
                // Mqtt消息处理
                case 2:

                    parseMqttComment(binding, comment);

                    break;
                // Http消息处理
                case 3:

                    parseHttpComment(binding, comment);

                    break;

            }
        }
        // The forbid row parses the message only to get the display name, then appends a fixed
        // notice that the user is muted for ten minutes.
        if (holder.itemForbidBinding != null) {
            ItemForbidBinding binding = holder.itemForbidBinding;
            StreamMqttMessage streamMqttMessage = JsonUtils.parseObject(items.get(position).getResult(), StreamMqttMessage.class);

            binding.itemContent.setText(streamMqttMessage.getDisplayName() + " 被禁言10分钟");
        }
        // Same flow as the item_comment block above, but it calls the ItemCommentReplyBinding
        // overloads.
        if (holder.itemCommentReplyBinding != null) {
            ItemCommentReplyBinding binding = holder.itemCommentReplyBinding;
            Comment comment = items.get(position);
            binding.setIsQuestion(false);
            ViewGroup.LayoutParams params = binding.itemContent.getLayoutParams();
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            binding.itemContent.setLayoutParams(params);
            switch (comment.getType()) {
                // 系统消息处理
                case 1:

                    parseLocalComment(binding, comment);

                    break;
                // Mqtt消息处理
                case 2:

                    parseMqttComment(binding, comment);

                    break;
                // Http消息处理
                case 3:

                    parseHttpComment(binding, comment);

                    break;

            }
        }
    }

    /**
     * 过滤emoji 或者 其他非文字类型的字符
     */
    public static String filterEmoji(String source, String slipWith) {
        // Null, empty or whitespace-only input is returned as it is, so a null source gives null.
        if (StringUtils.isNotBlank(source)) {
            // The first range covers supplementary code points written as surrogate pairs, and the
            // second catches lone surrogates. Java regex matches a pair as one code point, so
            // "hi😀" with "*" gives "hi*" and not "hi**".
            return source.replaceAll("[\\ud800\\udc00-\\udbff\\udfff\\ud800-\\udfff]", slipWith);
        } else {
            return source;
        }
    }


    /**
     * Fills an item_comment row from an MQTT comment. The parse-failure return happens before any
     * setter runs, so a row that fails to parse keeps its previous content.
     */
    private void parseMqttComment(ItemCommentBinding binding, Comment comment) {
        String user;
        String title;
        String comment1;
        StreamMqttMessage streamMqttMessage = JsonUtils.parseObject(comment.getResult(), StreamMqttMessage.class);
        if (streamMqttMessage == null) {
            return;
        }
        // Picks the name by falling back in order: display name, then user field, then a single
        // space. With an empty display name and user "u1", title becomes "u1".
        title = streamMqttMessage.getDisplayName();
        if (TextUtils.isEmpty(title)) {
            title = streamMqttMessage.getUser();
        }

        if (TextUtils.isEmpty(title)) {
            title = " ";
        }

        comment1 = streamMqttMessage.getContent();
        // The subscription emits this method's parsed message, so the callback gets the message
        // for the row as it was bound.
        RxView.clicks(binding.getRoot()).subscribe(v -> mCallback.onItemClick(streamMqttMessage));
        // Drops the last three characters of createdat, so "12:34:56" becomes "12:34". Any string
        // shorter than three characters throws StringIndexOutOfBoundsException.
        binding.setTime(streamMqttMessage.getCreatedat().substring(0, streamMqttMessage.getCreatedat().length() - 3));
        // Only "message", "answer" and "question" are handled. Any other type sets the time and
        // click handler but no user, comment or avatar.
        switch (streamMqttMessage.getType()) {
            case "message": //消息
                StreamMqttMessage teacherStreamMqttMessage = streamMqttMessage;
                String teacherContent = comment1;
                binding.setIsReply(false);
                binding.setMUser(title);
                binding.setMComment(teacherContent);
                binding.setAvatarUrl(teacherStreamMqttMessage.getAvatarurl());
                // A user_type of 1 shows the teacher badge. Any other value hides it, so a
                // recycled row cannot keep a badge from an earlier bind.
                if (teacherStreamMqttMessage.getUser_type() == 1) {
                    binding.itemStatus.setBackground(mContext.getDrawable(R.drawable.shape_teacher));
                    binding.itemStatus.setText("老师");
                    binding.itemStatus.setVisibility(View.VISIBLE);
                } else {
                    binding.itemStatus.setVisibility(View.GONE);
                }
                binding.itemContent.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                binding.itemContent.setTextColor(mContext.getResources().getColor(R.color.cl_9b9b9b));
                break;
            case "answer":
                user = comment1;
                binding.setIsReply(true);
                // For answers the content field is itself JSON. The header is built as orgName +
                // "回复" + title + ":", so org "X" and title "Y" give "X回复Y:".
                PreachCommentAnswer answer = JsonUtils.parseObject(user, PreachCommentAnswer.class);
                user = answer.getOrgName() + "回复" + title + ":";
                binding.itemStatus.setVisibility(View.GONE);
                // Answers use the app colour. The question, message and HTTP paths set their own
                // grey, so a recycled row does not keep the previous colour.
                binding.itemContent.setTextColor(mContext.getResources().getColor(R.color.cl_app));
                binding.setMUser(user);
                binding.setMComment(answer.getAnswer());
                // In this layout the answered question goes to the reply slot, and the answer text
                // becomes the main comment.
                binding.setMReply(answer.getQuestion());
                binding.setAvatarUrl(answer.getOrgLogo());
                binding.itemContent.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                break;
            case "question":

                // Trimming turns the single-space fallback title back into an empty string.
                user = title.trim();

                String questionContent = comment1;
                // The content is treated as JSON whenever it contains "{", and only the inner
                // content field is shown. Otherwise the raw text is shown.
                if (questionContent.contains("{")) {
                    PreachChatQuestion preachChatQuestion = JsonUtils.parseObject(questionContent, PreachChatQuestion.class);
                    binding.setMComment(preachChatQuestion.getContent());
                } else {
                    binding.setMComment(questionContent);
                }
                binding.itemStatus.setBackground(mContext.getDrawable(R.drawable.shape_question));
                binding.itemStatus.setVisibility(View.VISIBLE);
                binding.itemStatus.setText("提问");
                binding.setMUser(user);
                binding.setIsReply(false);

                binding.setAvatarUrl(streamMqttMessage.getAvatarurl());

                binding.itemContent.setTextColor(mContext.getResources().getColor(R.color.cl_9b9b9b));
                break;
        }
    }

    /**
     * Same parse, fallback and time logic as the item_comment MQTT overload, written against
     * ItemCommentReplyBinding. In this layout the message case sets the badge to GONE for both
     * user types.
     */
    private void parseMqttComment(ItemCommentReplyBinding binding, Comment comment) {
        String user;
        String title;
        String comment1;
        StreamMqttMessage streamMqttMessage = JsonUtils.parseObject(comment.getResult(), StreamMqttMessage.class);
        if (streamMqttMessage == null) {
            return;
        }
        title = streamMqttMessage.getDisplayName();
        if (TextUtils.isEmpty(title)) {
            title = streamMqttMessage.getUser();
        }

        if (TextUtils.isEmpty(title)) {
            title = " ";
        }

        comment1 = streamMqttMessage.getContent();
        RxView.clicks(binding.getRoot()).subscribe(v -> mCallback.onItemClick(streamMqttMessage));
        binding.setTime(streamMqttMessage.getCreatedat().substring(0, streamMqttMessage.getCreatedat().length() - 3));
        switch (streamMqttMessage.getType()) {
            case "message": //消息
                StreamMqttMessage teacherStreamMqttMessage = streamMqttMessage;
                String teacherContent = comment1;
                binding.setIsReply(false);
                binding.setMUser(title);
                binding.setMComment(teacherContent);
                binding.setAvatarUrl(teacherStreamMqttMessage.getAvatarurl());
                if (teacherStreamMqttMessage.getUser_type() == 1) {
                    binding.itemStatus.setBackground(mContext.getDrawable(R.drawable.shape_teacher));
                    binding.itemStatus.setText("老师");
                    binding.itemStatus.setVisibility(View.GONE);
                } else {
                    binding.itemStatus.setVisibility(View.GONE);
                }
                binding.itemContent.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                binding.itemContent.setTextColor(mContext.getResources().getColor(R.color.cl_9b9b9b));
                break;
            case "answer":
                user = comment1;
                binding.setIsReply(true);
                PreachCommentAnswer answer = JsonUtils.parseObject(user, PreachCommentAnswer.class);
                user = answer.getOrgName() + "回复" + title + ":";
                binding.itemStatus.setVisibility(View.GONE);
                binding.itemContent.setTextColor(mContext.getResources().getColor(R.color.cl_app));
                binding.setMUser(user);
                binding.setMComment(answer.getAnswer());
                binding.setMReply(answer.getQuestion());
                binding.setAvatarUrl(answer.getOrgLogo());
                binding.itemContent.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                break;
            case "question":

                user = title.trim();

                String questionContent = comment1;
                if (questionContent.contains("{")) {
                    PreachChatQuestion preachChatQuestion = JsonUtils.parseObject(questionContent, PreachChatQuestion.class);
                    binding.setMComment(preachChatQuestion.getContent());
                } else {
                    binding.setMComment(questionContent);
                }
                binding.itemStatus.setBackground(mContext.getDrawable(R.drawable.shape_question));
                binding.itemStatus.setVisibility(View.VISIBLE);
                binding.itemStatus.setText("提问");
                binding.setMUser(user);
                binding.setIsReply(false);

                binding.setAvatarUrl(streamMqttMessage.getAvatarurl());

                binding.itemContent.setTextColor(mContext.getResources().getColor(R.color.cl_9b9b9b));
                break;
        }
    }

    /**
     * Marks the row as a question-style row for the layout's bindings. The system-message string
     * is loaded, but no binding setter receives it.
     */
    private void parseLocalComment(ItemCommentBinding binding, Comment comment) {
        final String title = AppApplication.getAppContext().getString(R.string.str_label_systemmessage);
        binding.setIsQuestion(true);
    }

    /**
     * Same as the item_comment version: only the isQuestion flag reaches the binding.
     */
    private void parseLocalComment(ItemCommentReplyBinding binding, Comment comment) {
        final String title = AppApplication.getAppContext().getString(R.string.str_label_systemmessage);
        binding.setIsQuestion(true);
    }


    /**
     * Fills an item_comment row from an HTTP-sourced comment. It parses the same StreamMqttMessage
     * JSON and uses the same title fallback and time trimming as the MQTT path.
     */
    private void parseHttpComment(ItemCommentBinding binding, Comment comment) {
        String user;
        String title;
        String comment1;
        StreamMqttMessage streamMqttMessage = JsonUtils.parseObject(comment.getResult(), StreamMqttMessage.class);
        if (streamMqttMessage == null) {
            return;
        }
        title = streamMqttMessage.getDisplayName();
        if (TextUtils.isEmpty(title)) {
            title = streamMqttMessage.getUser();
        }

        if (TextUtils.isEmpty(title)) {
            title = " ";
        }

        comment1 = streamMqttMessage.getContent();
        // The click subscription is made on every bind, using the message parsed for this bind.
        RxView.clicks(binding.getRoot()).subscribe(v -> mCallback.onItemClick(streamMqttMessage));
        binding.setTime(streamMqttMessage.getCreatedat().substring(0, streamMqttMessage.getCreatedat().length() - 3));
        switch (streamMqttMessage.getType()) {
            case "message": //消息
                StreamMqttMessage teacherStreamMqttMessage = streamMqttMessage;
                String teacherContent = comment1;

                binding.setIsReply(false);
                binding.setMUser(title);
                binding.setMComment(teacherContent);

                binding.setAvatarUrl(teacherStreamMqttMessage.getAvatarurl());

                binding.itemContent.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                // The HTTP message case sets the content colour explicitly,
                // so recycled rows do not carry an old colour.
                binding.itemContent.setTextColor(mContext.getResources().getColor(R.color.cl_9b9b9b));
                if (teacherStreamMqttMessage.getUser_type() == 1) {
                    binding.itemStatus.setBackground(mContext.getDrawable(R.drawable.shape_teacher));
                    binding.itemStatus.setVisibility(View.VISIBLE);
                    binding.itemStatus.setText("老师");
                } else {
                    binding.itemStatus.setVisibility(View.GONE);
                }
                break;
            case "answer":
                user = comment1;
                binding.setIsReply(true);
                PreachCommentAnswer answer = JsonUtils.parseObject(user, PreachCommentAnswer.class);
                binding.itemStatus.setVisibility(View.GONE);
                user = answer.getOrgName() + "回复" + title + ":";
                binding.itemContent.setTextColor(mContext.getResources().getColor(R.color.cl_app));
                binding.setMUser(user);
                binding.setMComment(answer.getAnswer());
                binding.setMReply(answer.getQuestion());

                binding.setAvatarUrl(answer.getOrgLogo());
                // Only this overload sets the reply text to black for answers. The other overloads
                // leave the reply view's colour as it is.
                binding.itemContentReply.setTextColor(mContext.getResources().getColor(R.color.cl_000000));
                binding.itemContent.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                break;
            case "question":

                user = title.trim();

                String questionContent = comment1;
                if (questionContent.contains("{")) {
                    PreachChatQuestion preachChatQuestion = JsonUtils.parseObject(questionContent, PreachChatQuestion.class);
                    binding.setMComment(preachChatQuestion.getContent());
                } else {
                    binding.setMComment(questionContent);
                }
                binding.setMUser(user);
                binding.itemStatus.setBackground(mContext.getDrawable(R.drawable.shape_question));
                binding.itemStatus.setVisibility(View.VISIBLE);
                binding.itemStatus.setText("提问");
                binding.setIsReply(false);

                binding.setAvatarUrl(streamMqttMessage.getAvatarurl());

                binding.itemContent.setTextColor(mContext.getResources().getColor(R.color.cl_9b9b9b));
                break;
        }
    }

    /**
     * The HTTP fill for reply rows. It matches the item_comment HTTP overload except that it does
     * not recolour the reply text and it keeps the teacher badge hidden.
     */
    private void parseHttpComment(ItemCommentReplyBinding binding, Comment comment) {
        String user;
        String title;
        String comment1;
        StreamMqttMessage streamMqttMessage = JsonUtils.parseObject(comment.getResult(), StreamMqttMessage.class);
        if (streamMqttMessage == null) {
            return;
        }
        title = streamMqttMessage.getDisplayName();
        if (TextUtils.isEmpty(title)) {
            title = streamMqttMessage.getUser();
        }

        if (TextUtils.isEmpty(title)) {
            title = " ";
        }

        comment1 = streamMqttMessage.getContent();
        RxView.clicks(binding.getRoot()).subscribe(v -> mCallback.onItemClick(streamMqttMessage));
        binding.setTime(streamMqttMessage.getCreatedat().substring(0, streamMqttMessage.getCreatedat().length() - 3));
        switch (streamMqttMessage.getType()) {
            case "message": //消息
                StreamMqttMessage teacherStreamMqttMessage = streamMqttMessage;
                String teacherContent = comment1;

                binding.setIsReply(false);
                binding.setMUser(title);
                binding.setMComment(teacherContent);

                binding.setAvatarUrl(teacherStreamMqttMessage.getAvatarurl());

                binding.itemContent.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                binding.itemContent.setTextColor(mContext.getResources().getColor(R.color.cl_9b9b9b));
                if (teacherStreamMqttMessage.getUser_type() == 1) {
                    binding.itemStatus.setBackground(mContext.getDrawable(R.drawable.shape_teacher));
                    binding.itemStatus.setVisibility(View.GONE);
                    binding.itemStatus.setText("老师");
                } else {
                    binding.itemStatus.setVisibility(View.GONE);
                }
                break;
            case "answer":
                user = comment1;
                binding.setIsReply(true);
                PreachCommentAnswer answer = JsonUtils.parseObject(user, PreachCommentAnswer.class);
                binding.itemStatus.setVisibility(View.GONE);

                user = answer.getOrgName() + "回复" + title + ":";
                binding.itemContent.setTextColor(mContext.getResources().getColor(R.color.cl_app));
                binding.setMUser(user);
                binding.setMComment(answer.getAnswer());
                binding.setMReply(answer.getQuestion());

                binding.setAvatarUrl(answer.getOrgLogo());
                binding.itemContent.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                break;
            case "question":

                user = title.trim();

                String questionContent = comment1;
                if (questionContent.contains("{")) {
                    PreachChatQuestion preachChatQuestion = JsonUtils.parseObject(questionContent, PreachChatQuestion.class);
                    binding.setMComment(preachChatQuestion.getContent());
                } else {
                    binding.setMComment(questionContent);
                }
                binding.setMUser(user);

                binding.itemStatus.setBackground(mContext.getDrawable(R.drawable.shape_question));
                binding.itemStatus.setVisibility(View.VISIBLE);
                binding.itemStatus.setText("提问");
                binding.setIsReply(false);

                binding.setAvatarUrl(streamMqttMessage.getAvatarurl());

                binding.itemContent.setTextColor(mContext.getResources().getColor(R.color.cl_9b9b9b));
                break;
        }
    }


    /**
     * The null check cannot trigger, because items is final and set when the field is declared.
     */
    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Every call parses the comment JSON and loads the user from DBUtils. A result that parses to
     * null, or a missing user, throws here before any binding happens.
     */
    @Override
    public int getItemViewType(int position) {
        Comment msg = items.get(position);
        UserInfo userInfo = DBUtils.getInstance().getUserInfo();
        StreamMqttMessage streamMqttMessage = JsonUtils.parseObject(msg.getResult(), StreamMqttMessage.class);
        switch (streamMqttMessage.getType()) {
            case "message":
                // The sender id is compared with the logged-in uid. Your own messages get type 0,
                // the reply layout, and everyone else's get type 1.
                if (userInfo.getUid().equals(streamMqttMessage.getUser())) {
                    itemType = 0;
                } else {
                    itemType = 1;
                }
                break;
            case "answer":
                PreachCommentAnswer answer = JsonUtils.parseObject(streamMqttMessage.getContent(), PreachCommentAnswer.class);
                // For answers the content field is parsed again as PreachCommentAnswer, and the
                // org id is checked against the uid. A match gives type 0, otherwise type 1.
                if (userInfo.getUid().equals(answer.getOrgId())) {
                    itemType = 0;
                } else {
                    itemType = 1;
                }
                break;
            case "question":
                // Questions always use the item_comment layout, whoever sent them.
                itemType = 1;
                break;
            case "pubForbid":
                // A "pubForbid" message picks the forbid row, whose bind shows only the display
                // name and the mute notice.
                itemType = 2;
                break;

            default:
                // unknown types keep the previously computed view type
                break;
        }
        return itemType;
    }

    /**
     * Copies the given list into the owned list, so later changes to the caller's list are not
     * seen. Null empties the adapter, and a full refresh is always signalled.
     */
    public void setData(List<Comment> datas) {
        items.clear();
        if (datas != null) {
            items.addAll(datas);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends to the end and notifies the insert at the new last index. With three items, the new
     * comment lands at position 3. Null is ignored.
     */
    public void addData(Comment comment) {
        if (comment != null) {
            items.add(comment);
            notifyItemInserted(items.size() - 1);
        }
    }

    /**
     * The index is read before removal because the comment is gone from the list afterwards.
     * remove(Object) deletes only the first equal element.
     */
    public void removeData(Comment comment) {
        if (comment != null) {
            int index = items.indexOf(comment);
            items.remove(comment);
            notifyItemRemoved(index);
        }
    }

    /**
     * An empty list returns with no notification, so the view is refreshed only when rows actually
     * existed.
     */
    public void clearData() {
        if (items.size() > 0) {
            items.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Implemented by the screen hosting the list, and given the row's parsed message on each
     * click.
     */
    public interface CommentItemCallback {

        void onItemClick(StreamMqttMessage streamMqttMessage);

    }

    /**
     * 内容
     */
    static class ContentViewHolder extends RecyclerView.ViewHolder {
        /**
         * Exactly one of these bindings is set, by whichever constructor built the holder.
         * onBindViewHolder uses their null checks to choose its path.
         */
        public ItemCommentBinding itemCommentBinding;
        public ItemCommentReplyBinding itemCommentReplyBinding;
        public ItemForbidBinding itemForbidBinding;
        /**
         * Counts holders built minus holders finalized. Increments and decrements happen inside a
         * lock on the class, so creation and garbage collection threads do not lose updates.
         */
        public static volatile int existing = 0;
        public static int createdTimes = 0;

        public ContentViewHolder(ItemCommentBinding binding) {
            super(binding.getRoot());
            this.itemCommentBinding = binding;
            // createdTimes rises on every construction and never falls. Unlike existing, it is
            // updated outside the lock.
            ++createdTimes;
            synchronized (ContentViewHolder.class) { ++existing; }
        }

        public ContentViewHolder(ItemForbidBinding binding) {
            super(binding.getRoot());
            this.itemForbidBinding = binding;
            ++createdTimes;
            synchronized (ContentViewHolder.class) { ++existing; }
        }

        public ContentViewHolder(ItemCommentReplyBinding binding) {
            super(binding.getRoot());
            this.itemCommentReplyBinding = binding;
            ++createdTimes;
            synchronized (ContentViewHolder.class) { ++existing; }
        }

        /**
         * Runs when the collector finalizes a holder, pairing each constructor increment with one
         * decrement of existing.
         */
        @Override
        protected void finalize() throws Throwable {
            synchronized (ContentViewHolder.class) { --existing; }
            super.finalize();
        }
    }


}
