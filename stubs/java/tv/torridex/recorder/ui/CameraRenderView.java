// Stand-in for the maker's streaming library tv.torridex.recorder (not served): the camera
// preview. It shows the camera through android.hardware.Camera on its surface, turns the preview
// 90 degrees per flip and switches between cameras; filters are kept but not drawn.
package tv.torridex.recorder.ui;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import tv.torridex.recorder.video.filter.BaseFilter;

public class CameraRenderView extends SurfaceView implements SurfaceHolder.Callback {
    private Camera mCamera;
    private int mCameraId;
    private int mRotation;
    private boolean mSurfaceReady;
    private BaseFilter mFilter;

    public CameraRenderView(Context context) {
        this(context, null);
    }

    public CameraRenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mSurfaceReady = true;
        openCamera();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mSurfaceReady = false;
        release();
    }

    private void openCamera() {
        release();
        try {
            mCamera = Camera.open(mCameraId);
            mCamera.setDisplayOrientation(mRotation);
            mCamera.setPreviewDisplay(getHolder());
            mCamera.startPreview();
        } catch (Exception e) {
            // no camera, or no permission: the view stays empty
            release();
        }
    }

    public void release() {
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    public void setFlip90() {
        mRotation = (mRotation + 90) % 360;
        if (mCamera != null) mCamera.setDisplayOrientation(mRotation);
    }

    public void switchCamera() {
        int count = Camera.getNumberOfCameras();
        if (count < 2) return;
        mCameraId = (mCameraId + 1) % count;
        if (mSurfaceReady) openCamera();
    }

    public void setFilter(BaseFilter filter) {
        mFilter = filter;
    }

    public BaseFilter getFilter() {
        return mFilter;
    }
}
