/*
 * Events ReceiverSocketManager reports to its user for each client, keyed by the client's IP
 * string.
 */
package tv.torridex.srtc.receiver;

public interface ReceiverSocketHandlerCallback {

    void dataReceived(String clientIP, byte[] msg);
    void connectSuccess(String clientIP);
    void reconnectSuccess(String clientIP);
    void connectFailed(String clientIP);

}
