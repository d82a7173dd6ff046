/*
 * Receives audio and video pushed by clients on the local network and draws them onto
 * SurfaceViews. The constructor starts a thread that broadcasts the local IP and port 3001. start
 * then opens a ClientController on the same port and gives it a MyHandler, whose messages drive
 * everything else. A user-info message binds a client IP to a free DisplaySurface slot and
 * registers it with the controller. Stop, disconnect and stream-end messages free those slots and
 * remove the IP; mClientList and mClientSurfaceViewList hold that binding state.
 */
package tv.torridex.recruit.ui.activity.record;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Toast;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.util.ArrayList;
import java.util.List;

import tv.torridex.srtc.common.NetUtils;
import tv.torridex.srtc.receiver.ReceiverBroadCastThread;
import tv.torridex.srtc.receiver.client.ClientController;

public class SrtcReceiverUtil {

    private Context mContext;
    private SurfaceView mSurfaceView;
    public MyHandler handler;
    public ClientController mClientController;
    public ReceiverBroadCastThread thread;

    /**
     * These stop flags are shared by every client rather than kept per IP, and a client is dropped
     * only once both are set.
     */
    public boolean mIsVideoStoped;
    public boolean mIsAudioStoped;
    public boolean isVideoPaused = false;
    public boolean isAudioPaused = false;
    public boolean mIsStoped;
    public boolean mIsStarted;

    /**
     * Slots a client stream can be drawn on; status true means the slot is bound to the IP in its
     * ip field. The constructor adds one slot, for the given view.
     */
    public List<DisplaySurface> mClientSurfaceViewList;
    /**
     * IPs of clients that have sent user info; stop removes each one from the controller.
     */
    public List<String> mClientList;

    public SrtcReceiverUtil(Context mContext, SurfaceView mSurfaceView) {
        this.mContext = mContext;
        this.mSurfaceView = mSurfaceView;
        mIsVideoStoped = false;
        mIsAudioStoped = false;
        mIsStoped = false;
        mIsStarted = false;

        // Must match the port passed to ClientController.init in start.
        int port= 3001;

        String ipMsg = "ip:" + NetUtils.getLocalIPAddress() + " " + "port:" + port;
        thread = new ReceiverBroadCastThread(ipMsg);

        thread.start();

        mClientSurfaceViewList = new ArrayList<>();
        mClientSurfaceViewList.add(new DisplaySurface("1", mSurfaceView, false));

        mClientList = new ArrayList<>();
    }


    /**
     * The handler is created on the calling thread, so that thread needs a Looper. Each call
     * builds a new controller, but the broadcast thread is not restarted once stop has discarded
     * it.
     */
    public void start(){
        handler = new MyHandler();
        mClientController = new ClientController(handler);
        mClientController.init(3001);
        mClientController.start();
        mIsVideoStoped = false;
        mIsAudioStoped = false;
        mIsStoped = false;
        mIsStarted = true;
    }


    /**
     * Stops only the controller; the broadcast thread and slot state are handled by stop.
     */
    public void release(){
        if(mClientController!=null)
            mClientController.stop();
    }

