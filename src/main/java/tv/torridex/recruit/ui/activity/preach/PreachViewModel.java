/*
 * Drives the live-talk detail screen. requestDetail fetches the talk from the server and stores it
 * in streamDetailField, whose overridden set picks the status badge, opens the MQTT chat and hands
 * a playback URL to the callback. Incoming MQTT messages are parsed by their type field and sent
 * on through Messager tokens to the comment, question and answer lists. Stream publish, pause,
 * unpublish and close events stop the player through the callback, and all but close reload the
 * detail. Two RxJava timers poll the player and send start or stop requests to the server;
 * onDestroy disposes both.
 */
package tv.torridex.recruit.ui.activity.preach;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.graphics.drawable.Drawable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import tv.torridex.iosdialog.ActionSheetDialog;
import tv.torridex.recruit.AppApplication;
import tv.torridex.recruit.R;
import tv.torridex.recruit.base.AppCallback;
import tv.torridex.recruit.bean.MessageInfo;
import tv.torridex.recruit.bean.SingleResult;
import tv.torridex.recruit.bean.mqtt.StreamMqttMessage;
import tv.torridex.recruit.bean.preach.AudienceMessage;
import tv.torridex.recruit.bean.preach.Comment;
import tv.torridex.recruit.bean.preach.Preach;
import tv.torridex.recruit.bean.preach.PreachCommentAnswer;
import tv.torridex.recruit.bean.preach.PreachQuestion;
import tv.torridex.recruit.bean.user.UserInfo;
import tv.torridex.recruit.common.command.ReplyCommand;
import tv.torridex.recruit.common.messager.Messager;
import tv.torridex.recruit.common.util.ActivityUtils;
import tv.torridex.recruit.common.util.DBUtils;
import tv.torridex.recruit.common.util.JsonUtils;
import tv.torridex.recruit.common.util.ToastUtils;
import tv.torridex.recruit.data.http.ApiEngine;
import tv.torridex.recruit.data.http.transformer.SimpleTransformer;
import tv.torridex.recruit.ui.activity.record.RecordActivity;
import tv.torridex.recruit.ui.basevm.AMqttViewModel;

/**
 * 直播详情
 */
public class PreachViewModel extends AMqttViewModel<PreachViewModel.OnPreachDetailLoad> {

    private static final int CODE_PAY = 1;

    /**
     * Set to 1 in the constructor and to 2 by errorCommand when the player reports a failure;
     * observers use the value to choose which page to show.
     */
    public ObservableInt pageState = new ObservableInt();

    /**
     * Cleared to null in onResume, and set to a black drawable in onPause when isBlackScreen is
     * true.
     */
    public ObservableField<Drawable> foregroundColor = new ObservableField<>();


    // 整个页面的ID都是使用直播的id
    private Preach mPreach;
    /**
     * When true, onPause covers the page with a black foreground until the next onResume.
     */
    private boolean isBlackScreen = false; // 是否为黑屏
    private boolean is_Distribution = false; // 是否分销
    /**
     * Records whether pauseCheck has already sent a stop request, so stop and start requests
     * alternate instead of repeating on every 3-second tick.
     */
    private boolean mIsStreamPause = false;
    // 录制页面在前台时收到过消息
    private boolean isRecording = false;
    /**
     * Handles of the timers started by playChecker and pauseCheck. They are kept so that
     * stopPlayStream and onDestroy can cancel them; each is also registered through addDispose.
     */
    private Disposable mPlayStateCheckerObservable, mPauseStateCheckerObservable;
    /**
     * Logged-in user read from the local database in onCreate; null when no user is stored.
     */
    public UserInfo userInfo;
    //是不是主播
    protected boolean isliver;


    /**
     * The Preach passed in is only a starting point. Its stream id drives the first requestDetail,
     * and its subscriber count is carried over when the server reply replaces it.
     */
    public PreachViewModel(Context context, Preach stream, OnPreachDetailLoad callback) {
        super(context, callback);
        pageState.set(1);
        this.mPreach = stream;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // isliver is true only when the talk owner's id equals the stored user's uid. With no
        // stored user, the viewer is treated as audience. mPreach.getUser() must be non-null here.
        userInfo = DBUtils.getInstance().getUserInfo();
        isliver = false;
        if (userInfo != null) {
            isliver = mPreach.getUser().getId().equals(userInfo.getUid());
        }
        mIsFullScreen.set(false);
        // Every Preach sent under Token_StreamDetail, including the ones this class sends after
        // each load, reaches initialize, which passes its thumbnail URL to the callback.
        Messager.getDefault().register(this, "Token_StreamDetail", Preach.class, this::initialize);
    }

