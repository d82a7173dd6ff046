// Stand-in for the maker's streaming library tv.torridex.recorder (not served): joins a video and
// an audio source to a packer and a sender. start() needs both packer and sender set.
package tv.torridex.recorder.controller;

import android.media.MediaCodec;

import java.nio.ByteBuffer;

import tv.torridex.recorder.audio.OnAudioEncodeListener;
import tv.torridex.recorder.configuration.AudioConfiguration;
import tv.torridex.recorder.configuration.VideoConfiguration;
import tv.torridex.recorder.controller.audio.IAudioController;
import tv.torridex.recorder.controller.video.IVideoController;
import tv.torridex.recorder.stream.packer.Packer;
import tv.torridex.recorder.stream.sender.Sender;
import tv.torridex.recorder.video.OnVideoEncodeListener;

public class StreamController implements OnAudioEncodeListener, OnVideoEncodeListener, Packer.OnPacketListener {
    private final IVideoController mVideoController;
    private final IAudioController mAudioController;
    private Packer mPacker;
    private Sender mSender;
    private boolean mStarted;

    public StreamController(IVideoController videoController, IAudioController audioController) {
        mVideoController = videoController;
        mAudioController = audioController;
    }

    public void setVideoConfiguration(VideoConfiguration configuration) {
        mVideoController.setVideoConfiguration(configuration);
    }

    public void setAudioConfiguration(AudioConfiguration configuration) {
        mAudioController.setAudioConfiguration(configuration);
    }

    public void setPacker(Packer packer) {
        mPacker = packer;
    }

    public void setSender(Sender sender) {
        mSender = sender;
    }

    public synchronized void start() {
        if (mStarted || mPacker == null || mSender == null) return;
        mStarted = true;
        mPacker.setPacketListener(this);
        mSender.start();
        mPacker.start();
        mAudioController.setAudioEncodeListener(this);
        mVideoController.setVideoEncoderListener(this);
        mAudioController.start();
        mVideoController.start();
    }

    public synchronized void stop() {
        if (!mStarted) return;
        mStarted = false;
        mVideoController.setVideoEncoderListener(null);
        mVideoController.stop();
        mAudioController.stop();
        mPacker.stop();
        mSender.stop();
    }

    public synchronized void pause() {
        if (!mStarted) return;
        mVideoController.pause();
        mAudioController.pause();
    }

    public synchronized void resume() {
        if (!mStarted) return;
        mVideoController.resume();
        mAudioController.resume();
    }

    public void mute(boolean mute) {
        mAudioController.mute(mute);
    }

    /** @param bps kbps */
    public boolean setVideoBps(int bps) {
        return mVideoController.setVideoBps(bps);
    }

    @Override
    public void onAudioEncode(ByteBuffer bb, MediaCodec.BufferInfo bi) {
        Packer packer = mPacker;
        if (mStarted && packer != null) packer.onAudioData(bb, bi);
    }

    @Override
    public void onVideoEncode(ByteBuffer bb, MediaCodec.BufferInfo bi) {
        Packer packer = mPacker;
        if (mStarted && packer != null) packer.onVideoData(bb, bi);
    }

    @Override
    public void onPacket(byte[] data, int packetType) {
        Sender sender = mSender;
        if (sender != null) sender.onData(data, packetType);
    }
}
