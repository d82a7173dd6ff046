/*
 * Drives a live-teaching recording screen: user commands and list bindings are exposed as
 * observables and command lambdas, and most actions are forwarded to a RecordCallback supplied by
 * the activity. A stream's server lifecycle runs through ApiEngine calls (start, then periodic
 * liveness checks, plus a local pause path and a server stop), with two flags, mIsStreamStarted
 * and mIsStreamPaused, shared by those calls and the phone-call listener. Chat arrives through an
 * MQTT channel subscription with a retry loop; messages are filtered for control types before
 * being routed to the chat and question views. A peer video link ("rtc") is driven by the rtcState
 * observable, whose overridden set performs hang-up, dial or view switch, and AppRtc callbacks
 * feed back into it. Expected order: construct (adapters built), onCreate (Messager and telephony
 * registration), initUploadUrl (channel set, subscribe), startLive (pollers start); pauseStream,
 * overStream and onDestroy dispose the pollers.
 */
package tv.torridex.recruit.ui.activity.record;

import android.content.Context;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.jakewharton.rxbinding2.widget.TextViewAfterTextChangeEvent;
import com.jakewharton.rxbinding2.widget.TextViewEditorActionEvent;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.StatsReport;

import timber.log.Timber;

import tv.torridex.apprtc.AppRtc;
import tv.torridex.recruit.R;
import tv.torridex.recruit.base.ActivityViewModel;
import tv.torridex.recruit.bean.ListItemsResult;
import tv.torridex.recruit.bean.MessageInfo;
import tv.torridex.recruit.bean.SingleResult;
import tv.torridex.recruit.bean.preach.Comment;
import tv.torridex.recruit.bean.preach.Preach;
import tv.torridex.recruit.bean.preach.PreachQuestion;
import tv.torridex.recruit.bean.preach.StreamAudienceItem;
import tv.torridex.recruit.bean.preach.StreamOnlineUserItem;
import tv.torridex.recruit.callback.RefreshCallback;
import tv.torridex.recruit.common.command.ReplyCommand;
import tv.torridex.recruit.common.command.ResponseCommand;
import tv.torridex.recruit.common.constants.MachineInfo;
import tv.torridex.recruit.common.messager.Messager;
import tv.torridex.recruit.common.mqtt.Mqtt;
import tv.torridex.recruit.common.util.JsonUtils;
import tv.torridex.recruit.common.util.KeyBoardUtil;
import tv.torridex.recruit.common.util.ToastUtils;
import tv.torridex.recruit.data.http.ApiEngine;
import tv.torridex.recruit.data.http.transformer.SimpleTransformer;
import tv.torridex.recruit.ui.adapter.audience.AudienceAdapter;
import tv.torridex.recruit.ui.adapter.audience.AudienceItemCallback;
import tv.torridex.recruit.ui.fragment.preach.PreachQuestionViewModel;
import tv.torridex.recruit.ui.widget.dialog.MultiChoiceDialog;

/**
 * Implements AudienceItemCallback so both audience grids report item events back to this object;
 * the RefreshCallback is handed straight to the ActivityViewModel constructor.
 */
public class RecordViewModel extends ActivityViewModel<RefreshCallback> implements AudienceItemCallback {
    /**
     * Set only by initUploadUrl; stays null until then, and loadAudienceData returns early and
     * macAcceptCommand skips applyRtc while it is null.
     */
    String mStreamId;
    // 聊天频道id
    String mChatChannel;
    Preach mUploadUrlResult;
    /**
     * Turned on by the first successful subscription and again on every onResume; overStream and
     * pauseStream push their MQTT notices only while it is true.
     */
    public final ObservableBoolean mqttConnected = new ObservableBoolean();
    public final ObservableBoolean barrageVisible = new ObservableBoolean(true);
    /**
     * Cleared as soon as either recording option in liveCommand's dialog is chosen.
     */
    public ObservableBoolean liveVisible = new ObservableBoolean(true);

    public ObservableInt audienceCountField = new ObservableInt(0);
    public ObservableBoolean filelistIsShow = new ObservableBoolean();
    public ObservableBoolean handWritingShow = new ObservableBoolean();
    /**
     * Questions whose reply id equals "A1"; streamQuestion appends them here and looks up the
     * parent of every other question in this list, so the list grows across calls.
     */
    List<PreachQuestion> questions = new ArrayList<>();

