/*
 * Runs the profile screen: it binds MineViewModel to the layout and carries out the picture
 * requests that the view model makes through MineCallback. requestCropPic saves the aspect ratio
 * and the result command, then opens the camera or the gallery. A camera request first checks the
 * camera permission. The picked image comes back later in onActivityResult, which crops it with
 * the saved aspect and passes the URI string to the saved command. requestCropPic must run before
 * onActivityResult, because the result path reads the fields it set.
 */
package tv.torridex.recruit.ui.fragment.home;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.inputmethod.EditorInfo;

import tv.torridex.recruit.R;
import tv.torridex.recruit.base.AppFragment;
import tv.torridex.recruit.callback.MineCallback;
import tv.torridex.recruit.common.command.ResponseCommand;
import tv.torridex.recruit.common.util.CropImageUtils;
import tv.torridex.recruit.common.util.PermSettingUtils;
import tv.torridex.recruit.common.util.ToastUtils;
import tv.torridex.recruit.databinding.FragMineBinding;
import tv.torridex.recruit.ui.widget.badge.Badge;

public class MineFragment extends AppFragment<MineViewModel, FragMineBinding>
        implements MineCallback {
    /**
     * The aspect values are kept in fields because the crop result arrives in a separate callback.
     * MineViewModel always passes 1 and 1, which gives a square crop.
     */
    private int widthAspect, heightAspect;
    /**
     * This is null until the first requestCropPic call. onActivityResult delivers nothing while it
     * is null.
     */
    private ResponseCommand<String> resultCommand;
    private Badge mBadgeTarget;// 红点
    private Badge mTeamBadgeTarget;

    public static MineFragment newInstance() {
        return new MineFragment();
    }

    @Override
    protected MineViewModel getViewModel() {
        return new MineViewModel(mContext, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_mine;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mBinding.setViewModel(mViewModel);
        // Only the keyboard's Done action submits the display name. Returning false leaves the
        // default editor-action handling in place.
        mBinding.etDisplayName.setOnEditorActionListener((v, actionId, event) -> {
            if (EditorInfo.IME_ACTION_DONE == actionId) {
                mViewModel.updateDisplyName();
            }
            return false;
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding the fragment leaves edit mode. Unlike hideEditText, it does not call keep, so
        // text the user typed stays in displaynameField.
        if (hidden) {
            mViewModel.updateable.set(false);
        }
    }

    /**
     * Leaves edit mode and, through keep, puts the locally stored display name back in place of
     * any typed text.
     */
    public void hideEditText() {
        mViewModel.updateable.set(false);
        mViewModel.keep();
    }

    @Override
    public void requestCropPic(boolean isCrame, int width, int height, ResponseCommand<String> resultCommand) {
        widthAspect = width;
        heightAspect = height;
        this.resultCommand = resultCommand;
        if (isCrame) {
            boolean camera = mRxPermissions.isGranted(Manifest.permission.CAMERA);
            // The permission is requested when it is missing, and also when it is granted but
            // CropImageUtils reports that the camera cannot be used. A grant opens the camera; a
            // denial shows a toast and calls PermSettingUtils.checkMobile.
            if (!camera || !CropImageUtils.cameraIsCanUse()) {
                mRxPermissions.request(Manifest.permission.CAMERA).subscribe(granted -> {
                    if (!granted) {
                        ToastUtils.show(R.string.str_hint_perm_camera_disabled);
                        PermSettingUtils.checkMobile(mContext);
                    } else {
                        CropImageUtils.handleCameraRequest(MineFragment.this);
                    }
                });
            } else {
                CropImageUtils.handleCameraRequest(MineFragment.this);
            }
        } else {
            CropImageUtils.handleGalleryRequest(MineFragment.this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result goes through the crop helper with the saved aspect. A null result
        // means no cropped URI was produced, and the command is skipped. Exceptions thrown by the
        // command are printed, not rethrown.
        String uriStr = CropImageUtils.handleDefaultCropResult(MineFragment.this, requestCode, resultCode, data, widthAspect, heightAspect);
        if (uriStr != null && resultCommand != null) {
            try {
                resultCommand.accept(uriStr);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
