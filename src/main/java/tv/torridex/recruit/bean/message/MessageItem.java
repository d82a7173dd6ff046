/*
 * Describes one entry of a message list: the ids of the organisation and users involved, a boolean
 * status, the text, the creation time and an unread count, plus nested display details for the
 * organisation and for two users. Every setter returns this for chaining. The nested types orgInfo
 * and userInfo are inner classes, not static ones, so each of their instances belongs to an
 * enclosing MessageItem.
 */
package tv.torridex.recruit.bean.message;

/**
 * 消息列表项数据结构
 */
public class MessageItem {

    private String id;
    private int type;
    private String org;
    private String user;
    private String orgUser;
    private boolean status;
    private String msg;
    /**
     * Kept as the raw text received; nothing here parses it into a date.
     */
    private String createdAt;
    private int unRead;


    /**
     * orgUserMore and userMore both use the userInfo shape of display name and avatar URL, and all
     * three detail objects stay null until they are set.
     */
    private orgInfo orgMore;
    private userInfo orgUserMore;
    private userInfo userMore;


    public String getId() {
        return id;
    }

    public MessageItem setId(String id) {
        this.id = id;
        return this;
    }

    public int getType() {
        return type;
    }

    public MessageItem setType(int type) {
        this.type = type;
        return this;
    }

    public String getOrg() {
        return org;
    }

    public MessageItem setOrg(String org) {
        this.org = org;
        return this;
    }

    public String getUser() {
        return user;
    }

    public MessageItem setUser(String user) {
        this.user = user;
        return this;
    }

    public String getOrgUser() {
        return orgUser;
    }

    public MessageItem setOrgUser(String orgUser) {
        this.orgUser = orgUser;
        return this;
    }

    public boolean isStatus() {
        return status;
    }

    public MessageItem setStatus(boolean status) {
        this.status = status;
        return this;
    }

    public String getMsg() {
        return msg;
    }

    public MessageItem setMsg(String msg) {
        this.msg = msg;
        return this;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public MessageItem setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
        return this;
    }

    public int getUnRead() {
        return unRead;
    }

    public MessageItem setUnRead(int unRead) {
        this.unRead = unRead;
        return this;
    }

    /**
     * Returns the stored object itself, so a caller's changes to it are seen by this item.
     */
    public orgInfo getOrgMore() {
        return orgMore;
    }

    public MessageItem setOrgMore(orgInfo orgMore) {
        this.orgMore = orgMore;
        return this;
    }

    public userInfo getOrgUserMore() {
        return orgUserMore;
    }

    public MessageItem setOrgUserMore(userInfo orgUserMore) {
        this.orgUserMore = orgUserMore;
        return this;
    }

    public userInfo getUserMore() {
        return userMore;
    }

    public MessageItem setUserMore(userInfo userMore) {
        this.userMore = userMore;
        return this;
    }

    /**
     * Because this is an inner class, an orgInfo can only be created through an existing
     * MessageItem, as in item.new orgInfo(), and it keeps a hidden reference to that item.
     */
    public class orgInfo {
        private String orgName;
        private String logo;

        public String getOrgName() {
            return orgName;
        }

        public orgInfo setOrgName(String orgName) {
            this.orgName = orgName;
            return this;
        }

        public String getLogo() {
            return logo;
        }

        public orgInfo setLogo(String logo) {
            this.logo = logo;
            return this;
        }
    }

    /**
     * The same inner-class rule as orgInfo applies, so each userInfo needs an enclosing
     * MessageItem to be created; its setters also return this.
     */
    public class userInfo {
        private String displayName;
        private String avatarUrl;

        public String getDisplayName() {
            return displayName;
        }

        public userInfo setDisplayName(String displayName) {
            this.displayName = displayName;
            return this;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public userInfo setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
            return this;
        }
    }
}
