/*
 * Receives the text of the one broadcast SenderBroadCastThread delivers.
 */
package tv.torridex.srtc.sender;

public interface SenderBroadCastThreadCallback {
    void getServerMsgCallback(String message);
}
