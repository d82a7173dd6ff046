/*
 * Two overloads for the same attribute forward the checked button's id to a command. Data binding
 * picks the overload by the view's class: a plain RadioGroup goes through RxRadioGroup, and a
 * FlexRadioGroup goes through its own listener.
 */
package tv.torridex.recruit.common.bindings;

import android.databinding.BindingAdapter;
import android.widget.RadioGroup;

import com.jakewharton.rxbinding2.widget.RxRadioGroup;

import tv.torridex.recruit.common.command.ResponseCommand;
import tv.torridex.recruit.ui.widget.radiogroup.FlexRadioGroup;

/**
 * <pre>
 *     desc   : RadioGroup扩展属性
 * </pre>
 */
public final class RadioGroupBindings {

    @BindingAdapter(value = {"onCheckedChangeCommand"})
    public static void onCheckedChangeCommand(RadioGroup radioGroup, ResponseCommand<? super Integer> command) {
        // checkedChanges emits the currently checked id on subscription, -1 if none, so the
        // command also runs at bind time.
        if (command != null)
            RxRadioGroup.checkedChanges(radioGroup).subscribe(command);
    }

    @BindingAdapter(value = {"onCheckedChangeCommand"})
    public static void onCheckedChangeCommand(FlexRadioGroup radioGroup, ResponseCommand<? super Integer> command) {
        // The listener replaces any earlier one and fires only on later changes.
        if (command != null)
            radioGroup.setOnCheckedChangeListener((group, checkedId) -> command.accept(checkedId));
    }
}
