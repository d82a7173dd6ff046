/*
 * Runs the reply side of a stream's question thread. It owns a QuestionDetailAdapter, exposes the
 * layout manager, recycled pool, adapter and reply-box fields for data binding, and reaches the
 * fragment through PreachChatCallback. Tapping a question opens a ForbidCommentDialog whose
 * buttons arm a reply, mute the asker (stream detail first for its chat channel, then the mute
 * request) or ignore the question. applyCommand posts the armed reply; success marks the question
 * with status 1 and broadcasts "refresh_qustion". Questions pushed under "Question_MqttComment",
 * and "Answer_MqttComment" when the page code is 1, are appended and scrolled into view.
 */
package tv.torridex.recruit.ui.fragment.home;

import android.content.Context;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import tv.torridex.recruit.base.AppCallback;
import tv.torridex.recruit.base.FragmentViewModel;
import tv.torridex.recruit.bean.MessageInfo;
import tv.torridex.recruit.bean.SingleResult;
import tv.torridex.recruit.bean.preach.Comment;
import tv.torridex.recruit.bean.preach.Preach;
import tv.torridex.recruit.bean.preach.PreachQuestion;
import tv.torridex.recruit.common.command.ReplyCommand;
import tv.torridex.recruit.common.messager.Messager;
import tv.torridex.recruit.common.util.JsonUtils;
import tv.torridex.recruit.common.util.KeyBoardUtil;
import tv.torridex.recruit.common.util.NetWorkUtils;
import tv.torridex.recruit.common.util.TimeUtils;
import tv.torridex.recruit.common.util.ToastUtils;
import tv.torridex.recruit.data.http.ApiEngine;
import tv.torridex.recruit.data.http.transformer.SimpleTransformer;
import tv.torridex.recruit.ui.adapter.message.QuestionDetailAdapter;
import tv.torridex.recruit.ui.widget.dialog.ForbidCommentDialog;

public class QuestionDetailViewModel<T> extends FragmentViewModel<QuestionDetailViewModel.PreachChatCallback> implements QuestionDetailAdapter.CommentItemCallback {

    /**
     * Text of the reply box; starts empty so the trim in applyCommand has a value, and is cleared
     * after each pushed question and each reply response.
     */
    public ObservableField<String> commentField = new ObservableField<>("");
    /**
     * Hint of the reply box, set to "回复：" plus the asker's display name when a reply is armed.
     */
    public ObservableField<String> commentHintField = new ObservableField<>();

    /**
     * Starts true; set false whenever a reply is armed (dialog positive button, or
     * commentNormalCommand with a question chosen) and back to true just before a reply is sent.
     */
    public ObservableBoolean commentVisibilityField = new ObservableBoolean();
    public ObservableField<RecyclerView.LayoutManager> layoutField = new ObservableField<>();
    public ObservableField<RecyclerView.RecycledViewPool> poolField = new ObservableField<>();
    public ObservableField<RecyclerView.Adapter> adapterField = new ObservableField<>();
    private QuestionDetailAdapter mCommentAdapter;

    private List<Comment> mComments = new ArrayList<Comment>();
    private String mPreachStreamId;
    private int mFramPage;
    /**
     * Question the next reply targets; set by the dialog's positive button and cleared by every
     * server response to sendMessageReply, whatever its result code.
     */
    private PreachQuestion replayQuestion;

    //展示键盘
    public ReplyCommand commentNormalCommand = () -> {
        // With no question chosen this only shows a toast; the reply box state is left alone.
        if (replayQuestion == null) {
            ToastUtils.show("请选择要回复的提问");
        } else {
            //隐藏评论输入框为
            commentVisibilityField.set(false);
        }
    };
    //发送消息
    public ReplyCommand applyCommand = () -> {
        // Three checks in order: a reply target is armed, the text is not blank, the network is
        // connected. Any failure shows a toast and sends nothing; the text is trimmed only for the
        // check and sent as typed.
        if (replayQuestion != null) {
            if (TextUtils.isEmpty(commentField.get().trim())) {
                ToastUtils.show("请输入回复的内容");
                return;
            } else {
                if (!NetWorkUtils.isNetworkConnected(mContext)) {
                    ToastUtils.show("网络异常,请检查网络连接");
                    return;
                }
                commentVisibilityField.set(true);
                sendMessageReply(commentField.get(), replayQuestion);
            }
        } else {
            ToastUtils.show("请选择要回复的提问");
        }


    };
    /**
     * Whatever list setData last received; null until then, which is how the fragment's initData
     * knows it still has to seed it.
     */
    List<T> mQuestions;
    private Preach mPreach;

    public QuestionDetailViewModel(Context context, String streamId, PreachChatCallback callback, int fromPage) {
        super(context, callback);
        mPreachStreamId = streamId;
        mFramPage = fromPage;
        // The adapter is built in the constructor so it already exists when setData or the first
        // pushed question arrives.
        initCommentPage();
    }

