/*
 * Serves one accepted TCP client on its own thread, reading length-prefixed frames and handing
 * each non-empty payload, with the client IP, to a ReceiverSocketManagerCallback. init must run
 * before start: it records whether the socket was connected, stores the callback, and opens the
 * buffered streams that run and sendOneFrame use. A fail counter shared by reads and writes
 * decides when to give up. It resets on each received frame, grows on I/O errors, and jumps to
 * mMaxFailTimes when the socket or a stream is missing, after which run reports
 * clientConnectFailed and returns.
 */
package tv.torridex.srtc.receiver;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;

import tv.torridex.srtc.common.CommonUtils;

public class ReceiverSocketHandler extends  Thread {

    /**
     * Width of the length prefix in bytes.
     */
    public static int size_t = 4;

    public BufferedInputStream in;
    public BufferedOutputStream out;
    public Socket mClientSocket;
    public volatile boolean mIsLooping = false;
    public boolean mIsSocketConnected = false;
    public int mFailTimes;
    public int mMaxFailTimes = 100;

    public String mClientIP = null;
    public ReceiverSocketManagerCallback mCallback;

    public ReceiverSocketHandler(Socket socket, String clientIP) {
        mIsLooping = true;
        mClientSocket = socket;
        mClientIP = clientIP;
        mFailTimes = 0;
    }

    @Override
    public void run() {
        while (mIsLooping) {

            // Failure is reported only when init saw a connected socket and a callback is set;
            // otherwise the loop keeps polling.
            if (mIsSocketConnected == true && isConnected() == false && mCallback != null) {
                mCallback.clientConnectFailed(mClientIP);
                return;
            }

            if (mIsSocketConnected == true && mCallback != null) {
                if (mFailTimes >= mMaxFailTimes) {
                    mCallback.clientConnectFailed(mClientIP);
                    return;
                }

            }
            byte[] buffer = readOneFrame();
            if (buffer != null && buffer.length != 0) {
                //i buffer receive
                mFailTimes = 0;
                if (mCallback != null) {
                    mCallback.dataReceived(mClientIP, buffer);
                }

            }

        }
    }

    public byte[] readOneFrame() {
        byte[] buffer = null;
        if (in != null && isConnected()) {
            try {
                buffer = read(in);
            } catch (IOException e) {
                //i buffer receive failed
                mFailTimes++;
                e.printStackTrace();
            }
        } else {
            // Forces the fail count to the limit so the next pass of run reports the client as
            // failed.
            mFailTimes = mMaxFailTimes;
            buffer = null;
        }
        return buffer;
    }

    public void init(ReceiverSocketManagerCallback callback) {
        if (mClientSocket.isConnected()) {
            mIsSocketConnected = true;
        } else {
            if (callback != null) {
                callback.clientConnectFailed(mClientIP);
            }
        }

        mCallback = callback;
        try {
            // set socket config
            mClientSocket.setKeepAlive(true);
            mClientSocket.setTcpNoDelay(true);

            out = new BufferedOutputStream(mClientSocket.getOutputStream());
            in = new BufferedInputStream(mClientSocket.getInputStream());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    protected static byte[] read(InputStream in) throws IOException {
        if (null == in) return null;
        // available() does not block, so this returns null until the whole four-byte prefix is
        // buffered, and run simply polls again.
        if (size_t > in.available()) return null;
        int value = readInt(in);
        // the length prefix counts its own bytes
        value = value - size_t;

        // A prefix of 10 leaves 6 payload bytes. A prefix below 4 yields null, while exactly 4
        // yields an empty array that run ignores.
        if (value < 0) {
            return null;
        }

        byte[] bytes;
        // When the payload is not yet fully buffered, readBytes blocks until it arrives or the
        // stream ends; otherwise a single read takes it.
        if (value > in.available()) {
            bytes = readBytes(in, value);
        } else {
            bytes = new byte[value];
            in.read(bytes, 0, value);
        }
        return bytes;
    }

    private static int readInt(InputStream in) throws IOException {
        if (null == in) return 0;

        byte[] buf = new byte[size_t];
        in.read(buf, 0, size_t);
        return CommonUtils.bytes2int(buf, 0);
    }


    public static byte[] readBytes(InputStream in, long size) throws IOException {
        long offset = 0;
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        // Stops early at end of stream, so the returned array can be shorter than size.
        while (offset < size && in != null) {
            int read = in.read(buffer, 0, (int) Math.min(buffer.length, (size - offset)));
            if (read >= 0) {
                offset += read;
                data.write(buffer, 0, read);
            } else {
                break;
            }
        }

        return data.toByteArray();
    }


    public void stopThread() {
        mIsSocketConnected = false;
        mIsLooping = false;
        mFailTimes = 0;
        clearSocket();
        try {
            // Waits at most 10 ms for the loop to exit.
            join(10);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public void clearSocket() {
        try {
            if (mClientSocket != null && mClientSocket.isClosed() == false) {
                if (mClientSocket.isInputShutdown()) {
                    mClientSocket.shutdownInput();
                }

                if (mClientSocket.isOutputShutdown()) {
                    mClientSocket.shutdownOutput();
                }
                mClientSocket.close();
                // Once the field is null, isConnected returns false, so later reads and sends only
                // push the fail count to the limit.
                mClientSocket = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    public boolean isConnected() {
        if (mClientSocket != null && mClientSocket.isConnected()) {
            return true;
        }
        return false;
    }

    public void sendOneFrame(byte[] dataBuffer, int length) {
        if (out != null && isConnected()) {
            try {
                // Writes the bytes as given, with no length prefix added, and flushes so each
                // frame goes out at once.
                out.write(dataBuffer, 0, length);
                out.flush();
            } catch (IOException e) {
                //i buffer receive failed
                mFailTimes++;
                e.printStackTrace();
            }
        } else {
            mFailTimes = mMaxFailTimes;

        }


    }

}
