// Stand-in for the maker's streaming library tv.torridex.recorder (not served): receives encoded
// AAC frames.
package tv.torridex.recorder.audio;

import android.media.MediaCodec;

import java.nio.ByteBuffer;

public interface OnAudioEncodeListener {
    void onAudioEncode(ByteBuffer bb, MediaCodec.BufferInfo bi);
}
