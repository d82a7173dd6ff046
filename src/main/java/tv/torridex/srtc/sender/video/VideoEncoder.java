/*
 * Wraps an Android MediaCodec encoder. It converts each NV21 camera frame into the layout of the
 * chosen color format, queues it to the codec, and drains the encoded output on its own
 * HandlerThread. Calls must go in order: init builds and configures the codec, start starts it and
 * posts the drain loop, and encode is then called once per frame. Calling stop makes the next
 * queued frame carry end-of-stream; when the drain loop sees that flag it sends a final packet and
 * calls release, which invokes the callback. Every output is wrapped in a small header (a 4-byte
 * total length, then a type byte) and posted to the send thread's revHandler, with a message code
 * equal to that type byte.
 */
package tv.torridex.srtc.sender.video;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.concurrent.locks.ReentrantLock;

import tv.torridex.srtc.common.CommonUtils;
import tv.torridex.srtc.common.video.VideoParameters;
import tv.torridex.srtc.common.video.VideoRawProcessor;
import tv.torridex.srtc.sender.ClientSendThread;

/**
 * 视频编码类
 * 将Camera采集到的数据流经过编码后输出
 * 需要提供Camera采集到的数据及其它参数
 */

public class VideoEncoder {
    /**
     * Destination for every framed packet; its revHandler receives them as Messages.
     */
    private ClientSendThread clientThread;
    //视频编码器
    private MediaCodec mVideoEncoder;
    //视频参数
    public VideoParameters mVideoParameters;
    //用于编码循环线程
    private HandlerThread mHandlerThread;
    //线程的Handler
    private Handler mEncoderHandler;
    //循环编码标识位
    private volatile boolean mIsLooping;
    //是否继续编码
    private boolean mKeepEncoding;
    //视频信息
    private MediaCodec.BufferInfo mBufferInfo;
    //用于编码
    private byte[] mbuffer;
    /**
     * Codec-config bytes from the most recent config output, prepended to every key frame; it
     * starts empty, so a key frame that arrives before any config carries no extra bytes.
     */
    private byte[] mHeadInfo = new byte[0];
    //编码数据时间戳
    private long mPresentationTimeUs;
    private BufferedOutputStream outputStream;
    private static String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/test1.h264";//设置路径
    public VideoEncoderCallback mCallback;
    /**
     * Taken only by drainEncoder while it handles a batch of ready output buffers.
     */
    private ReentrantLock mEncodeLock = new ReentrantLock();
    /**
     * Width of each int field in the packet headers: frame headers are size_t*2 = 8 bytes and the
     * config header is size_t*7 = 28 bytes.
     */
    public int size_t = 4;
    /**
     * Holds one of the VENC_ values below as init, start, encode and release run.
     */
    public int state = 0;
    /**
     * Lifecycle values in order; VENC_STOPING is set when the end-of-stream flag is queued and
     * VENC_STOPED at the end of release.
     */
    public static int VENC_NEW = 0;
    public static int VENC_INITING = 1;
    public static int VENC_INITED = 2;
    public static int VENC_STARTING = 3;
    public static int VENC_STARTED = 4;
    public static int VENC_STOPING = 5;
    public static int VENC_STOPED = 6;

    /**
     * @function:构造函数
     * @param: pclientThread 发送线程
     */
    public VideoEncoder(ClientSendThread pclientThread) {
        clientThread = pclientThread;
        // Timestamp base; start replaces it with System.nanoTime(), and encode subtracts it.
        mPresentationTimeUs = 0;
        state = VENC_NEW;
    }

    public void setCallback(VideoEncoderCallback pcallback) {
        mCallback = pcallback;
    }

