/*
 * Turns the key-value profile maps from Weixin, Weibo and QQ sign-in into request parameter
 * objects for binding or signing in with that account. Each method reads fixed keys from the map
 * and normalises the gender value. It then builds the parameter object with a platform code ("wx",
 * "wb" or "qq") and two account identifiers, and passes the remaining profile fields to
 * initOtherParam. The WithToken variants also carry the access token and return ThirdPartParam,
 * while the others return the binding types. A key missing from the map becomes a null field.
 */
package tv.torridex.recruit.common.util;

import java.util.Map;

import tv.torridex.recruit.bean.user.request.BindThirdPartParam;
import tv.torridex.recruit.bean.user.request.BindThirdPartQQParam;
import tv.torridex.recruit.bean.user.request.ThirdPartParam;

public class ThirdpartUtils {
    
    /**
     * Passes "unionid" then "openid" as the two identifiers, the same order every parser here uses
     * for its platform's pair of ids.
     */
    public static BindThirdPartParam parseWeixin(Map<String, String> result) {
        String mericUid = result.get("unionid");
        String openId = result.get("openid");
        String name = result.get("name");
        // Gender "0" maps to 1, and every other value, including a missing key, maps to 2.
        int sex = "0".equals(result.get("gender")) ? 1 : 2;
        String language = result.get("language");
        String city = result.get("city");
        String province = result.get("province");
        String country = result.get("country");
        String profileUrl = result.get("profile_image_url");
        BindThirdPartParam param = new BindThirdPartParam("wx", mericUid, openId, name);
        param.initOtherParam(sex, language, city, province, country, profileUrl);
        return param;
    }

    public static ThirdPartParam parseWeixinWithToken(Map<String, String> result){
        String mericUid = result.get("unionid");
        String openId = result.get("openid");
        String name = result.get("name");
        // The token key here is "access_token", while the Weibo variant reads "accessToken".
        String token = result.get("access_token");
        int sex = "0".equals(result.get("gender")) ? 1 : 2;
        String language = result.get("language");
        String city = result.get("city");
        String province = result.get("province");
        String country = result.get("country");
        String profileUrl = result.get("profile_image_url");
        ThirdPartParam param = new ThirdPartParam("wx", mericUid, openId, name, token);
        param.initOtherParam(sex, language, city, province, country, profileUrl);
        return param;
    }

    public static ThirdPartParam parseWeiboWithToken(Map<String, String> result){
        String unionid = result.get("uid");
        String openid = result.get("id");
        String name = result.get("name");
        String access_token = result.get("accessToken");
        // Weibo gender stays a string: exactly "男" gives "m", and anything else, including null,
        // gives "f". This selects the String overload of initOtherParam.
        String male = "男".equals(result.get("gender")) ? "m" : "f";
        String lang = result.get("lang");
        // Weibo supplies one "location" value, used as the city; province and country are passed
        // as null below.
        String city = result.get("location");
        String profileUrl = result.get("profile_image_url");
        ThirdPartParam param = new ThirdPartParam("wb", unionid, openid, name, access_token);
        param.initOtherParam(male, lang, city, null, null, profileUrl);
        return param;
    }

    public static BindThirdPartParam parseWeibo(Map<String, String> result) {
        String unionid = result.get("uid");
        String openid = result.get("id");
        String name = result.get("name");
        String male = "男".equals(result.get("gender")) ? "m" : "f";
        String lang = result.get("lang");
        String city = result.get("location");
        String profileUrl = result.get("profile_image_url");
        BindThirdPartParam param = new BindThirdPartParam("wb", unionid, openid, name);
        param.initOtherParam(male, lang, city, null, null, profileUrl);
        return param;
    }

    public static ThirdPartParam parseQQWithToken(Map<String, String> result) {
        String uid = result.get("uid");
        String openid = result.get("openid");
        String name = result.get("name");
        String access_token = result.get("access_token");
        // QQ gender uses the same "男" test as Weibo but yields the integers 1 and 2, like Weixin.
        // QQ provides no language, so null is passed in that slot.
        int male = "男".equals(result.get("gender")) ?
                1 : 2;
        String city = result.get("city");
        String iconurl = result.get("iconurl");
        ThirdPartParam param = new ThirdPartParam("qq", uid, openid, name, access_token);
        param.initOtherParam(male, null, city, null, null, iconurl);
        return param;
    }

    public static BindThirdPartQQParam parseQQ(Map<String, String> result) {
        String uid = result.get("uid");
        String openid = result.get("openid");
        String access_token = result.get("access_token");
        String name = result.get("name");
        int male = "男".equals(result.get("gender")) ?
                1 : 2;
        String city = result.get("city");
        String iconurl = result.get("iconurl");
        BindThirdPartQQParam param = new BindThirdPartQQParam("qq", uid, openid, name);
        // The QQ binding type takes the token through a setter instead of its constructor; a
        // missing key leaves it null.
        param.setAccessToken(access_token);
        param.initOtherParam(male, null, city, null, null, iconurl);
        return param;
    }
}
