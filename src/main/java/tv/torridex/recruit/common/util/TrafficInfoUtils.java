package tv.torridex.recruit.common.util;

import android.net.TrafficStats;
import android.os.Process;
import android.os.SystemClock;

import java.util.Locale;

/**
 * 网速: the app's traffic (received plus sent) per second since the previous call.
 */
public class TrafficInfoUtils {

    private static long sLastBytes = -1;
    private static long sLastTime;

    /**
     * e.g. "12.5KB/s"; the first call, with nothing to compare, gives "0.0KB/s".
     */
    public static synchronized String getNetSpeed2String() {
        int uid = Process.myUid();
        long rx = TrafficStats.getUidRxBytes(uid);
        long tx = TrafficStats.getUidTxBytes(uid);
        long bytes = (rx == TrafficStats.UNSUPPORTED ? 0 : rx) + (tx == TrafficStats.UNSUPPORTED ? 0 : tx);
        long now = SystemClock.elapsedRealtime();
        double speed = 0;
        if (sLastBytes >= 0 && now > sLastTime) {
            speed = (bytes - sLastBytes) * 1000.0 / (now - sLastTime);
        }
        sLastBytes = bytes;
        sLastTime = now;
        if (speed >= 1024 * 1024) {
            return String.format(Locale.US, "%.1fMB/s", speed / 1024 / 1024);
        }
        return String.format(Locale.US, "%.1fKB/s", Math.max(speed, 0) / 1024);
    }
}
