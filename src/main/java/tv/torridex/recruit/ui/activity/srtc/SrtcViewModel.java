package tv.torridex.recruit.ui.activity.srtc;

import android.content.Context;

import tv.torridex.recruit.base.ActivityViewModel;
import tv.torridex.recruit.base.AppCallback;

/**
 * The sender screen works from its activity; the view model only carries the lifecycle.
 */
public class SrtcViewModel extends ActivityViewModel<AppCallback> {

    public SrtcViewModel(Context context, AppCallback callback) {
        super(context, callback);
    }
}
