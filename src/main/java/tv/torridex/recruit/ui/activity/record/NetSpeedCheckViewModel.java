/*
 * View model for the network check screen. startCheck notifies the activity, fills the three
 * quality labels and starts a worker thread. That thread drives VideoConfiguration through an
 * upload speed test and then a ping test, polling its busy flags every 100 ms. The speed,
 * resolution and delay are published through observable fields, and the resolution also goes to
 * the activity via CheckCallback. mCheckedId tracks the selected quality, and submitCommand
 * applies it to VideoConfiguration and routes to the record page once permissions are granted.
 */
package tv.torridex.recruit.ui.activity.record;

import android.content.Context;
import android.content.Intent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

import com.alibaba.android.arouter.launcher.ARouter;

import java.text.DecimalFormat;
import java.util.List;

import tv.torridex.recorder.configuration.VideoConfiguration;
import tv.torridex.recruit.R;
import tv.torridex.recruit.base.ActivityViewModel;
import tv.torridex.recruit.base.AppCallback;
import tv.torridex.recruit.bean.preach.Preach;
import tv.torridex.recruit.common.command.ReplyCommand;
import tv.torridex.recruit.common.command.ResponseCommand;

public class NetSpeedCheckViewModel extends ActivityViewModel {
    public ObservableField<String> netToastField = new ObservableField<>();
    public ObservableField<String> suggestDisplay = new ObservableField<>();
    public ObservableField<String> downloadSpeed = new ObservableField<>();
    public ObservableField<String> uploadSpeed = new ObservableField<>();
    public ObservableField<String> delay = new ObservableField<>();
    public ObservableField<String> unitField = new ObservableField<>();
    /**
     * checkFinish and clickable start false in init and turn true together in endCheck.
     */
    public ObservableBoolean checkFinish = new ObservableBoolean();
    public ObservableBoolean clickable = new ObservableBoolean();
    public ObservableField<String> labelN = new ObservableField<>();
    public ObservableField<String> labelH = new ObservableField<>();
    public ObservableField<String> labelS = new ObservableField<>();

    /**
     * Resource id of the selected quality item; starts at the normal item and is replaced by
     * checkchangeCommand.
     */
    private int mCheckedId = R.id.item_normal;
    Preach mPreach;

    /**
     * Expects startCheck to have created the thread; a running check is interrupted so its polling
     * loops stop before the page closes.
     */
    public ReplyCommand backCommand = () -> {
        if (this.thread.isAlive()) {
            this.thread.interrupt();
        }
        finishPage();
    };
    public ReplyCommand submitCommand = () -> {
        this.checkCallback.requestLivePermissions(() -> {
            // An id other than the three items leaves VideoConfiguration as it is, and navigation
            // still happens.
            switch (mCheckedId) {//根据所选档位设置视频分辨率
                case R.id.item_normal:
                    VideoConfiguration.setsVideoConfiguration(VideoConfiguration.getsCfgLevel480PTag());
                    break;
                case R.id.item_height:
                    VideoConfiguration.setsVideoConfiguration(VideoConfiguration.getsCfgLevel540PTag());
                    break;
                case R.id.item_super:
                    VideoConfiguration.setsVideoConfiguration(VideoConfiguration.getsCfgLevel720PTag());
                    break;
            }
            // Forwards the same Preach this screen received.
            ARouter.getInstance().build("/ui/Record")
                    .withParcelable("preach", mPreach)
                    .navigation(mContext, mNavFinishCallback);
        });
    };
    /**
     * Receives the resource id of the checked quality item.
     */
    public ResponseCommand<Integer> checkchangeCommand = value -> mCheckedId = value;

    public ReplyCommand reCheckCommand = () -> {
        //TODO 重新检测
    };

    /**
     * Same object handed to super, kept with its CheckCallback type for the check and permission
     * calls.
     */
    CheckCallback checkCallback;

    public interface CheckCallback extends AppCallback {
        void requestLivePermissions(ReplyCommand readyCommand);

        void onCheckStart();

        void onCheckFinished(String resolution);
    }

    /**
     * init runs at once, so the flags and default unit are set before the activity binds this view
     * model.
     */
    public NetSpeedCheckViewModel(Context mContext, CheckCallback callback, Preach mPreach) {
        super(mContext, callback);
        this.checkCallback = callback;
        this.mPreach = mPreach;
        init();
    }

    private void init() {
        clickable.set(false);
        checkFinish.set(false);
        unitField.set(mContext.getString(R.string.str_net_s_unit));
    }

    Thread thread;

