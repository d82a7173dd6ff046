/*
 * A view model for the messages container that adds nothing to FragmentViewModel and only passes
 * on its context and callback.
 */
package tv.torridex.recruit.ui.fragment.home;

import android.content.Context;

import tv.torridex.recruit.base.AppCallback;
import tv.torridex.recruit.base.FragmentViewModel;

public class MsgViewModel extends FragmentViewModel<AppCallback> {
    public MsgViewModel(Context context, AppCallback callback) {
        super(context, callback);
    }
}
