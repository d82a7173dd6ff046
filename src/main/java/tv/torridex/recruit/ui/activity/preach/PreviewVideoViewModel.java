/*
 * Backs the preview screen's back and action commands. With a media map, the action checks that
 * the file at the map's DATA path exists, fetches OSS settings from the server, parses them and
 * passes settings, path and file name to the activity callback. Without a map, it shows an action
 * sheet. Replacing opens the add-video page for a result and closes this page, while abandoning
 * sends an empty string under the VideoSelect key and closes the page. The network subscription is
 * registered through addDispose.
 */
package tv.torridex.recruit.ui.activity.preach;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.lang.reflect.Type;
import java.util.HashMap;

import tv.torridex.iosdialog.ActionSheetDialog;
import tv.torridex.recruit.base.ActivityViewModel;
import tv.torridex.recruit.base.AppCallback;
import tv.torridex.recruit.bean.SingleResult;
import tv.torridex.recruit.bean.oss.SysOSS;
import tv.torridex.recruit.common.command.ReplyCommand;
import tv.torridex.recruit.common.messager.Messager;
import tv.torridex.recruit.common.util.ActivityUtils;
import tv.torridex.recruit.common.util.JsonUtils;
import tv.torridex.recruit.common.util.KeyBoardUtil;
import tv.torridex.recruit.common.util.ToastUtils;
import tv.torridex.recruit.data.http.ApiEngine;
import tv.torridex.recruit.data.http.transformer.SimpleTransformer;

public class PreviewVideoViewModel extends ActivityViewModel<PreviewVideoViewModel.PreviewVideoCallBack> {

    /**
     * Request code sent with the add-video navigation from the replace option.
     */
    private int REQUEST_CODE_ADD_VIDEO = 0x31;
    HashMap<String, String> mMap;
    String url;

    public PreviewVideoViewModel(Context context, PreviewVideoCallBack callBack, HashMap<String, String> map, String url) {
        super(context, callBack);
        // Only the map is stored, and it is the value pushCommand branches on.
        this.mMap = map;
    }

    public ReplyCommand backCommand = () -> {
        KeyBoardUtil.KeyBoardCancel(getActivity());
        finishPage();
    };

    public ReplyCommand pushCommand = () -> {
        if (null!=mMap) {
            String filePath = mMap.get(MediaStore.MediaColumns.DATA);

            File file = new File(filePath);
            // If the file was removed after it was listed, a toast is shown and no network call is
            // made.
            if (!file.exists()) {
                ToastUtils.show("文件不存在，请重新选择");
                return;
            }

            getPolice(filePath);

        } else {
            new ActionSheetDialog(mContext).builder()
                    .addSheetItem("替换视频", ActionSheetDialog.SheetItemColor.Blue, (which) -> {
                        ARouter.getInstance().build("/ui/AddVideo")
                                .withOptionsCompat(ActivityUtils.enterAnim(getActivity()))
                                .navigation((Activity) this.mContext,REQUEST_CODE_ADD_VIDEO);
                        finishPage();

                    })
                    .addSheetItem("放弃添加", ActionSheetDialog.SheetItemColor.Blue, (which) -> {
                        // Sends an empty string under the VideoSelect key through the default
                        // Messager before closing the page.
                        Messager.getDefault().send("", "VideoSelect");
                        finishPage();

                    }).show();
        }

    };


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The parameter holds the local file path. The server response arrives as a JSON string and is
     * parsed with a TypeToken, so the generic SingleResult<SysOSS> keeps its type argument. On
     * error only handleError runs and the callback is not reached.
     */
    public void getPolice(String url){
        addDispose(ApiEngine.getInstance()
                .api_file_bfPolice_GET()
                .compose(SimpleTransformer.create())
                .subscribe(result ->{
                    Type type = new TypeToken<SingleResult<SysOSS>>() {
                    }.getType();
                    SingleResult<SysOSS> sysOSSSingleResult = JsonUtils.parseObject(result,type);
                    SysOSS sysOSS = sysOSSSingleResult.getData();
                    // The file name is everything after the last slash: /sdcard/DCIM/clip.mp4
                    // gives clip.mp4. A path with no slash yields the whole string, because
                    // lastIndexOf returns -1 and the substring then starts at 0.
                    String videoName = url.substring(url.lastIndexOf("/") + 1, url.length());
                    // With no callback attached, the parsed settings are dropped.
                    if (mCallback != null) {
                        mCallback.onFileSelect(mContext, sysOSS, url,videoName);
                    }
                },throwable -> {
                    handleError(throwable);
                }));
    }

    public interface PreviewVideoCallBack extends AppCallback {
        void onFileSelect(Context context, SysOSS oss, String filePath, String fileName);
    }
}
