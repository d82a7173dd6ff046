/*
 * View model for the preach home screen that exposes one bound command, changePageCommand, which
 * forwards a page index to the host's changePage callback.
 */
package tv.torridex.recruit.ui.fragment.home;

import android.content.Context;

import tv.torridex.recruit.base.AppCallback;
import tv.torridex.recruit.base.FragmentViewModel;
import tv.torridex.recruit.common.command.ResponseCommand;

public class PreachViewModel extends FragmentViewModel<PreachViewModel.HomHotCallback> {
    public PreachViewModel(Context context, HomHotCallback callback) {
        super(context, callback);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
    /**
     * Forwards without a null check, so the callback passed to the constructor must be non-null
     * whenever the command runs.
     */
    public ResponseCommand<Integer> changePageCommand = result -> mCallback.changePage(result);

    public interface HomHotCallback extends AppCallback {
        void changePage(int index);
    }
}
