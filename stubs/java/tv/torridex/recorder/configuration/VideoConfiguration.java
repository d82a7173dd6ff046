// Stand-in for the maker's streaming library tv.torridex.recorder (not served): the video quality
// levels and the static network check. The check measures a real upload and real connect round
// trips against a target on this machine; the target is a setting (system properties
// "recorder.target.host" / "recorder.target.port", or the statics below), 127.0.0.1:1935 by
// default. The addresses handed to setsPingIp/setsUploadIp are kept but never contacted.
package tv.torridex.recorder.configuration;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Arrays;
import java.util.List;

public final class VideoConfiguration {
    private static final VideoConfiguration P480 = new VideoConfiguration(854, 480, 400, 800, 15);
    private static final VideoConfiguration P540 = new VideoConfiguration(960, 540, 600, 1200, 15);
    private static final VideoConfiguration P720 = new VideoConfiguration(1280, 720, 800, 1800, 15);

    /** 测速目标（本机的替身服务） */
    public static String sTargetHost = System.getProperty("recorder.target.host", "127.0.0.1");
    public static int sTargetPort = Integer.getInteger("recorder.target.port", 1935);

    public final int width;
    public final int height;
    /** kbps */
    public final int minBps;
    public final int maxBps;
    public final int fps;

    private static volatile VideoConfiguration sVideoConfiguration = P480;
    private static int sUploadDataBytes = 1024 * 1024;
    private static int sPingCount = 4;
    private static String sPingIp;
    private static String sUploadIp;
    private static int sFtpConnectMode;
    private static volatile boolean sIsUploading;
    private static volatile boolean sIsPinging;
    /** KB/s */
    private static volatile float sUploadSpeed;
    /** ms, -1 when the target could not be reached */
    private static volatile float sNetDelayTime;

    private VideoConfiguration(int width, int height, int minBps, int maxBps, int fps) {
        this.width = width;
        this.height = height;
        this.minBps = minBps;
        this.maxBps = maxBps;
        this.fps = fps;
    }

    public static VideoConfiguration getsVideoConfiguration() {
        return sVideoConfiguration;
    }

    /** 按档位标签设置分辨率，未知标签不做改动 */
    public static void setsVideoConfiguration(String tag) {
        for (VideoConfiguration c : new VideoConfiguration[]{P480, P540, P720}) {
            if (c.toString().contains(tag)) sVideoConfiguration = c;
        }
    }

    /** 从高到低：720P、540P、480P */
    public static List<String> getCfgResolutionList() {
        return Arrays.asList(P720.toString(), P540.toString(), P480.toString());
    }

    public static String getsCfgLevel480PTag() {
        return "x480";
    }

    public static String getsCfgLevel540PTag() {
        return "x540";
    }

    public static String getsCfgLevel720PTag() {
        return "x720";
    }

    public static void setsUploadDataBytes(int bytes) {
        sUploadDataBytes = bytes;
    }

    public static void setsPingCount(int count) {
        sPingCount = count;
    }

    public static void setsPingIp(String ip) {
        sPingIp = ip;
    }

    public static void setsUploadIp(String ip) {
        sUploadIp = ip;
    }

    public static void setFtpConnectMode(int mode) {
        sFtpConnectMode = mode;
    }

    public static boolean issIsUploading() {
        return sIsUploading;
    }

    public static boolean issIsPinging() {
        return sIsPinging;
    }

    public static float getsUploadSpeed() {
        return sUploadSpeed;
    }

    public static float getsNetDelayTime() {
        return sNetDelayTime;
    }

    /**
     * 上传测速，然后按速度选择档位：一个档位的最大码率须在实测速率的 3/4 以内。
     */
    public static void videoConfigureByUploadSpeed(boolean async) {
        sIsUploading = true;
        run(async, () -> {
            float speed = 0;
            try (Socket socket = new Socket()) {
                socket.connect(new InetSocketAddress(sTargetHost, sTargetPort), 3000);
                socket.setSoTimeout(15000);
                long start = System.nanoTime();
                OutputStream out = socket.getOutputStream();
                byte[] buf = new byte[8192];
                for (int left = sUploadDataBytes; left > 0; left -= buf.length) {
                    out.write(buf, 0, Math.min(left, buf.length));
                }
                socket.shutdownOutput();
                // the target closes its side once it has read everything
                socket.getInputStream().read();
                double seconds = Math.max((System.nanoTime() - start) / 1e9, 1e-6);
                speed = (float) (sUploadDataBytes / 1024.0 / seconds);
            } catch (IOException e) {
                speed = 0;
            }
            sUploadSpeed = speed;
            float kbps = speed * 8 * 0.75f;
            sVideoConfiguration = kbps >= P720.maxBps ? P720 : kbps >= P540.maxBps ? P540 : P480;
            sIsUploading = false;
        });
    }

    /** 以 TCP 建连往返时间测延迟，取平均 */
    public static void pingNet(boolean async) {
        sIsPinging = true;
        run(async, () -> {
            long total = 0;
            int ok = 0;
            for (int i = 0; i < sPingCount; i++) {
                try (Socket socket = new Socket()) {
                    long start = System.nanoTime();
                    socket.connect(new InetSocketAddress(sTargetHost, sTargetPort), 2000);
                    total += System.nanoTime() - start;
                    ok++;
                } catch (IOException ignored) {
                }
            }
            sNetDelayTime = ok > 0 ? total / 1e6f / ok : -1;
            sIsPinging = false;
        });
    }

    private static void run(boolean async, Runnable task) {
        if (async) new Thread(task, "recorder-netcheck").start();
        else task.run();
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }
}
