// Stand-in for the app's backend: accounts, login (password and SMS code), user info, settings,
// ads, version check, feedback, organisation members and the students' self-introductions (briefs).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Comparator;
import java.util.List;

import static backend.Backend.*;

class AccountApi {
    private static final String[] BRIEF_FIELDS = {"name", "phone", "school", "grade", "ranking", "division", "likemajor",
            "honor", "hobby", "skill", "address", "othercontact", "discription", "updateAt"};
    private static final String[] BRIEF_TITLES = {"姓名", "电话", "学校", "年级", "排名", "文理科", "意向专业",
            "获奖情况", "爱好", "特长", "地址", "其他联系方式", "自我介绍", "提交时间"};

    private final Backend b;
    private final SecureRandom random = new SecureRandom();

    AccountApi(Backend b) {
        this.b = b;
        b.route("GET", "/adv/entrance", false, this::ads);
        b.route("GET", "/api/config/versionCheck", false, this::versionCheck);
        b.route("GET", "/api/config", false, this::config);
        b.route("POST", "/api/user/login", false, this::login);
        b.route("GET", "/api/message/smscode", false, this::smsCode);
        b.route("PUT", "/api/user/forgotPwd", false, this::forgotPwd);
        b.route("POST", "/api/user/logout", false, this::logout);
        b.route("GET", "/api-gkb/user/GetUser_zsb", true, r -> userInfo(r.user));
        b.route("PUT", "/api/user/info", true, this::updateUser);
        b.route("POST", "/api/feedback", true, this::feedback);
        b.route("GET", "/api-gkb/org/GetOrgUser", true, this::orgMembers);
        b.route("GET", "/api-gkb/briefUser/GetStreams", true, this::briefStreams);
        b.route("GET", "/api-gkb/briefUser/GetUserListByStreamId", true, this::briefMembers);
        b.route("GET", "/api-gkb/briefUser/GetUserExtend", true, r -> briefDetail(r.need("uid", "缺少用户"), null));
        b.route("GET", "/api/userAdvance/getUserExtend", true, r -> briefDetail(r.need("uid", "缺少用户"), r.p("streamid")));
        b.route("GET", "/api-gkb/briefUser/ExportUserExtendFile", true, this::exportBriefs);
    }

    static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", x));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ------------------------------------------------------------------ start screens

    private Object ads(Req r) {
        for (JsonObject a : b.table("ads")) if (bool(a, "show")) return a;
        return null;
    }

    private Object versionCheck(Req r) {
        JsonObject app = b.meta.getAsJsonObject("app");
        String version = r.p("version", "");
        int level;
        if (!app.getAsJsonArray("sources").toString().contains("\"" + r.p("source", "") + "\"") || version.isEmpty()) level = 0;
        else if (compare(version, s(app, "minAppVersion")) < 0) level = 3;
        else if (compare(version, s(app, "latestAppVersion")) < 0) level = 2;
        else level = 1;
        return obj("apiVersion", s(app, "apiVersion"), "upgradeLevel", level,
                "downloadUrl", s(app, "downloadUrl"), "latestAppVersion", s(app, "latestAppVersion"));
    }

