/*
 * Forwards the checked page id from the bound selector to the fragment's changePage through
 * changePageCommand, and holds no other state.
 */
package tv.torridex.recruit.ui.fragment.home;

import android.content.Context;

import tv.torridex.recruit.base.AppCallback;
import tv.torridex.recruit.base.FragmentViewModel;
import tv.torridex.recruit.common.command.ResponseCommand;

public class HomeViewModel extends FragmentViewModel<HomeViewModel.HomHotCallback> {

    public HomeViewModel(Context context, HomHotCallback callback) {
        super(context, callback);
    }

    /**
     * The id is passed unchanged; HomeFragment maps it to a page.
     */
    public ResponseCommand<Integer> changePageCommand = (checkedId) -> {
        mCallback.changePage(checkedId);
    };

    @Override
    public void onResume() {
        super.onResume();
    }

    public interface HomHotCallback extends AppCallback {
        void changePage(int index);
    }
}
