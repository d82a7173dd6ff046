// Stand-in for the app's backend: presentations (singles, series and their episodes), tags,
// subscriptions, live/watch state, the chat history and the students' questions with answers.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import static backend.Backend.*;

class PreachApi {
    private static final List<String> STARTED = Arrays.asList("ready", "live", "pause", "pending");
    private final Backend b;

    PreachApi(Backend b) {
        this.b = b;
        b.route("GET", "/api/stream/gkbHome", true, this::home);
        b.route("GET", "/api/stream", true, this::list);
        b.route("GET", "/api/stream/tags", true, r -> b.meta.get("tags"));
        b.route("GET", "/api/stream/{stream}/info", true, r -> out(stream(r.p("stream")), r.uid));
        b.route("POST", "/api/stream/zsb", true, this::create);
        b.route("PUT", "/api/stream/zsb/{streamId}/info", true, this::edit);
        b.route("DELETE", "/api/stream/{streamId}", true, this::delete);
        b.route("POST", "/api/stream/startWatch", true, this::startWatch);
        b.route("POST", "/api/stream/stopWatch", true, r -> {
            stream(r.need("stream", "缺少宣讲"));
            return null;
        });
        b.route("GET", "/api/stream/watchCheck", true, this::watchCheck);
        b.route("GET", "/api/stream/liveCheck", true, this::liveCheck);
        b.route("POST", "/api/stream/startLive", true, r -> setLive(r, "live"));
        b.route("POST", "/api/stream/pauseLive", true, r -> setLive(r, "pause"));
        b.route("POST", "/api/stream/stopLive", true, r -> setLive(r, "over"));
        b.route("GET", "/api/user", true, this::subscribers);
        b.route("POST", "/api/subscribe", true, this::subscribe);
        b.route("GET", "/api/question/list", true, this::questions);
        b.route("GET", "/api/question/listo", true, this::questionStreams);
        b.route("POST", "/api/question/add", true, this::ask);
        b.route("POST", "/api/question/answer", true, this::answer);
        b.route("GET", "/api/question/ignore", true, this::ignore);
        b.route("POST", "/api/question/delete", true, this::deleteMessage);
        b.route("POST", "/api/question/forbid", true, this::forbid);
        b.route("GET", "/api/message/chatmsg", true, this::chat);
        b.route("GET", "/share/{stream}", false, this::sharePage);
    }

    // ------------------------------------------------------------------ presentations

    JsonObject stream(String id) {
        JsonObject st = b.find("streams", "id", id);
        if (st == null) throw new ApiError(404, "宣讲不存在");
        return st;
    }

    private JsonObject own(Req r, String id) {
        JsonObject st = stream(id);
        if (!s(r.user, "org_id", "").equals(s(st, "zsbOrg"))) throw new ApiError(403, "无权操作该宣讲");
        return st;
    }

    private boolean subscribed(String uid, String stream) {
        for (JsonObject x : b.table("subscriptions")) if (stream.equals(s(x, "stream")) && uid.equals(s(x, "user"))) return true;
        return false;
    }

    /** The Preach shape, as the viewer sees it. */
    JsonObject out(JsonObject st, String viewer) {
        JsonObject o = st.deepCopy();
        String id = s(st, "id"), owner = s(st, "owner", "");
        o.remove("owner");
        o.add("user", b.userItem(owner));
        o.addProperty("subcount", b.where("subscriptions", x -> id.equals(s(x, "stream"))).size());
        o.addProperty("isSubOrOwn", owner.equals(viewer) || subscribed(viewer, id));
        o.addProperty("isSeries", "serParent".equals(s(st, "series")));
        o.addProperty("chatUrl", b.chatHost);
        o.addProperty("chatChannel", "stream_" + id);
        o.addProperty("msg", "1");
        o.addProperty("cdn", "1");
        o.addProperty("uploadUrl", "rtmp://" + b.chatHost + ":1935/live/");
        o.addProperty("shareUrl", b.baseUrl() + "/share/" + id);
        if (!o.has("shareTitle")) o.addProperty("shareTitle", s(st, "title"));
        if ("live".equals(s(st, "status"))) {
            JsonArray live = new JsonArray();
            live.add("rtmp://" + b.chatHost + ":1935/live/" + id);
            o.add("streamUrls", live);
        } else if (!o.has("streamUrls")) {
            o.add("streamUrls", new JsonArray());
        }
        return o;
    }

