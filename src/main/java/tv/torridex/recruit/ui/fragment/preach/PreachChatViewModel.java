/*
 * Backs the chat panel of a preach live stream. It loads the stream's earlier messages over HTTP
 * into a comment list, adds and removes live messages delivered through Messager, and sends typed
 * text in one of two ways: as an MQTT publish, or as an HTTP reply when a question has been picked
 * for reply. Clicking a comment opens a dialog to reply to, mute or delete it, and a bottom sheet
 * shares the preach link. Reply state lives in replayQuestion and question and is cleared only
 * after a successful reply. The Preach passed in is dereferenced at once in the constructor, so it
 * must not be null.
 */
package tv.torridex.recruit.ui.fragment.preach;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import me.shaohui.bottomdialog.BottomDialog;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import timber.log.Timber;

import tv.torridex.recruit.R;
import tv.torridex.recruit.base.AppCallback;
import tv.torridex.recruit.base.FragmentViewModel;
import tv.torridex.recruit.bean.ListItemsResult;
import tv.torridex.recruit.bean.MessageInfo;
import tv.torridex.recruit.bean.SingleResult;
import tv.torridex.recruit.bean.mqtt.StreamMqttMessage;
import tv.torridex.recruit.bean.preach.ChatForbidUserItem;
import tv.torridex.recruit.bean.preach.Comment;
import tv.torridex.recruit.bean.preach.Preach;
import tv.torridex.recruit.bean.preach.PreachChatQuestion;
import tv.torridex.recruit.common.command.ReplyCommand;
import tv.torridex.recruit.common.messager.Messager;
import tv.torridex.recruit.common.mqtt.Mqtt;
import tv.torridex.recruit.common.util.ActivityUtils;
import tv.torridex.recruit.common.util.DBUtils;
import tv.torridex.recruit.common.util.JsonUtils;
import tv.torridex.recruit.common.util.KeyBoardUtil;
import tv.torridex.recruit.common.util.NetWorkUtils;
import tv.torridex.recruit.common.util.Pclass;
import tv.torridex.recruit.common.util.ResourceUtils;
import tv.torridex.recruit.common.util.TimeUtils;
import tv.torridex.recruit.common.util.ToastUtils;
import tv.torridex.recruit.data.http.ApiEngine;
import tv.torridex.recruit.data.http.transformer.SimpleTransformer;
import tv.torridex.recruit.ui.adapter.preach.CommentAdapter;
import tv.torridex.recruit.ui.adapter.preach.CommentForbidAdapter;
import tv.torridex.recruit.ui.widget.dialog.ForbidCommentDialog;

/**
 * Serves as the item-click callback for CommentAdapter and as the click listener for every item in
 * the share sheet.
 */
public class PreachChatViewModel extends FragmentViewModel<PreachChatViewModel.PreachChatCallback> implements CommentAdapter.CommentItemCallback, View.OnClickListener {

    /**
     * Holds the typed chat text. It is cleared after a publish, and when a reply is started or
     * succeeds.
     */
    public ObservableField<String> commentField = new ObservableField<>();
    /**
     * Shows "回复：" plus the questioner's name while a reply is pending, and is emptied when
     * anything is sent.
     */
    public ObservableField<String> commentHintField = new ObservableField<>();
    /**
     * Set to false when a reply to a question starts or commentNormalCommand runs, and set back to
     * true on init and on every send attempt that passes validation.
     */
    public ObservableBoolean commentVisibilityField = new ObservableBoolean();

    public ObservableField<RecyclerView.LayoutManager> layoutField = new ObservableField<>();
    public ObservableField<RecyclerView.RecycledViewPool> poolField = new ObservableField<>();
    public ObservableField<RecyclerView.Adapter> adapterField = new ObservableField<>();
    /**
     * While this is non-null, applyCommand sends the text as an HTTP reply to this message's user
     * instead of publishing it to chat. Only a reply answered with code 0 sets it back to null.
     */
    StreamMqttMessage replayQuestion;
    /**
     * Parsed JSON body of the question being answered. It is null when the question content has no
     * '{', and the reply then goes out with a null questionId.
     */
    PreachChatQuestion question;
    DelegateAdapter delegateAdapter;
    CommentForbidAdapter commentForbidAdapter;
    /**
     * Order matters: the comment adapter is added before the forbid adapter, so DelegateAdapter
     * lays out all comments above the muted-user rows.
     */
    List<DelegateAdapter.Adapter> adapters;


