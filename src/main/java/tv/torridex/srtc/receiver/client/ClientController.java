/*
 * Keeps one StreamReceiverController per client IP in a concurrent map and drives a
 * ServerRecvThread that runs on its own thread. init must run before start, because init builds
 * the receive thread that start launches. Adding a client creates, registers and starts a
 * controller. The shared callback lets each controller register or drop its per-client Handler
 * with the receive thread. Pause, resume, approve, refuse and stop requests update local state
 * where a controller exists, and are also forwarded to the remote side through the receive thread.
 */
package tv.torridex.srtc.receiver.client;

import android.os.Handler;
import android.text.TextUtils;
import android.view.SurfaceHolder;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import tv.torridex.srtc.receiver.ServerRecvThread;
import tv.torridex.srtc.receiver.stream.StreamReceiverController;

public class ClientController {
    /**
     * Handler passed to the receive thread when init builds it.
     */
    public Handler mClientControllerHandler;
    /**
     * Keyed by client IP; being a ConcurrentHashMap, it lets clearClients remove entries while
     * iterating without a ConcurrentModificationException.
     */
    public ConcurrentHashMap<String, StreamReceiverController> mStreamControllers;
    public ServerRecvThread mRevThread;
    /**
     * Thread wrapping mRevThread; it stays null until init has run.
     */
    public Thread BufferReceiverThread;

    public ClientController(Handler handler) {
        mStreamControllers = new ConcurrentHashMap<>();
        mClientControllerHandler = handler;
    }

    /**
     * Builds the receive thread for the given port but does not start it; start launches it.
     */
    public void init(int port) {
        mRevThread = new ServerRecvThread(port, mClientControllerHandler);
        BufferReceiverThread = new Thread(mRevThread);
    }

    public void start() {
        BufferReceiverThread.start();
    }

    public void stop() {
        try {
            // Waits at most 10 ms for the receive thread to finish, then carries on with teardown
            // whether or not it has ended.
            BufferReceiverThread.join(10);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // Clients are removed one by one first, so a stop message is handed to the receive thread
        // for each of them before that thread is stopped below.
        clearClients();

        if (mStreamControllers != null && !mStreamControllers.isEmpty()) {
            mStreamControllers.clear();
            mStreamControllers = null;
        }

        // The receive thread is stopped last, after it has been given the per-client stop
        // messages.
        if (mRevThread != null)
            mRevThread.stop();
    }

    public void addClient(String ip, Handler handler,
                          SurfaceHolder holder) {
        // A null or empty IP, or a missing surface, adds nothing and gives no error.
        if (ip == null || TextUtils.isEmpty(ip))
            return;
        if (holder == null)
            return;
        StreamReceiverController controller = new StreamReceiverController(handler, holder, ip);
        // The callback must be set before init, because init uses it to pass the controller's
        // handler to the receive thread.
        controller.setCallback(mClientCallback);
        controller.init();
        controller.start();
        // put replaces any earlier controller stored under the same IP.
        mStreamControllers.put(ip, controller);
    }

    /**
     * Stops a client on both ends: it sends a stop message to the remote side through the receive
     * thread, then releases the local controller and drops it from the map. An unknown IP does
     * nothing.
     */
    public void removeClient(String ip) {
        if (mStreamControllers == null)
            return;

        if (ip == null || TextUtils.isEmpty(ip))
            return;

        StreamReceiverController controller = mStreamControllers.get(ip);
        if (controller != null) {
            if (mRevThread != null)
                mRevThread.sendStopMessage(ip);
            controller.stop();
            mStreamControllers.remove(ip);
        }
    }

    /**
     * Like removeClient, but local only: no stop message is sent to the remote side.
     */
    public void removeExistedClient(String ip) {
        if (mStreamControllers == null)
            return;
        if (ip == null || TextUtils.isEmpty(ip))
            return;
        StreamReceiverController controller = mStreamControllers.get(ip);
        if (controller != null) {
            controller.stop();
            mStreamControllers.remove(ip);
        }
    }

    /**
     * Returns null for a null or empty IP, and for an IP that has no controller.
     */
    public StreamReceiverController getStreamReceiverControllerByClientIP(String ip) {
        StreamReceiverController controller = null;
        if (ip == null || TextUtils.isEmpty(ip))
            return null;
        controller = mStreamControllers.get(ip);
        if (controller != null) {
            return controller;
        } else {
            return null;
        }
    }

    public void clearClients() {
        if (mStreamControllers == null)
            return;
        // The map's weakly consistent iterator tolerates removeClient deleting entries during the
        // loop.
        for (Map.Entry<String, StreamReceiverController> item : mStreamControllers.entrySet()) {
            String key = item.getKey();
            if (key != null) {
                removeClient(key);
            }
        }
    }

    /**
     * Passed unchanged to the receive thread, and dropped without notice if init has not run.
     */
    public void sendServerMsg(String clientIP, byte[] buf, int msgType, byte tagVersion) {
        if (mRevThread != null)
            mRevThread.sendServerMessageToClient(clientIP, buf, msgType, tagVersion);
    }

    /**
     * Local state changes only if a controller exists, but the resume message is sent to the
     * remote side either way.
     */
    public void enableVideo(String clientIP) {
        StreamReceiverController controller = getStreamReceiverControllerByClientIP(clientIP);
        if (controller != null) {
            controller.enableVideo();
        }

        if (mRevThread != null)
            mRevThread.sendResumeVideoMessage(clientIP);
    }

    public void enableAudio(String clientIP) {
        StreamReceiverController controller = getStreamReceiverControllerByClientIP(clientIP);
        if (controller != null) {
            controller.enableAudio();
        }
        if (mRevThread != null)
            mRevThread.sendResumeAudioMessage(clientIP);
    }

    public void disableVideo(String clientIP) {
        StreamReceiverController controller = getStreamReceiverControllerByClientIP(clientIP);
        if (controller != null) {
            controller.disableVideo();
        }
        if (mRevThread != null)
            mRevThread.sendPauseVideoMessage(clientIP);
    }

    public void disableAudio(String clientIP) {
        StreamReceiverController controller = getStreamReceiverControllerByClientIP(clientIP);
        if (controller != null) {
            controller.disableAudio();
        }
        if (mRevThread != null)
            mRevThread.sendPauseAudioMessage(clientIP);
    }

    public void approveClientByIP(String ip) {
        if (mRevThread != null)
            mRevThread.approveClient(ip);
    }

    public void refuseClientByIP(String ip) {
        mRevThread.refuseClient(ip);
    }

    /**
     * Shared by every controller this class creates. It hands each controller's Handler to the
     * receive thread under that client's IP, and removes it again when the controller is released.
     */
    public ClientControllerCallback mClientCallback = new ClientControllerCallback() {
        @Override
        public void addStreamHandler(String clientIP, Handler handler) {
            if (clientIP != null && !TextUtils.isEmpty(clientIP)) {
                if (mRevThread != null)
                    mRevThread.addStreamHandler(clientIP, handler);
            }
        }

        @Override
        public void removeStreamHandler(String clientIP) {
            if (clientIP != null && !TextUtils.isEmpty(clientIP)) {
                if (mRevThread != null)
                    mRevThread.removeStreamHandler(clientIP);
            }
        }
    };
}