    private JsonObject outList(List<JsonObject> streams, Req r) {
        JsonArray all = new JsonArray();
        for (JsonObject st : streams) all.add(out(st, r.uid));
        return page(all.asList(), r);
    }

    private Object home(Req r) {
        String org = s(r.user, "org_id", ""), status = r.p("status", ""), keyword = r.p("keyword", "");
        List<JsonObject> list = b.where("streams", st -> org.equals(s(st, "zsbOrg")) && !"serChild".equals(s(st, "series"))
                && (status.isEmpty() || ("start".equals(status) ? STARTED.contains(s(st, "status")) : status.equals(s(st, "status"))))
                && (keyword.isEmpty() || s(st, "title", "").contains(keyword)));
        list.sort(Comparator.comparing((JsonObject st) -> s(st, "startTime", "")).reversed());
        return outList(list, r);
    }

    private Object list(Req r) {
        String org = s(r.user, "org_id", ""), type = r.p("type", ""), parent = r.p("stream", "");
        List<JsonObject> list;
        if ("serChild".equals(type)) {
            list = b.where("streams", st -> "serChild".equals(s(st, "series")) && parent.equals(s(st, "parent")));
            list.sort(Comparator.comparing((JsonObject st) -> s(st, "startTime", "")));
        } else if ("orgOverSingle".equals(type)) {
            list = b.where("streams", st -> org.equals(s(st, "zsbOrg")) && "single".equals(s(st, "series"))
                    && ("over".equals(s(st, "status")) || "upload".equals(s(st, "status"))));
            list.sort(Comparator.comparing((JsonObject st) -> s(st, "startTime", "")).reversed());
        } else {
            list = b.where("streams", st -> org.equals(s(st, "zsbOrg")) && (type.isEmpty() || type.equals(s(st, "series"))));
            list.sort(Comparator.comparing((JsonObject st) -> s(st, "startTime", "")).reversed());
        }
        return outList(list, r);
    }

    private Object create(Req r) {
        JsonObject body = r.json();
        String org = s(r.user, "org_id", "");
        if (org.isEmpty()) throw new ApiError(403, "该用户没有所属机构");
        if ("appendChild".equals(r.query.get("type"))) return appendChildren(r, body);
        String title = s(body, "title", "").trim();
        if (title.isEmpty()) throw new ApiError(1101, "请填写宣讲标题");
        String series = s(body, "series", "single");
        if (!Arrays.asList("single", "serParent", "serChild").contains(series)) throw new ApiError(1102, "宣讲类型错误");
        JsonObject st = new JsonObject();
        st.addProperty("id", b.newId("s"));
        st.addProperty("series", series);
        st.addProperty("owner", r.uid);
        st.addProperty("zsbOrg", org);
        st.addProperty("scope", "public");
        st.addProperty("category", "recruit");
        st.addProperty("watchedCount", 0);
        st.addProperty("startTime", now());
        st.addProperty("status", "serParent".equals(series) ? "edit" : "ready");
        if ("serChild".equals(series)) {
            JsonObject parent = own(r, s(body, "parent"));
            if (!"serParent".equals(s(parent, "series"))) throw new ApiError(1103, "系列宣讲不存在");
            st.addProperty("parent", s(parent, "id"));
        }
        apply(st, body);
        b.table("streams").add(st);
        return out(st, r.uid);
    }

    /** Copies the editable fields of an OrderPreachCreateItem body onto a stream. */
    private void apply(JsonObject st, JsonObject body) {
        for (String k : new String[]{"title", "description", "startTime", "thumbnailUrl", "area", "tag", "shareTitle"})
            if (body.has(k) && !body.get(k).isJsonNull()) st.addProperty(k, s(body, k));
        if (body.has("type") && !body.has("tag")) st.addProperty("tag", s(body, "type"));
        if (body.has("notReplay")) st.addProperty("isReplay", !bool(body, "notReplay"));
        else if (!st.has("isReplay")) st.addProperty("isReplay", true);
        for (String k : new String[]{"isFreeWatch", "isTest"})
            if (body.has(k)) st.addProperty(k, bool(body, k));
        String url = s(body, "streamUrl", "");
        if (!url.isEmpty()) {
            JsonArray urls = new JsonArray();
            urls.add(url);
            st.add("streamUrls", urls);
            if (!"over".equals(s(st, "status"))) st.addProperty("status", "upload");
        }
    }

