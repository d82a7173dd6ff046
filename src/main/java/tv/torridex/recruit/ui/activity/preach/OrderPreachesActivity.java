/*
 * Screen built on act_order_preachs and OrderPreachsViewModel, opened through the
 * "/ui/createPreaches" route with the same extras as the single-preach screen. initData injects
 * the extras. Only when a Preach arrived does it pass that Preach to the view model and set the
 * replay toggle from it. The OrderCourseCallback methods handle image cropping and live-stream
 * permissions exactly as on the single-preach screen, while try-preach changes are ignored here.
 */
package tv.torridex.recruit.ui.activity.preach;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import tv.torridex.recruit.R;
import tv.torridex.recruit.base.AppActivity;
import tv.torridex.recruit.bean.preach.Preach;
import tv.torridex.recruit.callback.OrderCourseCallback;
import tv.torridex.recruit.common.command.ReplyCommand;
import tv.torridex.recruit.common.command.ResponseCommand;
import tv.torridex.recruit.common.util.CropImageUtils;
import tv.torridex.recruit.common.util.PermSettingUtils;
import tv.torridex.recruit.common.util.ToastUtils;
import tv.torridex.recruit.databinding.ActOrderPreachsBinding;

@Route(path = "/ui/createPreaches")
public class OrderPreachesActivity extends AppActivity<OrderPreachsViewModel, ActOrderPreachsBinding> implements OrderCourseCallback {
    /**
     * Filled from the "preach" extra by ARouter.inject; when it is null, initData stops before
     * setting any toggle.
     */
    @Autowired(name = "preach")
    Preach mPerach;
    /**
     * Filled from the "mFromPage" extra and passed to setPreach; no row visibility on this screen
     * depends on it.
     */
    @Autowired(name = "mFromPage")
    int pageFrom;
    /**
     * Kept from the last requestCropPic for use in onActivityResult.
     */
    private ResponseCommand<String> resultCommand;
    private int widthAspect;
    private int heightAspect;


    @Override
    protected int getLayoutId() {
        return R.layout.act_order_preachs;
    }

    @Override
    protected OrderPreachsViewModel getViewModel() {
        return new OrderPreachsViewModel(mContext, this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Injection must come before the null check below, which would otherwise always see a null
        // mPerach.
        ARouter.getInstance().inject(this);
         mBinding.setViewModel(mViewModel);
        // Without a Preach the view model stays bound but never receives one, and the replay
        // toggle is left untouched.
        if(mPerach == null){
            return;
        }
        if(mPerach != null){
            mViewModel.setPreach(mPerach,pageFrom);
        }

        //根据传过来的Preach对象显示toggle状态。
        if(mPerach != null){
            //重播开关
            if(mPerach.isReplay()){
                // The replay toggle mirrors isReplay.
                mBinding.tryPreachReplay.setToggleOn();
            }else{
                mBinding.tryPreachReplay.setToggleOff();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Try-preach changes are accepted and ignored on this screen.
     */
    @Override
    public void onTogolchanged(Boolean isToggled) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null path is ignored; otherwise the saved result command receives the cropped image
        // path.
        String path = CropImageUtils.handleDefaultCropResult(OrderPreachesActivity.this, requestCode, resultCode, data,
                widthAspect, heightAspect);

        if (path != null) {
            if (resultCommand != null) {
                resultCommand.accept(path);
            }
        }
    }

    @Override
    public void requestCropPic(boolean isNeedCheckPerm, int widthAspect, int heightAspect, ResponseCommand<String> imageBack) {
        // These are saved first because the crop result arrives later in onActivityResult.
        this.widthAspect = widthAspect;
        this.heightAspect = heightAspect;
        this.resultCommand = imageBack;
        if (isNeedCheckPerm) {
            boolean hasCameraPerm = mRxPermissions.isGranted(Manifest.permission.CAMERA);
            boolean canUseCamera = CropImageUtils.cameraIsCanUse();
            // The permission is requested again when it is held but cameraIsCanUse is false;
            // gallery requests skip the permission entirely.
            if (!hasCameraPerm || !canUseCamera) {
                mRxPermissions.request(Manifest.permission.CAMERA).subscribe(aBoolean -> {
                    if (!aBoolean) {
                        ToastUtils.show(R.string.str_hint_perm_camera_disabled);
                        PermSettingUtils.checkMobile(mContext);
                    } else {
                        CropImageUtils.handleCameraRequest(this);
                    }
                });
            } else {
                CropImageUtils.handleCameraRequest(this);
            }
        } else {
            CropImageUtils.handleGalleryRequest(this);
        }
    }

    @Override
    public void requestLivePermissions(ReplyCommand replyCommand) {
        // Below API level 21 the method stops here with a toast, and replyCommand never runs.
        if(Build.VERSION.SDK_INT < 21){
            ToastUtils.show("您的手机暂不支持直播");
            return;
        }

        boolean hasCameraPerm = mRxPermissions.isGranted(Manifest.permission.CAMERA);
        boolean canUseCamera = CropImageUtils.cameraIsCanUse();
        // replyCommand runs only once both camera and audio permissions are granted.
        if(hasCameraPerm && canUseCamera){
            // With the camera already usable, only the audio permission remains.
            boolean hasRecordPerm = mRxPermissions.isGranted(Manifest.permission.RECORD_AUDIO);
            if(!hasRecordPerm){
                mRxPermissions.request(Manifest.permission.RECORD_AUDIO).subscribe(r->{
                    if(!r){
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            ToastUtils.show(R.string.str_hint_need_perm_record, 3);
                        } else {
                            ToastUtils.show(R.string.str_hint_need_perm_record2, 3);
                        }
                        PermSettingUtils.checkMobile(mContext);
                    }else{
                        if(replyCommand != null){
                            replyCommand.run();
                        }
                    }
                });
            }else{
                if(replyCommand != null){
                    replyCommand.run();
                }
            }
        }else {
            // After a camera grant the audio permission is checked in turn; any denial shows a
            // message that depends on the Android version and calls PermSettingUtils.checkMobile.
            mRxPermissions.request(Manifest.permission.CAMERA).subscribe(r->{
                if(!r){
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        ToastUtils.show(R.string.str_hint_need_perm_camera2, 3);
                    } else {
                        ToastUtils.show(R.string.str_hint_need_perm_camera, 3);
                    }
                    PermSettingUtils.checkMobile(mContext);
                }else{
                    boolean hasRecordPerm = mRxPermissions.isGranted(Manifest.permission.RECORD_AUDIO);
                    if(!hasRecordPerm){
                        mRxPermissions.request(Manifest.permission.RECORD_AUDIO).subscribe(r1->{
                            if(!r1){
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    ToastUtils.show(R.string.str_hint_need_perm_record, 3);
                                } else {
                                    ToastUtils.show(R.string.str_hint_need_perm_record2, 3);
                                }
                                PermSettingUtils.checkMobile(mContext);
                            }else{
                                if(replyCommand != null){
                                    replyCommand.run();
                                }
                            }
                        });
                    }else{
                        if(replyCommand != null){
                            replyCommand.run();
                        }
                    }
                }
            });
        }
    }
}