    @Override
    public void onDestroy() {
        // Disposes both polling timers if they were started and are still running, so no ticks
        // reach the server after the page is gone.
        super.onDestroy();
        if (mPlayStateCheckerObservable != null && !mPlayStateCheckerObservable.isDisposed()) {
            mPlayStateCheckerObservable.dispose();
        }
        if (mPauseStateCheckerObservable != null && !mPauseStateCheckerObservable.isDisposed()) {
            mPauseStateCheckerObservable.dispose();
        }
    }

    public final ObservableField<String> streamStatusMessage = new ObservableField<>();
    public ObservableField<Boolean> mIsFullScreen = new ObservableField<>();
    /**
     * Setting a value here does more than store it. It also replaces mPreach, connects the chat,
     * updates the status badge and label, and gives the callback a URL and a play flag.
     */
    public ObservableField<Preach> streamDetailField = new ObservableField<Preach>() {

        @Override
        public void set(Preach preach) {
            super.set(preach);

            mPreach = preach;
            AppCompatActivity activity = getActivity();

            // The chat is initialised and connected only when both the channel and the URL are
            // non-empty. Because this runs on every set, each successful detail reload connects
            // again with the current channel.
            if (preach != null
                    && !TextUtils.isEmpty(preach.getChatChannel())
                    && !TextUtils.isEmpty(preach.getChatUrl())) {
                // 初始化聊天数据
                initializeMqtt(preach.getChatUrl(), preach.getChatChannel());
                connectMqtt();
            }
            // Every branch locks the activity to portrait. ready shows a blue badge labelled as a
            // preview. pause shows a red badge and sends the callback to the single-episode page.
            // live, over and any other status show a neutral badge with no label.
            switch (preach.getStatus()) {
                case "ready": // 直播还没开始,准备中
                    if (activity != null) {
                        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }
                    streamStatusColor.set(AppApplication.getAppContext().getResources().getDrawable(R.drawable.bg_rect_blue_left));
                    streamState.set("预告");
                    break;
                case "live": // 直播中
                    if (activity != null) {
                        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }

                    streamStatusColor.set(AppApplication.getAppContext().getResources().getDrawable(R.color.cl_0));
                    streamState.set("");
                    break;
                case "pause":// 暂停中
                    if (activity != null) {
                        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }

                    streamStatusColor.set(AppApplication.getAppContext().getResources().getDrawable(R.drawable.bg_rect_red_left));
                    streamState.set("暂停中");
                    if (null != mCallback) {
                        // 直播暂停的时候 切换到单集页面
                        mCallback.showSingleDetailPage();
                    }
                    break;
                case "over": // 已结束
                    if (activity != null) {
                        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }

                    streamStatusColor.set(AppApplication.getAppContext().getResources().getDrawable(R.color.cl_0));
                    streamState.set("");
                    break;
                default:
                    if (activity != null) {
                        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }
                    streamStatusColor.set(AppApplication.getAppContext().getResources().getDrawable(R.color.cl_0));
                    streamState.set("");
                    break;

            }

            // 优先使用rtmp地址,否则取最后一个
            List<String> streamUrls = preach.getStreamUrls();
            // Starts from the last URL, then the loop overwrites it with each rtmp URL in turn, so
            // the last rtmp entry wins. Example: entries A (rtmp), B (http), C (rtmp) give C; two
            // http entries give the second. A null or empty list leaves an empty string.
            String videoUrl = "";
            if (streamUrls != null && streamUrls.size() > 0) {
                videoUrl = streamUrls.get(streamUrls.size() - 1);
                for (String url : streamUrls) {
                    if (url.startsWith("rtmp")) {
                        videoUrl = url;
                    }
                }
            }

            // Only over, upload and live allow playback. ready, pause and any other status pass
            // false along with the URL chosen above.
            boolean go2Play = false;
            switch (preach.getStatus()) {
                case "over":
                    go2Play = true;
                    break;
                case "upload":
                    go2Play = true;
                    break;
                case "live":

                    // When the cdn flag is "1", the stored login token is appended as a query
                    // parameter, so a URL X becomes X?token=T. A null cdn value would throw here.
                    if (mPreach.getCdn().equals("1")) {
                        videoUrl = String.format("%s?token=%s", videoUrl, DBUtils.getInstance().getToken());
                    }
                    go2Play = true;
                    break;
            }

            // Called on every set, so the callback always receives the latest decision, including
            // false with a possibly empty URL.
            mCallback.resolveNewStreamUrl(go2Play, videoUrl);

        }
    };
    public final ObservableField<Drawable> streamStatusColor = new ObservableField<>();
    public final ObservableField<String> streamState = new ObservableField<>();
    public final ObservableBoolean replayEnabled = new ObservableBoolean();

