/*
 * Decodes one client's audio and video. A Handler subclass receives byte-array messages: header
 * messages configure and start the decoders, and data messages strip a fixed prefix and feed the
 * rest to them. The call order is setCallback, init, then start. init registers the handler
 * through the callback and creates the decoders, and release unregisters it. Flags set by the
 * enable and disable methods make the handler drop data, and stop messages stop a decoder and
 * report back on the handler given to the constructor.
 */
package tv.torridex.srtc.receiver.stream;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.SurfaceHolder;

import tv.torridex.srtc.common.CommonUtils;
import tv.torridex.srtc.common.audio.AudioParameters;
import tv.torridex.srtc.common.video.VideoParameters;
import tv.torridex.srtc.receiver.audio.AudioDecoder;
import tv.torridex.srtc.receiver.client.ClientControllerCallback;
import tv.torridex.srtc.receiver.video.VideoDecoder;

public class StreamReceiverController {
    public String mClientIP;
    public ClientControllerCallback mCallback;
    /**
     * Receives this client's messages; it is handed to the callback in init and cleared in
     * release.
     */
    private MyHandler mServerRecvThreadHandler;
    /**
     * Handler from the constructor; it is sent the what 5 and what 7 notices that carry the client
     * IP.
     */
    private Handler mHandler;
    public SurfaceHolder mSurfaceHolder;
    public boolean mIsAudioPaused;
    public boolean mIsVideoPaused;
    /**
     * Set by enableVideo, and cleared by the first type 2 video packet that follows.
     */
    public boolean mIsVideoResumed;
    public VideoParameters mReceiverVideoParameters;
    public AudioParameters mReceiverAudioParameters;
    public VideoDecoder mVideoDecoder;
    public AudioDecoder mAudioDecoder;
    /**
     * Set to true when byte 1 of a video header is 1; nothing in this class sets it back to false.
     */
    public boolean mBigEndian = false;
    /**
     * Byte width of each header field, and of the prefix stripped from every data packet.
     */
    public int size_t = 4;

    public StreamReceiverController(Handler serverHandler,
                                    SurfaceHolder holder, String ip) {
        mHandler = serverHandler;
        mSurfaceHolder = holder;
        mClientIP = ip;
    }

    /**
     * Must follow setCallback, or the handler is not passed to the receive thread through the
     * callback.
     */
    public void init() {
        mServerRecvThreadHandler = new MyHandler();
        if (mCallback != null)
            mCallback.addStreamHandler(mClientIP, mServerRecvThreadHandler);

        mVideoDecoder = new VideoDecoder();
        mAudioDecoder = new AudioDecoder();
        mReceiverVideoParameters = new VideoParameters();
        mReceiverAudioParameters = new AudioParameters();
    }

    public void setCallback(ClientControllerCallback callback) {
        mCallback = callback;
    }

    /**
     * Only clears the flags; the decoders start later, when header messages arrive.
     */
    public void start() {
        mIsAudioPaused = false;
        mIsVideoPaused = false;
        mIsVideoResumed = false;
    }

    public void stop() {
        release();
    }

    /**
     * Stops and drops both decoders, so later data messages return early at their null checks,
     * then unregisters the handler through the callback.
     */
    public void release() {
        mServerRecvThreadHandler = null;
        if (mVideoDecoder != null) {
            mVideoDecoder.stop();
            mVideoDecoder = null;
        }
        if (mAudioDecoder != null) {
            mAudioDecoder.stop();
            mAudioDecoder = null;
        }
        mReceiverVideoParameters = null;
        mReceiverAudioParameters = null;
        mIsAudioPaused = false;
        mIsVideoPaused = false;
        mIsVideoResumed = false;

        if (mCallback != null)
            mCallback.removeStreamHandler(mClientIP);
    }

