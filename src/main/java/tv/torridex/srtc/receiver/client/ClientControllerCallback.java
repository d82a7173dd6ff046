/*
 * Lets a stream controller register and unregister its per-client Handler.
 */
package tv.torridex.srtc.receiver.client;

import android.os.Handler;

public interface ClientControllerCallback {
    void addStreamHandler(String clientIP, Handler handler);
    void removeStreamHandler(String clientIP);
}
