/*
 * Wraps an Android MediaCodec video decoder that renders decoded frames straight onto a Surface.
 * init creates the codec and configures it from the parameters, and start launches the codec plus
 * a handler thread that runs drainDecoder. offerDecoder queues compressed frames from the caller's
 * thread, while drainDecoder releases each output buffer to the surface. stop only clears
 * mKeepDecoding, so the next offered frame carries the end-of-stream flag; when drainDecoder sees
 * that flag come out, it calls release, which stops and frees the codec. mIsLooping is the flag
 * shared by the feeding and draining threads.
 */
package tv.torridex.srtc.receiver.video;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.Surface;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.concurrent.locks.ReentrantLock;

import tv.torridex.srtc.common.video.VideoParameters;

public class VideoDecoder {

    /**
     * Lifecycle codes in order: each is the previous one plus one, running from 0 for NEW to 6 for
     * STOPED.
     */
    public static int VDEC_NEW = 0;
    public static int VDEC_INITING = VDEC_NEW + 1;
    public static int VDEC_INITED = VDEC_INITING + 1;
    public static int VDEC_STARTING = VDEC_INITED + 1;
    public static int VDEC_STARTED = VDEC_STARTING + 1;
    public static int VDEC_STOPING = VDEC_STARTED + 1;
    public static int VDEC_STOPED = VDEC_STOPING + 1;

    /**
     * Stays at INITING if init fails, because INITED is set only after configure returns.
     */
    public int state = 0;

    private MediaCodec mDecoder;
    /**
     * Cleared by stop; offerDecoder reads it to decide whether the frame it is queuing is the last
     * one.
     */
    private boolean mKeepDecoding;
    /**
     * Read by drainDecoder on the handler thread and by offerDecoder on callers' threads; setting
     * it to false makes both stop working.
     */
    private volatile boolean mIsLooping;
    private Handler mDecoderHandler;
    private HandlerThread mHandlerThread;
    private ReentrantLock mDecodeLock = new ReentrantLock();

    public VideoDecoder() {
        state = VDEC_NEW;
    }

