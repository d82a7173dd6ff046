/*
 * Builds one ClientSendThread and runs it on its own Thread. A CameraRecorder and an AudioRecorder
 * are created around that same sender, so both push their data through it. The expected call order
 * is init, which registers the stop callback with the sender and prepares both recorders, then
 * start, which launches the sender thread, then startTransport, which begins capture. stop only
 * halts the recorders. Teardown continues through the callback: stopAVDone sends a disconnect
 * message and stopDone runs release. forceStop instead shuts everything down at once.
 */
package tv.torridex.srtc.sender.stream;

import android.os.Handler;
import android.view.SurfaceHolder;

import tv.torridex.srtc.common.audio.AudioParameters;
import tv.torridex.srtc.common.video.VideoParameters;
import tv.torridex.srtc.sender.ClientSendThread;
import tv.torridex.srtc.sender.audio.AudioRecorder;
import tv.torridex.srtc.sender.video.CameraRecorder;

/**
 * 推流端流控制
 */
public class StreamSenderController {
   	/**
   	 * Shared by the controller and both recorders; it is assigned only in the constructor.
   	 */
   	public ClientSendThread clientThread;
   	/**
   	 * Wraps clientThread's run loop; a Java Thread can be started only once, so start() must not
   	 * be called again on the same controller.
   	 */
   	public Thread BufferSenderThread;
  	public CameraRecorder mCameraRecorder;
   	public AudioRecorder mAudioRecoder;
  	/**
  	 * Used only to build the ClientSendThread.
  	 */
  	private Handler mHandler;
  	/**STOP回调**/
  	public StreamSenderCallback mStreamSenderCallback=new StreamSenderCallback() {
		@Override
		public void stopDone() {
			// release stops the sender, waits briefly for its thread and clears this callback
			// field.
			release();
		}
		@Override
		public void stopAVDone() {
			sendDisConnectToClient();
		} 
	};
	/**构造**/
	public StreamSenderController(Handler handler,SurfaceHolder surfaceHolder,VideoParameters videoCfg,AudioParameters audioCfg)
	{
		this.mHandler= handler;
        //初始化
        clientThread= new ClientSendThread(mHandler);
        // Created here but not started until start(), so messages can be set up before the run
        // loop begins.
        BufferSenderThread= new Thread(clientThread);//推流线程
		// Camera and audio recorders get the same sender, so their outputs share one send queue
		// and one connection.
		mCameraRecorder= new CameraRecorder(surfaceHolder,videoCfg,clientThread);
        // stop() and forceStop() set this to null, after which enableAudio and disableAudio do
        // nothing.
        mAudioRecoder= new AudioRecorder(audioCfg,clientThread); 
	}
	/**设置服务器地址**/
	public void setServerAddress(String address,int port){if(clientThread!=null){clientThread.setServerAddress(address, port);}}
	/**发送断开连接消息**/
	public void sendDisConnectToClient(){if(clientThread!=null){clientThread.sendDisConnectMsg();}}
	/**发送信息到服务器**/
	public void sendClientMsg(byte[] data,int dataLength,byte cmd)
	{
		if(clientThread!=null){clientThread.sendClientMessageToServer(data, dataLength, cmd);}
	}
    //*******************初始化
	/**初始化**/
	public void init()
	{
		//初始化发送线程数据队列管理及回调
		clientThread.setCallback(mStreamSenderCallback);
		//初始化视频采集发送
		if(mCameraRecorder!=null){mCameraRecorder.init();}
		//初始化音频采集发送
		if(mAudioRecoder!=null){mAudioRecoder.init();}
	}
	/**启动消息发送消息队列**/
	public void start()
	{
		//启动消息队列
     	if(BufferSenderThread!=null){BufferSenderThread.start();}		
	}
	/**开始推流**/
	public void startTransport()
	{
		//相机采集开启
    	if(mCameraRecorder!=null){mCameraRecorder.start();}
		//录音开启
    	if(mAudioRecoder!=null){mAudioRecoder.start();}	
	}
	/**停止**/
	public void stop()
	{
		//停止相机采集
     	if(mCameraRecorder!=null){mCameraRecorder.stop();}
    	//停止录音
		if(mAudioRecoder!=null){mAudioRecoder.stop();mAudioRecoder=null;}	
	}
	/**彻底释放**/
	public void release()
	{
		// The join waits at most 10 ms, so release returns even if the sender thread is still
		// running.
		if(clientThread!=null){clientThread.stop();}
    	if(BufferSenderThread!=null){try{BufferSenderThread.join(10);}catch (InterruptedException e) {e.printStackTrace();}}
    	// Cleared only on the controller; whatever the sender already holds from init is not
    	// changed here.
    	mStreamSenderCallback=null;
	}
	/**立即停止**/
	public void forceStop(){
		//停止相机采集
     	if(mCameraRecorder!=null){mCameraRecorder.forceStop();mCameraRecorder=null;}
    	//停止录音
		if(mAudioRecoder!=null){mAudioRecoder.forceStop();mAudioRecoder=null;}	
		
		// Unlike stop(), camera and audio are torn down synchronously before the sender, without
		// waiting for any stop callback.
		release();
	}
	/**切换摄像头**/
	public boolean switchCamera() {return mCameraRecorder != null && mCameraRecorder.switchCamera();}  
	/**开启音频录制**/
    public void enableAudio(){if (mAudioRecoder != null){mAudioRecoder.enableAudio();}}
	/**开启视频录制**/
    public void enableVideo(){if (mCameraRecorder != null){mCameraRecorder.enableVideo();}}
	/**停止音频录制**/
    public void disableAudio() {if (mAudioRecoder != null){mAudioRecoder.disableAudio();}}
	/**停止视频录制**/
    public void disableVideo() {if (mCameraRecorder != null){mCameraRecorder.disableVideo();}}
}
