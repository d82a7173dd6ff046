// Stand-in for the maker's streaming library tv.torridex.recorder (not served): the audio source
// a StreamController drives.
package tv.torridex.recorder.controller.audio;

import tv.torridex.recorder.audio.OnAudioEncodeListener;
import tv.torridex.recorder.configuration.AudioConfiguration;

public interface IAudioController {
    void setAudioConfiguration(AudioConfiguration configuration);

    void setAudioEncodeListener(OnAudioEncodeListener listener);

    void start();

    void stop();

    void pause();

    void resume();

    void mute(boolean mute);

    int getSessionId();
}
