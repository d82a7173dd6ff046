// Stand-in for the maker's streaming library tv.torridex.recorder (not served): receives encoded
// H.264 frames.
package tv.torridex.recorder.video;

import android.media.MediaCodec;

import java.nio.ByteBuffer;

public interface OnVideoEncodeListener {
    void onVideoEncode(ByteBuffer bb, MediaCodec.BufferInfo bi);
}
