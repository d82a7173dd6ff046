/*
 * Wraps one streaming AudioTrack for PCM playback: init() creates it with the format given to the
 * constructor, start() begins playback, playAudioTrack() writes chunks as they arrive, and
 * release() stops and frees it. Each method checks for a missing track, so calls before init() or
 * after release() do nothing.
 */
package tv.torridex.srtc.receiver.audio;

import android.media.AudioManager;
import android.media.AudioTrack;

/**
 * Plays decoded PCM through an AudioTrack in streaming mode.
 */
public class AudioPlayer {

    private final int mSampleRate;
    private final int mChannelConfig;
    private final int mAudioFormat;
    private AudioTrack mAudioTrack;

    public AudioPlayer(int sampleRate, int channelConfig, int audioFormat) {
        this.mSampleRate = sampleRate;
        this.mChannelConfig = channelConfig;
        this.mAudioFormat = audioFormat;
    }

    public void init() {
        // The buffer is at least 4096 bytes even when the platform minimum is smaller.
        int bufferSize = AudioTrack.getMinBufferSize(mSampleRate, mChannelConfig, mAudioFormat);
        mAudioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, mSampleRate, mChannelConfig, mAudioFormat,
                Math.max(bufferSize, 4096), AudioTrack.MODE_STREAM);
    }

    public void start() {
        if (mAudioTrack != null && mAudioTrack.getState() == AudioTrack.STATE_INITIALIZED) {
            mAudioTrack.play();
        }
    }

    public void playAudioTrack(byte[] data, int offset, int length) {
        if (mAudioTrack != null && data != null && length > 0) {
            // In stream mode this write blocks until the data fits in the track's buffer, which
            // paces the caller to playback speed.
            mAudioTrack.write(data, offset, length);
        }
    }

    public void release() {
        if (mAudioTrack != null) {
            // stop() is only called on an initialized track, while release() runs either way.
            if (mAudioTrack.getState() == AudioTrack.STATE_INITIALIZED) {
                mAudioTrack.stop();
            }
            mAudioTrack.release();
            mAudioTrack = null;
        }
    }
}
