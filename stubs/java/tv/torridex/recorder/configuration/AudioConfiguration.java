// Stand-in for the maker's streaming library tv.torridex.recorder (not served): audio capture and
// AAC encoding settings. Defaults are 48000 Hz, 16 bit, stereo, matching what ScreenActivity gives
// the RTMP packer and sender.
package tv.torridex.recorder.configuration;

import android.media.AudioFormat;
import android.media.MediaCodecInfo;

public final class AudioConfiguration {
    public final int frequency;
    public final int channelCount;
    public final int encoding;
    /** kbps */
    public final int maxBps;
    public final String mime;
    public final int aacProfile;
    public final boolean aec;

    private AudioConfiguration(Builder b) {
        frequency = b.frequency;
        channelCount = b.channelCount;
        encoding = b.encoding;
        maxBps = b.maxBps;
        mime = b.mime;
        aacProfile = b.aacProfile;
        aec = b.aec;
    }

    public static AudioConfiguration createDefault() {
        return new Builder().build();
    }

    public static class Builder {
        private int frequency = 48000;
        private int channelCount = 2;
        private int encoding = AudioFormat.ENCODING_PCM_16BIT;
        private int maxBps = 64;
        private String mime = "audio/mp4a-latm";
        private int aacProfile = MediaCodecInfo.CodecProfileLevel.AACObjectLC;
        private boolean aec;

        public Builder setAec(boolean aec) {
            this.aec = aec;
            return this;
        }

        public AudioConfiguration build() {
            return new AudioConfiguration(this);
        }
    }
}
