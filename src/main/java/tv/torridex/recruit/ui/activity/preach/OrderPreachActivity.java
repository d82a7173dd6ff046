/*
 * Screen for creating or editing a single preach, opened through the "/ui/createPreach" route with
 * an optional Preach and a source page number. initData injects those extras and hands them to
 * OrderPreachViewModel. It then sets the try-preach and replay toggles and the row visibility from
 * them, and may show a one-time guide. The view model calls back through OrderCourseCallback for
 * try-preach changes, image cropping and live-stream permissions. requestCropPic stores the aspect
 * ratio and result command that onActivityResult later uses.
 */
package tv.torridex.recruit.ui.activity.preach;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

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
import tv.torridex.recruit.common.util.SPUtils;
import tv.torridex.recruit.common.util.ToastUtils;
import tv.torridex.recruit.common.util.filter.PointLengthFilter;
import tv.torridex.recruit.databinding.ActOrderCourseBinding;
import tv.torridex.recruit.ui.widget.GuideView;

@Route(path = "/ui/createPreach")
public class OrderPreachActivity extends AppActivity<OrderPreachViewModel, ActOrderCourseBinding> implements OrderCourseCallback {
    /**
     * Filled from the "preach" extra by ARouter.inject in initData; it is null when the screen
     * opens without one.
     */
    @Autowired(name = "preach")
    Preach mPerach;
    /**
     * Filled from the "mFromPage" extra and stays 0 when the extra is absent; 3 and 5 select the
     * row-visibility branches in initData.
     */
    @Autowired(name = "mFromPage")
    int pageFrom;
    /**
     * Set by requestCropPic and read by onActivityResult, which needs these three values from the
     * most recent request.
     */
    private ResponseCommand<String> resultCommand;
    private int widthAspect;
    private int heightAspect;


    @Override
    protected int getLayoutId() {
        return R.layout.act_order_course;
    }

