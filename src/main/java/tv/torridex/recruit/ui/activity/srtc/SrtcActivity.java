/*
 * Runs a streaming-sender screen that learns a server's IP and port from a broadcast listener
 * thread, then pushes camera and microphone data to that server through a StreamSenderController.
 * initData wires the preview surface, starts the broadcast thread and sets the button listeners.
 * The start button builds a controller bound to a MyHandler, and that handler drives the rest of
 * the session from the integer codes it receives: connection, acceptance, rejection, disconnects,
 * stream ends and server messages. The server fields, the pause flags and the controller are
 * shared between the click listeners, the handler and getServerInfo.
 */
package tv.torridex.recruit.ui.activity.srtc;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import tv.torridex.recruit.R;
import tv.torridex.recruit.base.AppActivity;
import tv.torridex.recruit.databinding.ActSenderBinding;
import tv.torridex.recruit.ui.activity.record.SrtcUserInfo;
import tv.torridex.srtc.common.CommonUtils;
import tv.torridex.srtc.common.NetUtils;
import tv.torridex.srtc.common.audio.AudioParameters;
import tv.torridex.srtc.common.video.VideoParameters;
import tv.torridex.srtc.sender.SenderBroadCastThread;
import tv.torridex.srtc.sender.SenderBroadCastThreadCallback;
import tv.torridex.srtc.sender.stream.StreamSenderController;

@Route(path = "/ui/Srtc")
public class SrtcActivity extends AppActivity<SrtcViewModel, ActSenderBinding> {

    /**
     * Capture size in pixels, used both to fix the preview surface size and as the encoder's width
     * and height in start().
     */
    public int screenWidth = 320;
    public int screenHeight = 240;

    SurfaceHolder sfh;
    /**
     * Set by handler codes 7 and 5 respectively; the UI resets only once both are true, and
     * start() clears them for each new session.
     */
    public boolean mIsVideoStoped;
    public boolean mIsAudioStoped;

    /**
     * Local toggle state for the pause buttons; each click flips it and swaps the controller
     * between disable and enable.
     */
    public boolean isVideoPaused = false;
    public boolean isAudioPaused = false;

    /**
     * Created fresh on every start(), so it is null until the first start; the listeners check for
     * null before calling it.
     */
    public StreamSenderController mStreamSenderController;
    public MyHandler handler;

    public SenderBroadCastThread thread ;
    public SenderBroadCastThreadCallback mCallback;

    /**
     * Filled by getServerInfo from the broadcast text and passed to the controller in start(); no
     * address validity check happens before that call.
     */
    public String mServerIP;
    public int mServerPort;

    /**
     * Chooses whether the shared start/stop button calls start() or stop(), and is reset to false
     * by every handler branch that ends a session.
     */
    public boolean isStarted = false;
    public TextView textView;