    /**
     * Only forwards the request to the host screen; the full-screen flag is changed separately
     * through changePlayerScreenState.
     */
    public ReplyCommand fullscreenCommand = () -> {
        if (mCallback != null) {
            mCallback.resolveFullScreen(); // 只负责回调全屏事件
        }
    };

    public ReplyCommand playerCommand = () -> {
    };
    /**
     * Builds the owner's action sheet. The edit item is added only when the status is not live;
     * the recommend-students item is always added.
     */
    public ReplyCommand pushCommand = () -> {
        ActionSheetDialog dialog = new ActionSheetDialog(mContext).builder();
        if (!mPreach.getStatus().equals("live")) {
            dialog.addSheetItem("编辑宣讲", ActionSheetDialog.SheetItemColor.Blue,
                    which -> {
                        // single opens createPreach with mFromPage 3, serChild opens createPreach
                        // with 5, and any other series value opens createPreaches with 4. The
                        // current mPreach is passed along as a Parcelable in every case.
                        if (mPreach.getSeries().equals("single")) {//单集
                            ARouter.getInstance().build("/ui/createPreach")
                                    .withParcelable("preach", mPreach)
                                    .withInt("mFromPage", 3)
                                    .withOptionsCompat(ActivityUtils.enterAnim(mContext))
                                    .navigation();

                        } else if (mPreach.getSeries().equals("serChild")) {//子系列
                            ARouter.getInstance().build("/ui/createPreach")
                                    .withParcelable("preach", mPreach)
                                    .withInt("mFromPage", 5)
                                    .withOptionsCompat(ActivityUtils.enterAnim(mContext))
                                    .navigation();
                        } else {//系列
                            ARouter.getInstance().build("/ui/createPreaches")
                                    .withParcelable("preach", mPreach)
                                    .withInt("mFromPage", 4)
                                    .withOptionsCompat(ActivityUtils.enterAnim(mContext))
                                    .navigation();
                        }
                    });
        }


        // Passes the talk's stream id and title to the recruitMember page, whatever the status or
        // series.
        dialog.addSheetItem("自荐同学", ActionSheetDialog.SheetItemColor.Blue,
                which -> {
                    //开启自荐同学页面
                    ARouter.getInstance().
                            build("/ui/recruitMember").
                            withString("preachId", this.mPreach.getStreamId()).
                            withString("preachTitle", this.mPreach.getTitle()).
                            withOptionsCompat(ActivityUtils.enterAnim(mContext)).
                            navigation();

                });
        dialog.show();

    };

    @Override
    public void onResume() {
        // The detail is reloaded on each resume so that status changes made elsewhere appear. The
        // reload is skipped while isRecording is set, because the record screen has been consuming
        // chat messages.
        super.onResume();
        foregroundColor.set(null);
        if (!isRecording)
            requestDetail();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Any loading indicator still showing from a running request is hidden when the page
        // pauses.
        dismissLoading();
        if (isBlackScreen) {
            foregroundColor.set(mContext.getResources().getDrawable(R.color.cl_000000));
        }
    }

