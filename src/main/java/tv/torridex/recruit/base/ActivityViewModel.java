/*
 * Activity-scoped view model that turns forwarded activity callbacks into RxLifecycle
 * ActivityEvents on a BehaviorSubject, so that streams in subclasses can be tied to the activity's
 * life. The owning activity must call the lifecycle methods in order. The result, save and restore
 * hooks are empty so that subclasses can override them.
 */
package tv.torridex.recruit.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.annotation.NonNull;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * @param <T> 只要是AppActivity的实现类都能使用 ActivityViewModel
 */

public abstract class ActivityViewModel<T extends AppCallback> extends BaseViewModel<T, ActivityEvent> {
    /**
     * A BehaviorSubject replays the latest event to each new subscriber, so bindToLifecycle can
     * pick the matching end event even for streams subscribed partway through the lifecycle.
     */
    protected BehaviorSubject<ActivityEvent> lifecycleSubject = BehaviorSubject.create();

    public ActivityViewModel(Context context, T t) {
        super(context, t);
    }

    public void onCreate() {
        lifecycleSubject.onNext(ActivityEvent.CREATE);
    }

    public void onStart() {
        lifecycleSubject.onNext(ActivityEvent.START);
    }

    public void onResume() {
        lifecycleSubject.onNext(ActivityEvent.RESUME);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data){

    }

    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState){

    }

    public void onRestoreInstanceState(Bundle savedState){

    }

    public void onPause() {
        lifecycleSubject.onNext(ActivityEvent.PAUSE);
    }

    public void onStop() {
        lifecycleSubject.onNext(ActivityEvent.STOP);
    }

    public void onDestroy() {
        lifecycleSubject.onNext(ActivityEvent.DESTROY);
        // DESTROY is emitted before handleDestroy, so streams bound to the lifecycle are disposed
        // before the subclass teardown runs.
        handleDestroy();
    }

    @Override
    @NonNull
    public Observable<ActivityEvent> lifecycle() {
        // hide() exposes the events without letting callers cast them back to the subject and
        // emit.
        return lifecycleSubject.hide();
    }

    @Override
    @NonNull
    public <L> LifecycleTransformer<L> bindUntilEvent(@NonNull ActivityEvent event) {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    @Override
    @NonNull
    public <L> LifecycleTransformer<L> bindToLifecycle() {
        // Ends the stream at the event that pairs with the latest one; for example, a stream
        // subscribed after RESUME completes at PAUSE, and subscribing after DESTROY raises
        // OutsideLifecycleException.
        return RxLifecycleAndroid.bindActivity(lifecycleSubject);
    }
}
