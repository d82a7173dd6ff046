/*
 * Holds the address text for the cloud-upload screen, preset to a fixed URL, and a command that
 * opens "/ui/UploadCourseware" with the enter animation. No extra is attached, so the opened
 * screen's url stays null.
 */
package tv.torridex.recruit.ui.activity.resource;

import android.content.Context;
import android.databinding.ObservableField;

import com.alibaba.android.arouter.launcher.ARouter;

import tv.torridex.recruit.base.ActivityViewModel;
import tv.torridex.recruit.base.AppCallback;
import tv.torridex.recruit.common.command.ReplyCommand;
import tv.torridex.recruit.common.util.ActivityUtils;

public class UploadCoursewareCloudViewModel extends ActivityViewModel<AppCallback> {


    /**
     * Nothing in this class changes the preset, so the view shows it until something outside sets
     * the field.
     */
    public ObservableField<String> addressField = new ObservableField<>("http://courseware.example");

    /**
     * Navigation uses mContext for both the animation options and the start.
     */
    public ReplyCommand functionCommand = () -> {
        ARouter.getInstance()
                .build("/ui/UploadCourseware")
                .withOptionsCompat(ActivityUtils.enterAnim(mContext))
                .navigation(mContext);
    };

    public UploadCoursewareCloudViewModel(Context context, AppCallback appCallback) {
        super(context, appCallback);
    }

}
