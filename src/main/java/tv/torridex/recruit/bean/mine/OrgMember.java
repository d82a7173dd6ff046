/*
 * Holds one organisation member's display name, avatar link and phone, all read-only text.
 */
package tv.torridex.recruit.bean.mine;

/**
 * 机构成员 (/api-gkb/org/GetOrgUser).
 */
public class OrgMember {

    private String displayName;
    private String avatarUrl;
    private String phone;

    public String getDisplayName() {
        return displayName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getPhone() {
        return phone;
    }

}