    @Override
    protected boolean handleMqttMessage(String message) {
        ActivityManager manager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the top activity of the first running task is examined to decide whether the record
        // screen is in front.
        ComponentName cn = manager.getRunningTasks(1).get(0).topActivity;
        String className = cn.getClassName();
        // While RecordActivity is on top, every message goes to Record_Message_Arrive unparsed and
        // isRecording is set, so onResume will skip reloading.
        if (className.contains(RecordActivity.class.getName())) {
            Messager.getDefault().send(message, "Record_Message_Arrive");
            isRecording = true;
            return true;
        } else if (isRecording) {
            isRecording = false;
            Disposable disposable = Observable.just(1).delay(1, TimeUnit.SECONDS)
                    .compose(SimpleTransformer.create())
                    .subscribe(new Consumer<Integer>() {
                        @Override
                        public void accept(Integer integer) throws Exception {

                            PreachViewModel.this.requestDetail();

                        }
                    });
            addDispose(disposable);
            return true;
        } else {


            // The message must be a JSON object with a string type field; the other fields are
            // read by the bean classes for each type.
            JsonObject jsonObject = new JsonParser().parse(message).getAsJsonObject();
            String type = jsonObject.get("type").getAsString();

            switch (type) {
                // Rebuilds a question-and-answer pair. The answer carries the organisation's logo,
                // name and id from the content payload; the nested question carries the asking
                // user from the outer message. The pair goes to Answer_MqttComment, and the raw
                // message also goes to the comment list.
                case "answer":
                    StreamMqttMessage answerMessage = JsonUtils.parseObject(message, StreamMqttMessage.class);
                    // The content field is itself JSON and is parsed a second time into
                    // PreachCommentAnswer.
                    PreachCommentAnswer answerContent = JsonUtils.parseObject(answerMessage.getContent(), PreachCommentAnswer.class);
                    if (answerMessage != null && answerContent != null) {
                        PreachQuestion answer = new PreachQuestion();
                        answer.setContent(answerContent.getAnswer());
                        answer.setCreatedAt(answerMessage.getCreatedat());
                        PreachQuestion.UserInfoBean uanser = new PreachQuestion.UserInfoBean();
                        uanser.setAvatarUrl(answerContent.getOrgLogo());
                        uanser.setDisplayName(answerContent.getOrgName());
                        uanser.setUserId(answerContent.getOrgId());
                        answer.setUserInfo(uanser);
                        PreachQuestion question = new PreachQuestion();
                        question.setContent(answerContent.getQuestion());
                        question.setCreatedAt(answerContent.getCreatedat());
                        PreachQuestion.UserInfoBean uquest = new PreachQuestion.UserInfoBean();
                        uquest.setAvatarUrl(answerMessage.getAvatarurl());
                        uquest.setDisplayName(answerMessage.getDisplayName());
                        uquest.setUserId(answerMessage.getUser());
                        question.setUserInfo(uquest);
                        answer.setReplyQuestion(question);
                        Messager.getDefault().send(answer, "Answer_MqttComment");
                        //接收到回答消息发送到评论列表
                        Comment comment0 = new Comment(2, message);
                        Messager.getDefault().send(comment0, "Message_MqttComment");
                    }
                    break;
                case "question":
                    // A message that fails to parse is skipped but still counts as handled,
                    // because the method returns true after the switch.
                    StreamMqttMessage questionMessage = JsonUtils.parseObject(message, StreamMqttMessage.class);
                    if (null == questionMessage) {
                        break;
                    }
                    PreachQuestion questionItem = new PreachQuestion();
                    questionItem.setContent(questionMessage.getContent());
                    questionItem.setCreatedAt(questionMessage.getCreatedat());
                    PreachQuestion.UserInfoBean user = new PreachQuestion.UserInfoBean();
                    user.setAvatarUrl(questionMessage.getAvatarurl());
                    user.setDisplayName(questionMessage.getDisplayName());
                    user.setUserId(questionMessage.getUser());
                    questionItem.setUserInfo(user);
                    // The built question goes to the question list, and the raw message also goes
                    // to the general comment list as a type-2 Comment.
                    Messager.getDefault().send(questionItem, "Question_MqttComment");
                    //接收到问题消息发送到评论列表
                    Comment comment1 = new Comment(2, message);
                    Messager.getDefault().send(comment1, "Message_MqttComment");
                    break;
                case "audience_num":
                    //{"type": "audience_num", "metainfo": "7"}   7是人数
                    AudienceMessage audience = JsonUtils.parseObject(message, AudienceMessage.class);
                    audience.getMetaInfo();
                    break;
                case "message":
                    Comment comment = new Comment(2, message);
                    Messager.getDefault().send(comment, "Message_MqttComment");
                    break;
                // A chat-forbid notice is shown as a normal comment and also sent on
                // ChatForbid_MqttComment.
                case "pubForbid":
                    Comment comment2 = new Comment(2, message);
                    Messager.getDefault().send(comment2, "Message_MqttComment");
                    Messager.getDefault().send(comment2, "ChatForbid_MqttComment");
                    break;
                // A delete notice goes only to the deleteMsg token, not to the comment list.
                case "deleteMsg":
                    Comment comment3 = new Comment(2, message);
                    Messager.getDefault().send(comment3, "deleteMsg");
                    break;
                case "thumbUp":
                    // Only a signal token is sent, with no payload.
                    Messager.getDefault().send("Mqtt_ThumbUp");
                    break;
                case "stream.publish":
                    // Clears the status overlay and stops the player in its current state. The
                    // reload that follows calls streamDetailField.set, which supplies the new live
                    // URL.
                    streamStatusMessage.set(null);
                    mCallback.resolvePlayer2StopStatus("stream.publish");
                    ToastUtils.show("该课程主播开始直播了,进入播放...");
                    requestDetail();
                    break;
                case "stream.unpublish":
                    // Shows the unpublish label, forces portrait, and reloads so the badge and the
                    // play flag follow the new status.
                    mCallback.resolvePlayer2StopStatus("stream.unpublish");
                    streamStatusMessage.set(AppApplication.getAppContext().getString(R.string.str_label_live_unpublish));
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    requestDetail();
                    break;
                case "stream.pause":
                    // Shows the pause label and stops the player. The reload's set then reaches
                    // the pause branch, which opens the single-episode page.
                    streamStatusMessage.set(AppApplication.getAppContext().getString(R.string.str_label_live_pause));
                    mCallback.resolvePlayer2StopStatus("stream.pause");
                    requestDetail();
                    break;
                // default comes before stream_closed, but a Java switch matches by label, not by
                // position, so stream_closed still reaches its own case.
                default:
                    return false;
                case "stream_closed":
                    // Stops the player, shows the closed notice as a label and a toast, then
                    // finishes the page without reloading.
                    mCallback.resolvePlayer2StopStatus("stream_closed");
                    streamStatusMessage.set("该视频涉嫌违规已被停止");
                    ToastUtils.show("该视频涉嫌违规已被停止");
                    finishPage();
                    break;

            }
            // Every matched type, and a question that fails to parse, ends here as handled.
            return true;
        }
    }

