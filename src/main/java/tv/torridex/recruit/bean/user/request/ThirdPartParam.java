package tv.torridex.recruit.bean.user.request;

import java.util.Map;

/**
 * Third-party sign-in parameters that also carry the platform's access token, sent with the
 * other parameters as "access_token".
 */
public class ThirdPartParam extends BindThirdPartParam {
    private String accessToken;

    public ThirdPartParam(String type, String unionid, String openid, String nickname, String accessToken) {
        super(type, unionid, openid, nickname);
        this.accessToken = accessToken;
    }

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> params = super.getParams();
        params.put("access_token", accessToken);
        return params;
    }
}