    @Override
    protected SrtcViewModel getViewModel() {
        return new SrtcViewModel(mContext, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_sender;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ARouter.getInstance().inject(this);
        textView = mBinding.textView;


        //初始化surfaceview.
        sfh = mBinding.surfaceView.getHolder();
        // Fixes the surface buffer to the same 320x240 that start() gives the encoder, so preview
        // and stream dimensions match.
        sfh.setFixedSize(screenWidth, screenHeight);

        mCallback = new SenderBroadCastThreadCallback() {
            @Override
            public void getServerMsgCallback(String serverMsg) {
                //返回服务器消息,如localhost:192.168.0.228 port:10000
                getServerInfo(serverMsg);
            }
        };

        //开启广播线程
        thread = new SenderBroadCastThread(mCallback);
        // Started here rather than in start(), so the server address can arrive before the user
        // presses start.
        thread.start();


        //初始化开始按钮，设置按钮监听器
        mBinding.pauseVideo.setEnabled(false);
        mBinding.pauseAudio.setEnabled(false);
        mBinding.start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!isStarted)// 启动线程
                {
                    // The button is disabled in both branches and only a handler message
                    // re-enables it, which blocks repeat clicks while a start or stop is still in
                    // progress.
                    mBinding.start.setEnabled(false);
                    mBinding.start.setText("stop");
                    start();
                    isStarted = true;
                } else {
                    mBinding.start.setEnabled(false);
                    mBinding.start.setText("start");
                    stop();
                    isStarted = false;
                }
            }
        });

        //显示服务器ip
        mBinding.getServer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Port 0 is the unset default of mServerPort, so a port of zero or less also means
                // no broadcast has been parsed yet.
                if( mServerIP == null || TextUtils.isEmpty(mServerIP) || mServerPort<=0)
                {
                    textView.setText("还没有收到服务器广播,请稍等...");
                }
                else
                    textView.setText("服务器ip:"+mServerIP+" 端口"+mServerPort);
            }
        });

        //切换相机
        mBinding.switchCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if( mStreamSenderController!=null)
                {
                    // switchCamera's boolean result decides which status text is shown; nothing
                    // happens if no session has been started.
                    if( mStreamSenderController.switchCamera())
                    {
                        textView.setText("camera switch success");
                    }
                    else
                        textView.setText("camera switch failed");
                }
            }
        });

        //暂停视频
        mBinding.pauseVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if( mStreamSenderController == null)
                {
                    //还没有开始传输
                    return;
                }

                // Pausing only stops sending video from the controller; camera state and the
                // button label follow the flag.
                if( false == isVideoPaused)
                {
                    mStreamSenderController.disableVideo();
                    mBinding.pauseVideo.setText("resumeVideo");
                    isVideoPaused = true;
                }
                else
                {
                    mStreamSenderController.enableVideo();
                    mBinding.pauseVideo.setText("pauseVideo");
                    isVideoPaused = false;
                }
            }
        });

        //暂停音频
        mBinding.pauseAudio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if( mStreamSenderController == null)
                {
                    //还没有开始传输
                    return;
                }

                if( false == isAudioPaused)
                {
                    mStreamSenderController.disableAudio();
                    mBinding.pauseAudio.setText("resumeAudio");
                    isAudioPaused = true;
                }
                else
                {

                    mStreamSenderController.enableAudio();
                    mBinding.pauseAudio.setText("pauseAudio");
                    isAudioPaused = false;
                }
            }
        });

        //提交消息按钮
        mBinding.submitmsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if( mStreamSenderController == null)
                {
                    //还没有开始传输
                    return;
                }

                String message = mBinding.msg.getText().toString();

                // getBytes uses the platform default charset, and the byte length, not the string
                // length, is passed as the payload size.
                byte[] bytes = message.getBytes();
                // 3: 文本消息
                mStreamSenderController.sendClientMsg(bytes,bytes.length, (byte) 3);
                mBinding.msg.setText("");
            }
        });


    }

    /**
     * Ends the broadcast listener thread as well as the stream, so later start() calls use the
     * last address already stored in mServerIP and mServerPort.
     */
    public void stop() {
        if (thread.isAlive()) {
            thread.stopThread();
            try {
                // Waits at most 10 ms for the thread to exit, so stop() does not block the UI
                // thread for longer if the thread is slow to finish.
                thread.join(10);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // Clears the field only; the controller created in start() keeps the handler reference it
        // was given.
        handler = null;
        if (mStreamSenderController != null)
            mStreamSenderController.stop();


    }

    /**
     * Same teardown as stop() except for calling the controller's forceStop; used when the
     * connection failed and on destroy.
     */
    public void forceStop() {
        if (thread.isAlive()) {
            thread.stopThread();
            try {
                thread.join(10);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        handler = null;
        if (mStreamSenderController != null)
            mStreamSenderController.forceStop();
    }

    public void start() {
        mIsVideoStoped = false;
        mIsAudioStoped = false;
        // The no-argument Handler binds to the calling thread's looper; start() runs from a click,
        // so messages are handled on the main thread.
        handler = new MyHandler();
        int orientation = this.getResources().getConfiguration().orientation;

        VideoParameters videoParameters = new VideoParameters();
        videoParameters.width = screenWidth;
        videoParameters.height = screenHeight;
        videoParameters.previewFps = 15;
        // An orientation value of 2 is Configuration.ORIENTATION_LANDSCAPE.
        videoParameters.isLandscape = (orientation == 2);
        videoParameters.cameraId = 1;
        // 300 * 1024 = 307200.
        videoParameters.bitRate = 300 * 1024;

        AudioParameters audioParameters = new AudioParameters();

        // The order matters: init, then setServerAddress, then start. Media transport itself waits
        // for startTransport on code 27.
        mStreamSenderController = new StreamSenderController(handler, sfh, videoParameters, audioParameters);
        mStreamSenderController.init();
        mStreamSenderController.setServerAddress(mServerIP, mServerPort);
        mStreamSenderController.start();

    }

    /**
     * Dispatches controller status codes on the main thread; each session-ending branch re-enables
     * start, disables and relabels both pause buttons, and resets isStarted.
     */
    public class MyHandler extends Handler {
        public void handleMessage(Message msg) {
            if (msg.what == 7) {
                mIsVideoStoped = true;
                Toast.makeText(SrtcActivity.this, "音频推送结束", Toast.LENGTH_LONG).show();
                // Codes 7 and 5 can arrive in either order; the UI is reset and stop() runs only
                // on the second one, when both flags are set.
                if (mIsVideoStoped && mIsAudioStoped) {
                    mBinding.start.setEnabled(true);
                    mBinding.pauseVideo.setEnabled(false);
                    mBinding.pauseAudio.setEnabled(false);
                    mBinding.pauseVideo.setText("pauseVideo");
                    mBinding.pauseAudio.setText("pauseAudio");
                    mBinding.start.setText("start");
                    stop();
                    isStarted = false;
                }
            } else if (msg.what == 5) {
                mIsAudioStoped = true;
                Toast.makeText(SrtcActivity.this, "视频推送结束", Toast.LENGTH_LONG).show();
                if (mIsVideoStoped && mIsAudioStoped) {
                    mBinding.start.setEnabled(true);
                    mBinding.pauseVideo.setEnabled(false);
                    mBinding.pauseAudio.setEnabled(false);
                    mBinding.pauseVideo.setText("pauseVideo");
                    mBinding.pauseAudio.setText("pauseAudio");
                    mBinding.start.setText("start");
                    stop();
                    isStarted = false;
                }
            }
            else if( msg.what == 12)
            {
                //无法连接到服务器
                forceStop();
                // forceStop has already run just above, so only the UI reset remains here.
                mBinding.start.setEnabled(true);
                mBinding.pauseVideo.setEnabled(false);
                mBinding.pauseAudio.setEnabled(false);
                mBinding.pauseVideo.setText("pauseVideo");
                mBinding.pauseAudio.setText("pauseAudio");
                mBinding.start.setText("start");
                isStarted = false;
                Toast.makeText(SrtcActivity.this, "无法连接到服务器", Toast.LENGTH_SHORT).show();
            }
            else if(msg.what == 13)
            {
                Toast.makeText(SrtcActivity.this, "成功连接到服务器", Toast.LENGTH_SHORT).show();

                //发送用户信息到server
                //获取用户信息
                SrtcUserInfo srtcUserInfo = new SrtcUserInfo(NetUtils.getLocalIPAddress(),"测试用户",13208,true);
                // Sent right after code 13 reports a connection; the serialized user info goes out
                // with message type 4, unlike the type 3 used for typed text.
                byte[] userInfo = CommonUtils.objectToBytes(srtcUserInfo);
                // 4: 用户信息
                mStreamSenderController.sendClientMsg(userInfo,userInfo.length, (byte) 4);
            }
            else if( msg.what == 30)
            {
                Toast.makeText(SrtcActivity.this, "重新连接到服务器", Toast.LENGTH_SHORT).show();
            }
            else if( msg.what == 27)
            {
                //服务器同意接入
                mBinding.start.setEnabled(true);
                // Code 27 is the only branch that enables the pause buttons, and it also
                // re-enables start so the session can be stopped.
                mBinding.pauseVideo.setEnabled(true);
                mBinding.pauseAudio.setEnabled(true);

                Toast.makeText(SrtcActivity.this, "服务器同意接入,开始传输视频", Toast.LENGTH_SHORT).show();
                // Media starts flowing only after the server accepts, not when start() is called.
                mStreamSenderController.startTransport();

            }
            else if( msg.what == 15)
            {
                //提醒服务端断开连接
                mBinding.start.setEnabled(true);
                // Server-initiated disconnect takes the normal stop() path, which also ends the
                // broadcast thread.
                mBinding.pauseVideo.setEnabled(false);
                mBinding.pauseAudio.setEnabled(false);
                mBinding.pauseVideo.setText("pauseVideo");
                mBinding.pauseAudio.setText("pauseAudio");
                mBinding.start.setText("start");
                stop();
                isStarted = false;
                Toast.makeText(SrtcActivity.this, "服务器断开了连接", Toast.LENGTH_LONG).show();
            }
            else if( msg.what == 21)
            {
                //暂停视频
                Toast.makeText(SrtcActivity.this, "服务端暂停了视频", Toast.LENGTH_SHORT).show();
            }
            else if( msg.what == 23)
            {
                //暂停音频
                Toast.makeText(SrtcActivity.this, "服务端暂停了音频", Toast.LENGTH_SHORT).show();
            }
            else if( msg.what == 17)
            {
                Toast.makeText(SrtcActivity.this, "服务端恢复了视频", Toast.LENGTH_SHORT).show();
            }
            else if( msg.what == 19)
            {
                Toast.makeText(SrtcActivity.this, "服务端恢复了音频", Toast.LENGTH_SHORT).show();
            }
            else if( msg.what == 26)
            {
                //拒绝接入
                Toast.makeText(SrtcActivity.this, "服务端拒绝了你的接入要求", Toast.LENGTH_LONG).show();
                // A rejection tears down the session the same way as a disconnect, leaving start
                // enabled for another attempt.
                mBinding.start.setEnabled(true);
                mBinding.pauseVideo.setEnabled(false);
                mBinding.pauseAudio.setEnabled(false);
                mBinding.pauseVideo.setText("pauseVideo");
                mBinding.pauseAudio.setText("pauseAudio");
                mBinding.start.setText("start");
                stop();
                isStarted = false;
            }
            else if( msg.what == 24)
            {
                //服务器通知客户端消息
                Bundle pullBundle = msg.getData();
                if( pullBundle != null)
                {
                    // The payload travels in msg.obj, while its type byte is read from the bundle
                    // under "UserMessageType".
                    byte[] pullMessage = (byte[])msg.obj;
                    if( pullMessage == null)
                    {
                        Toast.makeText(SrtcActivity.this, "服务端发来了空消息", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    byte msgType = pullBundle.getByte("UserMessageType");
                    // 3: 文本消息
                    if( msgType == 3)
                    {
                        // Only type 3 is shown as text, decoded with the platform default charset;
                        // other types are ignored.
                        String serverMsg = new String(pullMessage);
                        Toast.makeText(SrtcActivity.this, "服务端:"+serverMsg, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }

    //接收到服务器的ip和port
    public void getServerInfo(String severMsg)
    {
        String ip = "";
        String port = "";

        String[] strings = severMsg.split(" port:");
        if( strings.length>=2)
        {
            port = strings[1];
            String[] strings1 = strings[0].split(":");
            if( strings1.length >=2)
            {
                ip = strings1[1];
            }
        }

        int serverPort;
        try {
            // Text without " port:" leaves port empty, so parseInt throws and the method returns,
            // keeping any address stored earlier.
            serverPort = Integer.parseInt(port.trim());
        } catch (NumberFormatException e) {
            return;
        }
        // If the part before " port:" has no colon, ip stays empty but is still stored, and the
        // getServer button then reports that no broadcast has arrived.
        mServerIP = ip;
        mServerPort = serverPort;
        System.out.println("收到广播服务器ip:"+ip+" 端口"+port);


    }

    @Override
    protected void onDestroy() {
        // Only forceStop runs here, so the broadcast thread and any active stream end with the
        // activity.
        if (thread != null)
            forceStop();
        super.onDestroy();
    }

    @Override
    protected void setStatusBar() {
        super.setStatusBar();

        // setStatusBarColor exists only from API 21 (Lollipop), hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.bg_activity));
        }
    }
}
