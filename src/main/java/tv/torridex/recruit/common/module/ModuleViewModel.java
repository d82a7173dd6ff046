/*
 * Base view model that ties Rx subscriptions to its view's window attachment. The final attach and
 * detach hooks store or drop the view's Context and emit ATTACH or DETACH on a BehaviorSubject,
 * which bindUntilEvent and bindToLifecycle use to end streams. Disposables handed to
 * addToAutoDispose are cleared on every detach.
 */
package tv.torridex.recruit.common.module;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;

public abstract class ModuleViewModel implements ViewModel, LifecycleProvider<ModuleViewModel.Event> {
    protected Context mContext;

    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Replays the last event to new subscribers, so a stream bound after DETACH has already been
     * emitted ends at once.
     */
    private final BehaviorSubject<Event> lifecycleSubject = BehaviorSubject.create();
    protected enum Event {
        ATTACH, DETACH
    }
    @Override public void onAttach() {
        lifecycleSubject.onNext(Event.ATTACH);
    }
    /**
     * Subclasses overriding this must call super, or streams from bindToLifecycle never complete.
     */
    @Override public void onDetach() {
        lifecycleSubject.onNext(Event.DETACH);
    }
    @Override
    @NonNull
    public Observable<Event> lifecycle() {
        return lifecycleSubject.hide();
    }
    @Override
    @NonNull
    public <T> LifecycleTransformer<T> bindUntilEvent(@NonNull ModuleViewModel.Event event) {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }
    @Override
    @NonNull
    public <T> LifecycleTransformer<T> bindToLifecycle() {
        return bindUntilEvent(Event.DETACH);
    }
    public final void onViewAttachedToWindow(View v) {
        mContext = v.getContext();
        onAttach();
    }
    public final void onViewDetachedFromWindow(View v) {
        // clear() disposes the current subscriptions but keeps the container usable, so
        // addToAutoDispose still works after the view reattaches.
        compositeDisposable.clear();
        mContext = null;
        onDetach();
    }
    protected void addToAutoDispose(Disposable... disposables) {
        compositeDisposable.addAll(disposables);
    }
}
