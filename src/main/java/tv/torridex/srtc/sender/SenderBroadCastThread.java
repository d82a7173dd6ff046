/*
 * Listens on a UDP port (9999 unless setPort is called before start) for one broadcast, turns it
 * into a string, hands it to the callback, and then closes the socket. Each receive times out
 * after 3 s so the loop can notice stopThread. Without a callback, it keeps listening until
 * stopped. setPort and setsBufferSize take effect only before start, because run reads them once.
 */
package tv.torridex.srtc.sender;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.SocketException;

public class SenderBroadCastThread extends Thread{

    private DatagramSocket mDatagramSocket;
    private DatagramPacket mDatagramPacket;
    /**
     * Set true by the constructor; either stopThread or a delivered message ends the loop.
     */
    private volatile boolean mIsLooping = false;

    private int mBroadCastpPort = 9999;
    private int mBufferSize = 1024;
    private byte[] mBuffer;
    private StringBuffer msBuffer;

    private SenderBroadCastThreadCallback mCallback = null;

    public SenderBroadCastThread(SenderBroadCastThreadCallback callback) {
        mIsLooping = true;
        mCallback = callback;
    }

    @Override
    public void run() {

        mDatagramSocket = null;
        mDatagramPacket = null;
        mBuffer = new byte[mBufferSize];
        msBuffer = new StringBuffer();
        try {
            mDatagramSocket = new DatagramSocket(mBroadCastpPort);
            mDatagramPacket = new DatagramPacket(mBuffer, mBuffer.length);
            // receive throws after 3 s without a packet, so mIsLooping is checked again.
            mDatagramSocket.setSoTimeout(3000);
            System.out.println("监听广播端口打开:" + mBroadCastpPort);
        } catch (SocketException e1) {
            // If binding fails, mDatagramSocket stays null and the receive loop is skipped.
            e1.printStackTrace();
        }

        while (mIsLooping && mDatagramSocket != null) {
            try {
                mDatagramSocket.receive(mDatagramPacket);
                // The buffer is reused across packets, so earlier text is cleared first.
                msBuffer.setLength(0);
                // Text ends at the first zero byte or at the received packet length. Each byte becomes one char,
                // so only single-byte text comes through intact.
                for (int i = 0; i < mDatagramPacket.getLength(); i++) {
                    if (mBuffer[i] != '\0') {
                        msBuffer.append((char) mBuffer[i]);
                    } else {
                        break;
                    }
                }
                System.out.println("收到广播消息：" + msBuffer.toString());
                if (mCallback != null) {
                    mCallback.getServerMsgCallback(msBuffer.toString());
                    // Only the first message received is delivered.
                    mIsLooping = false;
                }
            } catch (IOException e) {
                // Receive timeouts land here, and the loop continues.
                e.printStackTrace();
            }
        }

        if (mDatagramSocket != null && !mDatagramSocket.isClosed()) {
            mDatagramSocket.close();
        }
    }

    public void stopThread() {
        mIsLooping = false;
    }

    public SenderBroadCastThread setPort(int broadCastpPort) {
        mBroadCastpPort = broadCastpPort;
        return this;
    }

    public SenderBroadCastThread setsBufferSize(int bufferSize) {
        mBufferSize = bufferSize;
        return this;
    }

}
