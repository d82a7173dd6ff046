/*
 * Base activity for two capture paths: recording the screen plus microphone to a local MP4, and
 * pushing a live RTMP stream through a StreamController. Local capture runs requestRecording, then
 * the consent result in onActivityResult, then the subclass's requestRecordSuccess, then
 * initLocalRecorder, which prepares a MediaRecorder, mirrors the screen into it and starts it;
 * stopRecord undoes this. Live streaming expects initSender before initRemoteRecorder and
 * connectServer. The sender listener then starts or stops the controller as the connection
 * changes. Width, height and bitrate come from the shared VideoConfiguration.
 */
package tv.torridex.recruit.ui.activity.record;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.MediaRecorder;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

import timber.log.Timber;

import tv.torridex.recorder.configuration.AudioConfiguration;
import tv.torridex.recorder.configuration.VideoConfiguration;
import tv.torridex.recorder.controller.StreamController;
import tv.torridex.recorder.stream.packer.Packer;
import tv.torridex.recorder.stream.packer.rtmp.RtmpPacker;
import tv.torridex.recorder.stream.sender.Sender;
import tv.torridex.recorder.stream.sender.rtmp.RtmpSender;
import tv.torridex.recorder.utils.LycamplusUtils;
import tv.torridex.recruit.base.AppActivity;
import tv.torridex.recruit.common.server.ServerConfig;
import tv.torridex.recruit.common.util.ToastUtils;
import tv.torridex.recruit.databinding.ActRecordBinding;

public abstract class ScreenActivity extends AppActivity<RecordViewModel, ActRecordBinding> {


    protected static final int RECORD_REQUEST_CODE = 101;

    /**
     * Must stay declared above mWidth, mHeight and mBitrate, because field initializers run in
     * source order and those three read from it during construction.
     */
    private VideoConfiguration mVideoConfiguration = VideoConfiguration.getsVideoConfiguration();

    protected int mWidth = mVideoConfiguration.width;
    protected int mHeight = mVideoConfiguration.height;
    protected int mBitrate = mVideoConfiguration.maxBps;

    /**
     * Never assigned in this class, yet createVirtualDisplay and stopRecord dereference it, so a
     * subclass must set it before local recording starts.
     */
    protected MediaProjection mediaProjection;
    protected MediaRecorder mediaRecorder;
    private VirtualDisplay virtualDisplay;
    /**
     * True only after initMicroCourseRecorder has started the recorder; stopRecord clears it so
     * that a repeated stop returns false.
     */
    protected boolean running;
    protected MediaProjectionManager mMediaProjectionManager;

    /**
     * Never assigned here; while it is null every stream wrapper below does nothing and
     * setRecordBps returns false.
     */
    protected StreamController mStreamController;

