package tv.torridex.recruit.bean.preach;

import com.google.gson.JsonParseException;

import tv.torridex.recruit.common.util.JsonUtils;

/**
 * The JSON a question's content carries: the question's id and its text.
 */
public class PreachChatQuestion {

    private String questionId;

    private String content;

    public String getQuestionId() {
        return questionId;
    }

    public String getContent() {
        return content;
    }

    /**
     * Content that holds a chat question as JSON gives the question's text and id to the item in
     * place, so later binds see plain text and a click passes that id. Other content, "{"
     * included, is shown as typed. Returns the item's content.
     */
    public static String unwrap(PreachQuestion item) {
        String content = item.getContent();
        if (content.contains("{")) {
            PreachChatQuestion question = null;
            try {
                question = JsonUtils.parseObject(content, PreachChatQuestion.class);
            } catch (JsonParseException e) {
                // Not JSON; shown as plain text.
            }
            if (question != null && question.getContent() != null) {
                content = question.getContent();
                item.setContent(content);
                item.setId(question.getQuestionId());
            }
        }
        return content;
    }
}
