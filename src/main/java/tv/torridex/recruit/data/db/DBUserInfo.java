/*
 * Saves the basic profile of a user and their team as one LitePal row. Every field is a private
 * String with a getter and a setter. Each setter returns this, so values can be chained, as in new
 * DBUserInfo().setUid(u).setPhone(p). Nothing is checked, so null or empty values are stored as
 * given.
 */
package tv.torridex.recruit.data.db;

import org.litepal.crud.DataSupport;

/**
 * Description: 基本用户信息保存表
 */
public class DBUserInfo extends DataSupport {

    /**
     * uid
     * displayName 显示名
     * avatarUrl 头像
     * phone 电话
     * org_id 团队id
     * logo 标示
     * org_name 团队名
     * introduce 介绍
     * org_created_at 时间
     */

    private String uid;
    private String displayName;
    private String avatarUrl;
    private String phone;

    /**
     * Kept apart from uid: the user id and the team id are independent columns.
     */
    private String org_id;
    private String logo;
    private String org_name;
    private String introduce;
    /**
     * Stored as text, so the time is kept as received and is not parsed.
     */
    private String org_created_at;

    public String getUid() {
        return uid;
    }

    /**
     * Returns this rather than void, so further setters can follow in the same expression.
     */
    public DBUserInfo setUid(String uid) {
        this.uid = uid;
        return this;
    }

    public String getPhone() {
        return phone;
    }

    public DBUserInfo setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    public String getDisplayName() {
        return displayName;
    }

    public DBUserInfo setDisplayName(String displayName) {
        this.displayName = displayName;
        return this;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public DBUserInfo setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
        return this;
    }

    public String getOrg_id() {
        return org_id;
    }

    public DBUserInfo setOrg_id(String org_id) {
        this.org_id = org_id;
        return this;
    }

    public String getLogo() {
        return logo;
    }

    public DBUserInfo setLogo(String logo) {
        this.logo = logo;
        return this;
    }

    public String getOrg_name() {
        return org_name;
    }

    public DBUserInfo setOrg_name(String org_name) {
        this.org_name = org_name;
        return this;
    }

    public String getIntroduce() {
        return introduce;
    }

    public DBUserInfo setIntroduce(String introduce) {
        this.introduce = introduce;
        return this;
    }

    public String getOrg_created_at() {
        return org_created_at;
    }

    public DBUserInfo setOrg_created_at(String org_created_at) {
        this.org_created_at = org_created_at;
        return this;
    }
}
