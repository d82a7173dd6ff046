package tv.torridex.recruit.host;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import tv.torridex.recruit.bean.SingleResult;
import tv.torridex.recruit.bean.user.Token;
import tv.torridex.recruit.bean.user.UserInfo;
import tv.torridex.recruit.common.util.DBUtils;
import tv.torridex.recruit.common.util.JsonUtils;
import tv.torridex.recruit.common.util.Pclass;

/**
 * A stored login, as the login screen leaves it: signs in at the backend stand-in with the seeded
 * password, keeps the token and the user's info where the app keeps them, then launches the app,
 * which goes from the splash screen to the main screen.
 */
public final class SignedIn {
    private SignedIn() {
    }

    public static AppDriver launch(String phone) {
        AppDriver.prepare();
        try {
            OkHttpClient http = new OkHttpClient();
            String base = AppDriver.backend().baseUrl();
            String login = http.newCall(new Request.Builder().url(base + "/api/user/login?type=phonePwd")
                    .post(RequestBody.create(MediaType.parse("application/json"),
                            "{\"phone\":\"" + phone + "\",\"plainPwd\":\"123456\"}")).build()).execute().body().string();
            JsonObject data = JsonParser.parseString(login).getAsJsonObject().getAsJsonObject("data");
            Token token = JsonUtils.parseObject(data.toString(), Token.class);
            DBUtils.getInstance().saveToken(token);
            String info = http.newCall(new Request.Builder().url(base + "/api-gkb/user/GetUser_zsb")
                    .header("Authorization", token.getToken()).build()).execute().body().string();
            Type type = new com.google.gson.reflect.TypeToken<SingleResult<UserInfo>>() {
            }.getType();
            SingleResult<UserInfo> user = JsonUtils.parseObject(info, type);
            Pclass.saveInfo(user.getData());
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        AppDriver app = new AppDriver();
        android.app.Application a = org.robolectric.RuntimeEnvironment.getApplication();
        return app.start(a.getPackageManager().getLaunchIntentForPackage(a.getPackageName())).pump(300);
    }
}
