package tv.torridex.srtc.sender.video;

/**
 * VideoEncoder的回调接口
 */

public interface VideoEncoderCallback {
    /**
     * @function:当停止编码动作结束后回调
     */
    void stopDone();
}
