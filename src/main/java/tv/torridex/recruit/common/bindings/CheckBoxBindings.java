package tv.torridex.recruit.common.bindings;

import android.databinding.BindingAdapter;
import android.widget.CheckBox;

import com.jakewharton.rxbinding2.widget.RxCompoundButton;

import io.reactivex.functions.Consumer;

import tv.torridex.recruit.common.command.ResponseCommand;

/**
 * <pre>
 *     desc   : CheckBox扩展属性
 * </pre>
 */
public final class CheckBoxBindings {
    /**
     * Both attributes are optional. checkedChanges emits the current state as soon as it is
     * subscribed, so skip(1) drops that first value and only later changes reach the callbacks.
     * Both callbacks share one subscription.
     */
    @BindingAdapter(value = {"onCheckedChangeCommand", "onCheckedIdChangeCommand"}, requireAll = false)
    public static void onCheckedChangeCommand(CheckBox checkBox, Consumer<Boolean> checkedConsumer, ResponseCommand<CheckBox> checkedCommand) {
        if (checkedConsumer != null || checkedCommand != null)
            RxCompoundButton.checkedChanges(checkBox).skip(1)
                    .subscribe(aBoolean -> {
                        if (checkedConsumer != null) checkedConsumer.accept(aBoolean);
                        if (checkedCommand != null) checkedCommand.accept(checkBox);
                    });
    }

    /**
     * Sets the checked state one way from the model, then redraws the box.
     */
    @BindingAdapter("isChecked")
    public static void checked(CheckBox checkBox, boolean isChecked) {
        checkBox.setChecked(isChecked);
        checkBox.invalidate();
    }

}
