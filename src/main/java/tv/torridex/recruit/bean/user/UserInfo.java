package tv.torridex.recruit.bean.user;

/**
 * 当前用户 (/api-gkb/user/GetUser_zsb): the user and the organisation (团队) it belongs to. Field
 * names are the JSON keys and match DBUserInfo's, which stores a copy.
 */
public class UserInfo {

    private String uid;
    private String displayName;
    private String avatarUrl;
    private String phone;
    private String org_id;
    // kept for the stored copy (DBUserInfo)
    private String logo;
    private String org_name;
    private String introduce;
    private String org_created_at;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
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

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getOrg_id() {
        return org_id;
    }

    public void setOrg_id(String org_id) {
        this.org_id = org_id;
    }

    public String getOrg_name() {
        return org_name;
    }

    public void setOrg_name(String org_name) {
        this.org_name = org_name;
    }
}
