/*
 * Sends the same UDP datagram to a broadcast host and port again and again to announce this
 * device. run builds the text, socket and packet once, then sends and sleeps for mSleepTimeMs in a
 * loop that checks the volatile mIsLooping flag, which stopThread sets false. The chained setters
 * only take effect if called before start, since run reads host and port once when it begins.
 */
package tv.torridex.srtc.receiver;

import android.text.TextUtils;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;

import tv.torridex.srtc.common.NetUtils;

public class ReceiverBroadCastThread extends Thread {
    private volatile boolean mIsLooping = false;
    // 广播地址可由设置 srtc.broadcast.host 指定
    private String mBroadCastHost = System.getProperty("srtc.broadcast.host", "255.255.255.255");
    private int mBroadCastPort = 9999;
    private int mSleepTimeMs = 5000;
    private String message;

    public ReceiverBroadCastThread(String msg) {
        mIsLooping = true;
        message = msg;
    }

    @Override
    public void run() {
        if (message == null || TextUtils.isEmpty(message)) {
            // The default announcement carries the local address and port 3001, the same value as
            // ReceiverSocketManager's field default.
            message = "ip:" + NetUtils.getLocalIPAddress() + " port:" + Integer.toString(3001);
        }
        DatagramSocket socket = null;
        DatagramPacket packet = null;
        try {
            InetAddress host = InetAddress.getByName(mBroadCastHost);
            socket = new DatagramSocket();
            byte[] data = message.getBytes();
            packet = new DatagramPacket(data, data.length, host, mBroadCastPort);
        } catch (SocketException e) {
            e.printStackTrace();
        } catch (UnknownHostException e) {
            e.printStackTrace();
        }
        // If resolving the host or opening the socket fails, the thread ends without sending
        // anything.
        if (socket == null) {
            return;
        }

        while (mIsLooping) {
            try {
                socket.send(packet);
            } catch (IOException e) {
                e.printStackTrace();
            }

            try {
                // stopThread does not interrupt the thread, so the loop can take up to one full
                // sleep interval to notice it.
                Thread.sleep(mSleepTimeMs);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        socket.close();
    }


    public void stopThread() {
        mIsLooping = false;
    }

    public ReceiverBroadCastThread setmBroadCastHost(String mBroadCastHost) {
        this.mBroadCastHost = mBroadCastHost;
        return this;
    }

    public ReceiverBroadCastThread setmBroadCastPort(int mBroadCastPort) {
        this.mBroadCastPort = mBroadCastPort;
        return this;
    }

    public ReceiverBroadCastThread setmSleepTimeMs(int mSleepTimeMs) {
        this.mSleepTimeMs = mSleepTimeMs;
        return this;
    }
}