    //直播相关属性
    protected boolean isRecording;//是否正在直播
    protected boolean isRecordingInitial;
    private int mCurrentBps;//当前推流码率
    private RtmpSender mRtmpSender;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMediaProjectionManager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
    }

    /**
     * Must run before initRemoteRecorder and connectServer, which both use mRtmpSender; its audio
     * parameters match the ones given to the packer.
     */
    protected void initSender(String mRtmpUrl) {
        mRtmpSender = new RtmpSender();
        mRtmpSender.setVideoParams(mWidth, mHeight);
        mRtmpSender.setAudioParams(48000, 16, true);
        mRtmpSender.setSenderListener(mSenderListener);
        mRtmpSender.setAddress(mRtmpUrl);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }



    protected abstract void requestRecordSuccess(int resultCode, final Intent data);

    /**
     * Ends a live push first if one is active, then stops local capture, which returns at once
     * when nothing is running.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isRecording) {
            stopRecording();
        }
        stopRecord();
    }

    /**
     * Hands the shared video configuration, an audio configuration with echo cancellation off, the
     * packer and the sender to the stream controller; each hand-off is skipped while
     * mStreamController is null.
     */
    protected void initRemoteRecorder() {
        RtmpPacker mPacker = new RtmpPacker();
        mPacker.initAudioParams(48000, 16, true);
        setVideoConfiguration(mVideoConfiguration);
        AudioConfiguration mAudioConfiguration = new AudioConfiguration.Builder()
                .setAec(false)
                .build();
        setAudioConfiguration(mAudioConfiguration);
        setRecordPacker(mPacker);
        setRecordSender(mRtmpSender);
    }

    /**
     * Picks the first unused numbered file in the record directory: for classInfo "math" it tries
     * math01.mp4, then math02.mp4 if that exists, and so on; past 99 the number simply widens,
     * e.g. math100.mp4.
     */
    protected void initLocalRecorder(String classInfo) {
        int index = 1;
        File mediaFile;
        while (true) {
            mediaFile = new File(ServerConfig.getDir("record"), String.format(Locale.getDefault(), "%s%02d.mp4", classInfo, index));
            index++;
            if (!mediaFile.exists()) {
                break;
            }
        }
        initMicroCourseRecorder(mediaFile, mWidth, mHeight, mBitrate);
    }

    /**
     * Order matters: the recorder must be prepared before its surface can feed the virtual
     * display, and the display must exist before start. If prepare failed, mediaRecorder is null
     * and running stays false.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    protected void initMicroCourseRecorder(final File saveFile, int width, int height, int bitrate) {
        initRecorder(saveFile, width, height, bitrate);
        if (mediaRecorder == null) {
            return;
        }
        createVirtualDisplay(width, height);
        mediaRecorder.start();
        running = true;
    }

    /**
     * MediaRecorder.stop throws a RuntimeException when nothing was recorded; catching it lets
     * reset, release and the projection teardown still run.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public boolean stopRecord() {
        if (!running) {
            return false;
        }
        running = false;
        try {
            mediaRecorder.stop();
        } catch (RuntimeException e) {
            Timber.w(e, "Recorder stopped before any data was written");
        }
        mediaRecorder.reset();
        mediaRecorder.release();
        virtualDisplay.release();
        mediaProjection.stop();
        return true;
    }

    /**
     * Mirrors the screen into the recorder's input surface at the given size, with density 1.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void createVirtualDisplay(int width, int height) {
        virtualDisplay = mediaProjection.createVirtualDisplay("MainScreen", width, height, 1,
                DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, mediaRecorder.getSurface(), null, null);
    }

    /**
     * Setters follow MediaRecorder's state order: sources, then output format, then file, size and
     * encoders, all before prepare. The bitrate argument is scaled by 1000, so 800 becomes 800000
     * bits per second, and audio uses 128 * 1024 = 131072 bits per second.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void initRecorder(final File saveFile, int width, int height, int bitrate) {
        mediaRecorder = new MediaRecorder();
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mediaRecorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        mediaRecorder.setOutputFile(saveFile.getAbsolutePath());
        mediaRecorder.setVideoSize(width, height);
        mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        //录制码率
        mediaRecorder.setVideoEncodingBitRate(bitrate * 1000);
        //音频声道数
        mediaRecorder.setAudioChannels(2);
        //音频比特率
        mediaRecorder.setAudioEncodingBitRate(128 * 1024);
        //音频采样率
        mediaRecorder.setAudioSamplingRate(44100);
        //录制帧率
        mediaRecorder.setVideoFrameRate(20);
        try {
            // A failed prepare releases the recorder and leaves mediaRecorder null, so the
            // caller skips getSurface and start.
            mediaRecorder.prepare();
        } catch (IOException e) {
            e.printStackTrace();
            mediaRecorder.release();
            mediaRecorder = null;
        }
    }

    /**
     * The outcome arrives later through mSenderListener, not as a return value.
     */
    protected void connectServer() {
        Timber.d("start to connect server");
        mRtmpSender.connect();
    }

    /**
     * Does nothing before Lollipop; otherwise opens the system screen-capture consent screen,
     * whose answer returns under RECORD_REQUEST_CODE.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    protected void requestRecording() {
        if (!LycamplusUtils.isOverLOLLIPOP()) {
            Timber.d("Device don't support screen recording.");
            return;
        }

        mMediaProjectionManager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        if (mMediaProjectionManager != null) {
            startActivityForResult(mMediaProjectionManager.createScreenCaptureIntent(), RECORD_REQUEST_CODE);
        }
    }


    /**
     * RESULT_OK passes the consent data to the subclass, any other result shows a toast and closes
     * the activity, and other request codes are ignored.
     */
    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case RECORD_REQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    requestRecordSuccess(resultCode, data);
                } else {
                    requestRecordFail();
                }
                break;
            default:
                break;
        }
    }

    protected void requestRecordFail() {
        ToastUtils.show("未获取到录制权限");
        finish();
    }



    public void setVideoConfiguration(VideoConfiguration videoConfiguration) {
        if (mStreamController != null) {
            mStreamController.setVideoConfiguration(videoConfiguration);
        }
    }

    public void setAudioConfiguration(AudioConfiguration audioConfiguration) {
        if (mStreamController != null) {
            mStreamController.setAudioConfiguration(audioConfiguration);
        }
    }


    /**
     * 开始推流
     */
    protected void startRecording() {
        if (mStreamController != null) {
            mStreamController.start();
        }
    }

    /**
     * 停止推流 断开连接
     */
    protected void stopRecording() {
        if (mStreamController != null) {
            mStreamController.stop();
        }
    }

    /**
     * 暂停推流
     */
    protected void pauseRecording() {
        if (mStreamController != null) {
            mStreamController.pause();
        }
    }

    /**
     * 恢复推流
     */
    protected void resumeRecording() {
        if (mStreamController != null) {
            mStreamController.resume();
        }
    }

    /**
     * 静音
     */
    protected void muteRecording(boolean isMute) {
        if (mStreamController != null) {
            mStreamController.mute(isMute);
        }
    }


    /**
     * 调节码率
     *
     * @param bitrate 单位 kbps
     */
    protected boolean setRecordBps(int bitrate) {
        // The controller's result is passed straight through.
        if (mStreamController != null) {
            return mStreamController.setVideoBps(bitrate);
        }
        return false;
    }

    protected void setRecordPacker(Packer packer) {
        if (mStreamController != null) {
            mStreamController.setPacker(packer);
        }
    }

    protected void setRecordSender(Sender sender) {
        if (mStreamController != null) {
            mStreamController.setSender(sender);
        }
    }


    /**
     * Drives the live push state: connecting raises isRecordingInitial, a connection starts the
     * controller and sets isRecording, and a disconnect or a publish failure clears both flags.
     */
    private RtmpSender.OnSenderListener mSenderListener = new RtmpSender.OnSenderListener() {
        @Override
        public void onConnecting() {
            isRecordingInitial = true;
        }

        @Override
        public void onConnected() {
            Timber.d("start to upload data");
            startRecording();
            isRecording = true;
            isRecordingInitial = false;
            // Resets the tracked bitrate to the configured maximum on every new connection.
            mCurrentBps = mVideoConfiguration.maxBps;
        }

        @Override
        public void onDisConnected(String s) {
            Timber.d("Disconnect");
            // Only a disconnect stops the controller; a publish failure just clears the flags.
            stopRecording();
            isRecording = false;
            isRecordingInitial = false;

        }

        @Override
        public void onPublishFail(String s) {
            Timber.d("Fail to publish the stream");
            isRecording = false;
            isRecordingInitial = false;
        }

        @Override
        public void setVideoBitrate(int i) {
            // Forwards the sender's bitrate request to the controller and drops the boolean
            // result.
            setRecordBps(i);
        }
    };


}
