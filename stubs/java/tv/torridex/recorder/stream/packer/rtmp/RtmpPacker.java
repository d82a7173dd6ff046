// Stand-in for the maker's streaming library tv.torridex.recorder (not served): packs encoded
// H.264 and AAC frames into FLV tags (what RTMP carries), timed from the first frame.
package tv.torridex.recorder.stream.packer.rtmp;

import android.media.MediaCodec;

import java.nio.ByteBuffer;

import tv.torridex.recorder.stream.packer.Packer;

public class RtmpPacker implements Packer {
    public static final int AUDIO = 8;
    public static final int VIDEO = 9;

    private OnPacketListener mListener;
    private byte mAudioHeader = (byte) 0xAE; // AAC, 44 kHz class, 16 bit, stereo
    private long mStartUs = -1;
    private boolean mStarted;

    public void initAudioParams(int sampleRate, int sampleSize, boolean isStereo) {
        int rate = sampleRate >= 44100 ? 3 : sampleRate >= 22050 ? 2 : sampleRate >= 11025 ? 1 : 0;
        mAudioHeader = (byte) (10 << 4 | rate << 2 | (sampleSize == 16 ? 1 : 0) << 1 | (isStereo ? 1 : 0));
    }

    @Override
    public void setPacketListener(OnPacketListener listener) {
        mListener = listener;
    }

    @Override
    public synchronized void start() {
        mStartUs = -1;
        mStarted = true;
    }

    @Override
    public synchronized void stop() {
        mStarted = false;
    }

    @Override
    public void onVideoData(ByteBuffer bb, MediaCodec.BufferInfo bi) {
        boolean key = (bi.flags & MediaCodec.BUFFER_FLAG_KEY_FRAME) != 0;
        // frame type (1 key, 2 inter) | codec 7 (AVC), AVC NALU packet, composition time 0
        pack(VIDEO, new byte[]{(byte) ((key ? 1 : 2) << 4 | 7), 1, 0, 0, 0}, bb, bi);
    }

    @Override
    public void onAudioData(ByteBuffer bb, MediaCodec.BufferInfo bi) {
        // sound header, AAC raw packet
        pack(AUDIO, new byte[]{mAudioHeader, 1}, bb, bi);
    }

    private synchronized void pack(int type, byte[] head, ByteBuffer bb, MediaCodec.BufferInfo bi) {
        if (!mStarted || mListener == null) return;
        if (mStartUs < 0) mStartUs = bi.presentationTimeUs;
        int ts = (int) Math.max(0, (bi.presentationTimeUs - mStartUs) / 1000);
        int size = head.length + bi.size;
        ByteBuffer tag = ByteBuffer.allocate(11 + size + 4);
        tag.put((byte) type).put((byte) (size >> 16)).put((byte) (size >> 8)).put((byte) size);
        tag.put((byte) (ts >> 16)).put((byte) (ts >> 8)).put((byte) ts).put((byte) (ts >> 24));
        tag.put(new byte[3]).put(head);
        ByteBuffer src = bb.duplicate();
        src.position(bi.offset);
        src.limit(bi.offset + bi.size);
        tag.put(src).putInt(11 + size);
        mListener.onPacket(tag.array(), type);
    }
}
