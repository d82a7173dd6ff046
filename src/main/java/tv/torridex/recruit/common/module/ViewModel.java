/*
 * Two callbacks marking when a view model gains or loses its view.
 */
package tv.torridex.recruit.common.module;

public interface ViewModel {
    void onAttach();
    void onDetach();
}
