package tv.torridex.recruit.bean.preach;

/**
 * The JSON an MQTT "answer" message carries: the question, the organisation's answer and who
 * answered.
 */
public class PreachCommentAnswer {

    private String question;
    private String answer;
    private String orgId;
    private String orgName;
    private String orgLogo;
    private String createdat;

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }

    public String getOrgId() {
        return orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getOrgLogo() {
        return orgLogo;
    }

    public String getCreatedat() {
        return createdat;
    }
}
