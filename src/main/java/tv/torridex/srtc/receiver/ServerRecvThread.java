/*
 * Receives framed byte messages from socket clients through ReceiverSocketManager, routes each one
 * by its first byte, and queues reply frames that a polling loop sends. Incoming data reaches
 * handleBuffer through the callback field. From there it goes to a per-client stream Handler, to
 * the controller Handler, or to heartbeat tracking. run() repeatedly expires clients whose last
 * heartbeat is more than 30 seconds old, then flushes mSenderMessageList, where the send methods
 * queue frames from any thread. The constructor must run before run(), and stop() ends the loop
 * and the socket manager.
 */
package tv.torridex.srtc.receiver;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import tv.torridex.srtc.common.CommonUtils;
import tv.torridex.srtc.common.SenderMessage;

public class ServerRecvThread implements Runnable {

    public ReceiverSocketManager mReceiverSocketManager;
    public Handler mClientControllerHandler;

    /**
     * Stream Handlers keyed by client IP. Buffers with stream-control codes go only to the handler
     * registered for the sending IP, and are dropped when none is registered.
     */
    public ConcurrentHashMap<String, Handler> mStreamHandlers;
    /**
     * Time in milliseconds of the last heartbeat from each client IP, written by
     * receiveHeartMessage and read by the expiry check in run(). An IP enters this map only after
     * its first heartbeat, so clients that never send one are not expired here.
     */
    public ConcurrentHashMap<String, Long> mClientHeartTime;
    /**
     * Outgoing frames waiting for run() to send them. The list is created only when message
     * exchange is enabled, and run() holds the list's lock while it sends, so additions wait until
     * a batch has been sent and cleared.
     */
    public List<SenderMessage> mSenderMessageList;
    // 是否循环运行
    public volatile boolean mIsLoop = false;
    // Socket事件回调
    public ReceiverSocketHandlerCallback mReceiverSocketHandlerCallback = new ReceiverSocketHandlerCallback() {
        // Each connection event is forwarded to the controller Handler as a message with a fixed
        // what code (13 here, 12 for connectFailed, 30 for reconnectSuccess) and the client IP in
        // the bundle under "clientIP". Nothing is sent when no controller Handler was given.
        @Override
        public void connectSuccess(String clientIP) {
            if (mClientControllerHandler != null) {
                Message msg = mClientControllerHandler.obtainMessage();
                msg.what = 13;
                Bundle bundle = new Bundle();
                bundle.putString("clientIP", clientIP);
                msg.setData(bundle);
                mClientControllerHandler.sendMessage(msg);
            }
        }

        @Override
        public void connectFailed(String clientIP) {
            if (mClientControllerHandler != null) {
                Message msg = mClientControllerHandler.obtainMessage();
                msg.what = 12;

                Bundle bundle = new Bundle();
                bundle.putString("clientIP", clientIP);
                msg.setData(bundle);
                mClientControllerHandler.sendMessage(msg);
            }
        }

        @Override
        public void reconnectSuccess(String clientIP) {
            if (mClientControllerHandler != null) {
                Message msg = mClientControllerHandler.obtainMessage();
                msg.what = 30;

                Bundle bundle = new Bundle();
                bundle.putString("clientIP", clientIP);
                msg.setData(bundle);
                mClientControllerHandler.sendMessage(msg);
            }
        }

        @Override
        public void dataReceived(String clientIP, byte[] buffer) {
            handleBuffer(clientIP, buffer);
        }
    };
    /**
     * Width in bytes of one header unit. Outgoing headers take size_t * 2 = 8 bytes, and
     * receiveClientMessage treats bytes from index size_t onward as payload.
     */
    public int size_t = 4;

    public ServerRecvThread(int port, Handler handler) {
        // Set here so that run() enters its loop as soon as it starts; stop() clears it.
        mIsLoop = true;

        mReceiverSocketManager = new ReceiverSocketManager(port);
        mReceiverSocketManager.setCallback(mReceiverSocketHandlerCallback);

        this.mClientControllerHandler = handler;
        // The outgoing list exists only when message exchange is enabled, and run() checks the
        // same setting before touching it.
        if (CommonUtils.issEnableMsgExchange()) {
            mSenderMessageList = Collections.synchronizedList(new ArrayList<SenderMessage>());
        }
        mStreamHandlers = new ConcurrentHashMap<String, Handler>();
        mClientHeartTime = new ConcurrentHashMap<String, Long>();
    }

