/*
 * Opens a camera, shows its preview on a SurfaceHolder and feeds each preview frame to a
 * VideoEncoder that sends through the shared ClientSendThread. initCamera fits the requested size
 * to a supported preview size and writes the result back into VideoParameters. It runs before
 * initVideoEncoder, so the encoder is set up with the adjusted size. Frames are encoded only while
 * the encoder is started and video is not paused. The single preview buffer is handed back after
 * every frame. On stop(), the encoder's stopDone callback releases the camera and drops the
 * encoder. forceStop does the same teardown directly.
 */
package tv.torridex.srtc.sender.video;

import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.hardware.Camera.PreviewCallback;
import android.hardware.Camera.Size;
import android.view.SurfaceHolder;

import java.util.List;

import tv.torridex.srtc.common.video.VideoParameters;
import tv.torridex.srtc.common.video.VideoRawProcessor;
import tv.torridex.srtc.sender.ClientSendThread;

public class CameraRecorder {
	public VideoEncoder mVEncoder;
	/**
	 * Set by disableVideo and cleared by enableVideo, start and stop; while true, preview frames
	 * are skipped.
	 */
	private boolean mIsVideoPaused;
	public SurfaceHolder mSurfaceHolder;
	public Camera mCamera;
	public VideoParameters mVideoParameters;
	/**
	 * While true, initCamera does nothing; releaseCamera and switchCamera clear it so the camera
	 * can be reopened.
	 */
	public boolean isPreview=false;
	//编码回调
	public VideoEncoderCallback mCallback = new VideoEncoderCallback() {
		@Override
		public void stopDone() {
			// Runs when the encoder reports it has stopped, so after stop() the camera is released
			// asynchronously.
			releaseCamera();
			release();//停止立即销毁
		}
	};
	
	//构造
	public CameraRecorder(SurfaceHolder surfaceHolder,VideoParameters cfgParams,ClientSendThread sendThread)
	{
		this.mSurfaceHolder=surfaceHolder;
		this.mVideoParameters=cfgParams;
		mVEncoder=new VideoEncoder(sendThread);
	}
	/**初始化视频编码**/
    public void initVideoEncoder(){
    	// Only an encoder still in VENC_NEW is initialised, so repeated init calls do not
    	// reinitialise it.
    	if(mVEncoder!=null && mVEncoder.state==VideoEncoder.VENC_NEW)
    	{
    		mVEncoder.setCallback(mCallback);
	    	//初始化视频编码器
			mVEncoder.init(mVideoParameters);
    	}
    }
    /**初始化相机**/
    public void initCamera()
    {
    	//获得Camera对象 配置SurfaceView
        if(!isPreview){releaseCamera();mCamera=Camera.open(mVideoParameters.cameraId);}
        if (mCamera != null && !isPreview){
			//判断是否支持此分辨率
			Size mSize=getSupportedSize(mCamera, mVideoParameters.width, mVideoParameters.height);
			// Writes the chosen size back, so preview size, buffer size and encoder init all use
			// the same width and height.
			if(mSize!=null){mVideoParameters.width=mSize.width;mVideoParameters.height=mSize.height;}	
			try {
					mCamera.setPreviewDisplay(mSurfaceHolder);//摄像头预览
		            Camera.Parameters parameters=mCamera.getParameters();
		            setCameraDisplayOrientation(mVideoParameters.isLandscape, mVideoParameters.cameraId, mCamera);
		            parameters.setPreviewSize(mVideoParameters.width,mVideoParameters.height);
		            parameters.setPreviewFrameRate(mVideoParameters.previewFps);
		            parameters.setPreviewFormat(mVideoParameters.imageFormat);
		            parameters.setPictureSize(mVideoParameters.width,mVideoParameters.height);  		                 
		            mCamera.setParameters(parameters);//配置Camera 
		            setAutoFocusMode(mCamera,mVideoParameters.focusMode);//自动聚焦
		            // One buffer of exactly one frame for this format; the camera fills it only
		            // after it has been handed back.
		            int frameSize=VideoRawProcessor.calculateLength(mVideoParameters.width, mVideoParameters.height, mVideoParameters.imageFormat);
		            mCamera.addCallbackBuffer(new byte[frameSize]);
		            mCamera.setPreviewCallbackWithBuffer(new PreviewCallback() {
						@Override
						public void onPreviewFrame(byte[] data, Camera camera) {
							// Frames arriving before start, after stop or while paused are
							// dropped, but their buffer is still recycled.
							if(mVEncoder!=null&&mVEncoder.state==VideoEncoder.VENC_STARTED&&!mIsVideoPaused)
							{
						        // For camera id 1 with NV21, the frame is mirrored in place before
						        // encoding.
						        if(mVideoParameters.cameraId==1&&mVideoParameters.imageFormat==ImageFormat.NV21)
						        {
									VideoRawProcessor.NV21_mirror(data,mVideoParameters.width, mVideoParameters.height);
						        }
								mVEncoder.encode(data);
							}
							// Without returning the buffer, the camera would have nowhere to write
							// and preview callbacks would stop.
							camera.addCallbackBuffer(data);
						}
					});
			} catch (Exception e) {
				e.printStackTrace();
			} 
			// Set even when configuration threw, so a failed setup is not retried until
			// releaseCamera runs.
			isPreview=true;	
        }
    }	
    /**初始化**/
    public void init(){
    	// Camera first, so the encoder is initialised with the supported size chosen there.
    	initCamera();
		initVideoEncoder();
    }
	/**开始**/
	public void start()
	{
		mIsVideoPaused=false;
		//启动视频编码器
		if(mVEncoder!=null&&mVEncoder.state==VideoEncoder.VENC_INITED){mVEncoder.start();}
		if(mCamera!=null){mCamera.startPreview();}
	}
	/**停止**/
	public void stop()
	{
		//停止编码
		if(mVEncoder!=null){mVEncoder.stop();}
		mIsVideoPaused=false;
	}
	/**彻底释放**/
	public void release(){mVEncoder=null;mCallback=null;}
	/**释放Camera**/
	private synchronized void releaseCamera(){
		 if(mCamera!=null)
		  {
		    try {
				// Cleared first so no further frames reach the encoder while preview stops.
				mCamera.setPreviewCallback(null);
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		    try {
		    	mCamera.stopPreview();
		        isPreview=false;
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		 	try {
			      mCamera.release();
				} catch (Exception e) {
					e.printStackTrace();
				}
		 	mCamera=null;
		  }  
	}
	/**
	 * Stops and releases the encoder, then the camera, without waiting for stopDone.
	 */
	public void forceStop(){
		//停止编码
		if(mVEncoder!=null){mVEncoder.stop();mVEncoder.release();}
		releaseCamera();
		release();
	}
	/**设置图片角度**/
	private void setCameraDisplayOrientation(boolean isLandscape,int cameraId, android.hardware.Camera camera) {
	     int degrees = getDisplayOrientation(cameraId);
	     // Landscape adds 270 degrees: a back camera with orientation 90 gives (90+270)%360 = 0.
	     if(isLandscape){degrees=(degrees+270)%360;}
	     camera.setDisplayOrientation(degrees);
	}
	public int getDisplayOrientation(int cameraId) { 
        int degrees = 0;
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info); 
        // degrees is 0 here, so a front camera gets (360 - orientation) % 360, for example 270
        // becomes 90.
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            degrees = (info.orientation + degrees) % 360;
            degrees = (360 - degrees) % 360;  // compensate the mirror
        } else {  // back-facing
            // A back camera simply uses its sensor orientation.
            degrees = (info.orientation - degrees + 360) % 360;
        }
        return degrees;
    }
    