    /**
     * Called by the host when the player enters or leaves full screen, so bound views can follow
     * the player's state.
     */
    public void changePlayerScreenState(boolean state) {
        mIsFullScreen.set(state);
    }

    /**
     * 当开始执行旋转时回调
     *
     * @param newConfig
     */
    public void onConfigurationChanged(Configuration newConfig) {
        int orientation = newConfig.orientation;
    }

    /**
     * errorCommand 为播放发生异常按钮
     */
    public ReplyCommand errorCommand = () -> {
        // 直播播放器触发异常时进入到的界面
        pageState.set(2);
    };

    /**
     * A null detail is ignored; otherwise only the thumbnail URL is passed on.
     */
    protected void initialize(Preach detail) {
        if (detail == null) {
            return;
        }
        mCallback.resolveThumbImage(detail.getThumbnailUrl());
    }

    /**
     * 请求直播详情
     */
    public void requestDetail() {
        // The loading indicator is dismissed once a reply arrives; on failure the error goes to
        // handleError.
        showLoading();
        addDispose(ApiEngine.getInstance()
                .preach_detail_GET(mPreach.getStreamId())
                .compose(SimpleTransformer.create())
                .subscribe(response -> {
                    dismissLoading();
                    // An anonymous TypeToken subclass keeps the generic type SingleResult<Preach>
                    // for the parser.
                    Type type = new TypeToken<SingleResult<Preach>>() {
                    }.getType();
                    SingleResult<Preach> singleResult = JsonUtils.parseObject(response, type);
                    // A non-zero code shows the server's message and returns, leaving mPreach, the
                    // chat and the player unchanged.
                    if (singleResult.getCode() != 0) {
                        ToastUtils.show(singleResult.getMsg());
                        return;
                    }
                    // The subscriber count is kept from the previous object, so a server value
                    // never overwrites it. Example: local count 12, server count 10 → mPreach ends
                    // with 12.
                    int count = mPreach.getSubscribeCount();
                    mPreach = singleResult.getData();
                    mPreach.setSubscribeCount(count);
                    // When msg is "2", the MQTT user name, password and client id come from the
                    // talk. Otherwise the client id is the stored user's uid; with no stored user
                    // the method returns before onDetailLoad and before the field is updated.
                    if (mPreach.getMsg().equals("2")) {

                        userName = mPreach.getUserName();
                        password = mPreach.getPassWord();
                        clientId = mPreach.getClientId();

                    } else {
                        UserInfo userInfo = DBUtils.getInstance().getUserInfo();
                        if (null == userInfo) {
                            return;
                        }
                        clientId = userInfo.getUid();
                    }

                    if (null != mCallback) {
                        mCallback.onDetailLoad(mPreach);
                    }

                    // Audience members who have not subscribed are subscribed first, and subscribe
                    // publishes the detail when its request succeeds. Owners and subscribed
                    // viewers publish the detail here directly, under Token_StreamDetail and
                    // through streamDetailField.
                    if (!isliver) {//不是主播
                        if (!mPreach.isSubOrOwn()) {//未关注
                            subscribe();
                        } else {
                            Messager.getDefault().send(mPreach, "Token_StreamDetail");
                            streamDetailField.set(mPreach);
                        }

                    } else {//是主播
                        Messager.getDefault().send(mPreach, "Token_StreamDetail");
                        streamDetailField.set(mPreach);
                    }
                }, this::handleError));
    }