    // 启动服务接收Socket并处理
    @Override
    public void run() {
        // 打开Socket连接
        mReceiverSocketManager.start();

        // 轮询接收数据
        while (mIsLoop) {
            // check heart
            if (!mClientHeartTime.isEmpty()) {
                // Removing entries while iterating is allowed because ConcurrentHashMap iterators
                // are weakly consistent and do not throw on concurrent changes. Example: a last
                // heartbeat at 1000 ms with the clock now at 31001 ms gives 30001, over the limit,
                // so the client is reported through connectFailed, disconnected and removed from
                // the map.
                for (Map.Entry<String, Long> entr : mClientHeartTime.entrySet()) {
                    String key = entr.getKey();
                    if (key != null) {
                        long lastHeart = entr.getValue();
                        long time = System.currentTimeMillis();
                        if (time - lastHeart > 30000) {
                            // Copied to a local because stop() sets the field to null. After
                            // stop(), expired clients are disconnected without a connectFailed
                            // report.
                            ReceiverSocketHandlerCallback callback = mReceiverSocketHandlerCallback;
                            if (callback != null) {
                                callback.connectFailed(key);
                            }
                            mReceiverSocketManager.disconnectClient(key);
                            // 移除该连接心跳记录
                            mClientHeartTime.remove(key);
                        }
                    }

                }
            }

            // send active message
            if (CommonUtils.issEnableMsgExchange() && !mSenderMessageList.isEmpty() && mReceiverSocketManager != null) {
                // Holding the list lock over the whole send-and-clear makes synchronized-list
                // add() calls from other threads wait. Because of this, no message queued between
                // the last send and clear() is lost.
                synchronized (mSenderMessageList) {
                for (SenderMessage senderMessage : mSenderMessageList) {
                    if (senderMessage == null) {
                        continue;
                    }
                    mReceiverSocketManager.sendOneFrame(senderMessage.clientIP, senderMessage.data, senderMessage.length);
                    // The frame is sent before the connection action, so the client receives the
                    // refuse, stop or approve code before its connection is refused, closed or
                    // accepted.
                    if (senderMessage.type == 26) {
                        // 已发出拒绝消息，关闭该连接
                        mReceiverSocketManager.refuseClient(senderMessage.clientIP);
                    } else if (senderMessage.type == 15) {
                        // 已发出收到停止发送回复消息，关闭该连接
                        mReceiverSocketManager.disconnectClient(senderMessage.clientIP);
                    } else if (senderMessage.type == 27) {
                        mReceiverSocketManager.acceptClient(senderMessage.clientIP);
                    }
                }
                mSenderMessageList.clear();
                }
            }
        }
    }

    public void addStreamHandler(String clientIP, Handler handler) {
        // A null handler is ignored, and a second handler for the same IP replaces the first.
        if (mStreamHandlers != null && clientIP != null && !TextUtils.isEmpty(clientIP)) {
            if (handler != null) {
                mStreamHandlers.put(clientIP, handler);
            }
        }
    }

    public void removeStreamHandler(String clientIP) {
        if (mStreamHandlers != null && clientIP != null && !TextUtils.isEmpty(clientIP)) {
            mStreamHandlers.remove(clientIP);
        }
    }

    public Handler getStreamHandlerByClientIP(String clientIP) {
        if (clientIP == null || TextUtils.isEmpty(clientIP)) {
            return null;
        }
        Handler handler = mStreamHandlers.get(clientIP);
        // Both branches return the stored value, so the result is null when no handler is
        // registered for the IP.
        return handler != null ? handler : null;
    }

