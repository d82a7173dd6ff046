/*
 * Decodes incoming audio frames with a MediaCodec and plays the decoded output through an
 * AudioPlayer. init() configures both, start() starts them along with a background thread, and
 * decode() feeds compressed frames from the caller's thread. The background thread drains decoded
 * PCM into the player. stop() marks the next fed frame as end of stream; when that flag comes out
 * of the codec, the decoder thread calls release() itself.
 */
package tv.torridex.srtc.receiver.audio;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Build;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

import tv.torridex.srtc.common.audio.AudioParameters;

public class AudioDecoder {

    public static int ADEC_NEW = 0;
    public static int ADEC_INITING = 1;
    public static int ADEC_INITED = 2;
    public static int ADEC_STARTING = 3;
    public static int ADEC_STARTED = 4;
    public static int ADEC_STOPING = 5;
    public static int ADEC_STOPED = 6;

    /**
     * Holds one of the ADEC_ values above. It is set as the object moves through init, start,
     * decode and release, and is not read inside this class.
     */
    public int state = 0;

    /**
     * mIsLooping keeps both decode() and the decoder thread running. mIsDecoding, cleared by
     * stop(), makes decode() flag the next frame as end of stream.
     */
    private volatile boolean mIsLooping;
    private volatile boolean mIsDecoding;
    private AudioDecoderThread mAudioDecoderThread;
    private AudioPlayer mAudioPlayer;
    private MediaCodec mAudioDecoder;
    /**
     * Counts output polls that returned a negative index, such as a timeout or a format or buffer
     * change notice. It is only ever incremented.
     */
    private int mFailCount = 0;
    /**
     * Holds the System.nanoTime() value taken at start(), used as the zero point for input
     * timestamps.
     */
    private long mPresentationTimeUs = 0;

    public AudioDecoder() {
        state = ADEC_NEW;
    }

