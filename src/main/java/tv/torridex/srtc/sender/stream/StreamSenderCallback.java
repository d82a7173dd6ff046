/*
 * Two stop notifications that the stream controller reacts to.
 */
package tv.torridex.srtc.sender.stream;

public interface StreamSenderCallback {
	/**
	 * 编码器停止工作
	 */
	public void stopDone();
	/**
	 * 音视频采集停止完成
	 */
	public void stopAVDone();
}