    private static int compare(String a, String c) {
        String[] x = a.split("\\."), y = c.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i].replaceAll("\\D", "0")) : 0;
            int q = i < y.length ? Integer.parseInt(y[i].replaceAll("\\D", "0")) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private Object config(Req r) {
        String type = r.p("type", "");
        JsonArray items = new JsonArray();
        for (JsonObject c : b.table("settings"))
            if (type.isEmpty() || type.equals(s(c, "type"))) items.add(obj("id", s(c, "id"), "key", s(c, "key"), "value", s(c, "value")));
        return obj("totalItems", items.size(), "resultsPerPage", items.size(), "pageNumber", 1, "nextPageAvailable", false, "items", items);
    }

    // ------------------------------------------------------------------ login

    private Object login(Req r) {
        JsonObject body = r.json();
        String phone = s(body, "phone", "").trim();
        if (phone.isEmpty()) throw new ApiError(1001, "请输入手机号");
        JsonObject acc = b.find("accounts", "phone", phone);
        switch (r.p("type", "")) {
            case "phonePwd": {
                if (acc == null) throw new ApiError(1002, "该账号不存在");
                String stored = s(acc, "pwd", "");
                String pwd = s(body, "pwd"), plain = s(body, "plainPwd");
                boolean ok = !stored.isEmpty() && (stored.equalsIgnoreCase(pwd == null ? "" : pwd)
                        || plain != null && stored.equalsIgnoreCase(md5(plain)));
                if (!ok) throw new ApiError(1003, "密码错误");
                break;
            }
            case "phoneCode":
                checkCode(phone, s(body, "code"));
                if (acc == null) throw new ApiError(1002, "该手机号未注册");
                b.smsCodes.remove(phone);
                break;
            default:
                throw new ApiError(400, "不支持的登录方式");
        }
        String token = randomHex();
        b.tokens.put(token, s(acc, "uid"));
        return obj("token", token);
    }

    private void checkCode(String phone, String code) {
        String issued = b.smsCodes.get(phone);
        if (code == null || code.trim().isEmpty()) throw new ApiError(1006, "请输入验证码");
        if (issued == null || !issued.equals(code.trim())) throw new ApiError(1004, "验证码错误");
    }

    private Object smsCode(Req r) {
        String phone = r.p("phone", "").trim();
        if (!phone.matches("1\\d{10}")) throw new ApiError(1005, "手机号格式不正确");
        String type = r.p("type", "");
        if (("loginPhone".equals(type) || "forgotPwd".equals(type) || "UpdatePwd".equals(type))
                && b.find("accounts", "phone", phone) == null) throw new ApiError(1002, "该手机号未注册");
        String code = String.format("%06d", random.nextInt(1000000));
        b.smsCodes.put(phone, code);
        // The code is only printed and kept for lastSmsCode; no text message goes out, whereas a
        // real SMS code endpoint delivers it to the phone.
        log("SMS code for " + phone + " (" + type + "): " + code);
        return null;
    }

    private Object forgotPwd(Req r) {
        JsonObject body = r.json();
        String phone = s(body, "phone", "").trim();
        JsonObject acc = b.find("accounts", "phone", phone);
        checkCode(phone, s(body, "code"));
        if (acc == null) throw new ApiError(1002, "该手机号未注册");
        String pwd = s(body, "pwd", "");
        if (pwd.isEmpty()) throw new ApiError(1007, "请输入新密码");
        acc.addProperty("pwd", pwd.toLowerCase());
        b.smsCodes.remove(phone);
        return null;
    }

    private Object logout(Req r) {
        String t = r.header("Authorization");
        if (t != null) b.tokens.remove(t.replace("Bearer ", "").trim());
        return null;
    }

    // ------------------------------------------------------------------ profile

    private Object userInfo(JsonObject acc) {
        String orgId = s(acc, "org_id", "");
        JsonObject org = b.org(orgId);
        return obj("uid", s(acc, "uid"), "displayName", s(acc, "displayName", ""), "avatarUrl", s(acc, "avatarUrl", ""),
                "phone", s(acc, "phone"), "org_id", org == null ? "" : orgId, "logo", s(org, "logo", ""),
                "org_name", s(org, "org_name", ""), "introduce", s(org, "introduce", ""),
                "org_created_at", s(org, "org_created_at", ""));
    }

    private Object updateUser(Req r) {
        JsonObject body = r.json();
        if (body.has("displayName")) {
            String name = s(body, "displayName", "").trim();
            if (name.length() < 2 || name.length() > 11) throw new ApiError(1008, "昵称2-11字内");
            r.user.addProperty("displayName", name);
        }
        if (body.has("avatarUrl")) r.user.addProperty("avatarUrl", s(body, "avatarUrl", ""));
        return userInfo(r.user);
    }

    private Object feedback(Req r) {
        String content = r.p("content", "").trim();
        if (content.isEmpty()) throw new ApiError(400, "反馈内容不能为空");
        b.table("feedback").add(obj("id", b.newId("fb"), "user", r.uid, "content", content,
                "contact", r.p("contact", ""), "createdAt", now()));
        return null;
    }

    private Object orgMembers(Req r) {
        String orgId = r.p("orgid", s(r.user, "org_id", ""));
        JsonArray out = new JsonArray();
        for (JsonObject a : b.where("accounts", a -> orgId.equals(s(a, "org_id"))))
            out.add(obj("uid", s(a, "uid"), "id", s(a, "uid"), "displayName", s(a, "displayName", ""),
                    "avatarUrl", s(a, "avatarUrl", ""), "phone", s(a, "phone")));
        return out;
    }

    // ------------------------------------------------------------------ briefs (自荐同学)

    private Object briefStreams(Req r) {
        String org = s(r.user, "org_id", "");
        List<JsonObject> streams = b.where("streams", st -> org.equals(s(st, "zsbOrg")) && !"serParent".equals(s(st, "series")));
        streams.sort(Comparator.comparing((JsonObject st) -> s(st, "startTime", "")).reversed());
        JsonArray out = new JsonArray();
        for (JsonObject st : streams) {
            String id = s(st, "id");
            out.add(obj("id", id, "title", s(st, "title"), "thumbnailUrl", s(st, "thumbnailUrl", ""),
                    "startTime", s(st, "startTime"), "createdAt", s(st, "createdAt", s(st, "startTime")), "status", s(st, "status"),
                    "subNum", b.where("briefs", x -> id.equals(s(x, "stream"))).size()));
        }
        return slice(out, r);
    }

    private static JsonArray slice(JsonArray all, Req r) {
        int page = Math.max(1, r.i("page", 1)), limit = Math.max(1, r.i("limit", 20));
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * limit; i < Math.min(all.size(), page * limit); i++) out.add(all.get(i));
        return out;
    }

    private Object briefMembers(Req r) {
        String stream = r.need("streamid", "缺少宣讲");
        JsonArray out = new JsonArray();
        for (JsonObject x : b.where("briefs", x -> stream.equals(s(x, "stream"))))
            out.add(obj("user", b.userItem(s(x, "user")), "userextend", x.getAsJsonObject("userextend")));
        return slice(out, r);
    }

    private Object briefDetail(String uid, String stream) {
        JsonObject found = null;
        for (JsonObject x : b.table("briefs"))
            if (uid.equals(s(x, "user")) && (stream == null || stream.isEmpty() || stream.equals(s(x, "stream")))) found = x;
        if (found == null) throw new ApiError(1010, "该用户尚未完善资料");
        return found.getAsJsonObject("userextend");
    }

    private Object exportBriefs(Req r) {
        String stream = r.need("streamid", "缺少宣讲");
        StringBuilder csv = new StringBuilder("\uFEFF").append(String.join(",", BRIEF_TITLES)).append("\r\n");
        for (JsonObject x : b.where("briefs", x -> stream.equals(s(x, "stream")))) {
            JsonObject e = x.getAsJsonObject("userextend");
            for (int i = 0; i < BRIEF_FIELDS.length; i++) {
                if (i > 0) csv.append(',');
                csv.append('"').append(s(e, BRIEF_FIELDS[i], "").replace("\"", "\"\"")).append('"');
            }
            csv.append("\r\n");
        }
        return new Raw(200, "text/csv;charset=utf-8", csv.toString().getBytes(StandardCharsets.UTF_8))
                .header("Content-Disposition", "attachment; filename=\"members.csv\"");
    }
}
