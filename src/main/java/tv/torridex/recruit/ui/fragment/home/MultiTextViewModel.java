/*
 * Fragment view model that passes its context and callback to FragmentViewModel and adds no
 * behaviour; its callback interface declares nothing beyond AppCallback.
 */
package tv.torridex.recruit.ui.fragment.home;

import android.content.Context;

import tv.torridex.recruit.base.AppCallback;
import tv.torridex.recruit.base.FragmentViewModel;

public class MultiTextViewModel extends FragmentViewModel<MultiTextViewModel.MultiTextCallback> {
    public MultiTextViewModel(Context context, MultiTextCallback callback) {
        super(context, callback);
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    public interface MultiTextCallback extends AppCallback {

    }
}
