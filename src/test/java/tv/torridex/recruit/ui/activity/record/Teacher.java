package tv.torridex.recruit.ui.activity.record;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import tv.torridex.recruit.bean.preach.Preach;
import tv.torridex.recruit.common.util.DBUtils;
import tv.torridex.recruit.host.AppDriver;
import tv.torridex.recruit.host.SignedIn;

/** Presentations of the seeded teacher (13800000001, org o1, signed in with SignedIn) at the backend stand-in. */
final class Teacher {

    private static final OkHttpClient HTTP = new OkHttpClient();

    private Teacher() {
    }

    /** The presentation as the backend hands it out, its RTMP upload address pointed at the given port. */
    static Preach preach(String id, int rtmpPort) throws Exception {
        JsonObject data = info(id);
        data.addProperty("uploadUrl", "rtmp://127.0.0.1:" + rtmpPort + "/live/");
        return new Gson().fromJson(data, Preach.class);
    }

    static JsonObject info(String id) {
        return new JsonParser().parse(SignedIn.get("/api/stream/" + id + "/info")).getAsJsonObject().getAsJsonObject("data");
    }

    /** The presentation's status at the backend: ready, live, pause or over. */
    static String status(String id) throws Exception {
        return info(id).get("status").getAsString();
    }

    /** An authorised POST at the backend stand-in: changes the presentation behind the screen's back. */
    static void post(String path) throws Exception {
        HTTP.newCall(new Request.Builder().url(AppDriver.backend().baseUrl() + path)
                .header("Authorization", DBUtils.getInstance().getToken())
                .post(RequestBody.create(MediaType.parse("application/json"), "{}")).build()).execute().close();
    }
}
