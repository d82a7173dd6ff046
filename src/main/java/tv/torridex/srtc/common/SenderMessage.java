package tv.torridex.srtc.common;

/**
 * A queued protocol frame: its type, bytes and length, and (on the receiver side) the client it
 * goes to.
 */
public class SenderMessage {
    public int type;
    public byte[] data;
    public int length;
    public String clientIP;
}
