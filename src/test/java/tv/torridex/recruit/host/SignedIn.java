package tv.torridex.recruit.host;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import tv.torridex.recruit.bean.SingleResult;
import tv.torridex.recruit.bean.user.Token;
import tv.torridex.recruit.bean.user.UserInfo;
import tv.torridex.recruit.common.util.DBUtils;
import tv.torridex.recruit.common.util.JsonUtils;
import tv.torridex.recruit.common.util.Pclass;

/**
 * A stored login, as the login screen leaves it: logs in at the backend stand-in (prepare() first)
 * and keeps its token and the user's info with the app's own DBUtils / Pclass, so a test can start
 * from any screen of the signed-in app.
 */
public final class SignedIn {

    private SignedIn() {
    }

    public static void as(String phone, String password) {
        try {
            String base = AppDriver.backend().baseUrl();
            String login = call(base + "/api/user/login?type=phonePwd", null,
                    "{\"phone\":\"" + phone + "\",\"plainPwd\":\"" + password + "\"}");
            Token token = JsonUtils.<SingleResult<Token>>parseObject(login,
                    new com.google.gson.reflect.TypeToken<SingleResult<Token>>() {}.getType()).getData();
            DBUtils.getInstance().saveToken(token);
            String info = call(base + "/api-gkb/user/GetUser_zsb", token.getToken(), null);
            Pclass.saveInfo(JsonUtils.<SingleResult<UserInfo>>parseObject(info,
                    new com.google.gson.reflect.TypeToken<SingleResult<UserInfo>>() {}.getType()).getData());
        } catch (Exception e) {
            throw new AssertionError("sign-in failed", e);
        }
    }

    /** A fresh backend and a stored login for this seeded account (password 123456); the app not started yet. */
    public static AppDriver fresh(String phone) {
        AppDriver.prepare();
        as(phone, "123456");
        return new AppDriver();
    }

    /** A fresh backend, a stored login for this seeded account (password 123456), then the app from its launcher. */
    public static AppDriver launch(String phone) {
        return fresh(phone).relaunch();
    }

    /** An authorised GET at the backend stand-in with the stored token: the body as text. */
    public static String get(String path) {
        try {
            return call(AppDriver.backend().baseUrl() + path, DBUtils.getInstance().getToken(), null);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Forgets the stored login (call after a test, so the next one starts signed out). */
    public static void out() {
        DBUtils.getInstance().removeAll();
    }

    private static String call(String url, String token, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        if (token != null) c.setRequestProperty("Authorization", token);
        if (json != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            in.transferTo(body);
        }
        return body.toString("UTF-8");
    }
}
