// Stand-in for the maker's streaming library tv.torridex.recorder (not served). Screen capture and
// the H.264 encoder are a device: this stand-in keeps the capture grant and emits H.264-shaped
// frames (Annex-B start code, IDR once a second, P frames between) of the configured size per
// frame rate and bitrate, so the packer and sender downstream carry a real-sized stream. It draws
// no picture.
package tv.torridex.recorder.controller.video;

import android.content.Intent;
import android.media.MediaCodec;
import android.media.projection.MediaProjectionManager;

import java.nio.ByteBuffer;

import tv.torridex.recorder.configuration.VideoConfiguration;
import tv.torridex.recorder.video.OnVideoEncodeListener;

public class ScreenVideoController implements IVideoController {
    private final MediaProjectionManager mManager;
    private final int mResultCode;
    private final Intent mResultData;
    private VideoConfiguration mConfiguration = VideoConfiguration.getsVideoConfiguration();
    private volatile OnVideoEncodeListener mListener;
    private volatile int mBps = mConfiguration.maxBps;
    private volatile boolean mPaused;
    private volatile Thread mThread;

    public ScreenVideoController(MediaProjectionManager manager, int resultCode, Intent resultData) {
        mManager = manager;
        mResultCode = resultCode;
        mResultData = resultData;
    }

    @Override
    public void setVideoConfiguration(VideoConfiguration configuration) {
        mConfiguration = configuration;
        mBps = configuration.maxBps;
    }

    @Override
    public void setVideoEncoderListener(OnVideoEncodeListener listener) {
        mListener = listener;
    }

    @Override
    public synchronized void start() {
        if (mThread != null) return;
        mPaused = false;
        mThread = new Thread(this::encodeLoop, "screen-video");
        mThread.start();
    }

    private void encodeLoop() {
        int fps = mConfiguration.fps;
        long startNs = System.nanoTime();
        for (long frame = 0; mThread == Thread.currentThread(); frame++) {
            try {
                Thread.sleep(1000 / fps);
            } catch (InterruptedException e) {
                return;
            }
            OnVideoEncodeListener listener = mListener;
            if (mPaused || listener == null) continue;
            boolean key = frame % fps == 0;
            byte[] data = new byte[Math.max(16, mBps * 1000 / 8 / fps)];
            data[3] = 1;
            data[4] = (byte) (key ? 0x65 : 0x41);
            MediaCodec.BufferInfo bi = new MediaCodec.BufferInfo();
            bi.set(0, data.length, (System.nanoTime() - startNs) / 1000,
                    key ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0);
            listener.onVideoEncode(ByteBuffer.wrap(data), bi);
        }
    }

    @Override
    public synchronized void stop() {
        mThread = null;
    }

    @Override
    public void pause() {
        mPaused = true;
    }

    @Override
    public void resume() {
        mPaused = false;
    }

    @Override
    public boolean setVideoBps(int bps) {
        mBps = bps;
        return true;
    }
}