    public void handleBuffer(final String clientIP, byte[] buffer) {
        // A null or empty buffer carries no type byte and is dropped.
        if (buffer == null || (buffer != null && buffer.length == 0)) {
            return;
        }
        // des: 0 流控制, 1 服务端, 2 客户端消息, 3 心跳, -1 忽略
        int des = 0;
        int action = 0;
        // The first byte selects the route, and for every routed code the action passed on equals
        // that byte. Example: buffer[0] == 16 gives des 1 and action 16, so sendBufferToServer
        // posts what 16. The value 6 and every other code not listed fall to default and are
        // ignored.
        switch (buffer[0]) {
            case 0:
                action = 0;
                des = 0;
                break;
            case 1:
                action = 1;
                des = 0;
                break;
            case 2:
                action = 2;
                des = 0;
                break;
            case 3:
                action = 3;
                des = 0;
                break;
            case 4:
                action = 4;
                des = 0;
                break;
            case 5:
                action = 5;
                des = 0;
                break;
            case 7:
                action = 7;
                des = 0;
                break;

            case 14:
                des = 1;
                action = 14;
                break;
            case 16:
                action = 16;
                des = 1;
                break;
            case 18:
                action = 18;
                des = 1;
                break;
            case 20:
                action = 20;
                des = 1;
                break;
            case 22:
                action = 22;
                des = 1;
                break;
            case 25:
                action = 25;
                des = 2;
                break;
            case 29:
                action = 29;
                des = 3;
                break;
            default:
                action = 10;
                des = -1;
                break;
        }
        // des -1 matches no branch, so buffers from the default case are discarded without any
        // notice.
        if (des == 0) {
            sendBufferToStreamController(clientIP, buffer, action);
        } else if (des == 1) {
            sendBufferToServer(clientIP, buffer, action);
        } else if (des == 2) {
            receiveClientMessage(clientIP, buffer, action);
        } else if (des == 3) {
            receiveHeartMessage(clientIP);
        }
    }

    public void receiveHeartMessage(String clientIP) {
        // Refreshes the client's last heartbeat time and queues a reply frame of type 28 for run()
        // to send.
        long time = System.currentTimeMillis();
        mClientHeartTime.put(clientIP, time);
        sendMessageToClientByTypeCode(clientIP, (byte) 28);
    }

    public void receiveClientMessage(String clientIP, byte[] buffer, int msg) {
        if (mClientControllerHandler != null && buffer != null) {
            Message message = mClientControllerHandler.obtainMessage();
            message.what = msg;
            // The bundle, including the client IP, is attached only when the buffer is longer than
            // 2 bytes, and it carries buffer[1] as the user message type.
            if (buffer.length > 2) {
                Bundle bundle = new Bundle();
                bundle.putByte("UserMessageType", buffer[1]);
                bundle.putString("clientIP", clientIP);
                message.setData(bundle);
            }
            // The payload is everything from index size_t. Example: a 10-byte buffer yields a
            // 6-byte payload copied from buffer[4..9], while a 4-byte buffer gets a bundle but no
            // obj.
            if (buffer.length > size_t) {
                byte[] userMessage = new byte[buffer.length - size_t];
                System.arraycopy(buffer, size_t, userMessage, 0, buffer.length - size_t);
                message.obj = userMessage;
            }
            mClientControllerHandler.sendMessage(message);
        }
    }

    public void sendBufferToStreamController(String clientIP, byte[] buffer, int msg) {
        Handler handler = getStreamHandlerByClientIP(clientIP);
        if (handler == null) {
            return;
        }
        try {
            Message message = handler.obtainMessage();
            message.what = msg;
            // The whole buffer, type byte included, is passed on as the same array, so the
            // receiving handler sees it unchanged.
            message.obj = buffer;
            Bundle bundle = new Bundle();
            bundle.putString("clientIP", clientIP);
            message.setData(bundle);
            handler.sendMessage(message);
        } catch (Exception e) {
            // Failures while posting are logged and the buffer is dropped.
            Log.e("Sys", "Error:" + e.getMessage());
        }
    }

    /*
     * send buffer to msger handler, then do some action.
     */
    public void sendBufferToServer(String clientIP, byte[] buffer, int msg) {
        if (mClientControllerHandler != null) {
            Message message = mClientControllerHandler.obtainMessage();
            message.what = msg;
            Bundle bundle = new Bundle();
            bundle.putString("clientIP", clientIP);
            message.setData(bundle);
            // As with stream buffers, the full frame including its type byte goes to the
            // controller Handler.
            message.obj = buffer;
            mClientControllerHandler.sendMessage(message);
        }
    }