    public void startCheck() {

        checkCallback.onCheckStart();

        //用配置的分辨率列表设置各档位标签
        List<String> resolutions = VideoConfiguration.getCfgResolutionList();
        // Labels are filled only when exactly three resolutions are configured, and in reverse
        // order: index 2 is normal, 1 is high and 0 is super. Any other count leaves them as they
        // were.
        if (resolutions != null && resolutions.size() == 3) {
            labelN.set(resolutions.get(2));
            labelH.set(resolutions.get(1));
            labelS.set(resolutions.get(0));
        }

        thread = new Thread() {
            @Override
            public void run() {
                int PINGCOUNT = 5;
                DecimalFormat df = new DecimalFormat("0.00");

                // These test settings must be stored before videoConfigureByUploadSpeed starts the
                // upload. The payload is 1024*1024*2 = 2,097,152 bytes, and PINGCOUNT pings are
                // used.
                VideoConfiguration.setsUploadDataBytes(1024 * 1024 * 2);
                VideoConfiguration.setsPingCount(PINGCOUNT);
                VideoConfiguration.setsPingIp("203.0.113.10");
                VideoConfiguration.setsUploadIp("203.0.113.10");
                VideoConfiguration.setFtpConnectMode(0);
                VideoConfiguration.videoConfigureByUploadSpeed(true);
                // Polls the upload flag every 100 ms until it clears or the thread is interrupted.
                while (VideoConfiguration.issIsUploading() && !isInterrupted()) {
                    try {
                        sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        // sleep clears the interrupt status when it throws, so it is set again
                        // here. Without that, the loop condition and the check below would miss
                        // the interruption and the test would go on.
                        interrupt();
                    }
                }
                if (isInterrupted()) return;
                float uploadSpeed = VideoConfiguration.getsUploadSpeed();
                if (mContext == null) {
                    return;
                }
                String unit = mContext.getString(R.string.str_net_s_unit);
                // A value above 1024 is divided once and switches to the larger unit: 2048 becomes
                // "2.00", while 512 stays "512.00" in the smaller unit.
                if (uploadSpeed > 1024) {
                    uploadSpeed /= 1024;
                    unit = mContext.getString(R.string.str_net_m_unit);
                }
                String result;
                result = df.format(uploadSpeed);
                // These observables are set from the worker thread.
                unitField.set(unit);
                NetSpeedCheckViewModel.this.uploadSpeed.set(result);
                // The ping test starts only after the upload result is published.
                VideoConfiguration.pingNet(true);

                while (VideoConfiguration.issIsPinging() && !isInterrupted()) {
                    try {
                        sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        interrupt();
                    }
                }
                if (isInterrupted()) return;
                VideoConfiguration videoConfiguration = VideoConfiguration.getsVideoConfiguration();
                // The resolution string is width, "x" and height of the configuration
                // VideoConfiguration now holds; 1280 and 720 give "1280x720", and the same string
                // goes to endCheck.
                checkCallback.onCheckFinished(String.valueOf(videoConfiguration.width) + "x" + String.valueOf(videoConfiguration.height));
                String sDelay = df.format(VideoConfiguration.getsNetDelayTime());
                endCheck(result, String.valueOf(videoConfiguration.width) + "x" + String.valueOf(videoConfiguration.height), sDelay, unit);
            }
        };
        thread.start();
    }

    /**
     * Builds the speed message from result and unit, and a suggestion from the resolution using
     * the same tag order as the activity. An unmatched resolution is placed raw inside the suggest
     * string.
     */
    public void display(String result, String resolution, String delay, String unit) {
        if (mContext == null) {
            return;
        }
        String toast = mContext.getString(R.string.str_net_toast, result, unit);
        String sug = resolution;
        if (resolution.contains(VideoConfiguration.getsCfgLevel480PTag())) {
            sug = mContext.getString(R.string.str_net_n_display);
        } else if (resolution.contains(VideoConfiguration.getsCfgLevel540PTag())) {
            sug = mContext.getString(R.string.str_net_h_display);
        } else if (resolution.contains(VideoConfiguration.getsCfgLevel720PTag())) {
            sug = mContext.getString(R.string.str_net_s_display);
        }
        sug = mContext.getString(R.string.str_net_suggest, sug);
        netToastField.set(toast);
        suggestDisplay.set(sug);
        downloadSpeed.set("98.5");//TODO 获取下载速度
        this.delay.set(delay);
    }

    /**
     * Runs on the check thread; it enables the controls before filling the text fields and stops
     * early if the context is gone.
     */
    public void endCheck(String result, String resolution, String delay, String unit) {
        if (mContext == null) {
            return;
        }
        clickable.set(true);
        checkFinish.set(true);
        display(result, resolution, delay, unit);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
