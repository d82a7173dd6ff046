/*
 * Client side of a sender connection: it relays outgoing frames and control commands to a
 * SenderSocketHandler, forwards server commands as messages to the caller's Handler, and keeps the
 * link alive with heartbeats. run must execute on a thread without a Looper. It starts the socket
 * handler and ClienMsgSendThread, then blocks in Looper.loop, where MyHandler (revHandler) sends
 * byte arrays keyed by msg.what. ClienMsgSendThread sends a heartbeat every 3 s, requests a
 * reconnect after 9 s without word from the server, reports failure after 30 s, and flushes queued
 * user messages. Outgoing frames built here start with an 8-byte header: a 4-byte total length
 * from CommonUtils.int2bytes, a type byte and three zero bytes.
 */
package tv.torridex.srtc.sender;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import tv.torridex.srtc.common.CommonUtils;
import tv.torridex.srtc.common.SenderMessage;
import tv.torridex.srtc.sender.stream.StreamSenderCallback;

public class ClientSendThread implements Runnable {

    /**
     * Created inside run on the looper thread, so it is null until run reaches that point.
     */
    public MyHandler revHandler;
    /**
     * Set by run, cleared by ClienMsgSendThread.stopThread, and polled by the heartbeat loop.
     */
    public volatile boolean mIsLoop;
    public ClienMsgSendThread mClientSendThread; // 心跳检测任务，
    public SenderSocketHandler mSenderSocketHandler; // 用户数据发送任务。

    /**
     * Header unit in bytes; outgoing headers are size_t * 2 = 8 bytes long.
     */
    public int size_t = 4;

    /**
     * When this client last sent a heartbeat.
     */
    public long mHeartLastTime;
    /**
     * Last sign of life from the server (a connect, a reconnect or a received heartbeat); both
     * timeouts count from here.
     */
    public long mHeartStartTime;
    /**
     * Set once the video (what 5) and audio (what 7) stop frames have been sent; stopAVDone fires
     * when both are true, and a connect or reconnect resets both.
     */
    private boolean mIsAudioStoped;
    private boolean mIsVideoStoped;

    private Handler handler;
    public StreamSenderCallback mStreamSenderCallback;

    /**
     * Invoked by the socket handler; each event is posted to the outer handler as a numbered
     * message.
     */
    public SenderSocketHandlerCallback mCallback = new SenderSocketHandlerCallback() {
        @Override
        public void connectSuccess() {

            if (handler != null) {
                Message message = handler.obtainMessage();
                message.what = 13;
                handler.sendMessage(message);
            }

            mIsVideoStoped = false;
            mIsAudioStoped = false;
            mHeartStartTime = System.currentTimeMillis();
            // Clearing this lets the heartbeat loop request a reconnect again later.
            mIsTryReconnecting = false;
        }

        @Override
        public void reconnectSuccess() {
            if (handler != null) {
                Message message = handler.obtainMessage();
                message.what = 30;
                handler.sendMessage(message);
            }
            mIsVideoStoped = false;
            mIsAudioStoped = false;
            mHeartStartTime = System.currentTimeMillis();
            mIsTryReconnecting = false;
        }

        @Override
        public void connectFailed() {

            if (handler != null) {
                Message message = handler.obtainMessage();
                message.what = 12;
                handler.sendMessage(message);
            }
        }

        @Override
        public void disConnectedByClient() {
            if (handler != null) {
                Message message = handler.obtainMessage();
                message.what = 14;
                handler.sendMessage(message);
            }
        }

        @Override
        public void handleReceivedMsg(byte[] message) {

            // Null and empty arrays are ignored; message[0] holds the server's command code.
            if (message == null || (message != null && message.length == 0)) {
                return;
            }

            if (mCallback != null) {

                // Each code except the heartbeat (28) is forwarded to the outer handler with the
                // same value as msg.what.
                if (message[0] == 15) {
                    disConnectedByServer();
                } else if (message[0] == 21) {
                    pauseVideoByServer();
                } else if (message[0] == 23) {
                    pauseAudioByServer();
                } else if (message[0] == 17) {
                    resumeVideoByServer();
                } else if (message[0] == 19) {
                    resumeAudioByServer();
                } else if (message[0] == 24) {
                    receiveServerMessage(message);
                } else if (message[0] == 26) {
                    refusedByServer();
                } else if (message[0] == 27) {
                    acceptByServer();
                } else if (message[0] == 28) {
                    receiveHeartMsg();
                }
            }
        }
    };


