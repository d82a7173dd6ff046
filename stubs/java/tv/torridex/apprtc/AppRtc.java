// Stand-in for the maker's WebRTC wrapper tv.torridex.apprtc (not served). A co-hosting call is a
// device and a server: call() joins the room at once on the main thread, taking over the stream's
// audio (AppRtcCallback.AudioEvent.start) and reporting connected() then connectReady(stats);
// hangUp() ends the call and gives the audio back, without a callback (disconnected() is for the
// far side leaving). Nothing is sent or shown.
package tv.torridex.apprtc;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.webrtc.StatsReport;

public class AppRtc {
    public interface Callback {
        void connected();

        void disconnected();

        void connectError(String message);

        void connectReady(StatsReport[] statsReports);
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Activity mActivity;
    private final Bundle mConfig;
    private Callback mCallback;
    private String mRoomId;
    private boolean mConnected;

    public AppRtc(Activity activity, Bundle config) {
        mActivity = activity;
        mConfig = config;
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    public AppRtc withRoomId(String roomId) {
        mRoomId = roomId;
        return this;
    }

    public void call() {
        mHandler.post(() -> {
            if (mConnected || mCallback == null) return;
            mConnected = true;
            if (AppRtcCallback.AudioEvent != null) AppRtcCallback.AudioEvent.start();
            mCallback.connected();
            mCallback.connectReady(new StatsReport[]{
                    new StatsReport(String.valueOf(mRoomId), "googCandidatePair", System.currentTimeMillis())});
        });
    }

    public void hangUp() {
        mHandler.removeCallbacksAndMessages(null);
        if (!mConnected) return;
        mConnected = false;
        if (AppRtcCallback.AudioEvent != null) AppRtcCallback.AudioEvent.stop();
    }
}
