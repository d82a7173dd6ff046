/*
 * Pairs a layout resource id with the ViewModel that drives it.
 */
package tv.torridex.recruit.common.module;

public interface ModuleComponent {
    int getLayoutResId();
    ViewModel getViewModel();
}
