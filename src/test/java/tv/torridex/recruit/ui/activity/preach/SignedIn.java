package tv.torridex.recruit.ui.activity.preach;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import tv.torridex.recruit.bean.user.Token;
import tv.torridex.recruit.bean.user.UserInfo;
import tv.torridex.recruit.common.messager.Messager;
import tv.torridex.recruit.common.util.DBUtils;
import tv.torridex.recruit.common.util.JsonUtils;
import tv.torridex.recruit.common.util.Pclass;
import tv.torridex.recruit.host.AppDriver;

/** Logs a seeded account in at the backend stand-in and stores its token and user as the login screen does. */
public final class SignedIn {
    private SignedIn() {
    }

    public static AppDriver as(String phone) {
        AppDriver.prepare();
        // screens of earlier tests in this JVM were never destroyed: drop their Messager registrations
        ((java.util.List<?>) org.robolectric.util.ReflectionHelpers.getField(Messager.getDefault(), "mRegistrations")).clear();
        try {
            OkHttpClient http = new OkHttpClient();
            String base = AppDriver.backend().baseUrl();
            String body = "{\"phone\":\"" + phone + "\",\"plainPwd\":\"123456\"}";
            String login = http.newCall(new Request.Builder().url(base + "/api/user/login?type=phonePwd")
                    .post(RequestBody.create(MediaType.parse("application/json"), body)).build()).execute().body().string();
            JsonObject data = JsonParser.parseString(login).getAsJsonObject().getAsJsonObject("data");
            DBUtils.getInstance().saveToken(JsonUtils.parseObject(data.toString(), Token.class));
            String user = http.newCall(new Request.Builder().url(base + "/api-gkb/user/GetUser_zsb")
                    .header("Authorization", data.get("token").getAsString()).build()).execute().body().string();
            JsonObject info = JsonParser.parseString(user).getAsJsonObject().getAsJsonObject("data");
            Pclass.saveInfo(JsonUtils.parseObject(info.toString(), UserInfo.class));
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        return new AppDriver();
    }

    /** An authorised GET at the backend stand-in with the stored token: the body as text. */
    public static String get(String path) {
        try {
            return new OkHttpClient().newCall(new Request.Builder().url(AppDriver.backend().baseUrl() + path)
                    .header("Authorization", DBUtils.getInstance().getToken()).build()).execute().body().string();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
