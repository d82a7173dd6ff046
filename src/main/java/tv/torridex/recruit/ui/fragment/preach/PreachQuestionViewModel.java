/*
 * Drives the questions panel of a stream. It requests up to 100000 questions in one page, sorts
 * them by creation time, links answers to their earlier questions and feeds every entry into one
 * CommentQuestionAdapter, then adds or removes rows as Messager events arrive. Tapping a row opens
 * a ForbidCommentDialog whose buttons pick the row as the reply target, mute the asker or ignore
 * the question. A chosen target stays in replayQuestion until applyCommand checks the typed text
 * and posts the reply. The adapter is built before the first load and rebuilt whenever
 * Question_IngoreAll arrives.
 */
package tv.torridex.recruit.ui.fragment.preach;

import android.content.Context;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import tv.torridex.recruit.base.AppCallback;
import tv.torridex.recruit.base.FragmentViewModel;
import tv.torridex.recruit.bean.ListItemsResult;
import tv.torridex.recruit.bean.MessageInfo;
import tv.torridex.recruit.bean.SingleResult;
import tv.torridex.recruit.bean.preach.Comment;
import tv.torridex.recruit.bean.preach.Preach;
import tv.torridex.recruit.bean.preach.PreachQuestion;
import tv.torridex.recruit.bean.preach.PreachQuestionList;
import tv.torridex.recruit.common.command.ReplyCommand;
import tv.torridex.recruit.common.messager.Messager;
import tv.torridex.recruit.common.util.JsonUtils;
import tv.torridex.recruit.common.util.KeyBoardUtil;
import tv.torridex.recruit.common.util.NetWorkUtils;
import tv.torridex.recruit.common.util.TimeUtils;
import tv.torridex.recruit.common.util.ToastUtils;
import tv.torridex.recruit.data.http.ApiEngine;
import tv.torridex.recruit.data.http.transformer.SimpleTransformer;
import tv.torridex.recruit.ui.adapter.preach.CommentQuestionAdapter;
import tv.torridex.recruit.ui.widget.dialog.ForbidCommentDialog;

/**
 * 直播的问题页面逻辑
 *
 * */
public class PreachQuestionViewModel extends FragmentViewModel<PreachQuestionViewModel.PreachChatCallback> implements CommentQuestionAdapter.CommentItemCallback {

    /**
     * Text bound to the reply input; applyCommand reads it, and it is reset to empty after each
     * send response and after each row is added or removed.
     */
    public ObservableField<String> commentField = new ObservableField<>("");
    /**
     * Set to the reply label followed by the asker's display name when the dialog's reply button
     * is tapped.
     */
    public ObservableField<String> commentHintField = new ObservableField<>();
    /**
     * Starts true, is set false when a reply target is chosen or commentNormalCommand passes its
     * check, and goes back to true once applyCommand accepts the input.
     */
    public ObservableBoolean commentVisibilityField = new ObservableBoolean();
    public ObservableField<RecyclerView.LayoutManager> layoutField = new ObservableField<>();
    public ObservableField<RecyclerView.RecycledViewPool> poolField = new ObservableField<>();
    public ObservableField<RecyclerView.Adapter> adapterField = new ObservableField<>();
    /**
     * Becomes 1 once the adapter holds any row, and 0 after a load that leaves it empty.
     */
    public ObservableInt pageState = new ObservableInt(); // 加载框隐藏显示标记

    private String mPreachStreamId;
    private CommentQuestionAdapter mCommentAdapter;
    private List<Comment> mComments = new ArrayList<>();
    private Preach mPreach;
    /**
     * Question the next reply answers; set only from the dialog's positive button and cleared when
     * the reply request gets a server response.
     */
    private PreachQuestion replayQuestion;
    /**
     * The constructor replaces this default; the value 6 decides which dialog buttons onItemClick
     * hides, and the value is passed to every adapter built here.
     */
    private int mFramPage = 6;

    //问题列表
    List<PreachQuestion> questions = new ArrayList<>();

    /**
     * Only checks that a reply target exists before toggling commentVisibilityField; it sends
     * nothing.
     */
    public ReplyCommand commentNormalCommand = () -> { //发表评论
        if (replayQuestion == null){
            ToastUtils.show("请选择要回复的提问");
            return;
        }
        commentVisibilityField.set(false);
    };

    /**
     * Checks run in order: a target must be chosen, the trimmed text must be non-empty, and the
     * network must be connected. The first check that fails shows its toast and stops.
     */
    public ReplyCommand applyCommand = () -> { //确认回复
        if (replayQuestion == null){
            ToastUtils.show("请选择要回复的提问");
            return;
        }
        if (TextUtils.isEmpty(commentField.get().trim())){
            ToastUtils.show("请输入回复的内容");
            return;
        }
        if (!NetWorkUtils.isNetworkConnected(mContext)){
            ToastUtils.show("网络异常,请检查网络连接");
            return;
        }
        commentVisibilityField.set(true);
        // The untrimmed text is sent; trimming is used only for the emptiness check.
        sendMessageReply(commentField.get(),replayQuestion);
    };


