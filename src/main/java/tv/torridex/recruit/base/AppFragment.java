/*
 * Relays each fragment lifecycle callback, plus saved state, restored view state and activity
 * results, to the view model in mViewModel, and skips the call while that field is null. On the
 * way up (attach, create, view created, start, resume) the fragment's own super call runs first
 * and the view model follows. On the way down (pause through detach) the view model runs first,
 * while the fragment is still in the earlier state. mActivity is held only between onAttach and
 * onDetach.
 */
package tv.torridex.recruit.base;

import android.app.Activity;
import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

public abstract class AppFragment<T extends FragmentViewModel, V extends ViewDataBinding> extends BaseFragment<T, V> implements AppCallback {
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
        // BaseFragment assigns mViewModel in onCreateView, which the framework calls after
        // onAttach and onCreate, so for a fresh instance these two forwards find null and only
        // reach a view model left from an earlier view.
        if (mViewModel != null) {
            mViewModel.onAttach();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mViewModel != null) {
            mViewModel.onCreate();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mViewModel != null) {
            mViewModel.onViewCreated();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mViewModel != null) {
            mViewModel.onStart();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mViewModel != null) {
            mViewModel.onResume();
        }
    }

    @Override
    public void onPause() {
        if (mViewModel != null) {
            mViewModel.onPause();
        }
        super.onPause();
    }

    @Override
    public void onStop() {
        if (mViewModel != null) {
            mViewModel.onStop();
        }
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        if (mViewModel != null) {
            mViewModel.onDestroyView();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (mViewModel != null) {
            mViewModel.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        if (mViewModel != null) {
            mViewModel.onDetach();
        }
        // Cleared after the view model's onDetach, so the fragment keeps no Activity reference
        // once it is detached.
        mActivity = null;
        super.onDetach();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mViewModel != null) {
            mViewModel.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (mViewModel != null) {
            mViewModel.onViewStateRestored(savedInstanceState);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mViewModel != null) {
            mViewModel.onActivityResult(requestCode, resultCode, data);
        }
    }
}
