/*
 * Notified by AudioEncoder.release once the codec is stopped and its state is AENC_STOPED.
 */
package tv.torridex.srtc.sender.audio;

public interface AudioEncoderCallback {
	public void stopDone();
}
