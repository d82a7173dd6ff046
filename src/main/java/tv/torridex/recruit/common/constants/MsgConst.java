/*
 * Category tokens for system messages, questions and conversations.
 */
package tv.torridex.recruit.common.constants;

public interface MsgConst {

    String SystemMessage = "systemMessage";
    String question = "question";
    String Conversation = "Conversation";
}