    public List<SenderMessage> mSenderMessageList;
    /**
     * Starts true, so no reconnect is requested before the first connect; a successful connect or
     * reconnect clears it.
     */
    public boolean mIsTryReconnecting = true;
    /**
     * Set when the 30 s timeout fires, so connectFailed is reported only once.
     */
    public boolean mIsTrystopping = false;


    public void setCallback(StreamSenderCallback callback) {
        mStreamSenderCallback = callback;
    }

    public ClientSendThread(Handler handler) {
        this.handler = handler;
        mSenderSocketHandler = new SenderSocketHandler(mCallback);
        mClientSendThread = new ClienMsgSendThread();
        mIsLoop = false;
        // The user message queue exists only when message exchange is enabled; otherwise it stays
        // null and queuing is skipped.
        if (CommonUtils.issEnableMsgExchange()) {
            mSenderMessageList = Collections.synchronizedList(new ArrayList<SenderMessage>());
        }
    }


    public void setServerAddress(String ip, int port) {
        if (mSenderSocketHandler != null) {
            mSenderSocketHandler.setServerAddress(ip, port);
        }
    }

    @Override
    public void run() {
        // Set before the threads start so that the heartbeat loop does not exit at once.
        mIsLoop = true;
        mSenderSocketHandler.start();
        mClientSendThread.start();
        Looper.prepare();
        revHandler = new MyHandler();
        // Blocks here until stop quits the looper.
        Looper.loop();
    }


