/*
 * Implements the recorder's IAudioController by driving a RemoteAudioProcessor thread.
 * Configuration, listener and mute state are kept here, and each start builds a new processor from
 * them. The other calls forward to the current processor and do nothing while none exists. start
 * must run before pause, resume, stop or getSessionId has any effect.
 */
package tv.torridex.recruit.common.audio;

import android.annotation.TargetApi;

import tv.torridex.recorder.audio.OnAudioEncodeListener;
import tv.torridex.recorder.configuration.AudioConfiguration;
import tv.torridex.recorder.controller.audio.IAudioController;
import tv.torridex.recorder.utils.LycamplusLog;

public class RemoteAudioController implements IAudioController {
    private AudioConfiguration mAudioConfiguration;
    private RemoteAudioProcessor mAudioProcessor;
    private OnAudioEncodeListener mListener;
    /**
     * Kept here so a mute set before start still reaches the processor that start creates.
     */
    private boolean mMute;

    public RemoteAudioController() {
        mAudioConfiguration = AudioConfiguration.createDefault();
    }

    @Override
    public void setAudioConfiguration(AudioConfiguration configuration) {
        mAudioConfiguration = configuration;
    }

    @Override
    public void setAudioEncodeListener(OnAudioEncodeListener listener) {
        mListener = listener;
    }

    @Override
    public void start() {
        LycamplusLog.d("Lycamplus", "Audio Recording start");
        // A fresh processor is built on every start, because the old one's encoder and AudioRecord
        // are released by stopEncode.
        mAudioProcessor = new RemoteAudioProcessor(mAudioConfiguration);
        mAudioProcessor.setAudioHEncodeListener(mListener);
        mAudioProcessor.start();
        // Mute is applied after the thread starts; until then the processor's own flag is false.
        mAudioProcessor.setMute(mMute);
    }

    /**
     * 停止
     */
    @Override
    public void stop() {
        LycamplusLog.d("Lycamplus", "Audio Recording stop");
        // The processor reference is kept after stopping, so getSessionId can still return the id
        // cached during stopEncode.
        if (mAudioProcessor != null) {
            mAudioProcessor.stopEncode();
        }
    }

    @Override
    public void pause() {
        LycamplusLog.d("Lycamplus", "Audio Recording pause");
        if (mAudioProcessor != null) {
            // Only raises the processor's pause flag; the AudioRecord keeps recording, and the
            // read loop sleeps instead of reading.
            mAudioProcessor.pauseEncode(true);
        }
    }

    @Override
    public void resume() {
        LycamplusLog.d("Lycamplus", "Audio Recording resume");
        if (mAudioProcessor != null) {
            mAudioProcessor.pauseEncode(false);
        }
    }

    @Override
    public void mute(boolean mute) {
        LycamplusLog.d("Lycamplus", "Audio Recording mute: " + mute);
        // Stored even with no processor, for the next start to apply.
        mMute = mute;
        if (mAudioProcessor != null) {
            mAudioProcessor.setMute(mMute);
        }
    }

    @Override
    @TargetApi(16)
    public int getSessionId() {
        if (mAudioProcessor != null) {
            return mAudioProcessor.getAudioSessionId();
        }
        // Returns -1 before the first start.
        return -1;
    }
}
