/*
 * Offers an upload action sheet for the add-video screen. uploadCommand opens a two-item sheet
 * whose entries navigate through ARouter to "/ui/SelectVideo" or "/ui/UploadCoursewareCloud", both
 * using the enter animation from ActivityUtils.
 */
package tv.torridex.recruit.ui.activity.preach;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;

import tv.torridex.iosdialog.ActionSheetDialog;
import tv.torridex.recruit.R;
import tv.torridex.recruit.base.ActivityViewModel;
import tv.torridex.recruit.base.AppCallback;
import tv.torridex.recruit.common.command.ReplyCommand;
import tv.torridex.recruit.common.util.ActivityUtils;

public class AddVideoViewModel extends ActivityViewModel{


    /**
     * The callback goes straight to the superclass, and this class keeps no state of its own.
     */
    public AddVideoViewModel(Context context, AppCallback callback) {
        super(context, callback);
    }

    // 上传
    public ReplyCommand uploadCommand = () -> {
        // The sheet is built anew on each run; its labels come from string resources, and each
        // item navigates using this view model's context.
        new ActionSheetDialog(mContext).builder()
                .addSheetItem(mContext.getString(R.string.str_system_gallary)
                        , ActionSheetDialog.SheetItemColor.Blue, which -> {
                            ARouter.getInstance()
                                    .build("/ui/SelectVideo")
                                    .withOptionsCompat(ActivityUtils.enterAnim(mContext))
                                    .navigation(mContext);
                        })
                .addSheetItem(mContext.getString(R.string.str_offical_up)
                        ,  ActionSheetDialog.SheetItemColor.Blue, which -> {
                    ARouter.getInstance()
                            .build("/ui/UploadCoursewareCloud")
                            .withOptionsCompat(ActivityUtils.enterAnim(mContext))
                            .navigation(mContext);
                    })
                .show();
    };

    @Override
    public void onResume() {
        super.onResume();
    }
}
