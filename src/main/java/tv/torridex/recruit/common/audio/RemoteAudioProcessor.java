/*
 * Captures microphone PCM on its own thread and feeds it to a RemoteAudioEncoder, with RTC audio
 * able to take over the feed. The constructor builds the AudioRecord and encoder and sets the
 * shared static AppRtcCallback.AudioEvent. When the RTC side signals start, local recording stops
 * and RTC frames come in through offerEncoder; its stop restarts local recording. Mute, pause and
 * stop are volatile flags read by both the read loop and that callback. stopEncode releases
 * everything, and a stopped processor is not restarted.
 */
package tv.torridex.recruit.common.audio;

import android.media.AudioRecord;
import android.os.SystemClock;
import android.util.Log;

import java.util.Arrays;

import tv.torridex.apprtc.AppRtcCallback;
import tv.torridex.recorder.audio.AudioUtils;
import tv.torridex.recorder.audio.OnAudioEncodeListener;
import tv.torridex.recorder.configuration.AudioConfiguration;

public class RemoteAudioProcessor extends Thread {
    private final int mBuffSize;
    private volatile boolean mMute;
    /**
     * 录音器
     */
    private AudioRecord mAudioRecord;
    /**
     * 是否暂停
     */
    private volatile boolean mPauseFlag;
    /**
     * 是否停止
     */
    private volatile boolean mStopFlag;

    private RemoteAudioEncoder mAudioEncoder;

    private volatile int mAudioSessionId;

    private byte[] mBuff;

    private byte[] mRtcBuff;

    public RemoteAudioProcessor(AudioConfiguration configuration) {
        // Runs on the thread that calls the constructor.
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_AUDIO);
        // The same size is used for the buffer and for every read in run.
        mBuffSize = AudioUtils.getRecordBufferSize(configuration);
        mBuff = new byte[mBuffSize];
        mAudioRecord = AudioUtils.getAudioRecord(configuration);
        mAudioEncoder = new RemoteAudioEncoder(configuration);
        mAudioEncoder.prepareEncoder();
        // Static field, so the newest processor replaces any earlier one as the RTC audio target.
        AppRtcCallback.AudioEvent = new AppRtcCallback.Audio() {
            @Override
            public void offerEncoder(byte[] buff, int count) {
                // Copied locally because stopEncode may null the field on another thread between
                // the check and the call.
                RemoteAudioEncoder audioEncoder = mAudioEncoder;
                if (!mStopFlag && count > 0 && audioEncoder != null) {
                    if (mMute) {
                        // A zero-filled buffer sized by the first RTC frame's count and reused for
                        // later muted frames, so silence goes to the encoder in place of RTC
                        // audio.
                        if (mRtcBuff == null) {
                            mRtcBuff = new byte[count];
                        }
                        audioEncoder.offerEncoder(mRtcBuff);
                    } else {
                        audioEncoder.offerEncoder(buff);
                    }
                }
            }

            @Override
            public void stop() {
                // RTC audio has ended, so local capture resumes.
                resumeRecord();
            }

            @Override
            public void start() {
                // RTC audio is starting, so local capture stops and RTC frames feed the encoder.
                pauseRecord();
            }
        };
    }

    public void setAudioHEncodeListener(OnAudioEncodeListener listener) {
        mAudioEncoder.setOnAudioEncodeListener(listener);
    }

    /**
     * 停止转码
     */
    public void stopEncode() {
        // Set first so the read loop and the RTC callback stop feeding the encoder before it is
        // stopped and nulled.
        mStopFlag = true;
        if (mAudioEncoder != null) {
            mAudioEncoder.stop();
            mAudioEncoder = null;
        }
        if (mAudioRecord != null) {
            // Cached before release so getAudioSessionId can still answer after the record is
            // nulled.
            mAudioSessionId = mAudioRecord.getAudioSessionId();
            try {
                mAudioRecord.stop();
                mAudioRecord.release();
                mAudioRecord = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Log.d("RemoteAudioProcessor", "停止录音");
    }

    /**
     * If startRecording throws, the error is printed and the thread still starts.
     */
    @Override
    public synchronized void start() {
        try {
            mAudioRecord.startRecording();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.start();
    }

    /**
     * 暂停录音
     */
    private void pauseRecord() {
        mPauseFlag = true;
        if (mAudioRecord != null) {
            mAudioRecord.stop();
        }
        Log.d("RemoteAudioProcessor", "暂停录音，AudioRecord:" + mAudioRecord);
    }

    /**
     * 恢复录音
     */
    private void resumeRecord() {
        mPauseFlag = false;
        if (mAudioRecord != null) {
            mAudioRecord.startRecording();
        }
        Log.d("RemoteAudioProcessor", "恢复录音，AudioRecord:" + mAudioRecord);
    }

    /**
     * 暂停转码
     */
    public void pauseEncode(boolean pause) {
        mPauseFlag = pause;
    }

    public void setMute(boolean mute) {
        mMute = mute;
    }

    @Override
    public void run() {
        while (!mStopFlag) {
            // Polls once a second while paused, so resuming can take up to a second to take
            // effect; a stop also ends the wait.
            while (mPauseFlag && !mStopFlag) {
                SystemClock.sleep(1000);
            }
            AudioRecord audioRecord = mAudioRecord;
            // stopEncode nulls the record, which ends the thread here.
            if (audioRecord == null) {
                return;
            }
            int readSize = audioRecord.read(mBuff, 0, mBuffSize);
            // Zero or negative results, such as read errors, are skipped without sending anything.
            if (readSize > 0) {
                if (mMute) {
                    // Muting sends zeroed PCM, so the encoder keeps getting frames and the stream
                    // stays continuous.
                    Arrays.fill(mBuff, (byte) 0);
                }
                RemoteAudioEncoder audioEncoder = mAudioEncoder;
                if (audioEncoder != null) {
                    audioEncoder.offerEncoder(mBuff);
                }
            }
        }
    }

    public int getAudioSessionId() {
        AudioRecord audioRecord = mAudioRecord;
        // Reports the live record's id, or the id cached by stopEncode once the record is gone.
        return audioRecord != null ? audioRecord.getAudioSessionId() : mAudioSessionId;
    }
}
