// Stand-in for the maker's streaming library tv.torridex.recorder (not served): builds the
// microphone AudioRecord for an AudioConfiguration.
package tv.torridex.recorder.audio;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import tv.torridex.recorder.configuration.AudioConfiguration;

public final class AudioUtils {
    public static int getRecordBufferSize(AudioConfiguration c) {
        int size = AudioRecord.getMinBufferSize(c.frequency, channelConfig(c), c.encoding);
        // an unsupported format reports an error code; one 1024-sample frame is used then
        return size > 0 ? size : 1024 * c.channelCount * 2;
    }

    public static AudioRecord getAudioRecord(AudioConfiguration c) {
        int source = c.aec ? MediaRecorder.AudioSource.VOICE_COMMUNICATION : MediaRecorder.AudioSource.MIC;
        return new AudioRecord(source, c.frequency, channelConfig(c), c.encoding, getRecordBufferSize(c));
    }

    private static int channelConfig(AudioConfiguration c) {
        return c.channelCount == 1 ? AudioFormat.CHANNEL_IN_MONO : AudioFormat.CHANNEL_IN_STEREO;
    }
}
