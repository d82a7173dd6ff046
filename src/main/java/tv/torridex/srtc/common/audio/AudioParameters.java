package tv.torridex.srtc.common.audio;

import android.media.AudioFormat;
import android.media.MediaCodecInfo;
import android.media.MediaRecorder;

public class AudioParameters {

    public String mimeType="audio/mp4a-latm";
    public int audioSource= MediaRecorder.AudioSource.VOICE_COMMUNICATION;
    public int sampleRate=44100;      // 44.1[KHz] is only setting guaranteed to be available on all devices.
    public int channelCount=2;
    public int channelConfig=AudioFormat.CHANNEL_IN_STEREO;
    //i 这里的Audio Format 对应于Audio Record 中的audio Format
    public int audioFormat=AudioFormat.ENCODING_PCM_16BIT;

    public int audioProfile=MediaCodecInfo.CodecProfileLevel.AACObjectLC;
    public int encodeRate=44100;

    public byte[] csd_0 = new byte[]{(byte) 0x12, (byte) 0x10};
}
