/*
 * Receives the connection events and inbound message payloads that SenderSocketHandler reports.
 */
package tv.torridex.srtc.sender;

public interface SenderSocketHandlerCallback {
	public void connectSuccess();
	
	public void reconnectSuccess();
	
	public void connectFailed();
	
	public void disConnectedByClient();
	
	public void handleReceivedMsg(byte[] data);
}
