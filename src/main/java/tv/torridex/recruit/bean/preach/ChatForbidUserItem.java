/*
 * Holds a user's id, display name, avatar URL and a start and an end time, all as strings. Each
 * setter returns this, so a whole item can be filled in one chained expression.
 */
package tv.torridex.recruit.bean.preach;

public class ChatForbidUserItem {

    /**
     * watchCount : 0
     * userId : xxx
     * displayName : xxx
     * userType : user
     * channelId : 显示channelId
     * language : zh-CN
     * commId : 好像都一样
     * avatarUrl : 头像
     * clientId : webcarmer
     * distChannelId : disPLAYISsSTRAMid
     * startTime : hhhh
     * endTime : bbb
     */

    private String userId;
    private String displayName;
    /**
     * Its accessors are getAvatarurl and setAvatarurl, spelled with the same lowercase u as the
     * field.
     */
    private String avatarurl;
    /**
     * Start and end times are kept as unparsed strings; nothing here checks their format or that
     * the start comes before the end.
     */
    private String startTime;
    private String endTime;

    public String getUserId() {
        return userId;
    }

    public ChatForbidUserItem setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public String getDisplayName() {
        return displayName;
    }

    public ChatForbidUserItem setDisplayName(String displayName) {
        this.displayName = displayName;
        return this;
    }

    public String getAvatarurl() {
        return avatarurl;
    }

    public ChatForbidUserItem setAvatarurl(String avatarurl) {
        this.avatarurl = avatarurl;
        return this;
    }

    public String getStartTime() {
        return startTime;
    }

    public ChatForbidUserItem setStartTime(String startTime) {
        this.startTime = startTime;
        return this;
    }

    public String getEndTime() {
        return endTime;
    }

    public ChatForbidUserItem setEndTime(String endTime) {
        this.endTime = endTime;
        return this;
    }
}
