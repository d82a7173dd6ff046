/*
 * Hosts one resource fragment inside R.id.content and acts as its ResourceCallback. It runs a
 * given command once storage permission is granted, opens the system file chooser, and turns the
 * picked Uri into a file path that it broadcasts through Messager under "SYS_OSS". When a file
 * arrives together with OSS details, it shows an UploadPopupWindow anchored to the root view.
 * Wi-Fi and phone-state permissions are requested at startup, and a denial leads to
 * PermSettingUtils.checkMobile.
 */
package tv.torridex.recruit.ui.activity.resource;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.io.File;

import tv.torridex.recruit.R;
import tv.torridex.recruit.base.AppActivity;
import tv.torridex.recruit.bean.oss.SysOSS;
import tv.torridex.recruit.callback.ResourceCallback;
import tv.torridex.recruit.common.command.ReplyCommand;
import tv.torridex.recruit.common.messager.Messager;
import tv.torridex.recruit.common.util.FileUtils;
import tv.torridex.recruit.common.util.PermSettingUtils;
import tv.torridex.recruit.common.util.StatusBarUtils;
import tv.torridex.recruit.common.util.ToastUtils;
import tv.torridex.recruit.databinding.ActResourceABinding;
import tv.torridex.recruit.ui.fragment.home.ResourceFragment;
import tv.torridex.recruit.ui.fragment.home.ResourceViewModel;
import tv.torridex.recruit.ui.widget.popup.UploadPopupWindow;

@Route(path = "/ui/ResourceActivity")
public class ResourceActivity extends AppActivity<ResourceAViewModel, ActResourceABinding> implements
        ResourceCallback, ResourceViewModel.AddViewCallBack {
    /**
     * Page_Resourcee is the prefix plus "recource", giving "Main_page_recource". It is the tag
     * used both to add the fragment and to find it again after recreation.
     */
    static final String Page_Tag = "Main_page_";
    static final String Page_Resourcee = Page_Tag + "recource";

    private FragmentManager mFragmentManager;
    private Fragment mContent;
    /**
     * Request code passed to the chooser and matched in onActivityResult to pick out the
     * file-selection result.
     */
    private static final int FILE_SELECT_CODE = 0;

    @Override
    protected boolean isExitEnabled() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_resource_a;
    }

    @Override
    protected ResourceAViewModel getViewModel() {
        return new ResourceAViewModel(mContext, this);
    }

    @Override
    protected boolean isKeyBoardAutoHidden() {
        return super.isKeyBoardAutoHidden();
    }

    /**
     * Left empty so no status bar work happens through this hook; the overload that takes a view
     * does it instead.
     */
    @Override
    protected void setStatusBar() {

    }

    /**
     * A null view does nothing. Otherwise the view is given a fixed opaque color, and the status
     * bar is made translucent from KitKat on. The view's height is then set to the status bar
     * height, so the view fills the space behind the bar.
     */
    public void setStatusBar(View statusBarView) {
        if (statusBarView != null) {
            statusBarView.setBackgroundColor(0xFF393939);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                StatusBarUtils.setTranslucentStatus(true, getWindow());
            statusBarView.getLayoutParams().height = StatusBarUtils.getStatusBarHeight(this);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        // RxPermissions emits a single boolean here, true only when both permissions are granted.
        mRxPermissions.request(Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.READ_PHONE_STATE).subscribe(s -> {
            if (!s) {
                PermSettingUtils.checkMobile(mContext);
            }
        });

        mFragmentManager = getSupportFragmentManager();
        mBinding.setViewModel(mViewModel);
        // After recreation the fragment manager may already hold the fragment under this tag.
        // Reusing it avoids adding a second copy on top of the first.
        mContent = mFragmentManager.findFragmentByTag(Page_Resourcee);
        if (mContent == null)
            mContent = ResourceFragment.newInstance(this);
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        // An already-added fragment is only shown, not added again. commitAllowingStateLoss lets
        // the commit run even after state is saved, though that transaction can then be lost.
        if (mContent.isAdded())
            transaction.show(mContent).commitAllowingStateLoss();
        else
            transaction.add(R.id.content, mContent, Page_Resourcee).commitAllowingStateLoss();
    }

    /**
     * 请求存储权限
     *
     * @param command 请求成功回调
     */
    @SuppressLint("CheckResult")
    @Override
    public void requestStoragePermission(ReplyCommand command) {
        // The command runs only when both storage permissions are granted. Otherwise the user is
        // sent to PermSettingUtils.checkMobile and the command is dropped, not queued.
        mRxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.
                READ_EXTERNAL_STORAGE)
                .subscribe(aBoolean -> {
                    if (aBoolean) {
                        command.run();
                    } else {
                        PermSettingUtils.checkMobile(mContext);
                    }
                });
    }

    @Override
    public void openFile() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");//无类型限制
        intent.addCategory(Intent.CATEGORY_OPENABLE);

        try {
            startActivityForResult(Intent.createChooser(intent, "选择文件"), FILE_SELECT_CODE);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(this, "亲，木有文件管理器啊-_-!!", Toast.LENGTH_SHORT).show();
        }
    }

    /*
     * 选择文件后的回调
     */
    @Override
    public void onFileSelect(Context context, SysOSS sysOSS, String filePath, String fileName) {
        // Every space becomes an underscore before the popup receives the name, e.g. "my
        // notes.pdf" becomes "my_notes.pdf".
        fileName = fileName.replaceAll(" ", "_");
        new UploadPopupWindow(context, sysOSS, filePath, fileName).show(mBinding.getRoot());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 文件选取结果
        if (requestCode == FILE_SELECT_CODE) {
            // A null intent, as a cancelled pick gives, is ignored; resultCode is not consulted.
            if (data != null) {
                // 获得文件选取结果
                Uri uri = data.getData();
                // 转换为文件路径
                File file = new File(FileUtils.getFilePathByUri(mContext, uri));
                // 检测文件是否存在
                if (!file.exists()) {
                    // Returning here keeps a path that does not exist on disk from being
                    // broadcast.
                    ToastUtils.show("文件不存在，请重新选择");
                    return;
                }
                // The absolute path goes to whatever is registered for "SYS_OSS"; nothing in this
                // class listens for it.
                Messager.getDefault().send(file.getAbsolutePath(), "SYS_OSS");
            }
        }
    }
}
