/*
 * Ties a library ToggleButton's on/off state to a boolean attribute and its toggle events to a
 * command.
 */
package tv.torridex.recruit.common.bindings;

import android.databinding.BindingAdapter;

import com.zcw.togglebutton.ToggleButton;

import tv.torridex.recruit.common.command.ResponseCommand;

/**
 * <pre>
 *     desc   : ToggleButton扩展属性
 * </pre>
 */
public final class ToggleButtonBindings {

    @BindingAdapter("onToggleChangedCommand")
    public static void onCheckedChangeCommand(ToggleButton toggleButton, ResponseCommand<Boolean> onToggleChangedCommand) {
        // The listener is set even for a null command, and the null check runs inside the callback
        // on each toggle.
        toggleButton.setOnToggleChanged(on -> {
            if (onToggleChangedCommand != null) {
                onToggleChangedCommand.accept(on);
            }
        });
    }

    @BindingAdapter("isOn")
    public static void toggle(ToggleButton toggleButton, boolean isOn){
        // true calls setToggleOn and false calls setToggleOff.
        if (isOn){
            toggleButton.setToggleOn();
        }else {
            toggleButton.setToggleOff();
        }
    }
    
}