    @Override
    protected OrderPreachViewModel getViewModel() {
        return new OrderPreachViewModel(mContext, this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // This must run first: mPerach and pageFrom stay at their defaults until injection copies
        // the Intent extras.
        ARouter.getInstance().inject(this);
         mBinding.setViewModel(mViewModel);
        if(mPerach != null){
            mViewModel.setPreach(mPerach,pageFrom);
        }

        //根据传过来的Preach对象显示toggle状态。
        if(mPerach != null){
            //试宣讲开关
            if(mPerach.isTest()){
                // A test preach hides the try-preach row and shows the toggle on; the pageFrom
                // branches below may change this row again.
                mBinding.llTryPreach.setVisibility(View.GONE);
                mBinding.tryPreachToggle.setToggleOn();
            }else{
                mBinding.tryPreachToggle.setToggleOff();
            }

            //重播开关
            mViewModel.noReplay.set(!mPerach.isReplay());

            // noReplay, set just above as the inverse of isReplay, and this toggle both mirror the
            // preach's replay flag.
            if(mPerach.isReplay()){
                mBinding.tryPreachReplay.setToggleOn();
            }else{
                mBinding.tryPreachReplay.setToggleOff();
            }

        }

        mBinding.tryPreachToggle.setOnToggleChanged(on -> {
        });

        // pageFrom 3 always hides the add-video row and hides the try-preach row only for an
        // "over" preach; pageFrom 5 does the reverse. Any other value makes both rows visible,
        // which also shows a try-preach row hidden above for a test preach.
        if (pageFrom == 3) {
            if(mPerach != null){
                if(mPerach.getStatus().equals("over")){
                    mBinding.llTryPreach.setVisibility(View.GONE);
                }
            }
            mBinding.llAddVideo.setVisibility(View.GONE);
        } else if(pageFrom == 5){
            mBinding.llTryPreach.setVisibility(View.GONE);

            if(mPerach != null){
                if(mPerach.getStatus().equals("over")){
                    mBinding.llAddVideo.setVisibility(View.GONE);
                }
            }
        }else {
            mBinding.llTryPreach.setVisibility(View.VISIBLE);
            mBinding.llAddVideo.setVisibility(View.VISIBLE);
        }

        showGuide();
        new PointLengthFilter(1);
    }

    private void showGuide(){
        // The flag defaults to true, so the guide appears on the first run and is switched off
        // right after it is shown.
        Boolean isShow = (Boolean) SPUtils.getInstance().get("recruit_mIsShowTryPreachGuide", true);
        if(isShow){
            ImageView textGuide = new ImageView(mContext);
            textGuide.setImageResource(R.drawable.img_sb_wz);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            textGuide.setLayoutParams(layoutParams);

            ImageView customGuide = new ImageView(mContext);
            customGuide.setImageResource(R.drawable.img_sb_btn);
            RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            customGuide.setLayoutParams(layoutParams2);

            // The guide points at the try-preach row and is drawn below it with an offset of 80,
            // as a rectangle of radius 10.
            GuideView mGuideView = GuideView.Builder.newInstance(mContext)
                    .setTargetView(mBinding.llTryPreach)
                    .setTextGuideView(textGuide)
                    .setCustomGuideView(customGuide)
                    .setOffset(0, 80)
                    .setDirction(GuideView.Direction.BOTTOM)
                    .setShape(GuideView.MyShape.RECTANGULAR)
                    .setRadius(10)
                    .setContain(false)
                    .build();
            mGuideView.setOnclickListener(() -> {
                mGuideView.hide();
            });
            mGuideView.show();
            // This is written right after show(), so the guide is not shown again even if the user
            // never taps it.
            SPUtils.getInstance().put("recruit_mIsShowTryPreachGuide", false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onTogolchanged(Boolean isToggled) {
        // Turning try-preach on hides the add-video row and the time fields through timeVisiable;
        // turning it off shows both again.
        mViewModel.tryPreach.set(isToggled);

        if (isToggled) {
            mBinding.llAddVideo.setVisibility(View.GONE);
            mViewModel.timeVisiable.set(false);
        } else {
            mBinding.llAddVideo.setVisibility(View.VISIBLE);
            mViewModel.timeVisiable.set(true);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Uses the aspect ratio saved by the last requestCropPic; a null path is ignored, so
        // resultCommand only receives a real path.
        String path = CropImageUtils.handleDefaultCropResult(OrderPreachActivity.this, requestCode, resultCode, data,
                widthAspect, heightAspect);

        if (path != null) {
            if (resultCommand != null) {
                resultCommand.accept(path);
            }
        }
    }

    @Override
    public void requestCropPic(boolean isNeedCheckPerm, int widthAspect, int heightAspect, ResponseCommand<String> imageBack) {
        // These are saved before any permission prompt because the crop result arrives later in
        // onActivityResult.
        this.widthAspect = widthAspect;
        this.heightAspect = heightAspect;
        this.resultCommand = imageBack;
        // A true isNeedCheckPerm selects the camera path, which needs the camera permission; false
        // goes straight to the gallery.
        if (isNeedCheckPerm) {
            boolean hasCameraPerm = mRxPermissions.isGranted(Manifest.permission.CAMERA);
            boolean canUseCamera = CropImageUtils.cameraIsCanUse();
            // The permission is also requested again when it is held but cameraIsCanUse reports
            // false; a grant then opens the camera without checking it again.
            if (!hasCameraPerm || !canUseCamera) {
                mRxPermissions.request(Manifest.permission.CAMERA).subscribe(aBoolean -> {
                    if (!aBoolean) {
                        // A denial shows a toast and calls PermSettingUtils.checkMobile; the crop
                        // command is not called.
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
            // With the camera usable, only the audio permission is left to check or request.
            boolean hasRecordPerm = mRxPermissions.isGranted(Manifest.permission.RECORD_AUDIO);
            if(!hasRecordPerm){
                mRxPermissions.request(Manifest.permission.RECORD_AUDIO).subscribe(r->{
                    if(!r){
                        // A different denial message is picked for Android M and above than for
                        // older versions.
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
            // The camera is requested here even if the permission is already held but
            // cameraIsCanUse is false. After a grant, the audio permission is checked the same way
            // as in the branch above.
            mRxPermissions.request(Manifest.permission.CAMERA).subscribe(r->{
                if(!r){
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        ToastUtils.show(R.string.str_hint_need_perm_camera2, 3);
                    } else {
                        ToastUtils.show(R.string.str_hint_need_perm_camera, 3);
                    }
                    PermSettingUtils.checkMobile(mContext);
                }else{
                    // Audio is checked only after the camera prompt resolves, so the two prompts
                    // appear one after the other, never together.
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