    // 弹幕
    private List<Comment> mComments = new ArrayList<>();
    private CommentAdapter mCommentAdapter;
    // 禁言
    private List<ChatForbidUserItem> mChatForbidUserList = new ArrayList<>();
    /**
     * Built lazily on the first share and reused on every later share.
     */
    private BottomDialog mShareDialog;
    private Preach mPreach;

    public ReplyCommand commentNormalCommand = () -> {
        commentVisibilityField.set(false);
    };

    /**
     * Rejects empty input and offline state with a toast, then routes the text to the HTTP reply
     * path or the MQTT publish path depending on replayQuestion.
     */
    public ReplyCommand applyCommand = () -> {
        String content = commentField.get();
        // Whitespace-only input counts as empty: "  " trims to "", so only the toast is shown.
        if (content == null || TextUtils.isEmpty(content.trim())) {
            ToastUtils.show("请输入聊天内容");
        } else if (!NetWorkUtils.isNetworkConnected(mContext)) {
            ToastUtils.show("网络异常,请检查网络连接");
        } else {
            commentHintField.set("");
            // On the reply path the field is cleared at once, without waiting for the server.
            // replayQuestion stays set until a successful response, so a failed reply keeps
            // targeting the same user.
            if (replayQuestion != null) {
                commentVisibilityField.set(true);
                sendMessageReply(commentField.get(), question != null ? question.getQuestionId() : null, replayQuestion.getUser());
                commentField.set("");
            } else {
                commentVisibilityField.set(true);
                // Publishing needs an active MQTT subscription. Without one, the text stays in the
                // field so it can be sent again later.
                if (Mqtt.getInstance().isSubscribed()) {
                    Mqtt.getInstance().msgPush(mPreach.getStreamId(), "message", commentField.get());
                    commentField.set("");
                } else {
                    ToastUtils.show("消息服务未连接,无法收发消息");
                }
            }
        }
    };

    public ReplyCommand shareCommand = () -> {
        if (mShareDialog == null) {
            // All six items route to onClick, which branches on the clicked view's id.
            mShareDialog = BottomDialog.create(getActivity().getSupportFragmentManager())
                    .setViewListener(viewSelf -> {
                        View pyq = viewSelf.findViewById(R.id.item_pyq);
                        View weixin = viewSelf.findViewById(R.id.item_wechat);
                        View qq = viewSelf.findViewById(R.id.item_qq);
                        View weibo = viewSelf.findViewById(R.id.item_sina);
                        View qrCode = viewSelf.findViewById(R.id.item_qrcode);
                        View link = viewSelf.findViewById(R.id.item_link);

                        pyq.setOnClickListener(PreachChatViewModel.this);
                        weixin.setOnClickListener(PreachChatViewModel.this);
                        qq.setOnClickListener(PreachChatViewModel.this);
                        weibo.setOnClickListener(PreachChatViewModel.this);
                        qrCode.setOnClickListener(PreachChatViewModel.this);
                        link.setOnClickListener(PreachChatViewModel.this);
                    }).setLayoutRes(R.layout.item_share_bottom)
                    .setDimAmount(0.7f)
                    .setTag("ShareDialog");
        }
        mShareDialog.show();
    };

    /**
     * initCommentPage must run before streamQuestion, because the history response writes into
     * mCommentAdapter, which initCommentPage creates.
     */
    public PreachChatViewModel(Context context, Preach preach, PreachChatCallback callback) {
        super(context, callback);
        mPreach = preach;
        initCommentPage();
        streamQuestion(mPreach.getStreamId());

    }

    /**
     * Runs for each "Message_MqttComment" event. It appends the comment and passes the new item
     * count to the view so it can scroll to the end.
     */
    private void addComment(Comment msg) {
        mCommentAdapter.addData(msg);
        if (mCallback != null) {
            mCallback.scrollCommentToBottom(mCommentAdapter.getItemCount());
        }
    }

