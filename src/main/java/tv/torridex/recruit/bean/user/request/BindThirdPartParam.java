/*
 * Holds the fields sent when binding a third-party account and flattens them into a String-keyed
 * map for a request. The constructor fills the five core fields, initOtherParam optionally adds
 * the profile fields, and getParams reads the current values each time it is called. A call to
 * setUnionid before getParams changes the unionid that is sent.
 */
package tv.torridex.recruit.bean.user.request;

import java.util.HashMap;
import java.util.Map;

public class BindThirdPartParam {
    private String type;
    /**
     * Every instance reports this platform value, since no setter changes it.
     */
    private String platform = "android";
    private String nickname;
    private String openid;
    private String unionid;

    /**
     * Typed as Object so whatever value the caller passes goes into the map unchanged.
     */
    private Object sex;
    private String language;
    private String city;
    private String province;
    private String country;
    private String headimgurl;

    public BindThirdPartParam(String type, String unionid, String openid, String nickname) {
        this.type = type;
        this.unionid = unionid;
        this.openid = openid;
        this.nickname = nickname;
    }

    /**
     * Optional step; any argument left null is left out of the map by getParams.
     */
    public void initOtherParam(Object sex, String language, String city, String province, String country, String headimgurl) {
        this.sex = sex;
        this.language = language;
        this.city = city;
        this.province = province;
        this.country = country;
        this.headimgurl = headimgurl;
    }

    /**
     * The five core keys are always put, even with null values, which HashMap accepts. Each
     * profile key is added only when its value is non-null. For example, after only the
     * constructor the map has 5 entries; after initOtherParam with sex set and the rest null it
     * has 6.
     */
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("platform", platform);
        params.put("unionid", unionid);
        params.put("openid", openid);
        params.put("nickname", nickname);
        if (sex != null) {
            params.put("sex", sex);
        }
        if (language != null) {
            params.put("language", language);
        }
        if (city != null) {
            params.put("city", city);
        }
        if (province != null) {
            params.put("province", province);
        }
        if (country != null) {
            params.put("country", country);
        }
        if (headimgurl != null) {
            params.put("headimgurl", headimgurl);
        }
        return params;
    }

    public String getUnionid() {
        return this.unionid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }
}