    public PreachQuestionViewModel(Context context,String preachStreamId, PreachChatCallback callback, int framPage) {
        super(context, callback);
        mPreachStreamId = preachStreamId;
        mFramPage = framPage;
        // The adapter must exist before streamQuestion runs, since its response callback adds rows
        // to mCommentAdapter.
        initCommentPage();
        streamQuestion(preachStreamId);
    }

    /**
     * Handles new questions and new answers pushed over Messager: appends the row, marks the page
     * as having content and asks the view to scroll using the new item count.
     */
    private void addComment(PreachQuestion message) {
        commentField.set("");
        mCommentAdapter.addData(message);
        pageState.set(1);
        if (mCallback!=null) {
            mCallback.scrollCommentToBottom(mCommentAdapter.getItemCount());
        }

    }

    /**
     * Same steps as the PreachQuestion overload, for Comment rows arriving on the chat-forbid
     * topic.
     */
    private void addComment(Comment message) {
        commentField.set("");
        mCommentAdapter.addData(message);
        pageState.set(1);
        if (mCallback!=null) {
            mCallback.scrollCommentToBottom(mCommentAdapter.getItemCount());
        }
    }

    /**
     * Removes the row the adapter matches to the given string, then refreshes pageState and scroll
     * like the add paths; pageState is set to 1 even if the list becomes empty.
     */
    private void deleteQuestion(String reject) {
        commentField.set("");
        mCommentAdapter.delete(reject);
        pageState.set(1);
        if (mCallback!=null) {
            mCallback.scrollCommentToBottom(mCommentAdapter.getItemCount());
        }
    }

    private void initCommentPage() {
        final RecyclerView.RecycledViewPool pool = new RecyclerView.RecycledViewPool();
        // Keeps up to 20 recycled views of view type 2, the same value the adapter constructor
        // receives.
        pool.setMaxRecycledViews(2, 20);

        LinearLayoutManager layout = new LinearLayoutManager(mContext);
        layout.setOrientation(LinearLayoutManager.VERTICAL);

        mCommentAdapter = new CommentQuestionAdapter(mContext, 2, null,this,mFramPage);

        layoutField.set(layout);
        poolField.set(pool);
        adapterField.set(mCommentAdapter);
        commentVisibilityField.set(true);
    }


    @Override
    public void onViewCreated() {
        super.onViewCreated();
        // Topic routing: question and answer pushes both go to the PreachQuestion overload of
        // addComment, chat-forbid pushes go to the Comment overload, deleteQuestion removes a row,
        // and Question_IngoreAll reloads the whole list.
        Messager.getDefault().register(this,"Question_MqttComment",PreachQuestion.class, this::addComment);
        Messager.getDefault().register(this,"Answer_MqttComment",PreachQuestion.class, this::addComment);
        Messager.getDefault().register(this,"Question_IngoreAll",String.class, this::ingoreAll);
        Messager.getDefault().register(this,"ChatForbid_MqttComment",Comment.class, this::addComment);
        Messager.getDefault().register(this,"deleteQuestion",String.class, this::deleteQuestion);

    }

    /**
     * Reloads from scratch. questions is cleared so reply linking starts empty, and a fresh
     * adapter is published through adapterField so the bound RecyclerView drops the old rows. Then
     * the list is fetched again.
     */
    public void ingoreAll(String mIngoreQuestionId) {
        questions.clear();
        mCommentAdapter = new CommentQuestionAdapter(mContext, 2, null,this,mFramPage);
        adapterField.set(mCommentAdapter);
        streamQuestion(mPreachStreamId);
    }


    private void showThumb() {
        mCallback.showThumbUp();
    }


