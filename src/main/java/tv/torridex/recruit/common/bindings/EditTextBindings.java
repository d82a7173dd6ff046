/*
 * Data-binding adapters let layout attributes drive an EditText's focus and soft keyboard, and
 * pass its editor-action, text-change and focus events to ResponseCommand callbacks. Each event
 * adapter acts only for a non-null command. Each call of an Rx-based adapter adds a new
 * subscription beside any earlier ones on the same view.
 */
package tv.torridex.recruit.common.bindings;

import android.content.Context;
import android.databinding.BindingAdapter;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.jakewharton.rxbinding2.widget.TextViewAfterTextChangeEvent;
import com.jakewharton.rxbinding2.widget.TextViewBeforeTextChangeEvent;
import com.jakewharton.rxbinding2.widget.TextViewEditorActionEvent;

import tv.torridex.recruit.common.command.ResponseCommand;

/**
 * <pre>
 *     desc   : EditText扩展属性
 * </pre>
 */
public final class EditTextBindings {

    @BindingAdapter("requestFocus")
    public static void requestFocusCommand(EditText editText, Boolean requestFocus) {
        // The Boolean is unboxed here, so the attribute must not be null.
        if (requestFocus) {
            editText.setFocusableInTouchMode(true);
            // The caret goes to the end of the current text: for "abc" it lands at index 3.
            editText.setSelection(editText.getText().length());
            editText.requestFocus();
            // SHOW_IMPLICIT asks the input method to show the keyboard for the field that has just
            // taken focus.
            InputMethodManager inputMethodManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        } else {
            // Turning the field off and back on drops its focus without leaving it disabled.
            editText.setEnabled(false);
            editText.setEnabled(true);
        }
    }

    @BindingAdapter("onEditorActionCommand")
    public static void onEditorActionCommand(EditText editText, ResponseCommand<? super TextViewEditorActionEvent> event) {
        if (event != null) {
            // The command itself serves as the subscriber and gets every editor action, such as
            // done or next, from the keyboard.
            RxTextView.editorActionEvents(editText).subscribe(event);

        }
    }

    @BindingAdapter(value = {"beforeTextChangedCommand", "onTextChangedCommand", "afterTextChangedCommand"}, requireAll = false)
    public static void editTextCommand(EditText editText, final ResponseCommand<? super TextViewBeforeTextChangeEvent> beforeTextChanged,

                                       final ResponseCommand<? super CharSequence> onTextChanged,
                                       final ResponseCommand<? super TextViewAfterTextChangeEvent> afterTextChanged) {
        // Each of the three streams is subscribed on its own. textChanges emits the current text
        // as soon as it is subscribed, so onTextChanged also runs once at bind time with the
        // existing content.
        if (beforeTextChanged != null) RxTextView.beforeTextChangeEvents(editText).subscribe(beforeTextChanged);
        if (onTextChanged != null) RxTextView.textChanges(editText).subscribe(onTextChanged);
        if (afterTextChanged != null) RxTextView.afterTextChangeEvents(editText).subscribe(afterTextChanged);
    }

    @BindingAdapter("onFocusChangedCommand")
    public static void onFocusChangedCommand(EditText editText, ResponseCommand<? super Boolean> event) {
        if (event != null) {
            // setOnFocusChangeListener replaces any earlier listener, so only the latest command
            // hears focus changes. b is true when the field gains focus.
            editText.setOnFocusChangeListener((v, b) -> event.accept(b));
        }
    }
}