    /**
     * Header layout: byte 1 flags byte order and byte 2 picks the codec. The 4-byte fields at
     * offsets 4, 8, 12, 16 and 20 give bit rate, frame rate, frame interval, width and height, and
     * bytes past offset 24 hold codec config data. The decoder is then initialised on the surface
     * and started.
     */
    public void configureVideo(final byte[] file_header) {
        if (file_header != null) {
            // Headers shorter than 24 bytes are ignored.
            if ((file_header != null) && file_header.length < 6 * size_t) {
                return;
            }
            if (mReceiverVideoParameters == null)
                mReceiverVideoParameters = new VideoParameters();
            if (file_header[1] == 1) {
                mBigEndian = true;
            }
            // Codec codes run from 1 to 6; any other code leaves the earlier mime type in place.
            if (file_header[2] == 1) {
                mReceiverVideoParameters.mimeType = "video/avc";
            } else if (file_header[2] == 2) {
                mReceiverVideoParameters.mimeType = "video/hevc";
            } else if (file_header[2] == 3) {
                mReceiverVideoParameters.mimeType = "video/mp4v-es";
            } else if (file_header[2] == 4) {
                mReceiverVideoParameters.mimeType = "video/3gpp";
            } else if (file_header[2] == 5) {
                mReceiverVideoParameters.mimeType = "video/x-vnd.on2.vp8";
            } else if (file_header[2] == 6) {
                mReceiverVideoParameters.mimeType = "video/x-vnd.on2.vp9";
            }
            mReceiverVideoParameters.bitRate = CommonUtils.bytes2int(file_header, size_t);
            mReceiverVideoParameters.frameRate = CommonUtils.bytes2int(file_header, 2 * size_t);
            mReceiverVideoParameters.frameInterval = CommonUtils.bytes2int(file_header, 3 * size_t);
            mReceiverVideoParameters.width = CommonUtils.bytes2int(file_header, 4 * size_t);
            mReceiverVideoParameters.height = CommonUtils.bytes2int(file_header, 5 * size_t);

            // The trailing bytes split by total length. A 40-byte header gives sps = bytes 24 to
            // 31 and pps = the last 8 bytes, 32 to 39. Exactly 32 bytes gives only pps, and 25 to
            // 31 bytes give only sps. At exactly 24 bytes this block is skipped and the earlier
            // sps and pps are kept.
            if (file_header.length > 6 * size_t) {
                byte[] sps = null;
                byte[] pps = null;
                if (file_header.length >= 8 * size_t) {
                    if (file_header.length > 8 * size_t) {
                        sps = new byte[file_header.length - size_t * 8];
                        System.arraycopy(file_header, size_t * 6, sps, 0,
                                file_header.length - size_t * 8);
                        pps = new byte[size_t * 2];
                        System.arraycopy(file_header, file_header.length - size_t * 2,
                                pps, 0, size_t * 2);
                    } else {
                        pps = new byte[size_t * 2];
                        System.arraycopy(file_header, file_header.length - size_t * 2,
                                pps, 0, size_t * 2);
                    }
                } else {
                    sps = new byte[file_header.length - size_t * 6];
                    System.arraycopy(file_header, size_t * 6, sps, 0,
                            file_header.length - size_t * 6);
                }
                mReceiverVideoParameters.header_sps = null;
                mReceiverVideoParameters.header_pps = null;
                mReceiverVideoParameters.header_sps = sps;
                mReceiverVideoParameters.header_pps = pps;
            }

            // After release there is no decoder, so a late header only updates the parameters.
            if (mVideoDecoder == null)
                return;
            mVideoDecoder.init(mSurfaceHolder.getSurface(), mReceiverVideoParameters);
            mVideoDecoder.start();
        }
    }

    /**
     * Returns true only when the state lies between VDEC_STARTED and VDEC_STOPED. At or below
     * VDEC_INITED it reinitialises and starts the decoder with the stored parameters, yet still
     * returns false. Callers read the state again afterwards, so a packet can still be fed in the
     * same call if the restart reached VDEC_STARTED.
     */
    public boolean checkVideoDecState() {
        if (mVideoDecoder.state >= VideoDecoder.VDEC_STARTED && mVideoDecoder.state <= VideoDecoder.VDEC_STOPED) {
            return true;
        } else if (mVideoDecoder.state <= VideoDecoder.VDEC_INITED) {
            mVideoDecoder.init(mSurfaceHolder.getSurface(), mReceiverVideoParameters);
            mVideoDecoder.start();
        }
        return false;
    }

    /**
     * Needs at least 28 bytes. Byte 1 picks the codec, with AAC (audio/mp4a-latm) used for unknown
     * codes. The 4-byte fields at offsets 4 through 24 give sample rate, channel count, channel
     * config, audio format, encode rate and profile.
     */
    public void configureAudio(final byte[] file_header) {
        if (file_header != null) {
            if (file_header != null && file_header.length < 7 * size_t)
                return;
            if (mReceiverAudioParameters == null)
                mReceiverAudioParameters = new AudioParameters();
            if (file_header[1] == 1) {
                mReceiverAudioParameters.mimeType = "audio/mp4a-latm";
            } else if (file_header[1] == 2) {
                mReceiverAudioParameters.mimeType = "audio/amr-wb";
            } else if (file_header[1] == 3) {
                mReceiverAudioParameters.mimeType = "audio/flac";
            } else if (file_header[1] == 4) {
                mReceiverAudioParameters.mimeType = "audio/ac3";
            } else {
                mReceiverAudioParameters.mimeType = "audio/mp4a-latm";
            }
            mReceiverAudioParameters.sampleRate = CommonUtils.bytes2int(file_header, size_t);
            mReceiverAudioParameters.channelCount = CommonUtils.bytes2int(file_header, 2 * size_t);
            mReceiverAudioParameters.channelConfig = CommonUtils.bytes2int(file_header,  3 * size_t);
            mReceiverAudioParameters.audioFormat = CommonUtils.bytes2int(file_header, 4 * size_t);
            mReceiverAudioParameters.encodeRate = CommonUtils.bytes2int(file_header, 5 * size_t);
            mReceiverAudioParameters.audioProfile = CommonUtils.bytes2int(file_header, 6 * size_t);

            if (mAudioDecoder == null)
                return;
            mAudioDecoder.init(mReceiverAudioParameters);
            mAudioDecoder.start();
        }
    }