    /**
     * resolveClass refuses any class other than SrtcUserInfo, and proxy classes are refused
     * outright, so other serialized types fail with InvalidClassException. A read error, a refusal
     * or a non-matching object all yield null, and the stream is closed in every case.
     */
    private static SrtcUserInfo readUserInfo(byte[] bytes) {
        ObjectInputStream in = null;
        try {
            in = new ObjectInputStream(new ByteArrayInputStream(bytes)) {
                @Override
                protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                    if (!SrtcUserInfo.class.getName().equals(desc.getName())) {
                        throw new InvalidClassException(desc.getName(), "Unexpected class in user info");
                    }
                    return super.resolveClass(desc);
                }

                @Override
                protected Class<?> resolveProxyClass(String[] interfaces) throws IOException, ClassNotFoundException {
                    throw new InvalidClassException("Unexpected proxy class in user info");
                }
            };
            Object obj = in.readObject();
            return obj instanceof SrtcUserInfo ? (SrtcUserInfo) obj : null;
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Stops the broadcast thread and waits up to 10 ms for it, removes every known client from the
     * controller, then frees all slots and resets the flags. The controller itself keeps running
     * until release.
     */
    public void stop() {
        if (thread != null && thread.isAlive()) {

            thread.stopThread();
            try {
                thread.join(10);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }


        if (null != mClientController) {

            for (String clientIP : mClientList)
            {
                mClientController.removeClient(clientIP);
            }
        }
        // Cleared even when the controller is null, so the list is always empty after stop.
        mClientList.clear();
        for (DisplaySurface tmpDisplaySurface : mClientSurfaceViewList) {
            tmpDisplaySurface.status = false;
        }

        handler = null;
        thread = null;

        mIsVideoStoped = false;
        mIsAudioStoped = false;
        mIsStarted = false;
        mIsStoped = true;
    }


    /**
     * Dispatches on msg.what; most branches read the client address from the clientIP entry of the
     * message data.
     */
    public class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // Example: 7 sets mIsAudioStoped and only toasts; when 5 later sets mIsVideoStoped
            // both flags are true, so the client's slot is freed, its IP is removed from the
            // controller and the list, and both flags reset. The reverse order behaves the same
            // way.
            if (msg.what == 7) {
                mIsAudioStoped = true;

                if (mIsAudioStoped && mIsVideoStoped) {
                    String clientIP = msg.getData().getString("clientIP");

                    for (DisplaySurface tmpDisplaySurface : mClientSurfaceViewList) {
                        // A freed slot has its view set GONE and then VISIBLE; branches 5, 12, 14
                        // and 15 repeat this same sequence.
                        if (tmpDisplaySurface.status && clientIP.contentEquals(tmpDisplaySurface.ip)) {

                            tmpDisplaySurface.status = false;
                            if (tmpDisplaySurface.view.getVisibility() != View.GONE)
                                tmpDisplaySurface.view.setVisibility(View.GONE);

                            if (tmpDisplaySurface.view.getVisibility() != View.VISIBLE)
                                tmpDisplaySurface.view.setVisibility(View.VISIBLE);
                        }
                    }

                    mClientController.removeClient(clientIP);
                    mClientList.remove(clientIP);
                    mIsAudioStoped = false;
                    mIsVideoStoped = false;
                }

                Toast.makeText(mContext, "客户端停止音频推送", Toast.LENGTH_SHORT).show();
            } else if (msg.what == 5) {
                mIsVideoStoped = true;
                if (mIsAudioStoped && mIsVideoStoped) {
                    String clientIP = msg.getData().getString("clientIP");

                    for (DisplaySurface tmpDisplaySurface : mClientSurfaceViewList) {
                        if (tmpDisplaySurface.status && clientIP.contentEquals(tmpDisplaySurface.ip)) {

                            tmpDisplaySurface.status = false;

                            if (tmpDisplaySurface.view.getVisibility() != View.GONE)
                                tmpDisplaySurface.view.setVisibility(View.GONE);

                            if (tmpDisplaySurface.view.getVisibility() != View.VISIBLE)
                                tmpDisplaySurface.view.setVisibility(View.VISIBLE);
                        }
                    }

                    mClientController.removeClient(clientIP);
                    mClientList.remove(clientIP);
                    mIsAudioStoped = false;
                    mIsVideoStoped = false;
                }

                Toast.makeText(mContext, "客户端停止视频推送", Toast.LENGTH_SHORT).show();
            } else if (msg.what == 12) {
                // Branches 12 and 14 free the client's slot and remove it at once, without the two
                // stop flags, and differ only in their toast.
                String clietnIP = msg.getData().getString("clientIP");
                for (DisplaySurface tmpDisplaySurface : mClientSurfaceViewList) {
                    if (tmpDisplaySurface.status && clietnIP.contentEquals(tmpDisplaySurface.ip)) {
                        tmpDisplaySurface.status = false;

                        if (tmpDisplaySurface.view.getVisibility() != View.GONE)
                            tmpDisplaySurface.view.setVisibility(View.GONE);

                        if (tmpDisplaySurface.view.getVisibility() != View.VISIBLE)
                            tmpDisplaySurface.view.setVisibility(View.VISIBLE);
                    }
                }

                mClientController.removeClient(clietnIP);
                mClientList.remove(clietnIP);
                Toast.makeText(mContext, "客户端:" + clietnIP + " 连接中断", Toast.LENGTH_SHORT).show();
            } else if (msg.what == 13) {
                // If the IP is already listed, the controller is told to drop the existing entry.
                // Nothing is added here, since binding happens on a user-info message.
                String tmpClientID = msg.getData().getString("clientIP");
                boolean isExisted = false;
                for (String tmpClient : mClientList) {
                    if (tmpClient.contentEquals(tmpClientID)) {

                        isExisted = true;
                    }
                }

                if (isExisted) {
                    //有客户端发出了视频请求，但该客户端ip是一个已经处于接受推送状态的客户端
                    mClientController.removeExistedClient(tmpClientID);
                    Toast.makeText(mContext, "客户端:" + tmpClientID + "已存在,删除中...", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext, "客户端:" + tmpClientID + "请求连接并传输视频", Toast.LENGTH_SHORT).show();
                }
            } else if (msg.what == 30) {
                //客户端重新连接
                String clientId = msg.getData().getString("clientIP");
                Toast.makeText(mContext, "客户端:" + clientId + "重新连接成功", Toast.LENGTH_SHORT).show();
            } else if (msg.what == 14) {
                String clietnIP = msg.getData().getString("clientIP");
                for (DisplaySurface tmpDisplaySurface : mClientSurfaceViewList) {
                    if (tmpDisplaySurface.status && clietnIP.contentEquals(tmpDisplaySurface.ip)) {
                        tmpDisplaySurface.status = false;

                        if (tmpDisplaySurface.view.getVisibility() != View.GONE)
                            tmpDisplaySurface.view.setVisibility(View.GONE);

                        if (tmpDisplaySurface.view.getVisibility() != View.VISIBLE)
                            tmpDisplaySurface.view.setVisibility(View.VISIBLE);
                    }
                }
                mClientController.removeClient(clietnIP);
                mClientList.remove(clietnIP);
                Toast.makeText(mContext, "客户端断开连接", Toast.LENGTH_SHORT).show();
            } else if (msg.what == 15) {
                // Frees every bound slot, then runs stop and release, so the broadcast thread, the
                // clients and the controller all shut down together.
                for (DisplaySurface tmpDisplaySurface : mClientSurfaceViewList) {
                    if (tmpDisplaySurface.status) {
                        tmpDisplaySurface.status = false;

                        if (tmpDisplaySurface.view.getVisibility() != View.GONE)
                            tmpDisplaySurface.view.setVisibility(View.GONE);

                        if (tmpDisplaySurface.view.getVisibility() != View.VISIBLE)
                            tmpDisplaySurface.view.setVisibility(View.VISIBLE);
                    }
                }

                stop();
                release();
                mIsStoped = true;

                Toast.makeText(mContext, "服务端断开连接", Toast.LENGTH_SHORT).show();
            } else if (msg.what == 22) {
                Toast.makeText(mContext, "客户端暂停了音频", Toast.LENGTH_SHORT).show();
            } else if (msg.what == 20) {
                Toast.makeText(mContext, "客户端暂停了视频", Toast.LENGTH_SHORT).show();
            } else if (msg.what == 18) {
                Toast.makeText(mContext, "客户端恢复了音频", Toast.LENGTH_SHORT).show();
            } else if (msg.what == 16) {
                Toast.makeText(mContext, "客户端恢复了视频", Toast.LENGTH_SHORT).show();
            } else if (msg.what == 25) {
                // The payload bytes come from msg.obj; UserMessageType is read with
                // Bundle.getByte, which gives 0 when the key is absent, and 0 matches neither
                // handled kind.
                Bundle mBundle = msg.getData();
                if (mBundle != null) {
                    byte[] tmpByte = (byte[]) msg.obj;

                    String clientIP = mBundle.getString("clientIP");
                    if (tmpByte == null) {
                        Toast.makeText(mContext, "客户端" + clientIP + ":发来了空消息", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    int UserMessageType = mBundle.getByte("UserMessageType");

                    // 3: 文本消息
                    if (UserMessageType == 3) {
                        // Decoded with the platform default charset.
                        String tmpStr = new String(tmpByte);
                        Toast.makeText(mContext, "客户端" + clientIP + ":" + tmpStr, Toast.LENGTH_SHORT).show();
                    }

                    // 4: 序列化的用户信息
                    if (UserMessageType == 4) {
                        // Undecodable or unexpected data returns without a toast.
                        SrtcUserInfo srtcUserInfo = readUserInfo(tmpByte);
                        if (srtcUserInfo == null) {
                            return;
                        }
                        // The IP is listed once even if user info repeats, but each repeat still
                        // claims another free slot if one exists.
                        if (!mClientList.contains(srtcUserInfo.ip))
                            mClientList.add(srtcUserInfo.ip);
                        // Binds the first free slot only: the IP is approved, the slot's
                        // SurfaceHolder is attached to it and the slot is marked. If every slot is
                        // busy, nothing is bound but the toast still shows.
                        for (DisplaySurface tmpDisplaySurface : mClientSurfaceViewList) {
                            if (tmpDisplaySurface.status == false) {
                                mClientController.approveClientByIP(srtcUserInfo.ip);
                                mClientController.addClient(srtcUserInfo.ip, handler, tmpDisplaySurface.view.getHolder());
                                tmpDisplaySurface.status = true;
                                tmpDisplaySurface.ip = srtcUserInfo.ip;
                                break;
                            }
                        }
                        Toast.makeText(mContext, "客户端" + clientIP + ":" + srtcUserInfo.ip + " "
                                + srtcUserInfo.name + " " + srtcUserInfo.id + " "
                                + srtcUserInfo.isSubcribed, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }

}