    /**
     * Handler for each pushed question. It clears the reply box, adds the question to the adapter
     * and the fragment's list, then asks the fragment to scroll to the adapter's item count.
     */
    private void addComment(PreachQuestion question) {
        commentField.set("");
        mCommentAdapter.addData(question);
        mCallback.addData(question);
        if (mCallback != null) {
            mCallback.scrollCommentToBottom(mCommentAdapter.getItemCount());

        }

    }


    //初始化评论界面
    private void initCommentPage() {
        RecyclerView.RecycledViewPool pool = new RecyclerView.RecycledViewPool();
        // Keeps up to 20 recycled views of view type 2; the same value 2 is passed to the adapter
        // below.
        pool.setMaxRecycledViews(2, 20);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        // Passing this as CommentItemCallback is what routes item taps to onItemClick.
        mCommentAdapter = new QuestionDetailAdapter<T>(mContext, 2, null, this, mFramPage);

        layoutField.set(manager);
        poolField.set(pool);
        adapterField.set(mCommentAdapter);
        commentVisibilityField.set(true);

    }

    public void onViewCreated() {
        super.onViewCreated();
        // Answer pushes are listened for only when the page code is 1; question pushes are
        // listened for on every page. Both registrations use this view model as the owner.
        if (mFramPage == 1){
            //答疑收到回复消息，在评论中展示
            Messager.getDefault().register(this, "Answer_MqttComment", PreachQuestion.class, this::addComment);
        }
        //收到评论消息
        Messager.getDefault().register(this, "Question_MqttComment", PreachQuestion.class, this::addComment);

    }




    private void showThumb() {
        mCallback.showThumbUp();
    }

