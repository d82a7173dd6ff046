/*
 * Turns fragment lifecycle callbacks into FragmentEvent values on one BehaviorSubject, which the
 * three Rx lifecycle methods build on. Each on* method must be called from its matching fragment
 * callback, in the fragment's order, or streams bound through bindToLifecycle or bindUntilEvent
 * end at the wrong time. Because the subject replays its latest value, a stream bound late still
 * sees the current event at once. The state-saving, restore and activity-result hooks are empty
 * here, for subclasses to override.
 */
package tv.torridex.recruit.base;

import android.content.Context;
import android.content.Intent;
import android.databinding.ObservableField;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * Fragment twin of ActivityViewModel: AppFragment forwards its lifecycle callbacks here.
 *
 * @param <T> 只要是AppFragment的实现类都能使用 FragmentViewModel
 */
public abstract class FragmentViewModel<T extends AppCallback> extends BaseViewModel<T, FragmentEvent> {

    /**
     * Keeps only the newest event; each on* method below pushes exactly one, and subclasses can
     * read or emit on it directly.
     */
    protected BehaviorSubject<FragmentEvent> lifecycleSubject = BehaviorSubject.create();

    /**
     * 前景色, read by the fragment layouts (a dark cover while the page is dimmed, null otherwise).
     */
    public ObservableField<Drawable> foregroundColor = new ObservableField<>();

    public FragmentViewModel(Context context, T t) {
        super(context, t);
    }

    public void onAttach() {
        lifecycleSubject.onNext(FragmentEvent.ATTACH);
    }

    public void onCreate() {
        lifecycleSubject.onNext(FragmentEvent.CREATE);
    }

    public void onViewCreated() {
        // The event is CREATE_VIEW, the one RxLifecycle pairs with DESTROY_VIEW, though the hook
        // is named after onViewCreated.
        lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);
    }

    public void onStart() {
        lifecycleSubject.onNext(FragmentEvent.START);
    }

    public void onResume() {
        lifecycleSubject.onNext(FragmentEvent.RESUME);
    }

    public void onPause() {
        lifecycleSubject.onNext(FragmentEvent.PAUSE);
    }

    public void onStop() {
        lifecycleSubject.onNext(FragmentEvent.STOP);
    }

    public void onDestroyView() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);
    }

    public void onDestroy() {
        // DESTROY goes out before handleDestroy, so bound streams are disposed first.
        lifecycleSubject.onNext(FragmentEvent.DESTROY);
        handleDestroy();
    }

    public void onDetach() {
        lifecycleSubject.onNext(FragmentEvent.DETACH);
    }

    public void onSaveInstanceState(Bundle outState) {

    }

    public void onViewStateRestored(Bundle savedInstanceState) {

    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    @NonNull
    public Observable<FragmentEvent> lifecycle() {
        // hide() gives callers a read-only Observable, so they cannot push events into the
        // subject.
        return lifecycleSubject.hide();
    }

    @Override
    @NonNull
    public <L> LifecycleTransformer<L> bindUntilEvent(@NonNull FragmentEvent event) {
        // The stream ends when the given event is emitted, e.g. bindUntilEvent(PAUSE) on a stream
        // started after RESUME stops it at the next onPause.
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    @Override
    @NonNull
    public <L> LifecycleTransformer<L> bindToLifecycle() {
        // RxLifecycleAndroid pairs the latest event with its opposite, e.g. a stream bound after
        // START ends at STOP and one bound after CREATE_VIEW ends at DESTROY_VIEW.
        return RxLifecycleAndroid.bindFragment(lifecycleSubject);
    }
}