    private Object appendChildren(Req r, JsonObject body) {
        JsonObject parent = own(r, s(body, "parent"));
        if (!"serParent".equals(s(parent, "series"))) throw new ApiError(1103, "系列宣讲不存在");
        int added = 0;
        for (String id : s(body, "ids", "").split(",")) {
            JsonObject st = b.find("streams", "id", id.trim());
            if (st == null || !"single".equals(s(st, "series")) || !s(parent, "zsbOrg").equals(s(st, "zsbOrg"))) continue;
            st.addProperty("series", "serChild");
            st.addProperty("parent", s(parent, "id"));
            added++;
        }
        if (added == 0) throw new ApiError(1104, "请选择要添加的宣讲");
        return null;
    }

    private Object edit(Req r) {
        JsonObject st = own(r, r.p("streamId"));
        switch (r.query.getOrDefault("type", "baseInfo")) {
            case "draft":
                st.addProperty("status", "edit");
                break;
            case "appointment":
                String id = s(st, "id");
                if ("serParent".equals(s(st, "series")) && b.where("streams", c -> id.equals(s(c, "parent"))).isEmpty())
                    throw new ApiError(1105, "请先添加系列宣讲的子课程");
                st.addProperty("status", "ready");
                break;
            default:
                if ("live".equals(s(st, "status"))) throw new ApiError(1106, "直播中的宣讲不能编辑");
                JsonObject body = r.json();
                if (body.has("title") && s(body, "title", "").trim().isEmpty()) throw new ApiError(1101, "请填写宣讲标题");
                apply(st, body);
        }
        return out(st, r.uid);
    }

    private Object delete(Req r) {
        JsonObject st = own(r, r.p("streamId"));
        if ("live".equals(s(st, "status"))) throw new ApiError(1107, "直播中的宣讲不能删除");
        String id = s(st, "id");
        b.table("streams").removeIf(x -> x == st || id.equals(s(x, "parent")));
        b.table("subscriptions").removeIf(x -> id.equals(s(x, "stream")));
        return null;
    }

    // ------------------------------------------------------------------ live and watching

    private Object startWatch(Req r) {
        JsonObject st = stream(r.need("stream", "缺少宣讲"));
        if (!r.uid.equals(s(st, "owner")) && !subscribed(r.uid, s(st, "id"))) throw new ApiError(801, "请先订阅该宣讲");
        st.addProperty("watchedCount", n(st, "watchedCount") + 1);
        return null;
    }

    private Object watchCheck(Req r) {
        JsonObject st = stream(r.need("stream", "缺少宣讲"));
        switch (s(st, "status", "")) {
            case "ready":
                throw new ApiError(802, "直播尚未开始");
            case "pause":
                throw new ApiError(803, "主播暂时离开");
            default:
                return null;
        }
    }

    private Object liveCheck(Req r) {
        JsonObject st = b.find("streams", "id", r.p("stream"));
        if (st == null) throw new ApiError(710, "宣讲已被删除");
        if ("over".equals(s(st, "status"))) throw new ApiError(706, "直播已结束");
        if (!"live".equals(s(st, "status"))) throw new ApiError(705, "直播未在进行");
        return null;
    }

    private Object setLive(Req r, String status) {
        JsonObject st = own(r, r.need("stream", "缺少宣讲"));
        if ("serParent".equals(s(st, "series"))) throw new ApiError(701, "系列宣讲不能直播");
        if ("live".equals(status) && "over".equals(s(st, "status"))) throw new ApiError(702, "宣讲已结束");
        if ("live".equals(status) && r.query.containsKey("machInfo")) st.addProperty("machInfo", r.query.get("machInfo"));
        st.addProperty("status", status);
        return null;
    }

    // ------------------------------------------------------------------ subscriptions