    /**
     * A null id sends nothing. Code 801 is shown only when the viewer has not subscribed to or
     * does not own the talk; any other non-zero code is always shown.
     */
    public void startPlayStream(String streamId) {
        if (streamId == null) {
            return;
        }
        addDispose(ApiEngine.getInstance()
                .stream_startPlay_POST(streamId)
                .compose(SimpleTransformer.create())
                .subscribe(response -> {
                    MessageInfo messageInfo = JsonUtils.parseObject(response, MessageInfo.class);
                    if (messageInfo.getCode() != 0) {
                        if (messageInfo.getCode() == 801) {
                            if (!mPreach.isSubOrOwn()) {
                                ToastUtils.show(messageInfo.getMsg());
                            }
                        } else {
                            ToastUtils.show(messageInfo.getMsg());
                        }
                    }
                }, this::handleError));

    }

    /**
     * After any reply, whatever its code, the periodic play-state check is cancelled. If the
     * request fails, handleError runs and the checker keeps running.
     */
    public void stopPlayStream(String streamId) {
        if (streamId == null) {
            return;
        }
        addDispose(ApiEngine.getInstance()
                .stream_stopPlay_POST(streamId)
                .compose(SimpleTransformer.create())
                .subscribe(response -> {
                    MessageInfo messageInfo = JsonUtils.parseObject(response, MessageInfo.class);
                    if (messageInfo.getCode() != 0) {
                        ToastUtils.show(messageInfo.getMsg());
                    }
                    if (mPlayStateCheckerObservable != null && !mPlayStateCheckerObservable.isDisposed()) {
                        mPlayStateCheckerObservable.dispose();
                    }
                }, this::handleError));
    }

    /**
     * The first check runs after 10 seconds and then every 30, so checks fire at 10, 40, 70
     * seconds and so on until disposed.
     */
    public void playChecker(String streamId) {
        if (streamId == null) {
            return;
        }
        mPlayStateCheckerObservable = Observable.interval(10, 30, TimeUnit.SECONDS)
                .compose(SimpleTransformer.create())
                .subscribe(aLong -> playStateCheck(streamId));
        addDispose(mPlayStateCheckerObservable);

    }

