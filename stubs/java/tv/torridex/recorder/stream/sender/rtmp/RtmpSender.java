// Stand-in for the maker's streaming library tv.torridex.recorder (not served). The RTMP server is
// a server: this sender opens a TCP connection to the host and port of the rtmp:// address (1935
// when none is given), sends an FLV stream header and then every packet it is handed, and counts
// the bytes sent. Listener calls arrive on the main thread: onConnecting, then onConnected or
// onPublishFail; onDisConnected when the connection breaks. RTMP's handshake is not spoken.
package tv.torridex.recorder.stream.sender.rtmp;

import android.os.Handler;
import android.os.Looper;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URI;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import tv.torridex.recorder.stream.sender.Sender;

public class RtmpSender implements Sender {
    public interface OnSenderListener {
        void onConnecting();

        void onConnected();

        void onDisConnected(String s);

        void onPublishFail(String s);

        void setVideoBitrate(int bps);
    }

    private static final byte[] FLV_HEADER = {'F', 'L', 'V', 1, 5, 0, 0, 0, 9, 0, 0, 0, 0};

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final LinkedBlockingQueue<byte[]> mQueue = new LinkedBlockingQueue<>(300);
    private final AtomicLong mSentBytes = new AtomicLong();
    private OnSenderListener mListener;
    private String mAddress;
    private int mWidth, mHeight, mSampleRate, mSampleSize;
    private boolean mStereo;
    private volatile Socket mSocket;

    public void setVideoParams(int width, int height) {
        mWidth = width;
        mHeight = height;
    }

    public void setAudioParams(int sampleRate, int sampleSize, boolean isStereo) {
        mSampleRate = sampleRate;
        mSampleSize = sampleSize;
        mStereo = isStereo;
    }

    public void setSenderListener(OnSenderListener listener) {
        mListener = listener;
    }

    public void setAddress(String address) {
        mAddress = address;
    }

    public long getSentBytes() {
        return mSentBytes.get();
    }

    public void connect() {
        post(() -> mListener.onConnecting());
        new Thread(this::sendLoop, "rtmp-sender").start();
    }

    private void sendLoop() {
        Socket socket = new Socket();
        boolean connected = false;
        try {
            URI uri = URI.create(mAddress);
            socket.connect(new InetSocketAddress(uri.getHost(), uri.getPort() < 0 ? 1935 : uri.getPort()), 5000);
            OutputStream out = new BufferedOutputStream(socket.getOutputStream());
            out.write(FLV_HEADER);
            out.flush();
            mSentBytes.addAndGet(FLV_HEADER.length);
            mQueue.clear();
            mSocket = socket;
            connected = true;
            post(() -> mListener.onConnected());
            while (mSocket == socket) {
                byte[] packet = mQueue.poll(200, TimeUnit.MILLISECONDS);
                if (packet == null) continue;
                out.write(packet);
                out.flush();
                mSentBytes.addAndGet(packet.length);
            }
        } catch (Exception e) {
            String msg = String.valueOf(e.getMessage());
            if (!connected) post(() -> mListener.onPublishFail(msg));
            else if (mSocket == socket) {
                mSocket = null;
                post(() -> mListener.onDisConnected(msg));
            }
        } finally {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    private void post(Runnable r) {
        mHandler.post(() -> {
            if (mListener != null) r.run();
        });
    }

    @Override
    public void start() {
    }

    /** A full queue (a slow link) drops the packet. */
    @Override
    public void onData(byte[] data, int type) {
        if (mSocket != null) mQueue.offer(data);
    }

    @Override
    public void stop() {
        Socket socket = mSocket;
        mSocket = null;
        mQueue.clear();
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }
}