    /**
     * Posts a JSON body holding the content, the question id, the stream id and the asker's user
     * id.
     */
    private void sendMessageReply(String content,PreachQuestion question) {
        KeyBoardUtil.KeyBoardCancel(getActivity());
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("content", content);
        map.put("questionId", question.getId());
        map.put("streamId", mPreachStreamId);
        map.put("userId", question.getUserInfo().getUserId());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), JsonUtils.toJson(map));
        addDispose(ApiEngine.getInstance()
                .preach_question_reply_POST(requestBody)
                .compose(SimpleTransformer.create())
                .subscribe(json -> {
                    dismissLoading();
                    // Target and text are cleared on every server response, success or not; the
                    // error path leaves both in place.
                    replayQuestion = null;
                    commentField.set("");
                    MessageInfo result = JsonUtils.parseObject(json, MessageInfo.class);
                    if (result.getCode() != 0) {
                        ToastUtils.show(result.getMsg());
                        return;
                    } else {
                        ToastUtils.show("回复成功");
                    }
                }, throwable -> {
                    handleError(throwable);
                }));
    }


    /**
     * Posts a new question for the stream with only content and stream id; the response handling
     * matches sendMessageReply, minus the reply target.
     */
    private void sendMessage(String content) {
        KeyBoardUtil.KeyBoardCancel(getActivity());
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("content", content);
        map.put("streamId", mPreachStreamId);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), JsonUtils.toJson(map));
        addDispose(ApiEngine.getInstance()
                .preach_question_POST(requestBody)
                .compose(SimpleTransformer.create())
                .subscribe(json -> {
                    dismissLoading();
                    commentField.set("");
                    MessageInfo result = JsonUtils.parseObject(json, MessageInfo.class);
                    if (result.getCode() != 0) {
                        ToastUtils.show(result.getMsg());
                        return;
                    } else {
                        ToastUtils.show("评论成功");
                    }
                }, throwable -> {
                    handleError(throwable);
                }));
    }

    private void streamQuestion(String streamId) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("streamId", streamId);
        // A single page with a limit of 100000 asks for the whole list in one request.
        map.put("limit", 100000);
        map.put("page", 1);
        addDispose(ApiEngine.getInstance()
                .preach_comment_question_list_GET(map)
                .compose(SimpleTransformer.create())
                .subscribe(json -> {
                    SingleResult<ListItemsResult<PreachQuestion>> result = JsonUtils.parseObject(json, new TypeToken<SingleResult<ListItemsResult<PreachQuestion>>>() {
                    }.getType());
                    // A null parse result ends silently; a non-zero code shows the server message
                    // instead.
                    if (result == null) {
                        return;
                    }
                    if (result.getCode() != 0) {
                        ToastUtils.show(result.getMsg());
                        return;
                    } else {
                        ListItemsResult<PreachQuestion> listItemsResult = result.getData();
                        List<PreachQuestion> items = listItemsResult.getItems();
                        if (items != null) {
                            // The raw list is published on Question_IngoreAll, wrapped in
                            // PreachQuestionList, before it is sorted.
                            Messager.getDefault().send(new PreachQuestionList(items), "Question_IngoreAll");

                            // Sorting by creation time means a question created earlier than its
                            // answers is already in questions when those answers are reached
                            // below.
                            Collections.sort(items, PreachQuestionViewModel::compareByCreateTime);
                            for (PreachQuestion question:items) {
                                // Entries whose replyId is A1 are collected as top-level
                                // questions. Any other entry looks for a collected question whose
                                // id equals its replyId and stores the first match as its reply
                                // question. Every entry, linked or not, is added to the adapter.
                                if (question.getReplyId().equals("A1")){
                                    questions.add(question);
                                }else {
                                    for (PreachQuestion question1: questions) {
                                        if (question.getReplyId().equals(question1.getId())){
                                            question.setReplyQuestion(question1);
                                            break;
                                        }
                                    }
                                }
                                mCommentAdapter.addData(question);
                            }
                            // The adapter count decides the state, so rows added earlier by pushes
                            // count as well as the loaded items.
                            if (mCommentAdapter.getItemCount() > 0){
                                pageState.set(1);
                            }else {
                                pageState.set(0);
                            }
                            //添加数据后尝试滚动遮罩隐藏显示提示
                            mCallback.scrollCommentToBottom(mCommentAdapter.getItemCount());
                        }
                    }

                }, throwable -> {
                    handleError(throwable);
                }));
    }

    /**
     * Orders by creation time and uses the display name to break ties. For example, two entries
     * with the same createdAt and display names a and b compare negative, so a sorts first.
     * Differing createdAt values compare by TimeUtils timestamps, and a null argument or a missing
     * name gives 0.
     */
    public static int compareByCreateTime(PreachQuestion preachQuestion, PreachQuestion item) {
        if (preachQuestion != null && item != null) {
            if (preachQuestion.getCreatedAt().equals(item.getCreatedAt())) {
                if (preachQuestion.getUserInfo().getDisplayName() == null
                        || item.getUserInfo() == null || item.getUserInfo().getDisplayName() == null) {
                    return 0;
                } else {
                    return preachQuestion.getUserInfo().getDisplayName().compareTo(item.getUserInfo().getDisplayName());
                }
            } else {
                return Long.compare(TimeUtils.getTimeStamp(preachQuestion.getCreatedAt()),TimeUtils.getTimeStamp(item.getCreatedAt()));
            }
        }
        return 0;
    }

    @Override
    public void onItemClick(PreachQuestion question) {
        // Entries that streamQuestion linked to a question open no dialog.
        if (question.getReplyQuestion() != null){
            return;
        }
        ForbidCommentDialog dialog = new ForbidCommentDialog(mContext).builder();
        // Delete is always hidden. With mFramPage 6 the ignore button is hidden; otherwise the
        // forbid button is hidden, and ignore is hidden too for entries with status 1 or 2.
        dialog.setDeleteHide();
        if (mFramPage == 6){
            dialog.setIngoreHide();
        }else {
            dialog.setForbidHide();
            if (question.getStatus() == 1 || question.getStatus() == 2){ //回答了或者忽略了
                dialog.setIngoreHide();//不显示忽略
            }
        }
        // Reply is offered only for top-level entries, those whose replyId is A1.
        if (!question.getReplyId().equals("A1")){
            dialog.setReplyHide();//不显示回复
        }

        dialog.setAvatar(question.getUserInfo().getAvatarUrl())
                .setTitle(question.getContent())
                .setUser(question.getUserInfo().getDisplayName())
                .setPositiveButton(v -> {
                    dialog.dismiss();
                    mCallback.showKeyBoardAndEdit();
                    commentVisibilityField.set(false);
                    commentHintField.set("回复："+question.getUserInfo().getDisplayName());
                    // Storing the target here is what lets applyCommand pass its first check.
                    replayQuestion = question;

                }).setNegativeButton(v -> {
                    dialog.dismiss();
                    // Muting needs the stream's chat channel, so the stream detail is fetched
                    // first.
                    requestDetailForbid(question.getUserInfo().getUserId(),mPreachStreamId);
                }).setIngoreButton(v -> {
                        dialog.dismiss();
                        ingoreQuestion(question);

        }).show();
    }

    /**
     * Fetches the stream detail to get its chat channel and caches the result in mPreach; when the
     * channel is empty nothing more happens and no message is shown.
     */
    public void requestDetailForbid(String userId, String preachStreamId) {
        addDispose(ApiEngine.getInstance().preach_detail_GET(preachStreamId).compose(SimpleTransformer.create())
                .subscribe(json -> {
                    SingleResult<Preach> result = JsonUtils.parseObject(json, new com.google.gson.reflect.TypeToken<SingleResult<Preach>>() {
                    }.getType());
                    if (result.getCode() != 0) {
                        ToastUtils.show(result.getMsg());
                    } else {
                        mPreach = result.getData();
                        if (mPreach !=null && !TextUtils.isEmpty(mPreach.getChatChannel())){
                            forbidUserChat(userId,mPreach.getChatChannel());
                        }

                    }
                }, throwable -> {
                    handleError(throwable);
                }));
    }

    /**
     * Posts the userId and the chat channel as topic; a loading indicator is shown before the
     * request and dismissed when a response arrives.
     */
    private void forbidUserChat(String userId, String topic) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("userId", userId);
        map.put("topic", topic);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), JsonUtils.toJson(map));
        showLoading();
        addDispose(ApiEngine.getInstance()
                .preach_forbidchart_POST(requestBody)
                .compose(SimpleTransformer.create())
                .subscribe(json -> {
                    dismissLoading();
                    MessageInfo result = JsonUtils.parseObject(json, MessageInfo.class);
                    if (result.getCode() != 0) {
                        ToastUtils.show("禁言失败:"+result.getMsg());
                        return;
                    } else {
                        ToastUtils.show("禁言成功");
                    }
                }, throwable -> {
                    handleError(throwable);
                }));
    }

    public void ingoreQuestion(PreachQuestion question) {
       // Returns without any request when the question or its id is missing.
       if (question == null || TextUtils.isEmpty(question.getId())){
            return;
        }
        addDispose(ApiEngine.getInstance().preach_question_ignore_GET(question.getId()).compose(SimpleTransformer.create())
                .subscribe(json -> {
                    SingleResult<String> result = JsonUtils.parseObject(json, new com.google.gson.reflect.TypeToken<SingleResult<String>>() {
                    }.getType());
                    if (result.getCode() != 0) {
                        ToastUtils.show(result.getMsg());
                    } else {
                        // Status 2 makes onItemClick hide the ignore button for this entry; a
                        // count of 1 is broadcast on Question_IngoreCount, and the adapter is
                        // redrawn to show the new status.
                        question.setStatus(2);
                        Messager.getDefault().send(1,"Question_IngoreCount");
                        mCommentAdapter.notifyDataSetChanged();
                        ToastUtils.show("已忽略该提问");
                    }
                }, throwable -> {
                    handleError(throwable);
                }));
    }

    /**
     * View-side hooks; scrollCommentToBottom receives the adapter's item count rather than a last
     * index.
     */
    public interface PreachChatCallback extends AppCallback {
        void showThumbUp();
        void scrollCommentToBottom(int position);
        void hideKeyBoardAndEdit();
        void showKeyBoardAndEdit();
    }
}