    public void init(Surface surface, VideoParameters videoParameters) {
        state = VDEC_INITING;
        try {
            mDecoder = MediaCodec.createDecoderByType(videoParameters.mimeType);
        } catch (IOException e) {
            e.printStackTrace();
            // Leaves mDecoder null, so a later start does nothing.
            return;
        }
        MediaFormat mediaFormat = MediaFormat.createVideoFormat(videoParameters.mimeType, videoParameters.width, videoParameters.height);
        mediaFormat.setInteger(MediaFormat.KEY_BIT_RATE, videoParameters.bitRate);
        mediaFormat.setInteger(MediaFormat.KEY_FRAME_RATE, videoParameters.frameRate);
        mediaFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, videoParameters.frameInterval);
        // SPS and PPS are passed as codec-specific data only when both are present; if either is
        // missing, neither is set.
        if (videoParameters.header_sps != null && videoParameters.header_pps != null) {
            mediaFormat.setByteBuffer("csd-0", ByteBuffer.wrap(videoParameters.header_sps));
            mediaFormat.setByteBuffer("csd-1", ByteBuffer.wrap(videoParameters.header_pps));
        }
        try {
            mDecoder.configure(mediaFormat, surface, null, 0);
            state = VDEC_INITED;
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    public void start() {
        if (mDecoder != null) {
            mKeepDecoding = true;
            mIsLooping = true;
            state = VDEC_STARTING;
            // drainDecoder's endless loop runs on this thread, so output draining never blocks the
            // caller that feeds input.
            mHandlerThread = new HandlerThread("LYCAMRTCVideoDecode");
            mHandlerThread.start();
            mDecoderHandler = new Handler(mHandlerThread.getLooper());
            try {
                mDecoder.start();
                state = VDEC_STARTED;
            } catch (IllegalStateException e) {
                e.printStackTrace();
                // With mIsLooping false, offerDecoder drops all input, and the drain runnable is
                // never posted.
                mIsLooping = false;
                return;
            }
            // Holds System.nanoTime nanoseconds and serves as the base for input timestamps.
            mPresentationTimeUs = System.nanoTime();
            mDecoderHandler.post(swapDataRunnable);
        }
    }

    /**
     * Posted once by start; it does not return while mIsLooping is true, so it occupies the
     * handler thread.
     */
    private Runnable swapDataRunnable = new Runnable() {
        @Override
        public void run() {
            drainDecoder();
        }
    };
    private long mPresentationTimeUs = 0;

    /**
     * API 21 and later fetch a buffer by index; older releases index into the whole buffer array.
     */
    private ByteBuffer getInputBuffer(int index) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return mDecoder.getInputBuffer(index);
        } else {
            return mDecoder.getInputBuffers()[index];
        }
    }

    private ByteBuffer getOutputBuffer(int index) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return mDecoder.getOutputBuffer(index);
        } else {
            return mDecoder.getOutputBuffers()[index];
        }
    }

    public void offerDecoder(byte[] input, int length) {
        if (mDecoder != null && input != null && length > 0 && mIsLooping) {
            try {
                // Waits up to 12000 us (12 ms) for a free input buffer; if none frees up, the
                // frame is dropped.
                int index = mDecoder.dequeueInputBuffer(12000);
                if (index >= 0) {
                    ByteBuffer buffer = getInputBuffer(index);
                    buffer.clear();
                    try {
                        // put throws when length exceeds the buffer's capacity; the buffer is then
                        // queued back empty, so its index is returned to the codec.
                        buffer.put(input, 0, length);
                    } catch (Exception e) {
                        e.printStackTrace();
                        mDecoder.queueInputBuffer(index, 0, 0, 0, 0);
                        return;
                    }
                    int flag = 0;

                    // After stop, this frame is marked end of stream, which is the flag
                    // drainDecoder waits for.
                    if (!mKeepDecoding) {
                        state = VDEC_STOPING;
                        flag = MediaCodec.BUFFER_FLAG_END_OF_STREAM;
                    }
                    // The timestamp is elapsed microseconds since start: for example,
                    // 2,500,000,000 ns later gives 2,500,000 us.
                    mDecoder.queueInputBuffer(index, 0, length, (System.nanoTime() - mPresentationTimeUs) / 1000, flag);
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    /**
     * Does not halt the codec itself; shutdown completes only after one more offerDecoder call and
     * the draining of its end-of-stream output.
     */
    public void stop() {
        mKeepDecoding = false;

    }

    /**
     * Needs start to have run, since mDecoderHandler and mHandlerThread are created there.
     */
    public void release() {
        mDecoderHandler.getLooper().quitSafely();
        mDecoderHandler.removeCallbacks(swapDataRunnable);
        mHandlerThread.quit();
        if (mDecoder != null) {
            try {
                mKeepDecoding = false;
                mIsLooping = false;
                mDecoder.stop();
                mDecoder.release();
                mDecoder = null;
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            state = VDEC_STOPED;
        }
    }


    public void drainDecoder() {

        while (mIsLooping) {
            // Read into a local so a single pass uses one codec even if release nulls the field.
            MediaCodec decoder = mDecoder;
            if (decoder == null) {
                continue;
            }
            MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();

            try {
                // Waits up to 12 ms for decoded output; a negative result (a timeout or a format
                // or buffer change) skips the inner loop, and the outer loop polls again.
                int outputIndex = decoder.dequeueOutputBuffer(bufferInfo, 12000);
                mDecodeLock.lock();
                while (outputIndex >= 0 && mIsLooping) {
                    // The end-of-stream flag appears here after stop's flagged input has passed
                    // through; the codec is then released from this handler thread.
                    if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        mIsLooping = false;
                        release();
                        return;
                    }
                    // true renders the frame to the configured Surface as the buffer is released.
                    decoder.releaseOutputBuffer(outputIndex, true);
                    outputIndex = decoder.dequeueOutputBuffer(bufferInfo, 12000);
                }
                mDecodeLock.unlock();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }



}
