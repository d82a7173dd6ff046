package tv.torridex.srtc.common.audio;

public class AudioRawProcessor {

    public static void denoise(short[] data, int offset, int length){
        for (int i = 0; i < length; i++) {
            // attenuate each sample to a quarter of its amplitude
            data[offset+i]=(short) (data[offset+i] >> 2);
        }
    }
}