    //发送消息 回复问题
    private void sendMessageReply(String content, PreachQuestion item) {
        // Closes the keyboard, then posts the reply as JSON with content, questionId, streamId and
        // the asker's userId.
        KeyBoardUtil.KeyBoardCancel(getActivity());
        Map map = new HashMap();
        map.put("content", content);
        map.put("questionId", item.getId());
        map.put("streamId", mPreachStreamId);
        map.put("userId", item.getUserInfo().getUserId());
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),
                JsonUtils.toJson(map));
        addDispose(ApiEngine.getInstance().preach_question_reply_POST(body)
                .compose(SimpleTransformer.create())
                .subscribe(s -> {
                    dismissLoading();
                    replayQuestion = null;
                    commentField.set("");
                    MessageInfo sendResult = JsonUtils.parseObject(s, MessageInfo.class);
                    // Result code 0 is success: the question object is set to status 1 in place
                    // and the adapter redrawn. Any other code shows the server message. The
                    // refresh broadcast below is sent in both cases.
                    if (sendResult.getCode() == 0) {
                        item.setStatus(1);
                        mCommentAdapter.notifyDataSetChanged();
                        ToastUtils.show("回复成功");
                    } else {
                        ToastUtils.show(sendResult.getMsg());
                    }
                    Messager.getDefault().sendNoMsg("refresh_qustion");
                }, throwable -> {
                    handleError(throwable);
                }));
    }


    /**
     * Posts a new question for the stream (content and streamId only) and shows the outcome as a
     * toast; the adapter is not changed here.
     */
    private void sendMessage(String content) {
        KeyBoardUtil.KeyBoardCancel(getActivity());
        Map map = new HashMap();
        map.put("content", content);
        map.put("streamId", mPreachStreamId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),
                JsonUtils.toJson(map));
        addDispose(ApiEngine.getInstance().preach_question_POST(body)
                .compose(SimpleTransformer.create())
                .subscribe(s -> {
                    dismissLoading();
                    commentField.set("");
                    MessageInfo sendResult = JsonUtils.parseObject(s, MessageInfo.class);
                    if (sendResult.getCode() == 0) {
                        ToastUtils.show("评论成功");
                    } else {
                        ToastUtils.show(sendResult.getMsg());
                    }
                }, throwable -> {
                    handleError(throwable);
                }));
    }


    /**
     * Orders two questions by creation time. A null item on either side gives 0. Equal createdAt
     * strings fall back to display-name order, e.g. "Ann" before "Bob" gives a negative result.
     * Otherwise the two TimeUtils.getTimeStamp values are compared.
     */
    public static int compareByCreateTime(PreachQuestion item1, PreachQuestion item2) {
        if (item1 != null && item2 != null) {
            if (item1.getCreatedAt().equals(item2.getCreatedAt())) {
                // A null name on either side counts as equal.
                if (item1.getUserInfo().getDisplayName() == null || item2.getUserInfo().getDisplayName() == null) {
                    return 0;
                }
                return item1.getUserInfo().getDisplayName().compareTo(item2.getUserInfo().getDisplayName());
            }
            return Long.compare(TimeUtils.getTimeStamp(item1.getCreatedAt()), TimeUtils.getTimeStamp(item2.getCreatedAt()));
        }
        return 0;
    }

    /**
     * 提问点击
     */
    @Override
    public void onItemClick(PreachQuestion data) {
        // Items that already carry a reply question open no dialog.
        if (data.getReplyQuestion() != null){
            return;
        }
        ForbidCommentDialog mFobidDialog = new ForbidCommentDialog(mContext)
                .builder();
        // Delete is always hidden. Page code 6 hides ignore and keeps mute. On other pages mute is
        // hidden, and ignore is hidden too when the question already has status 1 (set by a
        // successful reply) or 2 (set by a successful ignore).
        mFobidDialog.setDeleteHide();
        if (mFramPage == 6){
            mFobidDialog.setIngoreHide();
        }else {
            mFobidDialog.setForbidHide();
            if (data.getStatus() == 1 || data.getStatus() == 2){
                mFobidDialog.setIngoreHide();
            }
        }
        mFobidDialog.setAvatar(data.getUserInfo().getAvatarUrl())
                .setTitle(data.getContent())
                .setUser(data.getUserInfo().getDisplayName())
                .setPositiveButton(view -> {
                    // Arms a reply: the fragment focuses the input and opens the keyboard, the
                    // hint names the asker, and the question is stored as the reply target.
                    mFobidDialog.dismiss();
                    mCallback.showKeyBoardAndEdit();
                    commentVisibilityField.set(false);
                    commentHintField.set("回复：" + data.getUserInfo().getDisplayName());
                    replayQuestion = data;
                })
                .setNegativeButton(view -> {  //禁言
                    mFobidDialog.dismiss();
                    // Muting needs the stream's chat channel, so the stream detail is fetched
                    // first.
                    requestDetailForbid(data.getUserInfo().getUserId(), mPreachStreamId);
                }).setIngoreButton(view -> {
                    mFobidDialog.dismiss();
                    ingoreQuestion(data);
                })
                .show();

    }
    /**
     * Fetches the stream detail and caches it in mPreach. The mute is posted only when the detail
     * has a non-empty chat channel; otherwise nothing further happens. A non-zero code shows the
     * server message.
     */
    public void requestDetailForbid(String userId, String streamId) {

        addDispose(ApiEngine.getInstance().preach_detail_GET(streamId)
                .compose(SimpleTransformer.create())
                .subscribe(s -> {
                    SingleResult<Preach> result = JsonUtils.parseObject(s, new TypeToken<SingleResult<Preach>>() {
                    }.getType());
                    if (result.getCode() != 0) {
                        ToastUtils.show(result.getMsg());
                    } else {
                        mPreach = result.getData();


                        if (mPreach != null && !TextUtils.isEmpty(mPreach.getChatChannel())) {
                            forbidUserChat(userId, mPreach.getChatChannel());
                        }

                    }


                }, throwable -> handleError(throwable)));

    }
    /**
     * Posts the muted user's id with the chat channel as topic; shows the loading view until the
     * response arrives.
     */
    private void forbidUserChat(String userId, String topic) {
        Map map = new HashMap();
        map.put("userId", userId);
        map.put("topic", topic);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),
                JsonUtils.toJson(map));
        showLoading();
        addDispose(ApiEngine.getInstance().preach_forbidchart_POST(body)
                .compose(SimpleTransformer.create())
                .subscribe(response -> {
                    dismissLoading();
                    MessageInfo result = JsonUtils.parseObject(response, MessageInfo.class);
                    // A non-zero code shows "禁言失败:" followed by the server message; code 0 shows
                    // the success toast.
                    if (result.getCode() != 0) {
                        ToastUtils.show("禁言失败:"+result.getMsg());
                    } else {
                        ToastUtils.show("禁言成功");

                    }

                }, throwable -> {
                    handleError(throwable);
                }));


    }
    /**
     * 忽略内容
     */
    public void ingoreQuestion(PreachQuestion data) {
        // A null question or one without an id is skipped without a request.
        if (data == null || TextUtils.isEmpty(data.getId())) {
            return;
        }
        addDispose(ApiEngine.getInstance().preach_question_ignore_GET(data.getId())
                .compose(SimpleTransformer.create())
                .subscribe(s -> {
                    SingleResult result = JsonUtils.parseObject(s, new TypeToken<SingleResult<String>>() {
                    }.getType());
                    if (result.getCode() != 0) {
                        ToastUtils.show(result.getMsg());
                    } else {
                        // Marks the question as ignored (status 2), broadcasts a count of 1 on
                        // "Question_IngoreCount" and redraws the list.
                        data.setStatus(2);
                        Messager.getDefault().send(1, "Question_IngoreCount");
                        mCommentAdapter.notifyDataSetChanged();
                        ToastUtils.show("已忽略该提问");
                    }

                }, throwable -> handleError(throwable)));
    }

    /**
     * Hands the list straight to the adapter and keeps the same reference for getData.
     */
    public void setData(List<T> mQuestions) {
        this.mQuestions = mQuestions;
        mCommentAdapter.setData(mQuestions);
    }

    public List<T> getData() {
        return mQuestions;
    }

    /**
     * Hooks the fragment provides; the view model calls scrollCommentToBottom, showKeyBoardAndEdit
     * and addData from its reply and push paths.
     */
    public interface PreachChatCallback extends AppCallback {
        void hideKeyBoardAndEdit();

        void scrollCommentToBottom(int bottomPosition);

        void showKeyBoardAndEdit();

        void showThumbUp();

        void addData(PreachQuestion data);
    }







}
