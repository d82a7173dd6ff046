// Stand-in target on this machine for the maker's streaming library tv.torridex.recorder (not
// served): takes the network check's upload and connect probes and the RtmpSender's stream on a
// loopback port, reads each connection to its end, counts the bytes, then closes it.
package tv.torridex.recorder.utils;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.atomic.AtomicLong;

public final class LocalSink {
    private final AtomicLong mReceived = new AtomicLong();
    private ServerSocket mServer;

    /** @return the bound port (port 0 picks a free one) */
    public synchronized int start(int port) throws IOException {
        mServer = new ServerSocket();
        mServer.setReuseAddress(true);
        mServer.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        final ServerSocket server = mServer;
        Thread accept = new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    Socket client = server.accept();
                    Thread reader = new Thread(() -> read(client), "sink-read");
                    reader.setDaemon(true);
                    reader.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "sink-accept");
        accept.setDaemon(true);
        accept.start();
        return server.getLocalPort();
    }

    private void read(Socket client) {
        try (Socket s = client; InputStream in = s.getInputStream()) {
            byte[] buf = new byte[16384];
            int n;
            while ((n = in.read(buf)) > 0) mReceived.addAndGet(n);
        } catch (IOException ignored) {
        }
    }

    public long getReceivedBytes() {
        return mReceived.get();
    }

    public synchronized void stop() {
        try {
            if (mServer != null) mServer.close();
        } catch (IOException ignored) {
        }
    }
}
