// Stand-in for the maker's streaming library tv.torridex.recorder (not served): turns encoded
// frames into packets for a Sender.
package tv.torridex.recorder.stream.packer;

import android.media.MediaCodec;

import java.nio.ByteBuffer;

public interface Packer {
    interface OnPacketListener {
        void onPacket(byte[] data, int packetType);
    }

    void setPacketListener(OnPacketListener listener);

    void onVideoData(ByteBuffer bb, MediaCodec.BufferInfo bi);

    void onAudioData(ByteBuffer bb, MediaCodec.BufferInfo bi);

    void start();

    void stop();
}
