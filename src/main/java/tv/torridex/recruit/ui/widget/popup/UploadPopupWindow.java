/*
 * Shows a centered popup that uploads one local file to an OSS bucket with the SDK's resumable
 * upload, and shows percent, speed, remaining time and a pause/resume button. show() dims the
 * activity window and calls initSts, which builds STS credentials and a client configuration, then
 * creates the client on a new thread and starts asyncPutImage there. SDK callbacks run off the
 * main thread and post messages 1, 2 or 3 to the main-thread handler, which updates the binding.
 * On success the handler publishes an UpdateOss under the "UpdateOss" tag, dismisses the popup and
 * notifies the optional callback.
 */
package tv.torridex.recruit.ui.widget.popup;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.ResumableUploadRequest;
import com.alibaba.sdk.android.oss.model.ResumableUploadResult;
import com.jakewharton.rxbinding2.view.RxView;

import java.io.File;

import org.wordpress.android.util.DisplayUtils;

import tv.torridex.recruit.R;
import tv.torridex.recruit.bean.oss.SysOSS;
import tv.torridex.recruit.bean.oss.UpdateOss;
import tv.torridex.recruit.common.messager.Messager;
import tv.torridex.recruit.common.util.TimeUtils;
import tv.torridex.recruit.databinding.PopUploadBigBinding;

/**
 * Popup whose context must be an Activity, because backgroundAlpha casts it to one when shown and
 * dismissed.
 */
public class UploadPopupWindow extends PopupWindow {

    private UploadCallBack callBack;

    /**
     * Listener told once the handler has processed a successful upload, after the popup is
     * dismissed.
     */
    public interface UploadCallBack{
        void onUploadComplate();
    }

    /**
     * Host context, used for inflation, screen width, window dimming and the client's application
     * context.
     */
    private Context mContext;

    PopUploadBigBinding mBinding;

    SysOSS sysOSS;
    String filePath;
    String fileName;
    public Handler handler;
    /**
     * Start time of the current upload run in milliseconds; reset by each asyncPutImage call, so
     * speed is measured from the latest start or resume.
     */
    long upload_start;
    int total;
    OSS mOss;
    /**
     * Handle of the running upload; stays null until the worker thread has started the first
     * upload.
     */
    OSSAsyncTask task;

