// Stand-in for the maker's WebRTC wrapper tv.torridex.apprtc (not served): the hook through which
// a co-hosting call takes over the live stream's audio (start), feeds it (offerEncoder) and gives
// it back (stop).
package tv.torridex.apprtc;

public class AppRtcCallback {
    public interface Audio {
        void offerEncoder(byte[] buff, int count);

        void start();

        void stop();
    }

    public static Audio AudioEvent;
}
