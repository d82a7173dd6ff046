/*
 * Runs a TCP server thread that accepts clients and hands each one to its own
 * ReceiverSocketHandler. Handlers are kept in a concurrent map keyed by client IP, so there is at
 * most one per address. Handlers report back through mReceiverSocketManagerCallback, which
 * forwards events to the user's ReceiverSocketHandlerCallback and drops failed clients from the
 * map. sendOneFrame routes outgoing bytes to a client's handler by IP, and stopThread closes the
 * server socket and stops every handler.
 */
package tv.torridex.srtc.receiver;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ReceiverSocketManager extends Thread {
    /**
     * Server states in ascending order; isConnected depends on this ordering.
     */
    public static int SOCKETSERVER_NEW = 0;
    public static int SOCKETSERVER_ACCEPTING = 1;
    public static int SOCKETSERVER_ACCEPTED = 2;
    public static int SOCKETSERVER_DISCONNECTING = 3;
    public static int SOCKETSERVER_DISCONNECTED = 4;

    private ServerSocket mServerSocket;

    private int mServerPort = 3001;
    private volatile boolean mIsLooping = false;

    private ConcurrentHashMap<String, ReceiverSocketHandler> mClientThreadList;
    private int state;
    public ReceiverSocketHandlerCallback mCallback;

    /**
     * Forwards without a null check, so setCallback must be called before any client can deliver
     * data or fail.
     */
    public ReceiverSocketManagerCallback mReceiverSocketManagerCallback = new ReceiverSocketManagerCallback() {
        @Override
        public void dataReceived(String clientIP, byte[] msg) {

            mCallback.dataReceived(clientIP, msg);
        }

        @Override
        public void clientConnectFailed(String clientIP) {
            mCallback.connectFailed(clientIP);
            // Stops the handler and removes it from the map after the user has been told.
            disconnectClient(clientIP);
        }
    };

    public void setCallback(ReceiverSocketHandlerCallback callback) {
        mCallback = callback;
    }

    public ReceiverSocketManager(int port) {
        mServerPort = port;
        mClientThreadList = new ConcurrentHashMap<String, ReceiverSocketHandler>();
    }

    public void init() {

        try {
            if (mServerSocket == null) {
                mServerSocket = new ServerSocket();
                // The one-second accept timeout makes accept throw regularly, so the loop rechecks
                // mIsLooping; the timeout is an IOException and is caught below.
                mServerSocket.setSoTimeout(1000);
                mServerSocket.setReuseAddress(true);
                mServerSocket.bind(new InetSocketAddress(mServerPort));
                state = SOCKETSERVER_NEW;
                // The loop is enabled only once binding has succeeded; if it fails, mIsLooping
                // stays false and run exits at once.
                mIsLooping = true;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void run() {
        init();
        while (mIsLooping) {
            state = SOCKETSERVER_ACCEPTING;
            try {
                Socket socket = mServerSocket.accept();
                //i got connection, state flag change
                state = SOCKETSERVER_ACCEPTED;
                String clientIP = socket.getInetAddress().toString();
                if (clientIP.startsWith("/")) { // 如果string是 /xxx.xxx.xxx.xxx,那么就改成 xxx.xxx.xxx.xxx
                    clientIP = clientIP.substring(1, clientIP.length());
                }

                // find this client is already in construction, if then remove this client
                boolean isReconnect = false;

                // A client already stored under the same IP is stopped and removed first, and the
                // new connection is then reported as a reconnect. ConcurrentHashMap iteration
                // tolerates removal while it runs.
                Iterator iterator = mClientThreadList.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, ReceiverSocketHandler> entry = (Map.Entry<String, ReceiverSocketHandler>) iterator.next();
                    String mapKey = entry.getKey();
                    if (mapKey != null && mapKey.contentEquals(clientIP)) {
                        disconnectClient(clientIP);
                        isReconnect = true;
                    }
                }

                ReceiverSocketHandler clientThread = new ReceiverSocketHandler(socket, clientIP);
                // init must come before start, since the handler's loop reads the streams and
                // callback that init sets.
                clientThread.init(mReceiverSocketManagerCallback);   //init out stream
                clientThread.start();
                mClientThreadList.put(clientIP, clientThread);
                if (mCallback != null) {
                    if (isReconnect) {
                        mCallback.reconnectSuccess(clientIP);
                    } else {
                        mCallback.connectSuccess(clientIP);
                    }
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public void refuseClient(String clientIP) {
        if (clientIP == null) {
            return;
        }

        disconnectClient(clientIP);
    }

    public void disconnectClient(String clientIP) {
        if (clientIP == null) {
            return;
        }
        ReceiverSocketHandler clientThread = mClientThreadList.get(clientIP);
        if (clientThread != null) {
            clientThread.stopThread();
            mClientThreadList.remove(clientIP);
            clientThread = null;
        }

    }


    public void clearServerSocket() {
        state = SOCKETSERVER_DISCONNECTING;
        if (mServerSocket != null && mServerSocket.isClosed() == false) {
            try {
                mServerSocket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            mServerSocket = null;
        }
        state = SOCKETSERVER_DISCONNECTED;
    }


    public boolean isConnected() {
        if (mServerSocket != null && mServerSocket.isClosed() == false) {

            // True only in the ACCEPTING or ACCEPTED state, and only with an open server socket.
            if (state > SOCKETSERVER_NEW &&
                    state < SOCKETSERVER_DISCONNECTING) {
                return true;
            }
        }
        return false;
    }

    public void stopThread() {
        mIsLooping = false;
        // Closing the server socket ends a blocked accept with a SocketException, which the loop
        // catches before it sees mIsLooping false.
        clearServerSocket();
        for (String clientIP : mClientThreadList.keySet()) {
            disconnectClient(clientIP);
        }
        try {
            join(10);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }


    public void sendOneFrame(String clientIp, byte[] dataBuffer, int length) {
        // The frame is dropped without notice when the server is not accepting or the client IP is
        // unknown.
        if (clientIp == null || dataBuffer == null || isConnected() == false) {
            return;
        }
        ReceiverSocketHandler clientThread = mClientThreadList.get(clientIp);
        if (clientThread != null) {
            clientThread.sendOneFrame(dataBuffer, length);
        }
    }

    public void acceptClient(String clientIP) {

    }
}
