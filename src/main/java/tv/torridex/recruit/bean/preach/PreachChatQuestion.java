package tv.torridex.recruit.bean.preach;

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
}
