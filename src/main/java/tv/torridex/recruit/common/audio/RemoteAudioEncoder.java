/*
 * Wraps one MediaCodec AAC encoder configured from an AudioConfiguration. prepareEncoder must run
 * first, then offerEncoder once per PCM frame, and stop at the end; offerEncoder and stop do
 * nothing while no codec exists, including after a failed prepare. The listener is read as each
 * output buffer is drained, so setting it late loses the output already released.
 */
package tv.torridex.recruit.common.audio;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.util.Log;

import java.io.IOException;
import java.nio.ByteBuffer;

import tv.torridex.recorder.audio.OnAudioEncodeListener;
import tv.torridex.recorder.configuration.AudioConfiguration;

/**
 * AAC encoder for RemoteAudioProcessor: PCM frames go in through offerEncoder, each encoded frame
 * comes out to the listener.
 */
public class RemoteAudioEncoder {

    private static final String TAG = "RemoteAudioEncoder";

    private final AudioConfiguration mConfiguration;
    private MediaCodec mMediaCodec;
    private OnAudioEncodeListener mListener;
    /**
     * Reused for every output buffer and passed to the listener, so the listener must copy any
     * values it keeps after the call.
     */
    private final MediaCodec.BufferInfo mBufferInfo = new MediaCodec.BufferInfo();

    public RemoteAudioEncoder(AudioConfiguration configuration) {
        this.mConfiguration = configuration;
    }

    public void setOnAudioEncodeListener(OnAudioEncodeListener listener) {
        mListener = listener;
    }

    public void prepareEncoder() {
        MediaFormat format = MediaFormat.createAudioFormat(mConfiguration.mime, mConfiguration.frequency, mConfiguration.channelCount);
        format.setInteger(MediaFormat.KEY_AAC_PROFILE, mConfiguration.aacProfile);
        // maxBps is treated as kilobits, e.g. 64 gives 65536 bits per second.
        format.setInteger(MediaFormat.KEY_BIT_RATE, mConfiguration.maxBps * 1024);
        format.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 16 * 1024);
        try {
            mMediaCodec = MediaCodec.createEncoderByType(mConfiguration.mime);
            mMediaCodec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            mMediaCodec.start();
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "prepareEncoder", e);
            // On failure the codec is released and cleared, so later offers return at once.
            if (mMediaCodec != null) {
                mMediaCodec.release();
            }
            mMediaCodec = null;
        }
    }

    /**
     * Queues one PCM frame and hands every encoded frame now ready to the listener.
     */
    public synchronized void offerEncoder(byte[] input) {
        if (mMediaCodec == null) {
            return;
        }
        // Waits up to 12000 microseconds for a free input buffer; if none frees up, this frame is
        // dropped but output is still drained below.
        int inputIndex = mMediaCodec.dequeueInputBuffer(12000);
        if (inputIndex >= 0) {
            ByteBuffer inputBuffer = mMediaCodec.getInputBuffer(inputIndex);
            inputBuffer.clear();
            // Copies at most the buffer's room, e.g. a 20000-byte frame into a buffer with 16384
            // bytes of room keeps the first 16384.
            inputBuffer.put(input, 0, Math.min(input.length, inputBuffer.remaining()));
            // After clear the room equals the capacity, so this size matches the bytes copied;
            // nanoTime divided by 1000 gives the microsecond timestamp MediaCodec expects.
            mMediaCodec.queueInputBuffer(inputIndex, 0, Math.min(input.length, inputBuffer.capacity()), System.nanoTime() / 1000, 0);
        }
        // Only this first drain waits up to 12 ms; later ones use timeout 0 and take only buffers
        // already ready.
        int outputIndex = mMediaCodec.dequeueOutputBuffer(mBufferInfo, 12000);
        // Any negative index, the codec's try-again and format-changed codes included, ends the
        // drain.
        while (outputIndex >= 0) {
            ByteBuffer outputBuffer = mMediaCodec.getOutputBuffer(outputIndex);
            if (mListener != null && outputBuffer != null) {
                mListener.onAudioEncode(outputBuffer, mBufferInfo);
            }
            // Released right after the listener returns, so the listener must finish with the
            // buffer's contents inside the call.
            mMediaCodec.releaseOutputBuffer(outputIndex, false);
            outputIndex = mMediaCodec.dequeueOutputBuffer(mBufferInfo, 0);
        }
    }

    public synchronized void stop() {
        if (mMediaCodec != null) {
            try {
                mMediaCodec.stop();
                mMediaCodec.release();
            } catch (RuntimeException e) {
                // Errors are logged and the codec is dropped anyway, so a second stop does
                // nothing.
                Log.e(TAG, "stop", e);
            }
            mMediaCodec = null;
        }
    }
}