    public UploadPopupWindow(Context context, SysOSS sysOSS, String filePath, String fileName){
        super(context);
        this.mContext = context;
        this.sysOSS = sysOSS;
        this.filePath = filePath;
        this.fileName = fileName;
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext),
                R.layout.pop_upload_big, null, false);
        setContentView(mBinding.getRoot());
        setOutsideTouchable(false);
        // The popup is the screen width minus 200 pixels, so it never spans the whole screen.
        setWidth(DisplayUtils.getDisplayPixelWidth(mContext) - 200);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        RxView.clicks(mBinding.imgClose).subscribe((o) ->{
            dismiss();
        });

        setOnDismissListener(() -> backgroundAlpha(1.0f));

        // The same button pauses and resumes: while uploading it cancels the task, otherwise it
        // restarts only if a task exists and has been cancelled or has completed.
        RxView.clicks(mBinding.status).subscribe(o -> {
            if(mBinding.getIsUploading()){
                mBinding.setIsUploading(false);
                mBinding.status.setImageResource(R.drawable.icon_zl_sc);
                //暂停上传
                task.cancel();
            }else if(task != null && (task.isCanceled() || task.isCompleted())){
                //继续上传
                mBinding.setIsUploading(true);
                mBinding.status.setImageResource(R.drawable.upload_pause);
                initSts(sysOSS,filePath,fileName);
            }
        });

        // Views are only updated here on the main thread. Message 1 carries a Bundle with
        // currentSize and totalSize; message 2 means success; message 3 means failure.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {

                switch (msg.what) {
                    // 进度过程
                    case 1:

                        Bundle bundle1 = (Bundle) msg.obj;
                        long currentSize = bundle1.getLong("currentSize");
                        long totalSize = bundle1.getLong("totalSize");
                        long cur_time = System.currentTimeMillis();

                        Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);

                        // Integer percent, e.g. 512000 of 1024000 bytes gives 51200000/1024000 =
                        // 50.
                        int percent = (int) (currentSize*100/totalSize);
                        // Whole seconds since upload_start; under one second this is 0, and the
                        // speed and time labels are left unchanged, which avoids dividing by zero.
                        long spand = (cur_time - upload_start)/1000;
                        if(spand != 0){
                            // The division runs on longs before widening to float, so the speed is
                            // whole kilobytes per second, e.g. 2048000 bytes in 4 s gives 2000/4 =
                            // 500.
                            float speed = currentSize / 1024 / spand;
                            if(speed != 0){
                                // Remaining seconds: with 4096000 total, 2048000 sent and 500
                                // kb/s, (2048000/1024)/500 = 4.
                                int time = (int) (long) ((totalSize - currentSize)/1024/speed);
                                String name = TimeUtils.getTime(time);
                                mBinding.time.setText("预计需要 "+ name);
                            }
                            mBinding.speed.setText(speed + "kb/s");
                        }

                        mBinding.setProgress(String.valueOf(percent));
                        mBinding.setIsUploading(true);
                        mBinding.progressbar.setProgress(percent);
                        mBinding.status.setImageResource(R.drawable.upload_pause);

                        mBinding.speed.setVisibility(View.VISIBLE);
                        mBinding.time.setVisibility(View.VISIBLE);
                        mBinding.label.setVisibility(View.GONE);

                        break;
                    case 2:
                        mBinding.setIsUploading(false);
                        mBinding.setProgress("100");
                        mBinding.setStatus("上传完成");
                        mBinding.speed.setVisibility(View.GONE);
                        mBinding.time.setVisibility(View.GONE);
                        mBinding.label.setVisibility(View.VISIBLE);

                        UpdateOss upOss = new UpdateOss();
                        upOss.filename = fileName;
                        // The public URL is built from the same object prefix plus file name that
                        // asyncPutImage used as the object key.
                        upOss.url = "http://files.example/" + sysOSS.getObj() + upOss.filename;
                        // Size is read from the local file when the success message is handled.
                        upOss.size = String.valueOf(new File(filePath).length());
                        Messager.getDefault().send(upOss, "UpdateOss");
                        dismiss();
                        if (callBack != null){
                            callBack.onUploadComplate();
                        }
                        break;
                    // Failure leaves the progress as it was and shows the start icon, so the
                    // status button can restart the upload.
                    case 3:
                        mBinding.setIsUploading(false);
                        mBinding.setStatus("上传失败");
                        mBinding.status.setImageResource(R.drawable.icon_zl_sc);
                        mBinding.speed.setVisibility(View.GONE);
                        mBinding.time.setVisibility(View.GONE);
                        mBinding.label.setVisibility(View.VISIBLE);
                        break;
                }
            }
        };
    }

    public void show(View view){
        showAtLocation(view, Gravity.CENTER, 0, 0);
        // Dims the whole activity window to half opacity until the dismiss listener restores it.
        backgroundAlpha(0.5f);
        // Starts in the not-uploading state; the first progress message switches the view to
        // uploading.
        mBinding.setIsUploading(false);
        mBinding.setStatus("初始化...");
        initSts(sysOSS,filePath,fileName);
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha 屏幕透明度0.0-1.0 1表示完全不透明
     */
    public void backgroundAlpha(float bgAlpha) {
        Activity activity = (Activity) mContext;
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Resets the progress views to the connecting state, then builds the client and starts the
     * upload on a new thread; it runs on every show and every resume.
     */
    private void initSts(SysOSS sts, String filePath, String fileName) {

        mBinding.progressbar.setMax(100);
        mBinding.progressbar.requestFocus();
        mBinding.setStatus("链接服务器...");
        mBinding.setProgress("0");

        mBinding.speed.setVisibility(View.GONE);
        mBinding.time.setVisibility(View.GONE);
        mBinding.label.setVisibility(View.VISIBLE);

        final OSSCredentialProvider credentialProvider =
                new OSSStsTokenCredentialProvider(sts.getAccessKeyId(), sts.getAccessKeySecret(), sts.getSecurityToken());

        ClientConfiguration conf = new ClientConfiguration();
        // The connect and socket timeouts are each 15 seconds; failed requests are retried up to 2
        // times, with at most 5 requests at once.
        conf.setConnectionTimeout(15 * 1000); // 连接超时，15秒
        conf.setSocketTimeout(15 * 1000); // socket超时，15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数，5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数，2次

        final Thread thread = new Thread() {
            @Override
            public void run() {
                // The client is created on the worker thread, and asyncPutImage runs on that same
                // thread right after it.
                mOss = new OSSClient(mContext.getApplicationContext(), sts.getEndpoint(), credentialProvider, conf);
                asyncPutImage(sts,filePath, fileName);
            }
        };
        thread.start();
    }

    //异步上传
    public void asyncPutImage(SysOSS sts, String localFile, String fileName) {

        upload_start = System.currentTimeMillis();
        // An empty object prefix or a missing file returns without sending any message, so the
        // popup keeps showing its connecting state.
        if (sts.getObj().equals("")) {
            Log.w("AsyncPutImage", "ObjectNull");
            return;
        }
        File file = new File(localFile);
        if (!file.exists()) {
            Log.w("AsyncPutImage", "FileNotExist");
            Log.w("LocalFile", localFile);
            return;
        }
        total = (int) file.length();

        // Upload records are kept under oss_record on external storage; the SDK uses them to
        // continue an interrupted upload of the same file and key.
        String recordDirectory = Environment.getExternalStorageDirectory().getAbsolutePath() + "/oss_record/";
        File recordDir = new File(recordDirectory);
        if (!recordDir.exists()) {
            recordDir.mkdirs();
        }

        // The object key is the prefix from SysOSS followed by the file name.
        ResumableUploadRequest resumableUpload = new ResumableUploadRequest(sts.getBucket(), sts.getObj() + fileName, localFile, recordDirectory);

        // Asks the SDK to check the uploaded data with a CRC64 checksum.
        resumableUpload.setCRC64(OSSRequest.CRC64Config.YES);
        resumableUpload.setDeleteUploadOnCancelling(false);

        // Progress arrives on an SDK thread, so the byte counts are packed into a Bundle and
        // handed to the main-thread handler as message 1.
        resumableUpload.setProgressCallback((request, currentSize, totalSize) -> {

            Message msg = new Message();
            Bundle bundle = new Bundle();
            bundle.putLong("currentSize", currentSize);
            bundle.putLong("totalSize", totalSize);
            msg.obj = bundle;
            msg.what = 1;
            handler.sendMessage(msg);
        });

        task = mOss.asyncResumableUpload(resumableUpload, new OSSCompletedCallback<ResumableUploadRequest, ResumableUploadResult>() {
            @Override
            public void onSuccess(ResumableUploadRequest request, ResumableUploadResult result) {
                Log.d("PutObject", "UploadSuccess");
                Log.d("ETag", result.getETag());
                Log.d("RequestId", result.getRequestId());
                OSSLog.logDebug("upload cost: " + (System.currentTimeMillis() - upload_start)/1000f);

                // Message 2 makes the handler publish the result, dismiss the popup and call the
                // callback.
                Message msg = new Message();
                msg.what = 2;
                handler.sendMessage(msg);
            }

            // Failures are logged, and any failure other than a cancel sends message 3 so the
            // popup shows the failure and the status button can start the upload again.
            @Override
            public void onFailure(ResumableUploadRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常。
                if (clientExcepion != null) {
                    // 本地异常如网络异常等。
                    clientExcepion.printStackTrace();
                    clientExcepion.toString();
                }
                if (serviceException != null) {
                    // 服务异常。
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                    serviceException.toString();
                }
                // A cancel caused by the pause button reports a canceled ClientException, so it
                // changes nothing in the UI.
                if (clientExcepion == null || !clientExcepion.isCanceledException()) {
                    Message msg = new Message();
                    msg.what = 3;
                    handler.sendMessage(msg);
                }
            }
        });
    }

    public void setCallBack(UploadCallBack callBack) {
        this.callBack = callBack;
    }
}
