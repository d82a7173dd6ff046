/*
 * Empty marker interface that bounds the callback type of BaseViewModel.
 */
package tv.torridex.recruit.base;

public interface BaseCallback {
}