    /**
     * Runs for each "deleteMsg" event. It parses the uuid from the deleted comment's JSON, removes
     * only the first list item with the same uuid, then reports the new count. It also clears the
     * input field.
     */
    private void deleteComment(Comment msg) {
        commentField.set("");
        StreamMqttMessage streamMqttMessage = JsonUtils.parseObject(msg.getResult(), StreamMqttMessage.class);

        // Every item's stored JSON is parsed again on each delete, so the cost grows with the
        // length of the list.
        for (Comment cmt: mCommentAdapter.getItems()) {
            StreamMqttMessage tempMqttMsg = JsonUtils.parseObject(cmt.getResult(), StreamMqttMessage.class);
            if (streamMqttMessage.getUuid().equals(tempMqttMsg.getUuid())) {
                mCommentAdapter.removeData(cmt);
                break;
            }
        }

        if (mCallback != null) {
            mCallback.scrollCommentToBottom(mCommentAdapter.getItemCount());
        }
    }

    /**
     * Adds the user to the forbid adapter, then keeps the local list deduplicated by userId: older
     * entries with the same id are dropped and the new one goes to index 0. For example, [B, A]
     * plus A becomes [A, B].
     */
    private void addChatForbidUser(ChatForbidUserItem msg) {
        commentForbidAdapter.addData(msg);
        if (msg != null) {
            // Removing through the iterator avoids the ConcurrentModificationException a list
            // remove would throw mid-loop.
            for (Iterator<ChatForbidUserItem> it = mChatForbidUserList.iterator(); it.hasNext(); ) {
                ChatForbidUserItem item = it.next();
                if (item.getUserId().contentEquals(msg.getUserId())) {
                    it.remove();
                }
            }
            mChatForbidUserList.add(0, msg);
        }
    }

    private void initCommentPage() {
         final   VirtualLayoutManager manager = new VirtualLayoutManager(mContext);
        final RecyclerView.RecycledViewPool pool = new RecyclerView.RecycledViewPool();
        // Keeps up to 20 recycled views for type 2, the same value passed to both adapters'
        // constructors below.
        pool.setMaxRecycledViews(2, 20);
        // Passing true tells DelegateAdapter that sub-adapters share item-type numbering, so one
        // recycled pool can serve views of both adapters.
        delegateAdapter = new DelegateAdapter(manager, true);
        adapters = new LinkedList<>();
        // The comment adapter and the forbid-list adapter each get their own LinearLayoutHelper.
        LinearLayoutHelper helper = new LinearLayoutHelper();
        mCommentAdapter = new CommentAdapter(mContext, 2, helper, this);
        commentForbidAdapter = new CommentForbidAdapter(mContext, 2, new LinearLayoutHelper());
        adapters.add(mCommentAdapter);
        adapters.add(commentForbidAdapter);
        delegateAdapter.setAdapters(adapters);
        layoutField.set(manager);
        poolField.set(pool);
        adapterField.set(delegateAdapter);
        commentVisibilityField.set(true);
    }


    /**
     * Handles share outcomes. Success and failure each show a toast, failures also log the
     * throwable when present, and start and cancel are ignored.
     */
    protected UMShareListener umShareListener = new UMShareListener() {

        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Timber.d("platform"+platform);
            ToastUtils.show("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtils.show("分享失败");
            if (t!= null) {
                Timber.e(t);
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };

    @Override
    public void onViewCreated() {
        super.onViewCreated();
        // Both subscriptions are registered on this instance and deliver a Comment: a new live
        // message or one to remove.
        Messager.getDefault().register(this, "Message_MqttComment", Comment.class, this::addComment);
        Messager.getDefault().register(this, "deleteMsg", Comment.class, this::deleteComment);
    }
    private void showThumb() {
        mCallback.showThumbUp();
    }
    /**
     * @param content 回复内容
     * @param id      问题id
     * @param userId  用户id
     */
    private void sendMessageReply(String content, String id, String userId) {

        // Hides the soft keyboard before the request goes out.
        KeyBoardUtil.KeyBoardCancel(getActivity());

        Map<String, Object> params = new HashMap<>();
        params.put("content", content);
        // id may be null when the question content was plain text rather than JSON.
        params.put("questionId", id);
        params.put("streamId", mPreach.getStreamId());
        params.put("userId", userId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), JsonUtils.toJson(params));
        addDispose(ApiEngine.getInstance().preach_question_reply_POST(body)
                .compose(SimpleTransformer.create())
                .subscribe(result -> {
                    dismissLoading();
                    MessageInfo messageInfo = JsonUtils.parseObject(result, MessageInfo.class);
                    // Code 0 means success. Only then is the reply state cleared, so the next send
                    // goes back to MQTT chat publishing.
                    if (messageInfo.getCode() == 0) {
                        ToastUtils.show("回复成功");
                        replayQuestion = null;
                        question = null;
                        commentField.set("");
                    } else {
                        ToastUtils.show(messageInfo.getMsg());
                    }

                },this::handleError)
        );
    }

    private void sendMessage(String content) {

        KeyBoardUtil.KeyBoardCancel(getActivity());
        Map<String, Object> params = new HashMap<>();
        params.put("content", content);
        params.put("streamId", mPreach.getStreamId());
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), JsonUtils.toJson(params));

