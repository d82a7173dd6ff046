/*
 * Extends the bind parameters with an access token that is held only by this object. getParams
 * does not include the token.
 */
package tv.torridex.recruit.bean.user.request;

public class BindThirdPartQQParam extends BindThirdPartParam {
    private String accessToken;

    public BindThirdPartQQParam(String type, String unionid, String openid, String nickname) {
        super(type, unionid, openid, nickname);
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getAccessToken() {
        return this.accessToken;
    }
}