    /**
     * State becomes VENC_INITED only after configure succeeds; on a caught IOException or
     * IllegalArgumentException it stays VENC_INITING and mVideoEncoder ends up null, so start does
     * nothing further.
     */
    public void init(VideoParameters pparameters) {
        state = VENC_INITING;
        mVideoParameters = pparameters;
        // A color format of 0 means the caller left it unset; selectCodec may also rewrite
        // mimeType while choosing.
        if (mVideoParameters.colorFormat == 0) {
            //选择编码器
            MediaCodecInfo mediaCodecInfo = selectCodec(mVideoParameters.mimeType);
            if (mediaCodecInfo != null) {
                mVideoParameters.colorFormat = getColorFormat(mediaCodecInfo, mVideoParameters.mimeType);
            } else {
                // Used when no encoder lists the requested MIME type.
                mVideoParameters.colorFormat = MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420PackedSemiPlanar;
            }

        }
        //创建MediaFormat，并配置
        MediaFormat mediaFormat = MediaFormat.createVideoFormat(mVideoParameters.mimeType, mVideoParameters.width, mVideoParameters.height);
        mediaFormat.setInteger(MediaFormat.KEY_BIT_RATE, mVideoParameters.bitRate);
        mediaFormat.setInteger(MediaFormat.KEY_FRAME_RATE, mVideoParameters.frameRate);
        mediaFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, mVideoParameters.frameInterval);
        mediaFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, mVideoParameters.colorFormat);
        //设置码率模式（21之前的平台不支持）
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            // KEY_BITRATE_MODE is only set on API 21 and later.
            mediaFormat.setInteger(MediaFormat.KEY_BITRATE_MODE, mVideoParameters.bitRateMode);
        }
        try {
            mVideoEncoder = MediaCodec.createEncoderByType(mVideoParameters.mimeType);
            mVideoEncoder.configure(mediaFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            state = VENC_INITED;
        } catch (IOException e) {
            e.printStackTrace();
            //释放资源
            if (mVideoEncoder != null) {
                mVideoEncoder.stop();
                mVideoEncoder.release();
                mVideoEncoder = null;
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            if (mVideoEncoder != null) {
                mVideoEncoder.release();
                mVideoEncoder = null;
            }
        }
    }

    /**
     * @function: 获取视频编码器支持的颜色格式
     * @param info:编码器信息类
     * @param mimeType:视频MIME
     * @return:支持的颜色格式
     */
    private int getColorFormat(MediaCodecInfo info, String mimeType) {
        // Returns the first format in the encoder's list whose value lies between the YUV420Planar
        // and YUV420PackedSemiPlanar constants inclusive, or 0 if none does. For example, with the
        // list [COLOR_FormatYUV420Flexible, COLOR_FormatYUV420SemiPlanar], the flexible value is
        // above the range and is skipped, so 21 (semi-planar) is returned.
        MediaCodecInfo.CodecCapabilities codecCapabilities = info.getCapabilitiesForType(mimeType);
        int[] colors = codecCapabilities.colorFormats;
        int colorFormat = 0;

        for (int i = 0; i < colors.length; i++) {
            int format = colors[i];
            if (format >= MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar
                    && format <= MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420PackedSemiPlanar) {
                if (format >= 0) {
                    colorFormat = format;
                    break;
                }
            }
        }

        return colorFormat;

    }

    /**
     * @function: 选择编码器
     * @param mimeType:MIME格式指定视频编码器 {@link MediaFormat#KEY_MIME}
     * @return MediaCodec编码器类
     */
    private MediaCodecInfo selectCodec(String mimeType) {
        // Skips decoders and returns the first encoder that lists mimeType, ignoring case. While
        // scanning, it remembers the first "video/" type seen on any encoder. If none matches,
        // that type (or null) replaces mVideoParameters.mimeType and null is returned, so init
        // uses the fallback color format and creates an encoder for the replaced type.
        int numCodecs = MediaCodecList.getCodecCount(); //获取系统支持的编解码器数量
        String codecName = null;
        for (int i = 0; i < numCodecs; i++) {
            MediaCodecInfo codecInfo = MediaCodecList.getCodecInfoAt(i);
            if (!codecInfo.isEncoder()) {
                continue;
            }
            String[] types = codecInfo.getSupportedTypes();
            for (int j = 0; j < types.length; j++) {
                if (codecName == null) {
                    if (types[j].startsWith("video/")) {
                        codecName = types[j];
                    }
                }
                if (types[j].equalsIgnoreCase(mimeType)) {
                    return codecInfo;
                }
            }
        }
        mVideoParameters.mimeType = codecName;
        return null;

    }

    /**
     * @function: 开启一个线程去获取编码器的输出数据
     */
    public void start() {
        // With no configured codec, only the state changes here.
        state = VENC_STARTING;
        if (mVideoEncoder != null) {
            mKeepEncoding = true;
            mIsLooping = true;
            mHandlerThread = new HandlerThread("LYCAMRTCVideoEncode");
            mHandlerThread.start();
            mEncoderHandler = new Handler(mHandlerThread.getLooper());
            mBufferInfo = new MediaCodec.BufferInfo();
            // If codec start throws, mIsLooping is cleared so encode ignores frames; the handler
            // thread stays alive until release.
            try {
                mVideoEncoder.start();
                state = VENC_STARTED;
            } catch (IllegalStateException e) {
                e.printStackTrace();
                mIsLooping = false;
                return;
            }
            // The base is taken after the codec starts, so a frame's timestamp counts from this
            // moment.
            mPresentationTimeUs = System.nanoTime();
            // The drain loop occupies the handler thread until end-of-stream or release clears
            // mIsLooping.
            mEncoderHandler.post(swapDataRunnable);
        }
    }

    /**
     * @function: 停止编码器
     */
    public void stop() {
        //标记为不再编码
        mKeepEncoding = false;
    }

    /**
     * @function: 释放资源
     */
    public void release() {

        //結束线程
        if (mEncoderHandler != null) {
            // quitSafely does not interrupt a drainEncoder that is already running; that loop ends
            // only once mIsLooping is false.
            mEncoderHandler.getLooper().quitSafely();
            // Drops the drain runnable if it has not run yet.
            mEncoderHandler.removeCallbacks(swapDataRunnable);
        }
        if(mHandlerThread != null) {
            mHandlerThread.quitSafely();
            mHandlerThread = null;
        }

        //释放编码器
        if (mVideoEncoder != null) {
            // Clearing both flags makes encode return at once and lets the drain loop exit.
            mKeepEncoding = false;
            mIsLooping = false;
            // Exceptions from stop or release are swallowed, so the state update and the callback
            // still happen.
            try {
                mVideoEncoder.stop();
                mVideoEncoder.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mVideoEncoder = null;
        }
        state = VENC_STOPED;
        // Runs on whichever thread called release: the drain thread on the end-of-stream path,
        // otherwise the caller.
        if (mCallback != null) {
            mCallback.stopDone();
        }
    }

    /**
     * @function: 获取摄像头数据并编码
     * @param data:Camera的数据
     */
    public void encode(byte[] data) {
        // Frames that arrive before start, or after the loop has ended, are ignored.
        if (data == null || !mIsLooping) {
            return;

        }
        //分配格式转换缓存
        if (mbuffer == null) {
            // Sized once from width, height and imageFormat through calculateLength; later
            // parameter changes do not resize it.
            mbuffer = new byte[VideoRawProcessor.calculateLength(mVideoParameters.width, mVideoParameters.height, mVideoParameters.imageFormat)];
        }
        //对于不同的颜色格式，数据的排列格式是不一样的
        if (mVideoParameters.colorFormat == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar) {
            // Semi-planar and packed semi-planar targets use Nv21ToYuv420SP; planar and packed
            // planar targets use Nv21ToI420; flexible copies the frame as is, up to the shorter of
            // the two lengths.
            VideoRawProcessor.Nv21ToYuv420SP(data, mVideoParameters.width, mVideoParameters.height, mbuffer);
        } else if (mVideoParameters.colorFormat == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar) {
            VideoRawProcessor.Nv21ToI420(data, mVideoParameters.width, mVideoParameters.height, mbuffer);
        } else if (mVideoParameters.colorFormat == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible) {
            //不做转换
            System.arraycopy(data, 0, mbuffer, 0, Math.min(data.length, mbuffer.length));
        } else if (mVideoParameters.colorFormat == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420PackedPlanar) {
            VideoRawProcessor.Nv21ToI420(data, mVideoParameters.width, mVideoParameters.height, mbuffer);
        } else if (mVideoParameters.colorFormat == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420PackedSemiPlanar) {
            VideoRawProcessor.Nv21ToYuv420SP(data, mVideoParameters.width, mVideoParameters.height, mbuffer);
        }
        //将一帧YUV from Camera图像数据拷贝到编码器输入缓冲buffer
        int bufferIndex = mVideoEncoder.dequeueInputBuffer(12000);
        // dequeueInputBuffer waits up to 12000 µs (12 ms); if no buffer frees up in that time,
        // this frame is dropped.
        if (bufferIndex >= 0) {
            //获取输入缓存
            ByteBuffer inputBuffer = getInputBuffer(bufferIndex);
            // clear resets the position, so put writes the frame from offset 0.
            inputBuffer.clear();
            inputBuffer.put(mbuffer);
            // The timestamp is (now minus base) / 1000 in microseconds; a frame 2,500,000,000 ns
            // after start gets 2,500,000 µs.
            int flag = 0;
            // After stop, the end-of-stream flag rides on a real frame, and the drain loop reacts
            // once that flag reaches the output side.
            if (!mKeepEncoding) {
                flag = MediaCodec.BUFFER_FLAG_END_OF_STREAM;
                state = VENC_STOPING;
            }
            //将输入加入编码队列
            mVideoEncoder.queueInputBuffer(bufferIndex, 0, mbuffer.length, (System.nanoTime() - mPresentationTimeUs) / 1000, flag);
        }
    }

    /**
     * @function: 获取输入缓冲队列
     * @param index:缓存索引
     * @return 输入缓存
     */
    private ByteBuffer getInputBuffer(int index) {
        // API 21+ uses the per-index accessor; older levels index the legacy buffer array.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return mVideoEncoder.getInputBuffer(index);
        } else {
            return mVideoEncoder.getInputBuffers()[index];
        }
    }

    /**
     * @function: 获取输出缓冲队列
     * @param index:缓存索引
     * @return 输出缓存
     */
    private ByteBuffer getOutputBuffer(int index) {
        // Same version split as getInputBuffer, for output buffers.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return mVideoEncoder.getOutputBuffer(index);
        } else {
            return mVideoEncoder.getOutputBuffers()[index];
        }
    }

    /**
     * @function: 输出编码数据，并将其交给发送线程
     */
    public void drainEncoder() {
        // Each pass waits up to 12 ms for output, then handles every ready buffer back to back
        // while holding mEncodeLock. A negative index (a timeout or another info code) ends the
        // inner loop, and the outer loop tries again.
        while (mIsLooping) {
            if (mVideoEncoder == null) {
                continue;
            }
            try {
                //获取一个有效地输出缓存,-1表示无限等待直到缓存可用,0表示不等待
                int outputBufferIndex = mVideoEncoder.dequeueOutputBuffer(mBufferInfo, 12000);
                // The lock is taken after the first dequeue, which is why the catch checks
                // ownership before unlocking.
                mEncodeLock.lock();
                while (outputBufferIndex >= 0 && mIsLooping) {
                    ByteBuffer outputBuffer = getOutputBuffer(outputBufferIndex);
                    // Copies mBufferInfo.size bytes starting at the buffer's current position.
                    byte[] outData = new byte[mBufferInfo.size]; //编码后的数据类
                    outputBuffer.get(outData); //输出到缓存至数据

                    // Flags are tested in order. For non-negative flags, flags % 8 == 1 holds when
                    // the key-frame bit (1) is set and the config (2) and end-of-stream (4) bits
                    // are clear. For example, flags 1 is a key frame, while flags 5 (key plus
                    // end-of-stream) gives 5 % 8 = 5 and falls through to the end-of-stream
                    // branch.
                    if (mBufferInfo.flags == MediaCodec.BUFFER_FLAG_CODEC_CONFIG) {
                        //编码配置信息，比如pps和sps
                        handleConfigureFrame(outData);

                    } else if (mBufferInfo.flags % 8 == 1) {
                        //关键帧
                        handleKeyFrame(outData);
                    } else if ((mBufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        //流结束
                        mIsLooping = false;
                        // The lock is dropped before release, which stops and frees the codec, so
                        // this buffer is never handed back; the return ends the runnable.
                        handleEOS(outData);
                        mEncodeLock.unlock();
                        //释放编码器
                        release();
                        return;
                    } else {
                        //普通帧
                        handlePFrame(outData);
                    }
                    //通知输出事件完成
                    mVideoEncoder.releaseOutputBuffer(outputBufferIndex, false);
                    // Fetches the next ready buffer so the batch continues without leaving the
                    // lock.
                    outputBufferIndex = mVideoEncoder.dequeueOutputBuffer(mBufferInfo, 12000);

                }
                mEncodeLock.unlock();
            } catch (IllegalStateException e) {
                e.printStackTrace();
                // The exception can come from the first dequeue, before the lock was taken.
                if (mEncodeLock.isHeldByCurrentThread()) {
                    mEncodeLock.unlock();
                }
            }

        }

    }

    /**
     * Builds a 28-byte header followed by the config bytes: total length, type 0x00, byte order (1
     * big-endian, 0 little-endian), a codec code from 1 to 6 by MIME type, a zero byte, then five
     * ints (bitRate, frameRate, frameInterval, width, height). That is 4+1+1+1+1+20 = 28. A
     * 30-byte config gives a length field of 58.
     */
    private void handleConfigureFrame(byte[] data) {
        mHeadInfo = new byte[data.length];
        // Kept so handleKeyFrame can prepend it to each key frame.
        mHeadInfo = data;
        //视频参数结构体，以及视频头
        ByteBuffer byteBuffer = ByteBuffer.allocate(size_t * 7);
        //数据总长度
        byteBuffer.put(CommonUtils.int2bytes(data.length + size_t * 7));
        //视频头标识
        byteBuffer.put((byte) 0x00);
        //大小端
        if (ByteOrder.nativeOrder() == ByteOrder.BIG_ENDIAN) {
            byteBuffer.put((byte) 0x01);
        } else {
            byteBuffer.put((byte) 0x00);
        }
        //编码格式
        if ("video/avc".contentEquals(mVideoParameters.mimeType)) {
            byteBuffer.put((byte) 0x01);
        } else if ("video/hevc".contentEquals(mVideoParameters.mimeType)) {
            byteBuffer.put((byte) 0x02);
        } else if ("video/mp4v-es".contentEquals(mVideoParameters.mimeType)) {
            byteBuffer.put((byte) 0x03);
        } else if ("video/3gpp".contentEquals(mVideoParameters.mimeType)) {
            byteBuffer.put((byte) 0x04);
        } else if ("video/x-vnd.on2.vp8".contentEquals(mVideoParameters.mimeType)) {
            byteBuffer.put((byte) 0x05);
        } else if ("video/x-vnd.on2.vp9".contentEquals(mVideoParameters.mimeType)) {
            byteBuffer.put((byte) 0x06);
        }
        byteBuffer.put((byte) 0x00);
        byteBuffer.put(CommonUtils.int2bytes(mVideoParameters.bitRate));
        byteBuffer.put(CommonUtils.int2bytes(mVideoParameters.frameRate));
        byteBuffer.put(CommonUtils.int2bytes(mVideoParameters.frameInterval));
        byteBuffer.put(CommonUtils.int2bytes(mVideoParameters.width));
        byteBuffer.put(CommonUtils.int2bytes(mVideoParameters.height));
        byte[] bytes = new byte[data.length + size_t * 7];
        System.arraycopy(byteBuffer.array(), 0, bytes, 0, size_t * 7);
        System.arraycopy(mHeadInfo, 0, bytes, size_t * 7, mHeadInfo.length);
        // Message code 0 matches the type byte.
        sendVideoBuffer(bytes, 0);
        //清空视频头
        byteBuffer.clear();
    }

    /**
     * Packet layout is an 8-byte header (total length, type 0x02, three zero bytes), then
     * mHeadInfo, then the frame. A 30-byte mHeadInfo and a 5000-byte frame give length 5038. The
     * literal 8 equals size_t*2 while size_t is 4.
     */
    private void handleKeyFrame(byte[] data) {

        ByteBuffer byteBuffer = ByteBuffer.allocate(size_t * 2);
        //数据总长度
        byteBuffer.put(CommonUtils.int2bytes(data.length + mHeadInfo.length + size_t * 2));
        //关键帧标识
        byteBuffer.put((byte) 0x02);
        byteBuffer.put((byte) 0x00);
        byteBuffer.put((byte) 0x00);
        byteBuffer.put((byte) 0x00);
        byte[] bytes = new byte[data.length + mHeadInfo.length + size_t * 2];
        System.arraycopy(byteBuffer.array(), 0, bytes, 0, size_t * 2);
        System.arraycopy(mHeadInfo, 0, bytes, 8, mHeadInfo.length);
        System.arraycopy(data, 0, bytes, mHeadInfo.length + size_t * 2, data.length);
        sendVideoBuffer(bytes, 2);
        //清空视频头
        byteBuffer.clear();
    }

    /**
     * Packet layout is an 8-byte header with type 0x03, then the frame; a 4000-byte frame gives
     * length 4008.
     */
    private void handlePFrame(byte[] data) {

        ByteBuffer byteBuffer = ByteBuffer.allocate(size_t * 2);
        //数据总长度
        byteBuffer.put(CommonUtils.int2bytes(data.length + size_t * 2));
        //普通帧标识
        byteBuffer.put((byte) 0x03);
        byteBuffer.put((byte) 0x00);
        byteBuffer.put((byte) 0x00);
        byteBuffer.put((byte) 0x00);
        byte[] bytes = new byte[data.length + size_t * 2];
        System.arraycopy(byteBuffer.array(), 0, bytes, 0, size_t * 2);
        System.arraycopy(data, 0, bytes, size_t * 2, data.length);
        sendVideoBuffer(bytes, 3);
        //清空视频头
        byteBuffer.clear();
    }

    /**
     * Type 0x05; with an empty end-of-stream buffer the packet is just the 8-byte header with
     * length 8.
     */
    private void handleEOS(byte[] data) {

        ByteBuffer byteBuffer = ByteBuffer.allocate(size_t * 2);
        //数据总长度
        byteBuffer.put(CommonUtils.int2bytes(data.length + size_t * 2));
        //流结束标识
        byteBuffer.put((byte) 0x05);
        byteBuffer.put((byte) 0x00);
        byteBuffer.put((byte) 0x00);
        byteBuffer.put((byte) 0x00);
        byte[] bytes = new byte[data.length + size_t * 2];
        System.arraycopy(byteBuffer.array(), 0, bytes, 0, size_t * 2);
        System.arraycopy(data, 0, bytes, size_t * 2, data.length);
        sendVideoBuffer(bytes, 5);
        //清空视频头
        byteBuffer.clear();
    }

    /**
     * Nothing is sent while the send thread or its handler is null. Message.what carries the
     * packet type, and send exceptions are only logged.
     */
    private void sendVideoBuffer(byte[] pbytes, int pmsg) {
        if (clientThread == null || clientThread.revHandler == null) {
            return;

        }
        try {
            Message message = clientThread.revHandler.obtainMessage();
            message.what = pmsg;
            message.obj = pbytes;
            clientThread.revHandler.sendMessage(message);
        } catch (Exception e) {
            Log.e("Sys", "Error:" + e.getMessage());
        }
    }

    /**
     * Header-only packet: length field size_t*2 = 8 with no payload.
     */
    public void sendMessageToClientByTypeCode(byte pByteTypeCode, int pIntTypeCode) {
        ByteBuffer byteBuffer = ByteBuffer.allocate(size_t * 2);
        //数据总长度
        byteBuffer.put(CommonUtils.int2bytes(size_t * 2));
        //消息类型标识
        byteBuffer.put(pByteTypeCode);
        byteBuffer.put((byte) 0x00);
        byteBuffer.put((byte) 0x00);
        byteBuffer.put((byte) 0x00);
        sendVideoBuffer(byteBuffer.array(), pIntTypeCode);
    }

    public void sendPauseVideoMessage() {
        // Type byte 0x14 equals the message code 20.
        sendMessageToClientByTypeCode((byte) 0x14, 20);
    }

    public void sendResumeVideoMessage() {
        // Type byte 0x10 equals the message code 16.
        sendMessageToClientByTypeCode((byte) 0x10, 16);
    }

    /**
     * Deletes any existing file at path, then opens a buffered stream on it; if that fails,
     * outputStream stays null.
     */
    private void createfile() {
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }

        try {
            outputStream = new BufferedOutputStream(new FileOutputStream(file));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Posted by start; it runs drainEncoder on the handler thread.
     */
    private Runnable swapDataRunnable = new Runnable() {
        @Override
        public void run() {
            drainEncoder();
        }
    };
}