    private Object subscribers(Req r) {
        String stream = r.need("stream", "缺少宣讲");
        JsonArray items = new JsonArray();
        for (JsonObject x : b.where("subscriptions", x -> stream.equals(s(x, "stream")))) {
            String uid = s(x, "user");
            JsonObject u = b.userItem(uid);
            u.addProperty("hasCard", !b.where("briefs", br -> uid.equals(s(br, "user")) && stream.equals(s(br, "stream"))).isEmpty());
            items.add(u);
        }
        JsonObject page = page(items.asList(), r);
        page.addProperty("next", page.get("nextPageAvailable").getAsBoolean());
        page.addProperty("isNext", page.get("nextPageAvailable").getAsBoolean());
        return page;
    }

    private Object subscribe(Req r) {
        JsonObject st = stream(r.need("stream", "缺少宣讲"));
        String id = s(st, "id");
        if (!r.uid.equals(s(st, "owner")) && !subscribed(r.uid, id))
            b.table("subscriptions").add(obj("stream", id, "user", r.uid, "scope", r.p("scope", "public"), "createdAt", now()));
        return null;
    }

    // ------------------------------------------------------------------ questions and chat

    private JsonObject questionOut(JsonObject q) {
        JsonObject a = b.account(s(q, "user"));
        return obj("id", s(q, "id"), "content", s(q, "content"), "createdAt", s(q, "createdAt"), "status", n(q, "status"),
                "replyId", s(q, "replyId", "A1"), "streamId", s(q, "stream"),
                "userInfo", obj("userId", s(q, "user"), "displayName", s(a, "displayName", ""), "avatarUrl", s(a, "avatarUrl", "")));
    }

    private Object questions(Req r) {
        String stream = r.p("streamId", r.p("stream", ""));
        List<JsonObject> qs = b.where("questions", q -> stream.equals(s(q, "stream")));
        qs.sort(Comparator.comparing((JsonObject q) -> s(q, "createdAt", "")));
        JsonArray all = new JsonArray();
        for (JsonObject q : qs) all.add(questionOut(q));
        return page(all.asList(), r);
    }

    /** The question inbox: one row per presentation (a series groups its episodes in ExtInfo). */
    private Object questionStreams(Req r) {
        String org = s(r.user, "org_id", "");
        List<JsonObject> streams = b.where("streams", st -> org.equals(s(st, "zsbOrg")) && !"serChild".equals(s(st, "series")));
        streams.sort(Comparator.comparing((JsonObject st) -> s(st, "startTime", "")).reversed());
        JsonArray rows = new JsonArray();
        for (JsonObject st : streams) {
            String id = s(st, "id");
            int[] counts = counts(id);
            JsonArray ext = new JsonArray();
            if ("serParent".equals(s(st, "series"))) {
                for (JsonObject c : b.where("streams", c -> id.equals(s(c, "parent")))) {
                    int[] cc = counts(s(c, "id"));
                    if (cc[1] == 0) continue;
                    ext.add(obj("streamId", s(c, "id"), "title", s(c, "title"), "createdAt", s(c, "startTime"),
                            "unreadCount", cc[0], "total", cc[1]));
                    counts[0] += cc[0];
                    counts[1] += cc[1];
                }
            }
            if (counts[1] == 0) continue;
            JsonObject info = obj("streamId", id, "coverUrl", s(st, "thumbnailUrl", ""), "title", s(st, "title"),
                    "createdAt", s(st, "startTime"), "type", s(st, "series"), "ExtInfo", ext);
            rows.add(obj("streamInfo", info, "unreadCount", counts[0], "total", counts[1]));
        }
        return page(rows.asList(), r);
    }

    /** {unanswered, total} top-level questions of one presentation. */
    private int[] counts(String stream) {
        int[] c = new int[2];
        for (JsonObject q : b.table("questions")) {
            if (!stream.equals(s(q, "stream")) || !"A1".equals(s(q, "replyId", "A1"))) continue;
            c[1]++;
            if (n(q, "status") == 0) c[0]++;
        }
        return c;
    }

    private JsonObject addChat(String stream, String uid, String type, String content) {
        JsonObject m = obj("uuid", randomHex(), "stream", stream, "user", uid, "type", type, "content", content, "createdat", now());
        b.table("chat").add(m);
        return m;
    }

    private Object ask(Req r) {
        JsonObject st = stream(r.p("streamId", r.p("stream")));
        String content = r.need("content", "请输入内容");
        JsonObject q = obj("id", b.newId("q"), "stream", s(st, "id"), "user", r.uid, "content", content,
                "createdAt", now(), "status", 0, "replyId", "A1");
        b.table("questions").add(q);
        addChat(s(st, "id"), r.uid, "question", GSON.toJson(obj("questionId", s(q, "id"), "content", content)));
        return questionOut(q);
    }

