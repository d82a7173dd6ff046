// Stand-in for the maker's streaming library tv.torridex.recorder (not served): the video source
// a StreamController drives.
package tv.torridex.recorder.controller.video;

import tv.torridex.recorder.configuration.VideoConfiguration;
import tv.torridex.recorder.video.OnVideoEncodeListener;

public interface IVideoController {
    void setVideoConfiguration(VideoConfiguration configuration);

    void setVideoEncoderListener(OnVideoEncodeListener listener);

    void start();

    void stop();

    void pause();

    void resume();

    /** @param bps kbps */
    boolean setVideoBps(int bps);
}
