package tv.torridex.recruit.ui.activity.record;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import tv.torridex.recruit.bean.preach.Preach;
import tv.torridex.recruit.bean.user.Token;
import tv.torridex.recruit.common.util.DBUtils;
import tv.torridex.recruit.host.AppDriver;

/** The seeded teacher (13800000001, org o1) logged in at the backend stand-in, and a presentation of hers. */
final class Teacher {

    private static final OkHttpClient HTTP = new OkHttpClient();

    private Teacher() {
    }

    /** Logs in, stores the token as the app does, returns it. */
    static String login() throws Exception {
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),
                "{\"phone\":\"13800000001\",\"plainPwd\":\"123456\"}");
        JsonObject data = call(new Request.Builder()
                .url(AppDriver.backend().baseUrl() + "/api/user/login?type=phonePwd").post(body).build());
        Token token = new Token();
        token.setToken(data.get("token").getAsString());
        DBUtils.getInstance().saveToken(token);
        return token.getToken();
    }

    /** The presentation as the backend hands it out, its RTMP upload address pointed at the given port. */
    static Preach preach(String id, int rtmpPort) throws Exception {
        JsonObject data = info(id);
        data.addProperty("uploadUrl", "rtmp://127.0.0.1:" + rtmpPort + "/live/");
        return new Gson().fromJson(data, Preach.class);
    }

    static JsonObject info(String id) throws Exception {
        return call(new Request.Builder()
                .url(AppDriver.backend().baseUrl() + "/api/stream/" + id + "/info")
                .header("Authorization", DBUtils.getInstance().getToken()).build());
    }

    /** The presentation's status at the backend: ready, live, pause or over. */
    static String status(String id) throws Exception {
        return info(id).get("status").getAsString();
    }

    static void post(String path) throws Exception {
        call(new Request.Builder().url(AppDriver.backend().baseUrl() + path)
                .header("Authorization", DBUtils.getInstance().getToken())
                .post(RequestBody.create(MediaType.parse("application/json"), "{}")).build());
    }

    private static JsonObject call(Request request) throws Exception {
        try (okhttp3.Response response = HTTP.newCall(request).execute()) {
            com.google.gson.JsonElement data = new JsonParser().parse(response.body().string()).getAsJsonObject().get("data");
            return data != null && data.isJsonObject() ? data.getAsJsonObject() : null;
        }
    }
}
