/*
 * Adapters turn a View's clicks, long clicks, focus changes and touches into command calls, and
 * set focus from a boolean. The click adapters differ in throttling: onClickCommand and both
 * onClickTypeCommand variants pass only the first click in each one-second window, while
 * onClickNoSkipCommand and onClickViewCommand pass every click. The Rx-based adapters subscribe
 * only when the command is non-null.
 */
package tv.torridex.recruit.common.bindings;

import android.databinding.BindingAdapter;
import android.view.MotionEvent;
import android.view.View;

import com.jakewharton.rxbinding2.view.RxView;

import java.util.concurrent.TimeUnit;

import tv.torridex.recruit.common.command.ReplyCommand;
import tv.torridex.recruit.common.command.ResponseCommand;

/**
 * <pre>
 *     desc   : View扩展属性
 * </pre>
 */

public final class ViewBindings {
    @BindingAdapter("onClickNoSkipCommand")
    public static void clickNoSkipCommand(View view, ReplyCommand command) {
        if (command != null) {
            RxView.clicks(view)
                    .subscribe(object -> command.run());
        }
    }

    /**
     * This overload shares the method name but serves a different attribute, and it hands the
     * clicked view to the command.
     */
    @BindingAdapter("onClickViewCommand")
    public static void clickNoSkipCommand(View view, ResponseCommand<View> command) {
        if (command != null) {
            RxView.clicks(view)
                    .subscribe(object -> command.accept(view));
        }
    }

    @BindingAdapter("onClickCommand")
    public static void clickCommand(View view, ReplyCommand onClickCommand) {
        if (onClickCommand != null) {
            // throttleFirst example: clicks at 0, 400 and 1100 ms run the command at 0 and 1100.
            // The click at 400 falls inside the first second and is dropped.
            RxView.clicks(view)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(object -> onClickCommand.run());
        }
    }

    @BindingAdapter("onLongClickCommand")
    public static void longClickCommand(View view, ReplyCommand command) {
        if (command != null) {
            RxView.longClicks(view)
                    .subscribe(object -> command.run());
        }
    }

    /**
     * Both overloads serve the same attributes. Data binding picks one by whether type is a String
     * or an int, and the value is captured at bind time.
     */
    @BindingAdapter(value = {"onClickTypeCommand", "type"}, requireAll = true)
    public static void clickCommand(View view, ResponseCommand<? super String> onClickCommand, String type) {
        if (onClickCommand != null) {
            RxView.clicks(view)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(object -> onClickCommand.accept(type));
        }
    }

    @BindingAdapter(value = {"onClickTypeCommand", "type"}, requireAll = true)
    public static void clickCommand(View view, ResponseCommand<? super Integer> onClickCommand, int type) {
        if (onClickCommand != null) {
            RxView.clicks(view)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(object -> onClickCommand.accept(type));
        }
    }

    /**
     * The Boolean is unboxed, so it must not be null. false clears focus directly.
     */
    @BindingAdapter("requestFocus")
    public static void requestFocusCommand(View view, Boolean requestFocus) {
        if (requestFocus) {
            view.setFocusableInTouchMode(true);
            view.requestFocus();
        } else {
            view.clearFocus();
        }
    }

    @BindingAdapter("onFocusChangedCommand")
    public static void onFocusChangeCommand(View view, ResponseCommand<Boolean> command) {
        if (command != null) {
            // focusChanges emits the view's current focus state on subscription, so the command
            // also runs at bind time.
            RxView.focusChanges(view).subscribe(command);
        }
    }

    @BindingAdapter("onTouchCommand")
    public static void onTouchCommand(View view, ResponseCommand<? super MotionEvent> command) {
        if (command != null){
            // touches marks every event as handled, so the view's own touch handling, such as
            // click detection, does not run while subscribed.
            RxView.touches(view).subscribe(command);
        }
    }
}
