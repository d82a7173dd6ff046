/*
 * Screen that runs a network check before recording. It builds NetSpeedCheckViewModel with the
 * routed Preach and starts the check. A checking panel animates in and out as the view model
 * reports start and finish through CheckCallback. When the check ends, the screen preselects one
 * of three quality items from the suggested resolution. The view model's submit path calls back
 * into requestLivePermissions, which gets camera and audio permission before continuing, and the
 * window is marked secure and drawn under a transparent status bar.
 */
package tv.torridex.recruit.ui.activity.record;

import android.Manifest;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jakewharton.rxbinding2.view.RxView;

import tv.torridex.recorder.configuration.VideoConfiguration;
import tv.torridex.recruit.R;
import tv.torridex.recruit.base.AppActivity;
import tv.torridex.recruit.bean.preach.Preach;
import tv.torridex.recruit.common.command.ReplyCommand;
import tv.torridex.recruit.common.util.CropImageUtils;
import tv.torridex.recruit.common.util.PermSettingUtils;
import tv.torridex.recruit.common.util.ToastUtils;
import tv.torridex.recruit.databinding.NetSpeedCheckBinding;

/**
 * Reached through ARouter at this path; callers pass the Preach under "preach", which is the key
 * the generated injector reads.
 */
@Route(path = "/ui/NetSpeedCheck")
public class NetSpeedCheckActivity extends AppActivity<NetSpeedCheckViewModel, NetSpeedCheckBinding> implements NetSpeedCheckViewModel.CheckCallback {

    /**
     * Flags value handed to setSystemUiVisibility on Lollipop and later.
     */
    private static final int mSystemUiVisibility = 4866;

    /**
     * Stays null until ARouter inject runs in getViewModel.
     */
    @Autowired(name = "preach")
    Preach mPreach;

    @Override
    protected int getLayoutId() {
        // FLAG_SECURE makes the system block screenshots of this window and its display on
        // non-secure screens.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        return R.layout.net_speed_check;
    }

    @Override
    protected NetSpeedCheckViewModel getViewModel() {
        // Injection must come before construction, otherwise the view model gets a null mPreach
        // and later forwards it to the record page.
        ARouter.getInstance().inject(this);
        return new NetSpeedCheckViewModel(mContext, this, mPreach);
    }

    @Override
    protected void setStatusBar() {
        setTransparentForWindow(this);
    }

