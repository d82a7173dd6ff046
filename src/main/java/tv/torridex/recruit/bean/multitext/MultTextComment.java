package tv.torridex.recruit.bean.multitext;

/**
 * 文章评论 (/api/article/commentlist). replyId "A1" marks a top-level comment, any other value the
 * id of the comment it replies to.
 */
public class MultTextComment {

    private String id;
    private String replyId;
    private String content;
    private String createdAt;
    private UserInfoBean userInfo;

    public String getId() {
        return id;
    }

    public String getReplyId() {
        return replyId;
    }

    public String getContent() {
        return content;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public static class UserInfoBean {
        private String displayName;
        private String avatarUrl;

        public String getDisplayName() {
            return displayName;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }
    }
}