    /**
     * Each call is a single server request; a non-zero code is shown as a toast and has no other
     * effect.
     */
    public void playStateCheck(String streamId) {
        if (streamId == null) {
            return;
        }
        addDispose(ApiEngine.getInstance()
                .stream_playStateCheck_GET(streamId)
                .compose(SimpleTransformer.create())
                .subscribe(response -> {
                    MessageInfo messageInfo = JsonUtils.parseObject(response, MessageInfo.class);
                    if (messageInfo.getCode() != 0) {
                        ToastUtils.show(messageInfo.getMsg());
                    }
                }, this::handleError));
    }

    /**
     * Polls the player every 3 seconds, starting at once. State 5 while not paused sends a stop
     * request; state 2 while paused sends a start request; any other state does nothing. Example:
     * states 2, 5, 5, 2 send a stop on the second tick and a start on the fourth.
     */
    public void pauseCheck(String streamId) {
        if (streamId == null) {
            return;
        }
        mPauseStateCheckerObservable = Observable.interval(0, 3, TimeUnit.SECONDS)
                .compose(SimpleTransformer.create())
                .subscribe(aLong -> {
                    if (!mIsStreamPause && mCallback.getPlayerState() == 5) {
                        stopPlayStream(streamId);
                        mIsStreamPause = true;
                    } else if (mIsStreamPause && mCallback.getPlayerState() == 2) {
                        startPlayStream(streamId);
                        mIsStreamPause = false;
                    }
                });
        addDispose(mPauseStateCheckerObservable);
    }

    private void subscribe() {

        showLoading();

        // A blank scope defaults to public. The body looks like
        // {"scope":"public","isCharge":false,"stream":id}.
        Map<String, Object> scopeBean = new HashMap<>();
        if (TextUtils.isEmpty(mPreach.getScope())) {
            scopeBean.put("scope", "public");
        } else {
            scopeBean.put("scope", mPreach.getScope());
        }
        scopeBean.put("isCharge", false);
        scopeBean.put("stream", mPreach.getStreamId());
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), JsonUtils.toJson(scopeBean));
        addDispose(ApiEngine.getInstance()
                .stream_subscribe_POST(body)
                .compose(SimpleTransformer.create())
                .subscribe(response -> {
                    // The reply is parsed, and the current detail is then published and pushed
                    // into streamDetailField, which starts the chat and the player decision.
                    dismissLoading();
                    MessageInfo messageInfo = JsonUtils.parseObject(response, MessageInfo.class);
                    Messager.getDefault().send(mPreach, "Token_StreamDetail");
                    streamDetailField.set(mPreach);
                }, this::handleError));
    }


    /**
     * Implemented by the host screen. This class calls resolveNewStreamUrl, resolveThumbImage,
     * onDetailLoad, resolveFullScreen, resolvePlayer2StopStatus, showSingleDetailPage and
     * getPlayerState.
     */
    public interface OnPreachDetailLoad extends AppCallback {
        /**
         * 当有新的视频地址需要加载到播放器的时候
         *
         * @param item
         */
        void resolveNewStreamUrl(boolean isViable, String item);

        /**
         * 直播间缓存图片请求
         *
         * @param url
         */
        void resolveThumbImage(String url);

        /**
         * 直播间详情加载完毕
         *
         * @param preachDetail
         */
        void onDetailLoad(Preach preachDetail);

        /**
         * Invoked only from fullscreenCommand, with no arguments; the host decides how to enter
         * full screen.
         */
        void resolveFullScreen();

        /**
         * 播放器实际返回事件
         */
        boolean handlePlayerBack();

        /**
         * 弹幕消息传递
         * @param jsonMessage
         */
        void showDanmaku(String jsonMessage);

        /**
         * 停止直播
         */
        void resolvePlayer2StopStatus(String status);

        /**
         * 回到单集页面
         */
        void showSingleDetailPage();

        /**
         * Read by pauseCheck on every tick; only the values 5 and 2 change what it does.
         */
        int getPlayerState();
    }
}