    // 标记是否暂停直播课
    private boolean mIsStreamPaused = false;
    // 标记是否开始直播课
    private boolean mIsStreamStarted = false;
    private TelephonyManager mTelephonyManager;
    /**
     * Ringing only warns when a stream has started. Going off-hook (answering or dialing) while
     * started and not paused stops recording, pauses the stream and closes the page; since
     * pauseStream sets paused to true and started to false, further off-hook events do nothing.
     */
    private PhoneStateListener mPhoneStateListener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            switch (state) {
                case TelephonyManager.CALL_STATE_RINGING:
                    // 响铃
                    if (mIsStreamStarted) {
                        ToastUtils.show("接听电话会自动暂停直播", Toast.LENGTH_LONG);
                    }
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    if (!mIsStreamPaused && mIsStreamStarted) {
                        if (mRecordCallback != null) {
                            mRecordCallback.stopScreenRecord();
                        }
                        pauseStream(mStreamId);
                        ToastUtils.show("接听或拨打电话,直播已暂停", Toast.LENGTH_LONG);
                        finishPage();
                    }
                    break;
            }
        }
    };
    /**
     * Room id handed to AppRtc when rtcState becomes 1; reset to null when state 0 hangs up an
     * existing AppRtc.
     */
    private ObservableField<String> rtcRoom = new ObservableField<String>();
    /**
     * Every set runs side effects after super.set, even when the value is unchanged: 0 hangs up
     * and clears the room (only once an AppRtc exists), 1 dials rtcRoom, 2 hides the rtc list and
     * switches the video view. AppRtc.connected is what sets 2, so 2 means the link is up.
     */
    public ObservableInt rtcState = new ObservableInt(0) {
        @Override
        public void set(int value) {
            super.set(value);
            switch (value) {
                case 0:
                    if (mAppRtc != null) {
                        mAppRtc.hangUp();
                        mRecordCallback.exchange(false);
                        rtcRoom.set(null);
                    }
                    break;
                case 1:
                    if (mAppRtc != null) {
                        mAppRtc.withRoomId(rtcRoom.get())
                                .call();
                    }
                    break;
                case 2:
                    mRecordCallback.showRtcList(false);
                    mRecordCallback.exchange(true);
                    break;
            }
        }
    };
    /**
     * Application state for the selected audience member, written only through updateRtcMacState:
     * 1 after a cancel or reset, 2 after macAcceptCommand applies on page 2. Starts at 1.
     */
    private ObservableInt macStateField = new ObservableInt(1);
    /**
     * Uuid of the audience member currently selected for a video link; both accept and cancel
     * commands read it and refuse to act while it is empty.
     */
    public ObservableField<String> rtcUuidField = new ObservableField<>();
    /** 页码. */
    protected int mAudiencePage = 1;
    protected int mAudienceTempPage = 1;
    public ObservableField<String> keywordField = new ObservableField<>();
    public ObservableArrayList<StreamAudienceItem> liveAudienceField = new ObservableArrayList<>();
    public ObservableArrayList<StreamAudienceItem> rtcAudienceField = new ObservableArrayList<>();
    /**
     * Page 1 is selected by btn_maclist and page 2 by btn_audiencelist. With mac state 1 the
     * selection is cleared and control falls through into the state-3 branch; with state 2 nothing
     * happens, so a pending selection survives a page switch. Example: state 1, set(2) clears
     * rtcUuidField then calls clearRtcListStatus.
     */
    public ObservableInt rtcPage = new ObservableInt(1) {
        @Override
        public void set(int value) {
            super.set(value);
            switch (macStateField.get()) {
                case 1:
                    rtcUuidField.set(null);
                case 3:
                    switch (value) {
                        case 1:
                            clearAudienceListStatus();
                            break;
                        case 2:
                            clearRtcListStatus();
                            break;
                    }
                    break;
            }
        }
    };

    // 视频连麦列表
    public ObservableField<RecyclerView.LayoutManager> rtcLayoutField = new ObservableField<>();
    public ObservableField<RecyclerView.RecycledViewPool> rtcPoolField = new ObservableField<>();
    public ObservableField<RecyclerView.Adapter> rtcAdapterField = new ObservableField<>();
    // 在线观众列表
    public ObservableField<RecyclerView.LayoutManager> liveLayoutField = new ObservableField<>();
    public ObservableField<RecyclerView.RecycledViewPool> livePoolField = new ObservableField<>();
    public ObservableField<RecyclerView.Adapter> liveAdapterField = new ObservableField<>();
    /**
     * Kept so list data can be pushed with setData; rtcAudienceField is re-applied to the rtc
     * adapter after each removal.
     */
    private AudienceAdapter mLiveAudienceAdapter;
    private AudienceAdapter mRtcAudienceAdapter;

    /**
     * Tracks whether the user hid the barrage; barrageCommand leaves it untouched while
     * barrageHideByUserEvent is true, so programmatic toggles do not count as user choices.
     */
    public ObservableBoolean barrageHideByUser = new ObservableBoolean();
    public boolean barrageHideByUserEvent;
    /**
     * While true, questionCommand returns without forwarding, which lets a toggle be changed
     * without triggering the callback.
     */
    public boolean ignoreQuestionEvent;

    /**
     * Shared by subscribeMqtt and the subscribe listener: it blocks repeat subscriptions and ends
     * the retry loop once a subscription succeeds.
     */
    private boolean isSubscribed = false;
    /**
     * On failure a retry loop ticks immediately and then every 3 seconds, calling subscribeMqtt
     * until isSubscribed turns true; isExcutingProcess is only ever set to true, so later failures
     * never start a second loop. The loop is tied to the lifecycle through bindToLifecycle.
     */
    IMqttActionListener mMqttSubscribeActionListener = new IMqttActionListener() {
        boolean isFirstSubscribe = true;
        boolean isExcutingProcess = false;
        private Disposable mSubscribeDisposable;

        @Override
        public void onSuccess(IMqttToken iMqttToken) {
            isSubscribed = true;
            if (isFirstSubscribe) {
                isFirstSubscribe = false;
                mqttConnected.set(true);
            }
            if (mRecordCallback != null) {
                mRecordCallback.ConnectServerAfterMqttSubscribed();
            }
            Timber.d("Subscribed!");
        }

        @Override
        public void onFailure(IMqttToken asyncActionToken, Throwable e) {
            isSubscribed = false;
            if (e != null) {
                Timber.e(e, "Failed to subscribe");
            } else {
                Timber.e("Failed to subscribe");
            }
            if (isExcutingProcess) {
                return;
            }
            isExcutingProcess = true;
            mSubscribeDisposable = Observable.interval(0, 3, TimeUnit.SECONDS)
                    .compose(bindToLifecycle())
                    .compose(SimpleTransformer.create())
                    .subscribe(aLong -> {
                        if (isSubscribed) {
                            mSubscribeDisposable.dispose();
                            return;
                        }
                        subscribeMqtt();
                    });
        }
    };

    /**
     * Refuses to open while the callback is absent. "直播" starts recording with false and "录播" with
     * true; otherwise both branches are the same, hiding the start control and adding a one-second
     * ticker that refreshes the recording speed until disposed with the view model.
     */
    public ReplyCommand liveCommand = () -> {
        if (this.mRecordCallback == null) {
            ToastUtils.show("直播初始化中，请稍候重试");
            return;
        }
        new MultiChoiceDialog(mContext)
                .builder()
                .setTitle("选择上课方式")
                .setPositiveButton("直播", v -> {
                    liveVisible.set(false);
                    this.mRecordCallback.startScreenRecord(false);
                    addDispose(Observable.interval(0, 1, TimeUnit.SECONDS)
                            .compose(SimpleTransformer.create())
                            .subscribe(aLong -> {
                                if (this.mRecordCallback != null) {
                                    this.mRecordCallback.updateRecordingSpeed();
                                }
                            }));
                })
                .setCentralButton("录播", v -> {
                    liveVisible.set(false);
                    this.mRecordCallback.startScreenRecord(true);
                    addDispose(Observable.interval(0, 1, TimeUnit.SECONDS)
                            .compose(SimpleTransformer.create())
                            .subscribe(aLong -> {
                                if (this.mRecordCallback != null) {
                                    this.mRecordCallback.updateRecordingSpeed();
                                }
                            }));
                })
                .setNegativeButton("取消", v -> {
                })
                .show();
    };

    /**
     * Visibility always follows the switch; the user-hidden flag is set to the opposite of the new
     * visibility only for user-driven changes.
     */
    public ResponseCommand<Boolean> barrageCommand = visible -> {
        barrageVisible.set(visible);
        if (barrageHideByUserEvent) {
            return;
        }
        barrageHideByUser.set(!visible);
    };
    /**
     * Same decision as handleBack: a recording in progress opens the local-recording dialog or the
     * live dialog, otherwise the page closes at once.
     */
    public ReplyCommand backCommand = () -> {
        if (this.mRecordCallback.isRecording()) {
            if (this.mRecordCallback.isLocalRecord()) {
                showLeaveLocalDialog();
            } else {
                showLeaveDialog();
            }
            return;
        } else {
            finishPage();
        }
    };

    public ReplyCommand startSrtcCommand = () -> {
        this.mRecordCallback.startSrtc();
    };
    public ResponseCommand<Boolean> exchangeCommand = enable -> this.mRecordCallback.exchange(enable);
    public ReplyCommand filelistCommand = () -> {
        this.mRecordCallback.filelist();
    };
    public ReplyCommand handWritingCommand = () -> {
        this.mRecordCallback.showHandWirting();
    };
    public ReplyCommand flipCommand = () -> {
        this.mRecordCallback.flip();
    };
    public ReplyCommand rearviewCommand = () -> {
        this.mRecordCallback.rearview();
    };
    public ResponseCommand<Boolean> hiddenCommand = enable -> {
        this.mRecordCallback.hiddenSmallView(enable);
    };
    public ResponseCommand<Boolean> beautyCommand = enable -> {
        this.mRecordCallback.beauty(enable);
    };
    public ResponseCommand<Boolean> questionCommand = enable -> {
        if (ignoreQuestionEvent) {
            return;
        }
        this.mRecordCallback.question(enable);
    };
    /**
     * Connected sets state 2, then flips the UI toggle on with ignoreRtcEvent raised so macCommand
     * ignores its own echo. A connection error toasts, cancels the link for the current room and
     * member, resets to state 0 and returns the mac state to 1.
     */
    private AppRtc.Callback rtcCallback = new AppRtc.Callback() {

        @Override
        public void connected() {
            rtcState.set(2);
            ignoreRtcEvent = true;
            mRecordCallback.updateRtcState(true);
            ignoreRtcEvent = false;
        }

        @Override
        public void disconnected() {

            updateRtcState2Disconnect();
        }

        @Override
        public void connectError(String message) {
            ToastUtils.show("建立连麦失败");
            Timber.e("[webrtc] %s", message);
            cancelRtc(mChatChannel, rtcRoom.get(), rtcUuidField.get());
            updateRtcState2Disconnect();
            updateRtcMacState(1);
        }

        @Override
        public void connectReady(StatsReport[] statsReports) {

        }
    };
    /**
     * Raised around programmatic updates of the link toggle so macCommand does not treat them as
     * user actions.
     */
    public boolean ignoreRtcEvent;
    /**
     * The first use asks for permissions and builds AppRtc with local rendering turned off;
     * refusal turns the toggle back off under the ignore flag. Enabling loads page 1 of the
     * audience and shows the list; disabling toasts only if a link was up (state 2), resets state,
     * cancels and returns the mac state to 1.
     */
    public ResponseCommand<Boolean> macCommand = enable -> {
        if (ignoreRtcEvent) {
            return;
        }
        this.mRecordCallback.notifyRtcUser(false);
        if (this.mAppRtc == null) {
            this.mRecordCallback.initRtcPermissions(agreed -> {
                if (agreed) {
                    Timber.d("granted: rtc permission");
                    Bundle config = new Bundle();
                    config.putBoolean("org.appspot.apprtc.VIDEO_RENDER_LOCAL", false);
                    this.mAppRtc = new AppRtc(getActivity(), config);
                    this.mAppRtc.setCallback(rtcCallback);
                    if (enable) {
                        loadAudienceData(1);
                        this.mRecordCallback.showRtcList(true);
                    } else {
                        if (rtcState.get() == 2) {
                            ToastUtils.show("您已结束连麦");
                        }
                        rtcState.set(0);
                        cancelRtc(mChatChannel, rtcRoom.get(), rtcUuidField.get());
                        updateRtcMacState(1);
                    }
                } else {
                    ignoreRtcEvent = true;
                    this.mRecordCallback.updateRtcState(false);
                    ignoreRtcEvent = false;
                }
            });
        } else {
            if (enable) {
                loadAudienceData(1);
                this.mRecordCallback.showRtcList(true);
            } else {
                if (rtcState.get() == 2) {
                    ToastUtils.show("您已结束连麦");
                }
                // cancelRtc runs before rtcState.set(0), because setting idle clears rtcRoom when
                // mAppRtc exists and the room would then be left out of the cancel request.
                cancelRtc(mChatChannel, rtcRoom.get(), rtcUuidField.get());
                rtcState.set(0);
                updateRtcMacState(1);
            }
        }

    };
    private AppRtc mAppRtc;
    /**
     * Handles for the periodic pollers, kept apart from addDispose so pauseStream, overStream and
     * onDestroy can stop them while the view model lives on.
     */
    private Disposable mLiveCheckerObservable;
    private Disposable mOnlineUserObeservable;
    private Disposable mCDNStateCheckerObeservable;

    public ResponseCommand<Integer> changePageCommand = id -> {
        switch (id) {
            case R.id.btn_audiencelist:
                rtcPage.set(2);
                break;
            case R.id.btn_maclist:
                rtcPage.set(1);
                break;
        }
    };

    /**
     * Refresh always restarts from page 1; load-more continues from the page last recorded by
     * loadAudienceData.
     */
    public ReplyCommand audienceRefreshCommand = () -> {
        loadAudienceData(1);
    };
    public ReplyCommand audienceLoadmoreCommand = () -> {
        loadAudienceData(mAudiencePage + 1);
    };

    /**
     * Reloads only when the field becomes empty, so typing does not trigger a load per keystroke;
     * a search action or the search button reloads explicitly.
     */
    public ResponseCommand<TextViewAfterTextChangeEvent> afterTextChangedCommand = event -> {
        Editable editable = event.editable();
        if (editable == null || TextUtils.isEmpty(editable.toString())) {
            doSearch();
        }
    };
    public ResponseCommand<TextViewEditorActionEvent> actionSearchCommand = event -> {
        doSearch();
        KeyBoardUtil.KeyBoardCancel(getActivity());
    };
    public ReplyCommand searchCommand = () -> doSearch();


    /**
     * Needs a selection, with a page-specific toast otherwise. A cancel while an application is
     * pending (mac state 2) also clears the audience list status. The entry is removed by a probe
     * item carrying only the uuid, so removal happens only when equals treats the probe and the
     * list entry as equal.
     */
    public ReplyCommand macOverCommand = () -> {
        String uuid = rtcUuidField.get();
        if (TextUtils.isEmpty(uuid)) {
            switch (rtcPage.get()) {
                case 1:
                    ToastUtils.show("请选中拒绝连麦的观众");
                    break;
                case 2:
                    ToastUtils.show("您还没有与观众申请连麦");
                    break;
            }
            return;
        }
        cancelRtc(mChatChannel, rtcRoom.get(), uuid);
        if (macStateField.get() == 2) {
            clearAudienceListStatus();
        }
        updateRtcMacState(1);
        StreamOnlineUserItem onlineUser = new StreamOnlineUserItem();
        onlineUser.setUuid(uuid);
        rtcAudienceField.remove(onlineUser);
        mRtcAudienceAdapter.setData(rtcAudienceField);
    };
    /**
     * On page 1 the selection is accepted, removed from the list with the same uuid probe, and the
     * rtc list is hidden; on page 2 an application is sent when the stream id is known, and the
     * mac state becomes 2 in either case. The selected uuid is passed both as uuid and as rtc
     * uuid.
     */
    public ReplyCommand macAcceptCommand = () -> {
        String uuid = rtcUuidField.get();
        switch (rtcPage.get()) {
            case 1:
                if (TextUtils.isEmpty(uuid)) {
                    ToastUtils.show("请选中想要连麦的观众");
                    return;
                }
                acceptRtc(mChatChannel, uuid, uuid);
                StreamOnlineUserItem onlineUser = new StreamOnlineUserItem();
                onlineUser.setUuid(uuid);
                rtcAudienceField.remove(onlineUser);
                mRtcAudienceAdapter.setData(rtcAudienceField);
                this.mRecordCallback.showRtcList(false);
                break;
            case 2:
                if (TextUtils.isEmpty(uuid)) {
                    ToastUtils.show("请选中想要连麦的观众");
                    return;
                }
                if (mStreamId != null) {
                    applyRtc(mStreamId, uuid, uuid);
                }
                updateRtcMacState(2);
                break;
        }
    };
    /**
     * Activity-side callback; several paths check it for null before use.
     */
    private RecordCallback mRecordCallback;


    /**
     * Adapters are built here so the bound layout, pool and adapter fields already hold values
     * before the layout binds them.
     */
    public RecordViewModel(Context context, RefreshCallback model, RecordCallback mRecordCallback) {
        super(context, model);

        this.mRecordCallback = mRecordCallback;
        // 文件列表默认隐藏
        filelistIsShow.set(false);
        //初始化adapter
        initLiveAudienceAdapter();
        initRtcAudienceAdapter();
    }

    /** 连麦列表 */
    private void initRtcAudienceAdapter() {
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(mContext);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        viewPool.setMaxRecycledViews(2, 20);
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager, true);
        List<DelegateAdapter.Adapter> adapters = new LinkedList<>();

        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(4);
        gridLayoutHelper.setAutoExpand(false);
        gridLayoutHelper.setIgnoreExtra(true);

        mRtcAudienceAdapter = new AudienceAdapter(mContext, 2, gridLayoutHelper, this);
        adapters.add(mRtcAudienceAdapter);
        delegateAdapter.setAdapters(adapters);

        rtcLayoutField.set(layoutManager);
        rtcPoolField.set(viewPool);
        rtcAdapterField.set(delegateAdapter);
    }

    /** 在线用户列表 */
    private void initLiveAudienceAdapter() {
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(mContext);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        viewPool.setMaxRecycledViews(2, 20);
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager, true);
        List<DelegateAdapter.Adapter> adapters = new LinkedList<>();

        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(4);
        gridLayoutHelper.setAutoExpand(false);
        gridLayoutHelper.setIgnoreExtra(true);
        mLiveAudienceAdapter = new AudienceAdapter(mContext, 2, gridLayoutHelper, this);
        adapters.add(mLiveAudienceAdapter);

        delegateAdapter.setAdapters(adapters);

        liveLayoutField.set(layoutManager);
        livePoolField.set(viewPool);
        liveAdapterField.set(delegateAdapter);
    }

    /** 加载课程历史提问数据 */
    public void streamQuestion(String streamId) {
        Map<String, Object> map = new HashMap<>();
        map.put("streamId", streamId);
        map.put("limit", 100000);
        map.put("page", 1);
        addDispose(ApiEngine.getInstance().preach_comment_question_list_GET(map)
                .compose(SimpleTransformer.create())
                .subscribe(json -> {
                    SingleResult<ListItemsResult<PreachQuestion>> results = JsonUtils.parseObject(json, new TypeToken<SingleResult<ListItemsResult<PreachQuestion>>>() {
                    }.getType());
                    if (results == null) {
                        return;
                    }
                    if (results.getCode() != 0) {
                        ToastUtils.show(results.getMsg());
                        return;
                    }
                    List<PreachQuestion> questions = results.getData().getItems();
                    if (questions == null) {
                        return;
                    }
                    Collections.sort(questions, PreachQuestionViewModel::compareByCreateTime);
                    for (PreachQuestion question : questions) {
                        if (!question.getReplyId().equals("A1")) {
                            for (PreachQuestion somquest : this.questions) {
                                if (question.getReplyId().equals(somquest.getId())) {
                                    question.setReplyQuestion(somquest);
                                    break;
                                }
                            }
                        } else {
                            this.questions.add(question);
                        }
                        mRecordCallback.onQuestionHistoryGet(question);
                    }
                }, this::handleError));
    }

    /**
     * Must run before any subscription attempt, since subscribeMqtt returns early while the chat
     * channel is null.
     */
    public void initUploadUrl(Preach message, String streamId, String imUserName, String imChatChannel) {
        mUploadUrlResult = message;
        mStreamId = streamId;
        // 设置聊天频道id
        mChatChannel = imChatChannel;
        subscribeMqtt();
    }



    @Override
    public void onCreate() {
        super.onCreate();
        Messager.getDefault().register(this, "Record_Message_Arrive", String.class, this::handleMessage);
        Messager.getDefault().register(this, "Token_Network_Changed", Boolean.class, enabled -> {
            if (mRecordCallback != null && enabled && !mRecordCallback.isLiving()) {
                mRecordCallback.reconnectScreenRecord();
            }
        });
        mTelephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        if (mTelephonyManager != null) {
            mTelephonyManager.listen(mPhoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mqttConnected.set(true);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        Messager.getDefault().unregister(this);
        rtcState.set(0);
        if (mTelephonyManager != null) {
            mTelephonyManager.listen(mPhoneStateListener, PhoneStateListener.LISTEN_NONE);
            mPhoneStateListener = null;
            mTelephonyManager = null;
        }

        if (mLiveCheckerObservable != null && !mLiveCheckerObservable.isDisposed()) {
            mLiveCheckerObservable.dispose();
        }
        if (mOnlineUserObeservable != null && !mOnlineUserObeservable.isDisposed()) {
            mOnlineUserObeservable.dispose();
        }
        if (mCDNStateCheckerObeservable != null && !mCDNStateCheckerObeservable.isDisposed()) {
            mCDNStateCheckerObeservable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public boolean handleBack() {
        if (mRecordCallback.isRecording()) {
            if (mRecordCallback.isLocalRecord()) {
                showLeaveLocalDialog();
            } else {
                showLeaveDialog();
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * "结束" stops recording and ends the stream on the server, with the page closing after the
     * server succeeds; "暂时离开" stops recording, pauses locally and closes the page at once.
     */
    private void showLeaveDialog() {
        new MultiChoiceDialog(mContext)
                .builder()
                .setTitle("确定结束直播吗？")
                .setPositiveButton("结束", v -> {
                    if (mRecordCallback != null) {
                        mRecordCallback.stopScreenRecord();
                    }
                    if (mStreamId != null) {
                        overStream(mStreamId);
                    }
                })
                .setCentralButton("暂时离开", v -> {
                    if (mRecordCallback != null) {
                        mRecordCallback.stopScreenRecord();
                    }
                    pauseStream(mStreamId);
                    finishPage();
                })
                .setNegativeButton("取消", v -> {
                })
                .show();
    }

    /** 结束课程 */
    private void overStream(String streamId) {
        showLoading();
        addDispose(ApiEngine.getInstance().stream_stoptLive_POST(streamId)
                .compose(SimpleTransformer.create())
                .subscribe(s -> {
                    if (mqttConnected.get()) {
                        Mqtt.getInstance().msgPush(streamId, "stream.unpublish", "主播结束课程,直播停止");
                    }
                    if (mLiveCheckerObservable != null && !mLiveCheckerObservable.isDisposed()) {
                        mLiveCheckerObservable.dispose();
                    }
                    if (mOnlineUserObeservable != null && !mOnlineUserObeservable.isDisposed()) {
                        mOnlineUserObeservable.dispose();
                    }
                    if (mCDNStateCheckerObeservable != null && !mCDNStateCheckerObeservable.isDisposed()) {
                        mCDNStateCheckerObeservable.dispose();
                    }
                    mIsStreamPaused = false;
                    mIsStreamStarted = false;
                    dismissLoading();
                    finishPage();
                }, this::handleError));
    }

    /** 暂停课程 */
    private void pauseStream(String streamId) {
        showLoading();
        if (mqttConnected.get()) {
            Mqtt.getInstance().msgPush(streamId, "stream.pause", "主播暂时离开,直播暂停");
        }
        if (mLiveCheckerObservable != null && !mLiveCheckerObservable.isDisposed()) {
            mLiveCheckerObservable.dispose();
        }
        if (mOnlineUserObeservable != null && !mOnlineUserObeservable.isDisposed()) {
            mOnlineUserObeservable.dispose();
        }
        if (mCDNStateCheckerObeservable != null && !mCDNStateCheckerObeservable.isDisposed()) {
            mCDNStateCheckerObeservable.dispose();
        }
        mIsStreamPaused = true;
        mIsStreamStarted = false;
        dismissLoading();
    }

    /** 离开课堂 */
    private void showLeaveLocalDialog() {
        new MultiChoiceDialog(mContext)
                .builder()
                .setTitle("确定结束录播吗？")
                .setCentralHide()
                .setPositiveButton("结束", v -> {
                    if (mRecordCallback != null) {
                        mRecordCallback.stopScreenRecord();
                    }
                    finishPage();
                })
                .setNegativeButton("取消", v -> {
                })
                .show();
    }

    /** 订阅Mqtt  */
    private void subscribeMqtt() {
        if (mChatChannel == null) {
            return;
        }

        // 若没有connect或者已经订阅，不继续执行
        if (!Mqtt.getInstance().isConnected() || isSubscribed || Mqtt.getInstance().isSubscribed() ) {
            return;
        }
        Mqtt.getInstance().subscribe(mChatChannel, mMqttSubscribeActionListener);
    }


    /**
     * Control messages are consumed first. Otherwise the text is wrapped as a Comment; type 1 goes
     * straight to the chat list, and other messages are routed by the "type" field of their JSON
     * result, with a question both added to the question list and shown in chat. Unknown types are
     * dropped.
     */
    public void handleMessage(String message) {
        if (handleMqttMessage(message)) return;
        Comment comment = new Comment(2, message);
        // 判断消息方式
        // 收到一些系统消息
        if (1 == comment.getType()) {
            mRecordCallback.autoScrollMsg(comment);
            return;
        }

        JSONObject object = null;
        try {
            object = new JSONObject(comment.getResult());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String type = object.optString("type");
        // 判断是常规消息还是提问消息
        switch (type) {
            case "message":
                mRecordCallback.autoScrollMsg(comment);
                break;

            case "question":
                mRecordCallback.addQuestion(comment);
                mRecordCallback.autoScrollMsg(comment);
                break;
            case "thumbUp":
                //返回的某id点赞人数
                mRecordCallback.showThumbUp();
                break;
            case "deleteMsg":
                //删除某一条提问
                mRecordCallback.deleteQuestion(comment);
                break;

        }
    }

    /** 系统消息在此处理，返回true表示消息已被消费 */
    private boolean handleMqttMessage(String content) {

        JsonParser parser = new JsonParser();
        String tag = parser.parse(content).getAsJsonObject().get("type").getAsString();
        boolean handled = false;
        // 判断消息种类
        switch (tag) {
            case "stream_closed":
                ToastUtils.show("该视频涉嫌违规已被停止");
                finishPage();
            case "audience_num":
            case "stream.unpublish":
            case "stream.pause":
            case "stream.publish":
            case "rtc.apply":
            case "rtc.accept":
            case "rtc.cancel":
                handled = true;
                break;
            default:
                break;
        }
        return handled;
    }

    private void showRtcAcceptDialog() {
        rtcState.set(1);
    }

    /** 开始课程 */
    public void startLive(String streamId) {
        if (streamId == null) {
            return;
        }
        addDispose(ApiEngine.getInstance().stream_startLive_POST(streamId, MachineInfo.getMachineInfo(mContext))
                .compose(SimpleTransformer.create())
                .subscribe(json -> {
                    MessageInfo info = JsonUtils.parseObject(json, MessageInfo.class);
                    if (info.getCode() != 0) {
                        ToastUtils.show(info.getMsg());
                        if (mRecordCallback != null) {
                            mRecordCallback.stopScreenRecord();
                        }
                        pauseStream(mStreamId);
                        finishPage();
                        return;
                    } else {
                        mIsStreamPaused = false;
                        mIsStreamStarted = true;
                        liveChecker(streamId);
                        getOnlineUsers();
                    }
                }, this::handleError));
    }

    /**
     * 30s一次
     */
    public void liveChecker(String streamId) {
        mLiveCheckerObservable = Observable.interval(30, 30, TimeUnit.SECONDS)
                .compose(SimpleTransformer.create())
                .subscribe(aLong -> {
                    liveStateCheck(streamId);
                }, this::handleError);
        addDispose(mLiveCheckerObservable);
    }

    /**
     * 10s一次
     */
    public void getOnlineUsers() {
        mOnlineUserObeservable = Observable.interval(0, 10, TimeUnit.SECONDS)
                .compose(SimpleTransformer.create())
                .subscribe(aLong -> {
                    /** 获取当前在线用户列表 */
                    getOnline(mChatChannel);
                    /** 获取连麦列表 */
                    loadAudienceData(1);
                });
        addDispose(mOnlineUserObeservable);
    }

    /**
     * Any nonzero code toasts; only codes 701 to 711, excluding 705, also stop recording, pause
     * and close the page. Example: 703 ends the session, while 705 or 712 only toast. A request
     * failure stops and pauses at once, then closes the page and reports the error 3 seconds
     * later.
     */
    public void liveStateCheck(String streamId) {
        if (streamId == null) {
            return;
        }
        addDispose(ApiEngine.getInstance().stream_liveCheck_GET(streamId)
                .compose(SimpleTransformer.create())
                .subscribe(json -> {
                    MessageInfo info = JsonUtils.parseObject(json, MessageInfo.class);
                    int code = info.getCode();
                    if (code != 0) {
                        ToastUtils.show(info.getMsg(), Toast.LENGTH_LONG);
                        if (code >= 701 && code <= 711 && code != 705) {
                            if (mRecordCallback != null) {
                                mRecordCallback.stopScreenRecord();
                            }
                            pauseStream(mStreamId);
                            finishPage();
                        }
                    }
                }, throwable -> {
                    if (mRecordCallback != null) {
                        mRecordCallback.stopScreenRecord();
                    }
                    pauseStream(mStreamId);
                    new Handler().postDelayed(() -> {
                        finishPage();
                        handleError(throwable);
                    }, 3000);
                }));
    }

    /**
     * Passes its third argument as the rtc uuid and no member uuid.
     */
    private void cancelRtc(String chatChannel, String room, String word) {
        cancelRtc(chatChannel, room, null, word);
    }

    /**
     * The chat channel is always put; the other keys are added only when their argument is
     * non-null.
     */
    private void cancelRtc(String chatChannel, String room, String uuid, String rtcUuid) {
        Map<String, Object> map = new HashMap<>();
        map.put("chatChannel", chatChannel);
        if (uuid != null) {
            map.put("uuid", uuid);
        }
        if (room != null) {
            map.put("room", room);
        }
        if (rtcUuid != null) {
            map.put("rtc_uuid", rtcUuid);
        }
    }

    /**
     * Resets rtcState to 0 (hanging up an existing AppRtc) and then turns the toggle off under the
     * ignore flag so macCommand does not react.
     */
    private void updateRtcState2Disconnect() {
        rtcState.set(0);
        ignoreRtcEvent = true;
        mRecordCallback.updateRtcState(false);
        ignoreRtcEvent = false;
    }

    /**
     * Does nothing until a stream id exists; the page is recorded before loading so load-more
     * continues from it.
     */
    private void loadAudienceData(int page) {
        if (mStreamId == null) {
            return;
        }
        mAudiencePage = page;
        getOnlineUser(String.valueOf(page));
    }

    private void getOnlineUser(String page) {
        Map<String, Object> map = new HashMap<>();
        map.put("topic", mChatChannel);
        map.put("limit", 20);
        map.put("page", page);
    }

    private void getOnline(String topic) {
    }

    /**
     * 搜索.
     */
    private void doSearch() {
        TextUtils.isEmpty(keywordField.get());
        loadAudienceData(1);
    }

    private void clearAudienceListStatus() {
    }

    private void clearRtcListStatus() {
    }

    /**
     * Stores the state; only state 3 notifies the callback, with true as the first argument on
     * page 1 and false on page 2.
     */
    private void updateRtcMacState(int state) {
        macStateField.set(state);
        switch (state) {
            case 3:
                switch (rtcPage.get()) {
                    case 1:
                        mRecordCallback.updateRtcMacState(true, true);
                        break;
                    case 2:
                        mRecordCallback.updateRtcMacState(false, true);
                        break;
                }
                break;
        }
    }

    private void applyRtc(String streamId, String uuid, String rtcUuid) {
        Map<String, Object> map = new HashMap<>();
        map.put("streamId", streamId);
        if (uuid != null) {
            map.put("uuid", uuid);
        }
        map.put("rtc_uuid", rtcUuid);
    }

    private void acceptRtc(String chatChannel, String uuid, String rtcUuid) {
        Map<String, Object> map = new HashMap<>();
        map.put("chatChannel", chatChannel);
        if (uuid != null) {
            map.put("uuid", uuid);
        }
        map.put("rtc_uuid", rtcUuid);
    }

}
