/*
 * View model for the page that hosts the resource lists; it drives the publish action sheet and
 * passes a chosen file to the host. publishCommand offers two sheet items: one calls openFile on
 * the AddViewCallBack, the other navigates to "/ui/UploadCoursewareCloud". A "SYS_OSS" message
 * carrying a file path triggers getPolice. getPolice fetches a SysOSS object from the server and
 * passes it to onFileSelect, together with the path and its file name. Each use of the callback is
 * skipped when the callback is null.
 */
package tv.torridex.recruit.ui.fragment.home;

import android.content.Context;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableList;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import tv.torridex.iosdialog.ActionSheetDialog;
import tv.torridex.recruit.R;
import tv.torridex.recruit.base.AppCallback;
import tv.torridex.recruit.base.FragmentViewModel;
import tv.torridex.recruit.bean.SingleResult;
import tv.torridex.recruit.bean.oss.SysOSS;
import tv.torridex.recruit.bean.resource.ResourceItem;
import tv.torridex.recruit.callback.ResourceCallback;
import tv.torridex.recruit.common.command.ReplyCommand;
import tv.torridex.recruit.common.messager.Messager;
import tv.torridex.recruit.common.util.ActivityUtils;
import tv.torridex.recruit.common.util.JsonUtils;
import tv.torridex.recruit.data.http.ApiEngine;
import tv.torridex.recruit.data.http.transformer.SimpleTransformer;
import tv.torridex.recruit.ui.adapter.ResourceAdapter;

public class ResourceViewModel extends FragmentViewModel<AppCallback> {
    public ObservableList<ResourceItem> mResourceItemsList = new ObservableArrayList<>();
    public ResourceAdapter mContentNewAdapter;

    private AddViewCallBack mResourceCallback;
    public ReplyCommand publishCommand = () -> {
        new ActionSheetDialog(mContext).builder()
                .addSheetItem(mContext.getString(R.string.str_system_gallary), ActionSheetDialog.SheetItemColor.Blue, which -> {
                    if (mResourceCallback != null) {
                        mResourceCallback.openFile();
                    }
                })
                .addSheetItem(mContext.getString(R.string.str_offical_up), ActionSheetDialog.SheetItemColor.Blue, which -> {
                    ARouter.getInstance().build("/ui/UploadCoursewareCloud")
                            .withOptionsCompat(ActivityUtils.enterAnim(mContext))
                            .navigation(mContext);
                }).show();
    };

    public ResourceViewModel(Context context, AppCallback callback, AddViewCallBack resourceCallback) {
        super(context, callback);
        mResourceCallback = resourceCallback;
        Messager.getDefault().register(this, "SYS_OSS", String.class, this::getPolice);
    }

    @Override
    public void onDestroy() {
        if (mContentNewAdapter != null) {
            mContentNewAdapter.setStop(true);
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mResourceCallback != null) {
            // Storage permission is requested again on every resume. The granted action here is
            // empty; the list pages run their own loads.
            mResourceCallback.requestStoragePermission(() -> {

            });
        }
    }

    public void getPolice(String filePath) {
        addDispose(ApiEngine.getInstance().api_file_bfPolice_GET()
                .compose(SimpleTransformer.create())
                .subscribe(response -> {
                    Type type = new TypeToken<SingleResult<SysOSS>>() {
                    }.getType();
                    SysOSS sysOSS = ((SingleResult<SysOSS>) JsonUtils.parseObject(response, type)).getData();
                    // Takes everything after the last "/": "/sdcard/a/b.mp4" gives "b.mp4". A path
                    // without "/" is returned whole, because lastIndexOf gives -1 and the
                    // substring then starts at 0.
                    String fileName = filePath.substring(filePath.lastIndexOf("/") + 1, filePath.length());
                    if (mResourceCallback != null) {
                        mResourceCallback.onFileSelect(mContext, sysOSS, filePath, fileName);
                    }

                }, this::handleError));
    }

    /**
     * Host contract: the first publish sheet item calls openFile, and getPolice calls onFileSelect
     * with the server's SysOSS data. requestStoragePermission, used by both view models, comes
     * through ResourceCallback.
     */
    public interface AddViewCallBack extends ResourceCallback {
        void onFileSelect(Context context, SysOSS bean, String filePath, String fileName);

        void openFile();
    }

}
