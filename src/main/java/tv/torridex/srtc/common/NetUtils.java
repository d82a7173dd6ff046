package tv.torridex.srtc.common;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/**
 * 本机地址
 */
public class NetUtils {

    /**
     * The setting srtc.local.ip if given, else the first IPv4 address of a network interface that is up and not loopback; 127.0.0.1 when
     * none (sender and receiver on the same machine).
     */
    public static String getLocalIPAddress() {
        // 本机地址可由设置 srtc.local.ip 指定
        String configured = System.getProperty("srtc.local.ip");
        if (configured != null && !configured.isEmpty()) return configured;
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!ni.isUp() || ni.isLoopback()) continue;
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException | NullPointerException e) {
            e.printStackTrace();
        }
        return "127.0.0.1";
    }
}