    /**
     * On Lollipop and later the status bar is made transparent and the fixed visibility flags are
     * applied. On KitKat only the translucent-status flag is set, and older versions are left
     * unchanged.
     */
    private static void setTransparentForWindow(Activity activity) {//透明状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
            activity.getWindow().getDecorView().setSystemUiVisibility(mSystemUiVisibility);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        }
    }

    /**
     * Frame animation taken from the checking icon's background; started in onCheckStart and
     * stopped once the finish animation ends.
     */
    AnimationDrawable animationDrawable;

    @Override
    protected void initData(Bundle savedInstanceState) {
        mBinding.setViewModel(mViewModel);

        // Must be assigned before startCheck, because startCheck calls onCheckStart synchronously
        // and that starts this drawable. The background must be an AnimationDrawable or the cast
        // throws.
        animationDrawable = (AnimationDrawable) mBinding.imChecking.getBackground();
        mViewModel.startCheck();

        // Tapping anywhere on a quality row checks its item, so the whole row acts as the button.
        RxView.clicks(mBinding.itemLayoutNormal).subscribe(o -> mBinding.itemNormal.setChecked(true));
        RxView.clicks(mBinding.itemLayoutHeight).subscribe(o -> mBinding.itemHeight.setChecked(true));
        RxView.clicks(mBinding.itemLayoutSuper).subscribe(o -> mBinding.itemSuper.setChecked(true));
    }

    /**
     * Called from the view model's worker thread, so all view work is posted to the UI thread.
     */
    @Override
    public void onCheckFinished(String resolution) {
        runOnUiThread(() -> {
            //finish anim
            AlphaAnimation anim1 = new AlphaAnimation(1, 0.2f);
            anim1.setFillAfter(true);
            anim1.setDuration(1000);
            ScaleAnimation sAnim = new ScaleAnimation(1, 0, 1, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            sAnim.setFillAfter(true);
            sAnim.setDuration(1000);
            // The set shares one interpolator and runs a fade from full to 20% opacity together
            // with a shrink from full size to zero around the panel centre, both over 1000 ms.
            // fillAfter keeps that end state until onAnimationEnd hides the panel.
            AnimationSet animationSet = new AnimationSet(true);
            animationSet.addAnimation(anim1);
            animationSet.addAnimation(sAnim);
            animationSet.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Only after the shrink completes is the frame animation stopped and the
                    // checking panel swapped for the result layout.
                    animationDrawable.stop();
                    mBinding.llChecking.setVisibility(View.GONE);
                    mBinding.layoutToast.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            mBinding.llChecking.startAnimation(animationSet);

            // The green start button and the preselected quality item are applied at once, without
            // waiting for the animation.
            mBinding.startRecord.setNormalBackgroundColor(mContext.getResources().getColor(R.color.cl_app_green));
            checkDisplay(resolution);
        });
    }

    /**
     * Runs on the caller's thread, which is the UI thread when reached from initData through
     * startCheck. It mirrors the finish animation, growing the panel from zero size and 20%
     * opacity to full over one second, and starts the frame animation.
     */
    @Override
    public void onCheckStart() {
        //start anim
        AlphaAnimation anim1 = new AlphaAnimation(0.2f, 1);
        anim1.setFillAfter(true);
        anim1.setDuration(1000);
        ScaleAnimation sAnim = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        sAnim.setFillAfter(true);
        sAnim.setDuration(1000);
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(anim1);
        animationSet.addAnimation(sAnim);
        mBinding.llChecking.startAnimation(animationSet);

        animationDrawable.start();
    }

    /**
     * Runs readyCommand only when camera and audio permission both end up granted; a null
     * readyCommand is simply skipped.
     */
    @Override
    public void requestLivePermissions(ReplyCommand readyCommand) {
        // Below API 21 it shows a notice and returns, so readyCommand never runs.
        if (Build.VERSION.SDK_INT < 21) {//Android 5.0
            ToastUtils.show("您的手机暂不支持直播");
            return;
        }
        boolean isGrantedCamera = mRxPermissions.isGranted(Manifest.permission.CAMERA);
        // A camera judged unusable sends the flow to the request branch even if the permission is
        // already granted; that branch does not test usability again.
        boolean isCanUseCamera = CropImageUtils.cameraIsCanUse();
        if (isGrantedCamera && isCanUseCamera) {//相机权限已授予
            boolean isGrantedAudio = mRxPermissions.isGranted(Manifest.permission.RECORD_AUDIO);
            if (!isGrantedAudio) {//录音权限未授予，请求访问录音权限
                mRxPermissions.request(Manifest.permission.RECORD_AUDIO)
                        .subscribe(granted -> {
                            if (!granted) {//录音权限被拒绝，提示跳转到设置页
                                // Android M and later get a different hint string than older
                                // versions; either way, PermSettingUtils then points the user
                                // toward settings.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    ToastUtils.show(R.string.str_hint_need_perm_record, 3);
                                } else {
                                    ToastUtils.show(R.string.str_hint_need_perm_record2, 3);
                                }
                                PermSettingUtils.checkMobile(mContext);
                            } else if (readyCommand != null) {
                                readyCommand.run();
                            }
                        });
            } else {
                if (readyCommand != null) {
                    readyCommand.run();
                }
            }
        } else {//相机权限未授予或相机不可用，请求访问相机权限
            // Camera is asked first, and the audio request is chained inside its result, so the
            // two prompts appear one at a time.
            mRxPermissions.request(Manifest.permission.CAMERA).subscribe(granted -> {
                if (!granted) {//提示跳转到设置页
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        ToastUtils.show(R.string.str_hint_need_perm_camera2, 3);
                    } else {
                        ToastUtils.show(R.string.str_hint_need_perm_camera, 3);
                    }
                    PermSettingUtils.checkMobile(mContext);
                } else {//相机权限已授予
                    boolean isGrantedAudio = mRxPermissions.isGranted(Manifest.permission.RECORD_AUDIO);
                    if (!isGrantedAudio) {//录音权限未授予，请求访问录音权限
                        mRxPermissions.request(Manifest.permission.RECORD_AUDIO)
                                .subscribe(granted1 -> {
                                    if (!granted1) {//录音权限被拒绝，提示跳转到设置页
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                            ToastUtils.show(R.string.str_hint_need_perm_record, 3);
                                        } else {
                                            ToastUtils.show(R.string.str_hint_need_perm_record2, 3);
                                        }
                                        PermSettingUtils.checkMobile(mContext);
                                    } else {
                                        if (readyCommand != null) {
                                            readyCommand.run();
                                        }
                                    }
                                });
                    } else if (readyCommand != null) {
                        readyCommand.run();
                    }
                }
            });
        }
    }

    /**
     * Checks the first item whose configured tag appears in the resolution string, testing the
     * 480P tag, then 540P, then 720P; if none matches, no item is changed.
     */
    public void checkDisplay(String resolution) {
        if (resolution.contains(VideoConfiguration.getsCfgLevel480PTag())) {
            mBinding.itemNormal.setChecked(true);
        } else if (resolution.contains(VideoConfiguration.getsCfgLevel540PTag())) {
            mBinding.itemHeight.setChecked(true);
        } else if (resolution.contains(VideoConfiguration.getsCfgLevel720PTag())) {
            mBinding.itemSuper.setChecked(true);
        }
    }
}
