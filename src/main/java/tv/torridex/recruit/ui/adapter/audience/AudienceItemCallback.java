/*
 * Callback type taken by AudienceAdapter; it declares no methods.
 */
package tv.torridex.recruit.ui.adapter.audience;

public interface AudienceItemCallback {

}