    /**获取支持的分辨率**/
    private Size getSupportedSize(Camera camera, int width, int height) {
	    List<Size> sizes = camera.getParameters().getSupportedPreviewSizes();
	    // An empty list also yields null, and the caller then keeps the requested size.
	    if(sizes == null) return null;
	    double MIN_TOLERANCE=Double.MAX_VALUE;
	    Size mOptimalSize = null;  
	    double minDiff = Double.MAX_VALUE;  
	    int targetHeight = height;  
	     
	     // Find the smallest width difference
	     for (Size size : sizes) 
	     {  
	         // First pass finds the smallest width difference. For a request of 1280x700 with
	         // 1280x720, 1280x960 and 1920x1080 available, the smallest difference is 0.
	         if(Math.abs(size.width-width) < MIN_TOLERANCE) MIN_TOLERANCE=Math.abs(size.width-width);  
	     } 
	     
	     // Among sizes with that width difference, pick the closest height
	     for (Size size : sizes) 
	     {  
	    	 if(Math.abs(size.width-width) != MIN_TOLERANCE)continue;
	         // Second pass keeps, among sizes with that width difference, the one whose height is
	         // closest: 720 (difference 20) beats 960 (difference 260).
	         if (Math.abs(size.height - targetHeight) < minDiff) 
	         {  
	        	 mOptimalSize = size;  
	        	 minDiff = Math.abs(size.height - targetHeight);  
	         }  
	     } 
	     
	     return mOptimalSize;
    }
    /**设置Camera聚焦模式**/
    public void setAutoFocusMode(Camera camera,String mode){
    	try {
    		Camera.Parameters parameters=camera.getParameters();
        	List<String> focusModes =parameters.getSupportedFocusModes();//先判断是否支持此聚焦模式
            // Uses the requested mode if supported, else the first listed mode; any exception
            // leaves the focus mode unchanged.
            if (mode!=null&&focusModes.size()>0&&focusModes.contains(mode)) {parameters.setFocusMode(mode);camera.setParameters(parameters);return;}
            else if(focusModes.size()>0){parameters.setFocusMode(focusModes.get(0));camera.setParameters(parameters);return;}
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
   	/**摄像头切换**/
    public boolean switchCamera(){
    	// Only allowed while preview is running.
    	if(!isPreview) return false;
    	try {
    		// Clearing isPreview makes initCamera release the current camera and open the other
    		// one; id 0 becomes 1, and any other id becomes 0.
    		isPreview=false;
	    	if(mVideoParameters.cameraId==0){mVideoParameters.cameraId=1;initCamera();mCamera.startPreview();}
	    	else {mVideoParameters.cameraId=0;initCamera();mCamera.startPreview();}
		} catch (Exception e) {e.printStackTrace();return false;}
    	return true;
    }
 
    /**开启视频录制**/
    public void enableVideo(){if (mVEncoder != null && mIsVideoPaused){mVEncoder.sendResumeVideoMessage();mIsVideoPaused=false;}}
    /**停止视频录制**/
    public void disableVideo(){if (mVEncoder != null && !mIsVideoPaused){mVEncoder.sendPauseVideoMessage();mIsVideoPaused=true;}}
}