    /*
     * do some clear.
     */
    public void stop() {
        // Clearing the flag ends the run() loop after its current pass. The callback is then set
        // to null, so later heartbeat expiries report nothing.
        mIsLoop = false;
        mReceiverSocketManager.stopThread();
        mReceiverSocketHandlerCallback = null;
    }

    public void sendMessageToClientByTypeCode(String clientIP, byte type) {
        if (clientIP == null || TextUtils.isEmpty(clientIP)) {

            return;
        }
        SenderMessage senderMessage;
        // Builds an 8-byte control frame: the value 8 from CommonUtils.int2bytes fills the first
        // size_t bytes, followed by the type code and three zero bytes. The frame is only queued;
        // run() sends it on its next pass.
        ByteBuffer buffer = ByteBuffer.allocate(size_t * 2);
        buffer.put(CommonUtils.int2bytes(size_t * 2));
        buffer.put(type);
        buffer.put((byte) 0);
        buffer.put((byte) 0);
        buffer.put((byte) 0);

        senderMessage = new SenderMessage();
        senderMessage.clientIP = clientIP;
        senderMessage.type = type;
        senderMessage.data = buffer.array();
        senderMessage.length = size_t * 2;
        mSenderMessageList.add(senderMessage);
    }

    public void sendServerMessageToClient(String clientIP, byte[] message, int length, byte type) {
        if (!CommonUtils.issEnableMsgExchange()) {

            return;
        }
        SenderMessage senderMessage;
        ByteBuffer buffer = ByteBuffer.allocate(size_t * 2);
        // The header length field counts header plus payload, so length 10 gives 18. Byte 4 is
        // always 24 and byte 5 carries the caller's type, followed by two zeros.
        buffer.put(CommonUtils.int2bytes(size_t * 2 + length));
        buffer.put((byte) 24);
        buffer.put(type);
        buffer.put((byte) 0);
        buffer.put((byte) 0);

        senderMessage = new SenderMessage();
        senderMessage.clientIP = clientIP;
        senderMessage.type = 24;
        // The payload is copied from message[0] for length bytes after the 8-byte header, so
        // message must hold at least length bytes. The frame is recorded as type 24, which
        // triggers no connection action in run().
        byte[] finalMsg = new byte[size_t * 2 + length];
        System.arraycopy(buffer.array(), 0, finalMsg, 0, size_t * 2);
        System.arraycopy(message, 0, finalMsg, size_t * 2, length);
        senderMessage.data = finalMsg;
        senderMessage.length = size_t * 2 + length;
        mSenderMessageList.add(senderMessage);
    }

    //关闭连接
    public void sendStopMessage(String clientIP) {
        // Code 15: after run() sends it, the client is also disconnected.
        sendMessageToClientByTypeCode(clientIP, (byte) 15);
    }

    //暂停视频
    public void sendPauseVideoMessage(String clientIP) {
        sendMessageToClientByTypeCode(clientIP, (byte) 21);
    }

    //暂停音频
    public void sendPauseAudioMessage(String clientIP) {
        sendMessageToClientByTypeCode(clientIP, (byte) 23);
    }

    //视频播放
    public void sendResumeVideoMessage(String clientIP) {
        sendMessageToClientByTypeCode(clientIP, (byte) 17);
    }

    //音频播放
    public void sendResumeAudioMessage(String clientIP) {
        sendMessageToClientByTypeCode(clientIP, (byte) 19);
    }

    //同意连接
    public void approveClient(String clientIP) {
        // Code 27: after sending it, run() calls acceptClient for this IP.
        sendMessageToClientByTypeCode(clientIP, (byte) 27);
    }

    //服务器拒绝连接
    public void refuseClient(String clientIP) {
        // Code 26: after sending it, run() calls refuseClient for this IP.
        sendMessageToClientByTypeCode(clientIP, (byte) 26);
    }
}