        addDispose(ApiEngine.getInstance().preach_question_POST(body)
                .compose(SimpleTransformer.create())
                .subscribe(result -> {
                    dismissLoading();
                    MessageInfo messageInfo = JsonUtils.parseObject(result, MessageInfo.class);
                    if (messageInfo.getCode() == 0) {
                        ToastUtils.show("回复成功");
                    } else {
                        ToastUtils.show(messageInfo.getMsg());
                    }
                }, this::handleError)
        );
    }

    /**
     * Mutes a user on the preach's chat channel, passed as topic. The server's answer is only
     * shown as a toast; the local forbid list is not touched here.
     */
    private void forbidUserChat(String userId, String topic) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("topic", topic);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), JsonUtils.toJson(params));
        showLoading();

        addDispose(ApiEngine.getInstance().preach_forbidchart_POST(body)
                .compose(SimpleTransformer.create())
                .subscribe(result -> {
                    dismissLoading();
                    MessageInfo messageInfo = JsonUtils.parseObject(result, MessageInfo.class);
                    if (messageInfo.getCode() != 0) {
                        ToastUtils.show("禁言失败:" + messageInfo.getMsg());
                    } else {
                        ToastUtils.show("禁言成功");
                    }
                }, this::handleError)
        );
    }

    private void deleteMessage(String stream, String questionId, String uuid, String type) {
        Map<String, Object> params = new HashMap<>();
        params.put("stream", stream);
        params.put("uuid", uuid);
        params.put("type", type);
        // Only question and answer types carry the question id. A plain message is identified by
        // stream and uuid alone.
        if (type.equals("question") || type.equals("answer")) {
            params.put("id", questionId);
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), JsonUtils.toJson(params));
        showLoading();

        addDispose(ApiEngine.getInstance().preach_delete_message_POST(body)
                .compose(SimpleTransformer.create())
                .subscribe(result -> {
                    dismissLoading();
                    MessageInfo messageInfo = JsonUtils.parseObject(result, MessageInfo.class);
                    // Once any response arrives, question and answer deletions are broadcast with
                    // the question id under "deleteQuestion".
                    if (type.equals("question") || type.equals("answer")) {
                        Messager.getDefault().send(questionId, "deleteQuestion");
                    }

                }, this::handleError)
        );
    }
    /**
     * Loads the stream's message history as one request: page 1, up to 300 items, with an empty
     * type filter.
     */
    private void streamQuestion(String stream) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", "");
        params.put("stream", stream);
        params.put("resultsPerPage", 300);
        params.put("page", 1);

        addDispose(ApiEngine.getInstance().stream_question_GET(params)
                .compose(SimpleTransformer.create())
                .subscribe(result -> {

                    // A TypeToken carries the nested generic type, which would otherwise be erased
                    // when parsing at runtime.
                    SingleResult<ListItemsResult<JsonObject>> singleResult = JsonUtils.parseObject(result, new TypeToken<SingleResult<ListItemsResult<JsonObject>>>() {
                    }.getType());

                    if (singleResult == null) {
                        return;
                    }

                    if (singleResult.getCode() == 0 ) {

                        List<JsonObject> items = singleResult.getData().getItems();
                        if (items == null) {
                            return;
                        }
                        // The comparator sorts newest first, and the reverse loop below then
                        // yields oldest first. For example, items at 09:00 and 10:00 sort as
                        // [10:00, 09:00] and are added as 09:00 then 10:00.
                        Collections.sort(items, PreachChatViewModel::compareByCreateTime);
                        List<Comment> comments = new ArrayList<>();
                        // 倒序遍历，跳过推流状态和点赞消息
                        for (int i = items.size() - 1 ; i >= 0 ; i--) {
                            JsonObject item = items.get(i);
                            String msgType = item.get("type").getAsString();
                            // Stream status events and thumbUp events are skipped; every other
                            // type becomes a comment.
                            if (!(msgType == null
                                    || msgType.contentEquals("stream.pause")
                                    || msgType.contentEquals("stream.publish")
                                    || msgType.contentEquals("stream.unpublish")
                                    || msgType.contentEquals("thumbUp")
                            )) {
                                String json = item.toString();
                                // Each kept item keeps its raw JSON, which deleteComment later
                                // parses to find the uuid.
                                comments.add(new Comment(3, json));
                            }
                        }
                        // setData replaces the list instead of appending to it.
                        mCommentAdapter.setData(comments);
                        mCallback.scrollCommentToBottom(mCommentAdapter.getItemCount());

                    } else {
                        ToastUtils.show(singleResult.getMsg());
                    }

                },this::handleError)
        );
    }

    /**
     * Orders messages newest first by comparing the right timestamp with the left one. When the
     * createdat strings are equal, it falls back to display names in descending order. A null
     * object, a failed parse or a null name makes the pair compare equal.
     */
    public static int compareByCreateTime(JsonObject lhs, JsonObject rhs) {
        if (lhs == null || rhs == null) {
            return 0;
        }

        StreamMqttMessage lMsg = JsonUtils.parseObject(lhs.toString(), StreamMqttMessage.class);
        StreamMqttMessage rMsg = JsonUtils.parseObject(rhs.toString(), StreamMqttMessage.class);
        if (lMsg == null || rMsg == null)
            return 0;
        // Equal raw createdat strings are caught before any timestamp conversion.
        if (lMsg.getCreatedat().equals(rMsg.getCreatedat())) {
            if (lMsg.getDisplayName() == null || rMsg.getDisplayName() == null) {
                return 0;
            }
            return rMsg.getDisplayName().compareTo(lMsg.getDisplayName());
        }
        return Long.compare(TimeUtils.getTimeStamp(rMsg.getCreatedat()), TimeUtils.getTimeStamp(lMsg.getCreatedat()));
    }
    @Override
    public void onItemClick(StreamMqttMessage msg) {
        ForbidCommentDialog dialog = new ForbidCommentDialog(mContext).builder();
        switch (msg.getType()) {
            case "question":
                // Choosing reply enters reply mode: it sets the hint, the reply target and the
                // parsed question, then asks the view to open the keyboard.
                dialog.setPositiveButton(v -> {
                    dialog.dismiss();
                    commentVisibilityField.set(false);
                    commentHintField.set("回复：" + msg.getDisplayName());
                    replayQuestion = msg;
                    question = msg.getContent().contains("{") ? JsonUtils.parseObject(msg.getContent(), PreachChatQuestion.class) : null;
                    mCallback.showKeyBoardAndEdit();
                });
                // Question content can be a JSON object. In that case it is parsed,
                // and its inner content is used as the title.
                String title = msg.getContent();
                PreachChatQuestion parsed = null;
                // Uses the same '{' test as the reply handler, so the title and the questionId
                // come from the same parse.
                if (msg.getContent().contains("{")) {
                    parsed = JsonUtils.parseObject(msg.getContent(), PreachChatQuestion.class);
                    title = parsed.getContent();
                }
                // An effectively final copy is needed because the delete lambda below captures it.
                final PreachChatQuestion clicked = parsed;

                dialog.setAvatar(msg.getAvatarurl())
                        .setTitle(title)
                        .setUser(msg.getDisplayName())
                        .setIngoreHide()
                        .setNegativeButton(v -> {
                            dialog.dismiss();
                            forbidUserChat(msg.getUser(), mPreach.getChatChannel());
                        })
                        .setDeleteButton(v -> {
                            dialog.dismiss();
                            // Sends the parsed questionId, or null when the content was plain
                            // text.
                            deleteMessage(mPreach.getStreamId(), clicked != null ? clicked.getQuestionId() : null, msg.getUuid(), msg.getType());
                        }).show();
                break;
            case "answer":
                break;
            case "message":
                // Plain chat messages can only be muted or deleted, not replied to.
                dialog.setReplyHide();
                dialog.setAvatar(msg.getAvatarurl())
                        .setTitle(msg.getContent())
                        .setUser(msg.getDisplayName())
                        .setIngoreHide()
                        .setNegativeButton(v -> {
                            dialog.dismiss();
                            forbidUserChat(msg.getUser(), mPreach.getChatChannel());
                        })
                        .setDeleteButton(v -> {
                            dialog.dismiss();
                            deleteMessage(mPreach.getStreamId(), null, msg.getUuid(), msg.getType());
                        }).show();
                break;
        }
    }


    /**
     * Later sends, shares, mutes and deletes read the new preach. The history loaded in the
     * constructor is not fetched again.
     */
    public void setPreach(Preach preach) {
        mPreach = preach;
    }

    @Override
    public void onClick(View v) {
        if (mShareDialog != null) {
            mShareDialog.dismiss();

        }
        SHARE_MEDIA platform = null;
        String urlStr = mPreach.getShareUrl();
        switch (v.getId()) {
            case R.id.item_qq:
                platform = SHARE_MEDIA.QQ;
                // Each social platform needs its client app installed. If it is not, a toast is
                // shown and the method returns before any share is built.
                if (!ActivityUtils.isPkgInstalled("com.tencent.mobileqq")) {
                    ToastUtils.show(R.string.str_hint_qq_notinstall);
                    return;
                }
                break;
            case R.id.item_sina:
                platform = SHARE_MEDIA.SINA;
                if (!ActivityUtils.isPkgInstalled("com.sina.weibo")) {
                    ToastUtils.show(R.string.str_hint_sina_notinstall);
                    return;
                }
                break;
            case R.id.item_wechat:
                platform = SHARE_MEDIA.WEIXIN;
                if (!ActivityUtils.isPkgInstalled("com.tencent.mm")) {
                    ToastUtils.show(R.string.str_hint_wx_notinstall);
                    return;
                }
                break;
            case R.id.item_pyq:
                platform = SHARE_MEDIA.WEIXIN_CIRCLE;
                if (!ActivityUtils.isPkgInstalled("com.tencent.mm")) {
                    ToastUtils.show(R.string.str_hint_wx_notinstall);
                    return;
                }
                break;
            case R.id.item_link:
                // Copying the link needs a share URL. The clipboard gets it as a raw Uri, labelled
                // with the preach title.
                if (urlStr == null) {
                    break;
                }
                ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newRawUri("高考宝分享:" + mPreach.getTitle(), Uri.parse(mPreach.getShareUrl()));
                clipboard.setPrimaryClip(clip);
                ToastUtils.show(R.string.str_label_link_sucess);
                break;
            // Saving the QR code runs as a subscription that is tracked through addDispose.
            case R.id.item_qrcode:
                // 二维码
                addDispose(ResourceUtils.saveQRCodeImage(mContext,
                        mPreach.getShareUrl(),
                        mPreach.getTitle(),
                        mPreach.getDescription())
                );
                break;
            default:
                break;
        }
        // Only the four social-platform cases set platform, so the link and QR code choices end
        // here.
        if (platform == null) {
            return;
        }
        String imgUrl = mPreach.getThumbnailUrl();
        UMImage thumb;
        if (imgUrl == null) {
            // Falls back to the launcher icon when the preach has no thumbnail URL.
            thumb = new UMImage(mContext, BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ic_launcher));
        } else {
            thumb = new UMImage(mContext, imgUrl);
        }
        thumb.compressStyle = UMImage.CompressStyle.SCALE;
        // Sharing also needs a stored user record and a share URL. If either is missing, nothing
        // is shared and no toast is shown.
        if (DBUtils.getInstance().getUserInfo() == null || urlStr == null) {
            return;
        }
        UMWeb web = new UMWeb(urlStr);
        web.setTitle(Pclass.getShareTitle(mPreach, mPreach.getStartTime()));//标题
        web.setThumb(thumb);  //缩略图
        web.setDescription(Pclass.getShareDes(mPreach));//描述
        new ShareAction(getActivity())
                .setPlatform(platform)
                .withMedia(web)
                .setCallback(umShareListener)
                .share();

    }

    /**
     * Requests the view model makes of its hosting view: scrolling the list, showing a thumb-up,
     * and opening the keyboard for a reply.
     */
    public interface PreachChatCallback extends AppCallback {

        /**
         * Receives the comment adapter's item count after each change.
         */
        void scrollCommentToBottom(int count);

        void showThumbUp();

        void showKeyBoardAndEdit();
    }
}
