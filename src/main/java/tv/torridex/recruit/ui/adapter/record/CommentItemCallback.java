/*
 * Empty interface; CommentShadowAdapter keeps a field of this type.
 */
package tv.torridex.recruit.ui.adapter.record;

public interface CommentItemCallback {

}
