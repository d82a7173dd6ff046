// Stand-in for RxPermissions (not served): asks for runtime permissions and emits the answer.
// A permission counts as granted only when ContextCompat.checkSelfPermission says so; the missing
// ones are requested from the system through a headless fragment added to the activity, whose
// onRequestPermissionsResult gives the answer (until then nothing is emitted).
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.ReplaySubject;

public class RxPermissions {

    private static final String TAG = "RxPermissions";

    private final Activity mActivity;
    private RequestFragment mFragment;
    private boolean mLogging;

    public RxPermissions(Activity activity) {
        mActivity = activity;
    }

    public void setLogging(boolean logging) {
        mLogging = logging;
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(mActivity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Emits true once if every permission is granted, false otherwise. */
    public Observable<Boolean> request(String... permissions) {
        return requestEach(permissions).toList().map(list -> {
            for (Permission p : list) {
                if (!p.granted) return false;
            }
            return true;
        }).toObservable();
    }

    /** Emits one Permission per name asked for, then completes. */
    public Observable<Permission> requestEach(String... permissions) {
        return Observable.defer(() -> {
            List<Permission> granted = new ArrayList<>();
            List<String> missing = new ArrayList<>();
            for (String p : permissions) {
                if (isGranted(p)) granted.add(new Permission(p, true));
                else missing.add(p);
            }
            if (missing.isEmpty()) return Observable.fromIterable(granted);
            if (mLogging) Log.d(TAG, "requesting " + missing);
            String[] ask = missing.toArray(new String[0]);
            if (!(mActivity instanceof FragmentActivity)) {
                // No fragment to hear the answer: ask, and report what holds now.
                ActivityCompat.requestPermissions(mActivity, ask, 1);
                List<Permission> now = new ArrayList<>(granted);
                for (String p : ask) now.add(new Permission(p, false));
                return Observable.fromIterable(now);
            }
            ReplaySubject<Permission> answer = ReplaySubject.create();
            fragment().request(ask, answer);
            return Observable.fromIterable(granted).concatWith(answer);
        });
    }

    private RequestFragment fragment() {
        if (mFragment == null) {
            mFragment = new RequestFragment();
            ((FragmentActivity) mActivity).getSupportFragmentManager().beginTransaction()
                    .add(mFragment, TAG).commitAllowingStateLoss();
        }
        return mFragment;
    }

    /** Headless fragment that sends the requests and receives their answers. */
    public static class RequestFragment extends Fragment {

        private final SparseArray<ReplaySubject<Permission>> mWaiting = new SparseArray<>();
        private final SparseArray<String[]> mAsked = new SparseArray<>();
        private final SparseArray<String[]> mQueued = new SparseArray<>();
        private int mNextCode = 1;

        public RequestFragment() {
        }

        void request(String[] permissions, ReplaySubject<Permission> answer) {
            int code = mNextCode++ & 0xff;
            mWaiting.put(code, answer);
            mAsked.put(code, permissions);
            if (isAdded()) requestPermissions(permissions, code);
            else mQueued.put(code, permissions);
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            for (int i = 0; i < mQueued.size(); i++) {
                requestPermissions(mQueued.valueAt(i), mQueued.keyAt(i));
            }
            mQueued.clear();
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                               @NonNull int[] grantResults) {
            ReplaySubject<Permission> answer = mWaiting.get(requestCode);
            if (answer == null) return;
            mWaiting.remove(requestCode);
            // An interrupted request answers with no permissions: all asked count as denied.
            String[] names = permissions.length > 0 ? permissions : mAsked.get(requestCode);
            mAsked.remove(requestCode);
            for (int i = 0; i < names.length; i++) {
                answer.onNext(new Permission(names[i],
                        i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED));
            }
            answer.onComplete();
        }
    }
}