    public void stop() {

        if (mSenderSocketHandler != null) {
            try {
                mSenderSocketHandler.stopThread();
                // Waits at most 10 ms for the socket thread to end.
                mSenderSocketHandler.join(10);

            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        if (mClientSendThread != null) {
            // Clears mIsLoop, joins the heartbeat thread and drops the message queue.
            mClientSendThread.stopThread();
        }

        if (revHandler != null) {
            // quitSafely lets messages that are already due finish, after which Looper.loop
            // returns and run ends.
            revHandler.getLooper().quitSafely();
            revHandler = null;
        }
    }

    /**
     * 发送断开连接消息
     */
    public void sendDisConnectMsg() {
        if (mSenderSocketHandler != null) {
            // Frame: length 8, type 14, then three zero bytes, with no payload.
            ByteBuffer byteBuffer = ByteBuffer.allocate(size_t * 2);
            byteBuffer.put(CommonUtils.int2bytes(size_t * 2));
            byteBuffer.put((byte) 14);
            byteBuffer.put((byte) 0);
            byteBuffer.put((byte) 0);
            byteBuffer.put((byte) 0);

            mSenderSocketHandler.sendData(byteBuffer.array());

            if (mStreamSenderCallback != null) {
                mStreamSenderCallback.stopDone();
            }
        }
    }

    public void sendHeartMsg() {
        if (mSenderSocketHandler != null) {
            ByteBuffer byteBuffer = ByteBuffer.allocate(size_t * 2);
            byteBuffer.put(CommonUtils.int2bytes(size_t * 2));
            // Outgoing heartbeats use type 29; heartbeats from the server arrive as 28.
            byteBuffer.put((byte) 29);
            byteBuffer.put((byte) 0);
            byteBuffer.put((byte) 0);
            byteBuffer.put((byte) 0);
            mSenderSocketHandler.sendData(byteBuffer.array());
        }
    }

    public void receiveHeartMsg() {
        mHeartStartTime = System.currentTimeMillis();
    }

    /**
     * Only queues the frame; ClienMsgSendThread sends it on its next pass. bytes must hold at
     * least length entries.
     */
    public void sendClientMessageToServer(byte[] bytes, int length, byte messageType) {

        if (!CommonUtils.issEnableMsgExchange()) {
            return;
        }

        if (mSenderSocketHandler != null) {
            ByteBuffer byteBuffer = ByteBuffer.allocate(size_t * 2);
            // The length field counts header plus payload, so a 12-byte payload gives 20.
            byteBuffer.put(CommonUtils.int2bytes(size_t * 2 + length));
            byteBuffer.put((byte) 25);
            byteBuffer.put(messageType);
            byteBuffer.put((byte) 0);
            byteBuffer.put((byte) 0);

            byte[] data = new byte[size_t * 2 + length];
            System.arraycopy(byteBuffer.array(), 0, data, 0, size_t * 2);
            System.arraycopy(bytes, 0, data, size_t * 2, length);


            SenderMessage senderMessage = new SenderMessage();
            senderMessage.type = 25;
            senderMessage.data = data;
            senderMessage.length = size_t * 2 + length;
            List<SenderMessage> messageList = mSenderMessageList;
            if (messageList != null) {
                messageList.add(senderMessage);
            }

            byteBuffer.clear();
        }
    }

    /**
     * Runs on the looper that run creates; msg.obj must be a complete frame, which is sent
     * unchanged.
     */
    public class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            byte[] message = (byte[]) msg.obj;
            // Codes 0 to 4 are only sent, with no other effect.
            if (msg.what == 2 || msg.what == 3 || msg.what == 0) {
                mSenderSocketHandler.sendData(message);
            } else if (msg.what == 4 || msg.what == 1) {
                mSenderSocketHandler.sendData(message);
            } else if (msg.what == 5) {
                // Code 5 is the video stop frame: it is sent, reported to the outer handler as 5,
                // and stopAVDone fires if audio has already stopped.
                mSenderSocketHandler.sendData(message);
                mIsVideoStoped = true;
                if (handler != null) {
                    Message message1 = handler.obtainMessage();
                    message1.what = 5;
                    handler.sendMessage(message1);
                }

                if (mIsAudioStoped && mIsVideoStoped) {
                    mStreamSenderCallback.stopAVDone();
                }
            } else if (msg.what == 7) {
                // Code 7 mirrors code 5 for audio.
                mSenderSocketHandler.sendData(message);
                mIsAudioStoped = true;

                if (handler != null) {
                    Message message1 = handler.obtainMessage();
                    message1.what = 7;
                    handler.sendMessage(message1);
                }

                if (mIsAudioStoped && mIsVideoStoped) {
                    mStreamSenderCallback.stopAVDone();
                }
            } else if (msg.what == 22 ||
                    msg.what == 20 ||
                    msg.what == 18 ||
                    msg.what == 16) {
                // 发送跟暂停、恢复音视频传输流相关的控制指令。
                mSenderSocketHandler.sendData(message);
            }

            super.handleMessage(msg);
        }
    }

    public void disConnectedByServer() {
        if (handler != null) {
            Message message = handler.obtainMessage();
            message.what = 15;
            handler.sendMessage(message);
        }
    }

    public void receiveServerMessage(byte[] message) {
        if (handler != null && message != null) {
            Message msg = handler.obtainMessage();
            msg.what = 24;


            // Messages longer than 2 bytes carry the user message type at index 1.
            if (message.length > 2) {
                Bundle bundle = new Bundle();
                bundle.putByte("UserMessageType", message[1]);
                // 用户自定义的消息类型。
                msg.setData(bundle);
            }

            // The user payload starts after a 4-byte prefix, so a 10-byte message yields a 6-byte
            // msg.obj; shorter messages leave obj unset.
            if (message.length > size_t) {
                byte[] realMsg = new byte[message.length - size_t];
                System.arraycopy(message, size_t, realMsg, 0, message.length - size_t);
                // 用户自定义的数据。
                msg.obj = realMsg;
            }
            handler.sendMessage(msg);
        }
    }


