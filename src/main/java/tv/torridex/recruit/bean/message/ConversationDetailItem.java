/*
 * Plain holder for one private-conversation message and the profiles on both sides. Setters exist
 * only for type, msg and orgUserMore, the fields code can change after parsing; the id, time and
 * user profile are read-only.
 */
package tv.torridex.recruit.bean.message;

/**
 * 私信详情列表项 (/api/privateMsg/detailList). type 1 is a message sent by the organisation side
 * (shown with orgUserMore), any other type one from the user (shown with userMore).
 */
public class ConversationDetailItem {

    private String id;
    /**
     * An int, so a message with no type value reads as 0 and falls on the user side.
     */
    private int type;
    private String msg;
    /**
     * Kept as the text received; nothing here parses it into a date.
     */
    private String createdAt;
    /**
     * Either profile object stays null when absent, so callers must check before reading a name or
     * avatar.
     */
    private UserMoreBean userMore;
    private OrgUserMoreBean orgUserMore;

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public UserMoreBean getUserMore() {
        return userMore;
    }

    public OrgUserMoreBean getOrgUserMore() {
        return orgUserMore;
    }

    public void setOrgUserMore(OrgUserMoreBean orgUserMore) {
        this.orgUserMore = orgUserMore;
    }

    /**
     * Same two fields as OrgUserMoreBean but with no setters, so it is only filled by parsing.
     */
    public static class UserMoreBean {
        private String avatarUrl;
        private String displayName;

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public String getDisplayName() {
            return displayName;
        }
    }

    /**
     * Has setters, unlike UserMoreBean, so an organisation profile can be built in code and
     * attached with setOrgUserMore.
     */
    public static class OrgUserMoreBean {
        private String avatarUrl;
        private String displayName;

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public void setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
        }

        public String getDisplayName() {
            return displayName;
        }

        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }
    }
}
