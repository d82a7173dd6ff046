/*
 * Attaches the platform's acoustic echo canceler, automatic gain control and noise suppressor to
 * one audio session, fixed at construction. enableAudioEffect creates each effect the device
 * reports as available and switches it on. disableAudioEffect switches off and releases whichever
 * instances exist, then clears their fields. The three effect fields are the only state the two
 * paths share, so a disable after an enable frees everything that enable created, and a later
 * enable starts again from empty fields.
 */
package tv.torridex.srtc.common.audio;

import android.media.audiofx.AcousticEchoCanceler;
import android.media.audiofx.AutomaticGainControl;
import android.media.audiofx.BassBoost;
import android.media.audiofx.NoiseSuppressor;

/**
 * Used to manage audio effects
 **/
public class AudioEffectProcessor {

    /**
     * Session the effects attach to; every create call uses this same id, so the effects act only
     * on the stream that owns it.
     */
    private int audioSessionId;

    private AcousticEchoCanceler aec;
    private AutomaticGainControl ag;
    private NoiseSuppressor ns;
    private BassBoost bb;

    public AudioEffectProcessor(int audioSessionId) {
        this.audioSessionId = audioSessionId;
    }

    private boolean isAECSupported() {
        return AcousticEchoCanceler.isAvailable();
    }

    private boolean isAGSupported() {
        return AutomaticGainControl.isAvailable();
    }

    private boolean isNSSupported() {
        return NoiseSuppressor.isAvailable();
    }

    private void enableAEC(int audioSessionId) {
        if (isAECSupported()) {
            // create can still return null when the effect cannot be attached to this session. The
            // null check keeps enable going in that case; the field stays null and the matching
            // disable skips it.
            aec = AcousticEchoCanceler.create(audioSessionId);
            if (aec != null) {
                aec.setEnabled(true);
            }
        }
    }

    private void enableAG(int audioSessionId) {
        if (isAGSupported()) {
            ag = AutomaticGainControl.create(audioSessionId);
            if (ag != null) {
                ag.setEnabled(true);
            }
        }
    }

    private void enableNS(int audioSessionId) {
        if (isNSSupported()) {
            ns = NoiseSuppressor.create(audioSessionId);
            if (ns != null) {
                ns.setEnabled(true);
            }
        }
    }

    private void enableBB(int audioSessionId) {
        bb = new BassBoost(0, audioSessionId);
        if (bb == null) {
            return;
        }
        bb.setEnabled(true);
        if (bb.getStrengthSupported()) {
            short strength = bb.getRoundedStrength();
            bb.setStrength(strength);
        }
    }

    public void enableAudioEffect() {
        enableAEC(audioSessionId);
        enableAG(audioSessionId);
        enableNS(audioSessionId);
    }

    public void disableAudioEffect() {
        disableAEC();
        disableAG();
        disableNS();
    }

    private void disableAEC() {
        if (isAECSupported()) {
            if (aec != null) {
                aec.setEnabled(false);
                // release frees the native effect, and nulling the field afterwards makes a second
                // disable do nothing.
                aec.release();
                aec = null;
            }

        }
    }

    private void disableAG() {
        if (isAGSupported()) {
            if (ag != null) {
                ag.setEnabled(false);
                ag.release();
                ag = null;
            }
        }
    }

    private void disableNS() {
        if (isNSSupported()) {
            if (ns != null) {
                ns.setEnabled(false);
                ns.release();
                ns = null;
            }
        }
    }

    private void disableBB() {
        if (bb != null) {
            bb.setEnabled(false);
            bb.release();
            bb = null;
        }
    }
}