    /**
     * Same rule as checkVideoDecState, applied to the audio decoder.
     */
    public boolean checkAudioDecState() {
        if (mAudioDecoder.state >= AudioDecoder.ADEC_STARTED && mAudioDecoder.state <= AudioDecoder.ADEC_STOPED) {
            return true;
        } else if (mAudioDecoder.state <= AudioDecoder.ADEC_INITED) {
            mAudioDecoder.init(mReceiverAudioParameters);
            mAudioDecoder.start();
        }
        return false;
    }

    /**
     * Also sets mIsVideoResumed, so the handler waits for a type 2 packet before feeding video
     * again.
     */
    public void enableVideo() {
        mIsVideoPaused = false;
        mIsVideoResumed = true;
    }

    /**
     * Audio has no resume gate; data flows again from the next type 4 packet.
     */
    public void enableAudio() {
        mIsAudioPaused = false;
    }

    public void disableVideo() {
        mIsVideoPaused = true;
        mIsVideoResumed = false;
    }

    public void disableAudio() {
        mIsAudioPaused = true;
    }

    /**
     * Message codes: 0 and 1 carry the video and audio headers, 2 and 3 carry video data, 4
     * carries audio data, and 5 and 7 stop the video or audio decoder. msg.obj holds the bytes.
     */
    class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            byte[] data = (byte[]) msg.obj;
            if (msg.what == 0) {
                configureVideo(data);
            } else if (msg.what == 2 || msg.what == 3) { // video data
                if (mVideoDecoder == null)
                    return;
                if (mIsVideoPaused)
                    return;
                // Packets shorter than the 4-byte prefix are dropped.
                if (data == null || data.length < size_t)
                    return;
                if (mIsVideoResumed) {
                    // right after a resume, type 3 packets are dropped until a type 2 one arrives
                    if (msg.what == 3) {
                        return;
                    }
                    // Clearing the flag here lets later type 3 packets through.
                    mIsVideoResumed = false;
                }
                // Strips the 4-byte prefix: for example, a 100-byte packet yields a 96-byte
                // payload copied from offset 4.
                byte[] _data = new byte[data.length - size_t];
                System.arraycopy(data, size_t, _data, 0, data.length - size_t);

                // May restart a decoder that has fallen to VDEC_INITED or below, which is why the
                // state is read again on the next line.
                checkVideoDecState();
                if (mVideoDecoder.state == VideoDecoder.VDEC_STARTED) {
                    mVideoDecoder.offerDecoder(_data, _data.length);
                }
            } else if (msg.what == 5) {
                if (mVideoDecoder == null)
                    return;
                // The decoder is stopped first, and the trailing payload is fed only if the
                // decoder still reports VDEC_STARTED after the stop.
                mVideoDecoder.stop();
                if (data != null && data.length >= size_t) {
                    byte[] _data = new byte[data.length - size_t];
                    System.arraycopy(data, size_t, _data, 0, data.length - size_t);

                    if (mVideoDecoder.state == VideoDecoder.VDEC_STARTED) {
                        mVideoDecoder.offerDecoder(_data, _data.length);
                    }
                }

                // Reports the stop to the constructor's handler with what 5 and the client IP
                // stored under the key clientIP.
                if (mHandler != null) {
                    Message msg2 = mHandler.obtainMessage();
                    msg2.what = 5;
                    Bundle bundle = new Bundle();
                    bundle.putString("clientIP", mClientIP);
                    msg2.setData(bundle);
                    mHandler.sendMessage(msg2);
                }
            } else if (msg.what == 1) {
                configureAudio(data);
            } else if (msg.what == 4) { // audio data
                // Same drop rules as for video, but with no resume gate.
                if (mAudioDecoder == null)  return;
                if (mIsAudioPaused) return;
                if (data == null || data.length < size_t) return;
                byte[] _data = new byte[data.length - size_t];
                System.arraycopy(data, size_t, _data, 0, data.length - size_t);

                checkAudioDecState();
                if (mAudioDecoder.state == AudioDecoder.ADEC_STARTED) {
                    mAudioDecoder.decode(_data, 0, _data.length);
                }
            } else if (msg.what == 7) {
                if (mAudioDecoder == null) return;
                // Mirrors the what 5 case for audio, and reports with what 7.
                mAudioDecoder.stop();
                if (data != null && data.length >= size_t) {
                    byte[] _data = new byte[data.length - size_t];
                    System.arraycopy(data, size_t, _data, 0, data.length - size_t);
                    if (mAudioDecoder.state == AudioDecoder.ADEC_STARTED) {
                        mAudioDecoder.decode(_data, 0, _data.length);
                    }
                }

                if (mHandler != null) {
                    Message msg2 = mHandler.obtainMessage();
                    msg2.what = 7;
                    Bundle bundle = new Bundle();
                    bundle.putString("clientIP", mClientIP);
                    msg2.setData(bundle);
                    mHandler.sendMessage(msg2);
                }
            }

            // Reached only by messages that did not return early above.
            super.handleMessage(msg);
        }
    }
}