    private Object answer(Req r) {
        JsonObject q = b.find("questions", "id", r.need("questionId", "缺少问题"));
        if (q == null) throw new ApiError(1201, "问题不存在或已删除");
        String content = r.need("content", "请输入回复内容");
        q.addProperty("status", 1);
        JsonObject a = obj("id", b.newId("q"), "stream", s(q, "stream"), "user", r.uid, "content", content,
                "createdAt", now(), "status", 1, "replyId", s(q, "id"));
        b.table("questions").add(a);
        JsonObject org = b.org(s(r.user, "org_id"));
        addChat(s(q, "stream"), r.uid, "answer", GSON.toJson(obj("question", s(q, "content"), "answer", content,
                "orgId", s(org, "id", ""), "orgName", s(org, "org_name", ""), "orgLogo", s(org, "logo", ""), "createdat", s(a, "createdAt"))));
        return questionOut(a);
    }

    private Object ignore(Req r) {
        JsonObject q = b.find("questions", "id", r.need("id", "缺少问题"));
        if (q == null) throw new ApiError(1201, "问题不存在或已删除");
        q.addProperty("status", 2);
        return "ok";
    }

    private Object deleteMessage(Req r) {
        String uuid = r.p("uuid", ""), id = r.p("id", "");
        boolean gone = b.table("chat").removeIf(m -> !uuid.isEmpty() && uuid.equals(s(m, "uuid")));
        gone |= b.table("questions").removeIf(q -> !id.isEmpty() && (id.equals(s(q, "id")) || id.equals(s(q, "replyId"))));
        if (!gone) throw new ApiError(1202, "消息不存在或已删除");
        tell(r.p("stream", ""), obj("type", "deleteMsg", "uuid", uuid, "createdat", now()));
        return null;
    }

    /** Tells the room's channel on the chat broker (tcp://chatHost:1883), as the chat service does. */
    private void tell(String stream, JsonObject msg) {
        try {
            org.eclipse.paho.client.mqttv3.MqttClient c = new org.eclipse.paho.client.mqttv3.MqttClient("tcp://" + b.chatHost + ":1883",
                    "backend-" + randomHex(), new org.eclipse.paho.client.mqttv3.persist.MemoryPersistence());
            c.connect();
            c.publish("stream_" + stream, GSON.toJson(msg).getBytes(StandardCharsets.UTF_8), 1, false);
            c.disconnect();
            c.close();
        } catch (org.eclipse.paho.client.mqttv3.MqttException e) {
            // no broker running: nobody is in the room
        }
    }

    private Object forbid(Req r) {
        String uid = r.need("userId", "缺少用户");
        JsonObject a = b.account(uid);
        JsonObject f = obj("userId", uid, "displayName", s(a, "displayName", ""), "avatarurl", s(a, "avatarUrl", ""),
                "topic", r.p("topic", ""), "startTime", now(), "endTime", "");
        b.table("forbids").add(f);
        return f;
    }

    private Object chat(Req r) {
        String stream = r.p("stream", ""), type = r.p("type", "");
        List<JsonObject> msgs = b.where("chat", m -> stream.equals(s(m, "stream")) && (type.isEmpty() || type.equals(s(m, "type"))));
        msgs.sort(Comparator.comparing((JsonObject m) -> s(m, "createdat", "")).reversed());
        JsonArray all = new JsonArray();
        for (JsonObject m : msgs) {
            JsonObject a = b.account(s(m, "user"));
            JsonObject o = m.deepCopy();
            o.addProperty("user_type", s(a, "org_id", "").isEmpty() ? 0 : 1);
            o.addProperty("displayName", s(a, "displayName", ""));
            o.addProperty("avatarurl", s(a, "avatarUrl", ""));
            all.add(o);
        }
        return page(all.asList(), r);
    }

    private Object sharePage(Req r) {
        JsonObject st = stream(r.p("stream"));
        String html = "<html><head><meta charset=\"utf-8\"><title>" + s(st, "title") + "</title></head><body><h3>"
                + s(st, "title") + "</h3>" + s(st, "description", "") + "</body></html>";
        return new Raw(200, "text/html;charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }
}