    public void init(AudioParameters audioParams) {

        state = ADEC_INITING;

        mAudioPlayer = new AudioPlayer(audioParams.sampleRate, audioParams.channelConfig, audioParams.audioFormat);
        mAudioPlayer.init();
        try {
            mAudioDecoder = MediaCodec.createDecoderByType(audioParams.mimeType);
            MediaFormat mMediaFormat = new MediaFormat();

            mMediaFormat.setString(MediaFormat.KEY_MIME, audioParams.mimeType);
            mMediaFormat.setInteger(MediaFormat.KEY_CHANNEL_COUNT, audioParams.channelCount);
            mMediaFormat.setInteger(MediaFormat.KEY_SAMPLE_RATE, audioParams.sampleRate);
            mMediaFormat.setInteger(MediaFormat.KEY_BIT_RATE, audioParams.encodeRate);
            // Input frames are expected to carry ADTS headers, with csd-0 supplying the
            // codec-specific data from audioParams.
            mMediaFormat.setInteger(MediaFormat.KEY_IS_ADTS, 1);
            mMediaFormat.setInteger(MediaFormat.KEY_AAC_PROFILE, audioParams.audioProfile);
            mMediaFormat.setByteBuffer("csd-0", ByteBuffer.wrap(audioParams.csd_0));

            mAudioDecoder.configure(mMediaFormat, null, null, 0);

            // Reached only when the codec was created and configured. On IOException the state
            // stays ADEC_INITING and no decoder thread is created.
            state = ADEC_INITED;

            mAudioDecoderThread = new AudioDecoderThread();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void start() {
        state = ADEC_STARTING;
        if (mAudioPlayer != null) {
            mAudioPlayer.start();
        }

        if (mAudioDecoder != null) {
            mIsDecoding = true;
            mIsLooping = true;
            try {
                mAudioDecoder.start();
                state = ADEC_STARTED;
            } catch (IllegalStateException e) {
                e.printStackTrace();
                mIsLooping = false;
                return;
            }
            mPresentationTimeUs = System.nanoTime();
            // Started only when the codec start succeeded.
            mAudioDecoderThread.start();
        }
    }

    public void stop() {
        mIsDecoding = false;
    }

    public void release() {
        // Clearing the flag first lets the decoder thread leave its loops, so the join below
        // returns before the codec is stopped and released.
        mIsLooping = false;
        try {
            // Waits for the decoder thread to finish, unless release() runs on the decoder
            // thread itself.
            if (mAudioDecoderThread != null && Thread.currentThread() != mAudioDecoderThread) {
                mAudioDecoderThread.join();
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        if (mAudioPlayer != null) {
            mAudioPlayer.release();
            mAudioPlayer = null;
        }

        if (mAudioDecoder != null) {
            mIsDecoding = false;
            mIsLooping = false;
            try {
                mAudioDecoder.stop();
                mAudioDecoder.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mAudioDecoder = null;

            // The state becomes ADEC_STOPED only when a codec existed. A second release() finds
            // the player and codec already null and changes nothing.
            state = ADEC_STOPED;
        }
    }

    public void decode(byte[] buffer, int offset, int length) {
        if (mAudioDecoder == null || buffer == null || length <= 0 || !mIsLooping) {
            return;
        }

        try {
            // Waits up to 12000 microseconds for a free input buffer; if none frees up in that
            // time, the frame is dropped.
            int inputIndex = mAudioDecoder.dequeueInputBuffer(12000);
            if (inputIndex >= 0) {
                ByteBuffer bytebuffer = getInputBuffer(inputIndex);
                ((Buffer) bytebuffer).clear();
                bytebuffer.put(buffer, offset, length);
                int flag = 0;
                if (!mIsDecoding) {
                    flag = MediaCodec.BUFFER_FLAG_END_OF_STREAM;
                    state = ADEC_STOPING;
                }
                // The timestamp is microseconds since start(): for example, 25,000,000 ns after
                // start gives 25000 us.
                mAudioDecoder.queueInputBuffer(inputIndex, 0, length, (System.nanoTime() - mPresentationTimeUs) / 1000, flag);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private ByteBuffer getInputBuffer(int inputIndex) {
        ByteBuffer result = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            result = mAudioDecoder.getInputBuffer(inputIndex);
        } else {
            result = mAudioDecoder.getInputBuffers()[inputIndex];
        }
        return result;
    }

    private ByteBuffer getOutputBuffer(int outputIndex) {
        ByteBuffer result = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            result = mAudioDecoder.getOutputBuffer(outputIndex);
        } else {
            result = mAudioDecoder.getOutputBuffers()[outputIndex];
        }
        return result;
    }


    private class AudioDecoderThread extends Thread {
        @Override
        public void run() {
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            while (mIsLooping) {
                try {
                    int outputIndex = mAudioDecoder.dequeueOutputBuffer(info, 12000);
                    if (outputIndex < 0) {
                        mFailCount++;
                    }
                    // Drains every ready output buffer before polling again. Each one is copied
                    // into a new array of info.size bytes, played, then returned to the codec
                    // without rendering.
                    while (outputIndex >= 0 && mIsLooping) {
                        // End of stream follows a stop(). The thread releases everything itself,
                        // and release() skips the join because it runs on this thread.
                        if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                            mIsLooping = false;
                            release();
                            return;
                        }
                        ByteBuffer outputBuffer = getOutputBuffer(outputIndex);
                        byte[] outData = new byte[info.size];
                        outputBuffer.get(outData);
                        ((Buffer) outputBuffer).clear();
                        mAudioPlayer.playAudioTrack(outData, 0, info.size);
                        mAudioDecoder.releaseOutputBuffer(outputIndex, false);
                        outputIndex = mAudioDecoder.dequeueOutputBuffer(info, 12000);
                    }
                } catch (IllegalStateException e) {
                    // The exception is logged and the loop re-checks mIsLooping, so one failed
                    // poll does not end decoding.
                    e.printStackTrace();
                }
            }
        }
    }
}
