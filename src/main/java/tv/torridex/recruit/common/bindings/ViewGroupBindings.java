/*
 * Fills a ViewGroup with one child, inflated from a ModuleComponent's layout and bound to its view
 * model, or empties the group when the component is null.
 */
package tv.torridex.recruit.common.bindings;

import android.databinding.BindingAdapter;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import tv.torridex.recruit.BR;
import tv.torridex.recruit.common.module.ModuleComponent;

/**
 * <pre>
 *     desc   : ViewGroup扩展属性
 * </pre>
 */
public class ViewGroupBindings {

    /**
     * The constructor throws, so not even reflection can create an instance.
     */
    private ViewGroupBindings(){
        throw new AssertionError("No instances.");
    }

    @BindingAdapter("component")
    public static void loadComponent(ViewGroup viewGroup, ModuleComponent component) {
        if (component != null) {
            // attachToRoot is false, so the new root is added by hand only after the old children
            // are removed.
            ViewDataBinding binding =
                    DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()),
                            component.getLayoutResId(), viewGroup, false);
            View rootView = binding.getRoot();
            // executePendingBindings applies the view model at once, so the view is filled before
            // it is attached.
            binding.setVariable(BR.viewModel, component.getViewModel());
            binding.executePendingBindings();
            viewGroup.removeAllViews();
            viewGroup.addView(rootView);
        } else {
            viewGroup.removeAllViews();
        }
    }
}
