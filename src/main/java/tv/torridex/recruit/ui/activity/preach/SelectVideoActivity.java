/*
 * Hosts the video picker list and serves as its view model's callback for permissions and the
 * system file chooser. Storage permission requests run the given command once read and write
 * access are granted, and otherwise call PermSettingUtils.checkMobile. openFile opens a chooser
 * for any openable video. The result handler turns the returned content URI into a file path and
 * logs both forms. Load-more is switched off on the refresh layout.
 */
package tv.torridex.recruit.ui.activity.preach;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.io.File;

import tv.torridex.recruit.R;
import tv.torridex.recruit.base.AppActivity;
import tv.torridex.recruit.callback.impl.RefreshCallbackImpl;
import tv.torridex.recruit.common.command.ReplyCommand;
import tv.torridex.recruit.common.util.FileUtils;
import tv.torridex.recruit.common.util.Pclass;
import tv.torridex.recruit.common.util.PermSettingUtils;
import tv.torridex.recruit.databinding.ActSelectVideoBinding;

@Route(path = "/ui/SelectVideo")
public class SelectVideoActivity extends AppActivity<SelectVideoViewModel, ActSelectVideoBinding> implements SelectVideoViewModel.AddViewCallBack {
    private static final String TAG = "VideoActivity";
    /**
     * Request code for the chooser, matched by the switch in onActivityResult.
     */
    private static final int FILE_SELECT_CODE = 0;

    @Override
    protected SelectVideoViewModel getViewModel() {
        return new SelectVideoViewModel(mContext, new RefreshCallbackImpl(mBinding.refreshLayout), this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_select_video;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mBinding.setViewModel(mViewModel);
        Pclass.initDefaultRefreshLayout(mContext, mBinding.refreshLayout, mBinding.recyclerView);
        mBinding.refreshLayout.setEnableLoadmore(false);
    }

    @Override
    public void requestStoragePermission(ReplyCommand command) {
        mRxPermissions.request(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    // RxPermissions emits a single combined result here, which is true only when
                    // every listed permission is granted.
                    if (granted) {
                        command.run();
                    } else {
                        PermSettingUtils.checkMobile(mContext);
                    }
                });
    }
    @Override
    public void openFile() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("video/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // createChooser always shows a picker. If no app can handle the intent,
        // ActivityNotFoundException is caught and a toast is shown instead of crashing.
        try {
            startActivityForResult(Intent.createChooser(intent, "选择文件"), FILE_SELECT_CODE);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(this, "亲，木有文件管理器啊-_-!!", Toast.LENGTH_SHORT).show();
        }

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than OK, including a cancelled chooser, is logged and passed to the
        // base class before data is read, since data can be null then.
        if (resultCode != RESULT_OK) {
            Log.e(TAG, "onActivityResult() error, resultCode: " + resultCode);
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        switch (requestCode) {
            case FILE_SELECT_CODE:
                Uri uri = data.getData();
                Log.i(TAG, "------->" + uri.getPath());                           //File path: /mnt/sdcard/video.mp4

                // FileUtils turns the content URI into a filesystem path so that a File can be
                // built. The two logs show the raw URI path and the resolved absolute path.
                File file = new File(FileUtils.getFilePathByUri(mContext,uri));

                Log.i(TAG, "------->" + file.getAbsolutePath());                  //File path: /mnt/sdcard/video.mp4

                break;
        }
    }
}
