/*
 * Holds an article id, a comment id and reply text, with no methods.
 */
package tv.torridex.recruit.ui.activity.multiText;

public class ReplyCreateItem {
    String articleId;

    String commentId;

    String content;
}