    public void pauseVideoByServer() {
        if (handler != null) {
            Message message = handler.obtainMessage();
            message.what = 21;
            handler.sendMessage(message);
        }
    }

    public void pauseAudioByServer() {
        if (handler != null) {
            Message message = handler.obtainMessage();
            message.what = 23;
            handler.sendMessage(message);
        }
    }

    public void resumeVideoByServer() {
        if (handler != null) {
            Message message = handler.obtainMessage();
            message.what = 17;
            handler.sendMessage(message);
        }
    }

    public void resumeAudioByServer() {
        if (handler != null) {
            Message message = handler.obtainMessage();
            message.what = 19;
            handler.sendMessage(message);
        }
    }

    public void refusedByServer() {
        if (handler != null) {
            Message message = handler.obtainMessage();
            message.what = 26;
            handler.sendMessage(message);
        }
    }

    public void acceptByServer() {
        if (handler != null) {
            Message message = handler.obtainMessage();
            message.what = 27;
            handler.sendMessage(message);
        }
    }

    /*************************
     * 发送心跳和发送消息线程 *
     *************************/
    public class ClienMsgSendThread extends Thread {
        public ClienMsgSendThread() {

        }

        @Override
        public void run() {

            // Both timers start with the thread, so the first heartbeat goes out 3 s later and the
            // timeouts count from here.
            mHeartLastTime = System.currentTimeMillis();
            mHeartStartTime = System.currentTimeMillis();

            while (mIsLoop) {

                if (CommonUtils.issEnableHeartExchange()) {
                    if (System.currentTimeMillis() - mHeartLastTime >= 3000) {
                        sendHeartMsg();
                        mHeartLastTime = System.currentTimeMillis();
                    }

                    // After 30 s of silence from the server, connectFailed is reported once and
                    // this thread ends.
                    if (System.currentTimeMillis() - mHeartStartTime >= 30 * 1000 && !mIsTrystopping) {
                        // 连接中断了，超时退出。
                        if (mCallback != null) {
                            mCallback.connectFailed();
                            mIsTrystopping = true;
                            return;
                        }
                    }
                    // 0.3f * 30 * 1000 = 9000 ms: after 9 s of silence, one reconnect is requested
                    // if the socket reports connected. mIsTryReconnecting then blocks further
                    // requests until a connect or reconnect succeeds.
                    if (System.currentTimeMillis() - mHeartStartTime >= (long)(0.3f * 30 * 1000)) {
                        if (!mIsTryReconnecting) {
                            if (mSenderSocketHandler != null && mSenderSocketHandler.state == SenderSocketHandler.SOCKET_CONNECTED) {
                                mSenderSocketHandler.reconnect();
                                mIsTryReconnecting = true;
                            }
                        }
                    }
                }


                if (CommonUtils.issEnableMsgExchange()) {
                    // 发送用户自定义的消息。
                    List<SenderMessage> messageList = mSenderMessageList;
                    if (messageList != null && !messageList.isEmpty()) {
                        // Iterating a synchronizedList needs this manual lock; holding it also
                        // keeps adds out until clear runs, so no message is lost between sending
                        // and clearing.
                        synchronized (messageList) {
                            for (SenderMessage data : messageList) {
                                mSenderSocketHandler.sendData(data.data);
                            }

                            messageList.clear();
                        }
                    }
                }
            }
        }

        /**
         * Reached through stop on the caller's thread; the join returns once the loop sees mIsLoop
         * false.
         */
        public void stopThread() {

            mIsLoop = false;

            if (mClientSendThread != null) {
                try {
                    mClientSendThread.join();

                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            // With the list gone, later sendClientMessageToServer calls skip queuing.
            if (mSenderMessageList != null) {
                mSenderMessageList.clear();
                mSenderMessageList = null;
            }
        }
    }
}
