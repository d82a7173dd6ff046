/*
 * Holds a live-stream question or an answer to one, filled from the question list or built in
 * code, which is why most fields have setters. An answer can carry the asked question in
 * replyQuestion. PreachChatQuestion.unwrap rewrites content and id in place when content holds
 * JSON, so both may change after parsing.
 */
package tv.torridex.recruit.bean.preach;

/**
 * 直播提问 (/api/question/list, and built from MQTT messages). replyId "A1" marks a question, any
 * other value the id of the question it answers; status 0 is open, 1 answered, 2 ignored.
 */
public class PreachQuestion {

    private String id;
    /**
     * May hold JSON wrapping the real text and question id until PreachChatQuestion.unwrap
     * replaces it; unwrap calls contains on it, so it must not be null there.
     */
    private String content;
    private String createdAt;
    /**
     * Defaults to 0, so a question built in code starts open until setStatus changes it.
     */
    private int status;
    /**
     * No setter, so a question built in code keeps a null replyId.
     */
    private String replyId;
    /**
     * Same type as this class, so code reading it reaches the asked question's text, status and
     * asker.
     */
    private PreachQuestion replyQuestion;
    private UserInfoBean userInfo;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getReplyId() {
        return replyId;
    }

    public PreachQuestion getReplyQuestion() {
        return replyQuestion;
    }

    public void setReplyQuestion(PreachQuestion replyQuestion) {
        this.replyQuestion = replyQuestion;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * The asker; every field has a setter, so code building a question can fill in who sent it.
     */
    public static class UserInfoBean {
        private String userId;
        private String displayName;
        private String avatarUrl;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getDisplayName() {
            return displayName;
        }

        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public void setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
        }
    }
}
