/*
 * Events each ReceiverSocketHandler sends its manager: received frames and connection failure.
 */
package tv.torridex.srtc.receiver;

public interface ReceiverSocketManagerCallback {

    void dataReceived(String clientIP, byte[] msg);
    void clientConnectFailed(String clientIP);

}
