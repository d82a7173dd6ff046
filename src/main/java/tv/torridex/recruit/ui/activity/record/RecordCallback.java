package tv.torridex.recruit.ui.activity.record;

import tv.torridex.recruit.bean.preach.Comment;
import tv.torridex.recruit.bean.preach.PreachQuestion;
import tv.torridex.recruit.common.command.ResponseCommand;

/**
 * Callbacks the recording screen's logic calls into. isLiving, isRecording and isLocalRecord are
 * queries; the rest are commands.
 */
public interface RecordCallback {
    /**
     * start screen record for OBS client
     *
     * @param isRecordLocalVideo whether it records locally (录播) instead of pushing live
     */
    void startScreenRecord(boolean isRecordLocalVideo);

    /**
     * request a stop of screen record for OBS client
     */
    void stopScreenRecord();

    /**
     * 重新连接OBS
     */
    void reconnectScreenRecord();

    /**
     * 上传录播文件
     */
    void filelist();

    /**
     * a callback interface for a comment add
     *
     * @param comment the comment item to add
     */
    void addQuestion(Comment comment);

    /**
     * a callback interface for a comment delete
     *
     * @param comment the comment item to delete
     */
    void deleteQuestion(Comment comment);

    /**
     * 自动滚动到指定消息
     */
    void autoScrollMsg(Comment comment);

    /**
     * 获取问答历史
     *
     * @param question 问答信息
     */
    void onQuestionHistoryGet(PreachQuestion question);

    /**
     * 输出点赞轨迹
     */
    void showThumbUp();

    /**
     * 输出手写轨迹
     */
    void showHandWirting();

    /**
     * 是否开播
     */
    boolean isLiving();

    /**
     * 是否录像
     */
    boolean isRecording();

    /**
     * 是否本地录播
     */
    boolean isLocalRecord();

    /**
     * 手动刷新码率，帧率
     */
    void updateRecordingSpeed();

    /**
     * 开启美颜
     *
     * @param isChecked
     */
    void beauty(boolean isChecked);

    /**
     * 交换切换摄像头路线
     *
     * @param isChecked
     */
    void exchange(boolean isChecked);

    /**
     * Takes no checked state, unlike the toggles around it.
     */
    void rearview();

    /**
     * 开启局域网投屏接收（SRTC）
     */
    void startSrtc();

    /**
     * 问题栏位
     *
     * @param isChecked
     */
    void question(boolean isChecked);

    /**
     * 转换前后置摄像头
     */
    void flip();

    /**
     * 隐藏小专注页面
     *
     * @param isChecked
     */
    void hiddenSmallView(boolean isChecked);

    /**
     * 进入页面之后，创建rtc（会议），绑定webSocket
     * 需要rtc，conCallback
     */
    void ConnectServerAfterMqttSubscribed();

    /**
     * 按钮开启，rtc隐藏，
     * 按钮关闭，rtc显示
     *
     * @param isShow 是否开启
     */
    void showRtcList(boolean isShow);

    /**
     * 问答界面，rtc列表操作按钮
     *
     * @param beChecked 控制按钮是否开启
     */
    void notifyRtcUser(boolean beChecked);

    /**
     * 初始化初始权限状态
     */
    void initRtcPermissions(ResponseCommand<Boolean> checkCommand);

    /**
     * 设置问答人对应的音视频状态
     *
     * @param isVideo 是否有视频
     * @param isAudio 是否有音频
     */
    void updateRtcMacState(boolean isVideo, boolean isAudio);

    /**
     * Carries a single flag, whereas updateRtcMacState passes video and audio state separately.
     */
    void updateRtcState(boolean checked);
}
