// Stand-in for the app's backend: system messages, private messages between the organisation and
// students, unread counts, and the high schools (library with a version, cooperations, remarks,
// cooperation invitations and invitations to watch a presentation).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.Backend.*;

class MessageApi {
    private final Backend b;

    MessageApi(Backend b) {
        this.b = b;
        b.route("GET", "/api/message/list", true, this::systemList);
        b.route("PUT", "/api/message/{msgId}/mark", true, this::systemMark);
        b.route("GET", "/api/message/unreadcount", true, r -> obj("countType", "system", "unread",
                b.where("systemMsgs", m -> r.uid.equals(s(m, "target")) && n(m, "status") == 1).size()));
        b.route("GET", "/api/privateMsg/list", true, this::conversations);
        b.route("GET", "/api/privateMsg/detailList", true, this::conversation);
        b.route("POST", "/api/privateMsg", true, this::send);
        b.route("PUT", "/api/privateMsg/overlook", true, this::markRead);
        b.route("GET", "/api/privateMsg/unReadNum", true, r -> obj("countType", "privateMsg", "unread",
                b.where("privateMsgs", m -> s(r.user, "org_id", "").equals(s(m, "org")) && n(m, "type") == 2 && !bool(m, "read")).size()));
        b.route("GET", "/api/cooperation/hslib", true, this::library);
        b.route("GET", "/api/cooperation/cooperated", true, this::cooperated);
        b.route("DELETE", "/api/cooperation/cooperated", true, this::uncooperate);
        b.route("GET", "/api/cooperation/invite", true, this::inviteCooperation);
        b.route("POST", "/api/cooperation/mark", true, this::mark);
        b.route("GET", "/api/inviteHighSchoolWatch", true, this::watchInvites);
        b.route("POST", "/api/inviteHighSchoolWatch", true, this::inviteWatch);
    }

    // ------------------------------------------------------------------ system messages

    private Object systemList(Req r) {
        String type = r.p("type", "");
        List<JsonObject> list = b.where("systemMsgs", m -> r.uid.equals(s(m, "target")) && (type.isEmpty() || type.equals(s(m, "type"))));
        list.sort(Comparator.comparing((JsonObject m) -> s(m, "create", "")).reversed());
        JsonArray all = new JsonArray();
        for (JsonObject m : list) {
            JsonObject o = m.deepCopy();
            o.addProperty("msgId", s(m, "_id"));
            o.add("sender", obj("id", "system", "displayName", s(m, "senderName", "系统消息"), "avatarUrl", ""));
            all.add(o);
        }
        return page(all.asList(), r);
    }

    private Object systemMark(Req r) {
        JsonObject m = b.find("systemMsgs", "_id", r.p("msgId"));
        if (m == null || !r.uid.equals(s(m, "target"))) throw new ApiError(404, "消息不存在");
        m.addProperty("status", 0);
        m.addProperty("updatedAt", now());
        return null;
    }

    // ------------------------------------------------------------------ private messages

    private String org(Req r) {
        String org = s(r.user, "org_id", "");
        if (org.isEmpty()) throw new ApiError(403, "该用户没有所属机构");
        return org;
    }

    private JsonObject people(String uid) {
        JsonObject a = b.account(uid);
        return obj("displayName", s(a, "displayName", ""), "avatarUrl", s(a, "avatarUrl", ""));
    }

    /** The inbox: the last message of each student's conversation with the organisation. */
    private Object conversations(Req r) {
        String org = org(r);
        Map<String, List<JsonObject>> byUser = new LinkedHashMap<>();
        for (JsonObject m : b.where("privateMsgs", m -> org.equals(s(m, "org"))))
            byUser.computeIfAbsent(s(m, "user"), k -> new ArrayList<>()).add(m);
        List<JsonObject> rows = new ArrayList<>();
        JsonObject o = b.org(org);
        for (Map.Entry<String, List<JsonObject>> e : byUser.entrySet()) {
            List<JsonObject> msgs = e.getValue();
            msgs.sort(Comparator.comparing((JsonObject m) -> s(m, "createdAt", "")));
            JsonObject lastMsg = msgs.get(msgs.size() - 1);
            int unread = (int) msgs.stream().filter(m -> n(m, "type") == 2 && !bool(m, "read")).count();
            rows.add(obj("id", s(lastMsg, "id"), "type", 1, "org", org, "user", e.getKey(), "orgUser", s(lastMsg, "orgUser", ""),
                    "status", unread == 0, "msg", s(lastMsg, "msg"), "createdAt", s(lastMsg, "createdAt"), "unRead", unread,
                    "orgMore", obj("orgName", s(o, "org_name", ""), "logo", s(o, "logo", "")),
                    "orgUserMore", people(s(lastMsg, "orgUser", "")), "userMore", people(e.getKey())));
        }
        rows.sort(Comparator.comparing((JsonObject m) -> s(m, "createdAt", "")).reversed());
        return page(new ArrayList<JsonElement>(rows), r);
    }

    /** One conversation, newest page first; each page in time order. */
    private Object conversation(Req r) {
        String org = r.p("org", org(r)), user = r.need("user", "缺少用户");
        List<JsonObject> msgs = b.where("privateMsgs", m -> org.equals(s(m, "org")) && user.equals(s(m, "user")));
        msgs.sort(Comparator.comparing((JsonObject m) -> s(m, "createdAt", "") + s(m, "id")).reversed());
        List<JsonElement> all = new ArrayList<>();
        for (JsonObject m : msgs)
            all.add(obj("id", s(m, "id"), "type", n(m, "type"), "msg", s(m, "msg"), "createdAt", s(m, "createdAt"),
                    "userMore", people(user), "orgUserMore", people(s(m, "orgUser", ""))));
        JsonObject page = page(all, r);
        JsonArray items = page.getAsJsonArray("items"), ordered = new JsonArray();
        for (int i = items.size() - 1; i >= 0; i--) ordered.add(items.get(i));
        page.add("items", ordered);
        return page;
    }

    private Object send(Req r) {
        String org = org(r), user = r.need("user", "缺少用户"), text = r.need("msg", "请输入内容");
        if (b.account(user) == null) throw new ApiError(404, "用户不存在");
        b.table("privateMsgs").add(obj("id", b.newId("pm"), "org", org, "user", user, "orgUser", r.uid,
                "type", 1, "msg", text, "createdAt", now(), "read", true));
        return null;
    }

    private Object markRead(Req r) {
        String org = r.p("org", org(r)), user = r.need("user", "缺少用户");
        for (JsonObject m : b.where("privateMsgs", m -> org.equals(s(m, "org")) && user.equals(s(m, "user"))))
            m.addProperty("read", true);
        return null;
    }

    // ------------------------------------------------------------------ high schools

    private static JsonObject schoolResult(JsonArray items, boolean update, String version) {
        return obj("totalItems", items.size(), "resultsPerPage", items.size(), "pageNumber", 1, "nextPageAvailable", false,
                "items", items, "is_update", update, "version", version);
    }

    private Object library(Req r) {
        String version = s(b.meta, "libVersion");
        boolean update = !version.equals(r.p("vs", ""));
        JsonArray items = new JsonArray();
        if (update) for (JsonObject sc : b.table("schools")) items.add(sc);
        return schoolResult(items, update, version);
    }

    /** A cooperation row; hs_province without its 市/省 suffix, as the app's area filter compares it. */
    private JsonObject coOut(JsonObject co) {
        JsonObject sc = b.find("schools", "id", s(co, "high_school_id"));
        return obj("id", s(co, "id"), "high_school_id", s(co, "high_school_id"), "hs_name", s(sc, "school_name", ""),
                "hs_province", s(sc, "province", "").replaceFirst("[市省]$", ""), "hsw_phone", s(sc, "phone", ""), "hsw_name", s(sc, "worker_name", ""),
                "organization_school_id", s(co, "org"), "marks", s(co, "marks", ""),
                "created_at", s(co, "created_at", ""), "updated_at", s(co, "updated_at", s(co, "created_at", "")));
    }

    private Object cooperated(Req r) {
        String org = r.p("groupId", org(r));
        JsonArray items = new JsonArray();
        for (JsonObject co : b.where("cooperations", co -> org.equals(s(co, "org")))) items.add(coOut(co));
        return schoolResult(items, false, s(b.meta, "libVersion"));
    }

    private Object uncooperate(Req r) {
        String org = org(r), hs = r.need("hsId", "缺少学校");
        if (!b.table("cooperations").removeIf(co -> org.equals(s(co, "org")) && hs.equals(s(co, "high_school_id"))))
            throw new ApiError(1301, "未找到合作记录");
        return new Said("已取消合作", null);
    }

    private Object inviteCooperation(Req r) {
        String org = org(r), hs = r.need("hsId", "缺少学校");
        if (b.find("schools", "id", hs) == null) throw new ApiError(404, "学校不存在");
        if (!b.where("cooperations", co -> org.equals(s(co, "org")) && hs.equals(s(co, "high_school_id"))).isEmpty())
            throw new ApiError(1302, "该学校已是合作学校");
        if (!b.where("coInvites", i -> org.equals(s(i, "org")) && hs.equals(s(i, "high_school_id"))).isEmpty())
            throw new ApiError(1303, "已邀请过该学校,请等待对方回复");
        b.table("coInvites").add(obj("id", b.newId("ci"), "org", org, "high_school_id", hs, "user", r.uid,
                "status", "wait", "createdAt", now()));
        return null;
    }

    private Object mark(Req r) {
        String org = org(r);
        JsonObject co = b.find("cooperations", "id", r.need("cooperated_id", "缺少合作记录"));
        if (co == null || !org.equals(s(co, "org"))) throw new ApiError(1301, "未找到合作记录");
        co.addProperty("marks", r.p("marks", ""));
        co.addProperty("updated_at", now());
        return new Said("备注成功", coOut(co));
    }

    private Object watchInvites(Req r) {
        String org = org(r), relate = r.p("relate", "");
        JsonArray items = new JsonArray();
        for (JsonObject i : b.where("watchInvites", i -> org.equals(s(i, "org")) && (relate.isEmpty() || relate.equals(s(i, "relate"))))) {
            JsonObject sc = b.find("schools", "id", s(i, "high_school_id"));
            items.add(obj("id", s(i, "id"), "relate", s(i, "relate"), "status", s(i, "status", ""), "createdAt", s(i, "createdAt", ""),
                    "receiverInfo", obj("schoolName", s(sc, "school_name", ""), "displayName", s(sc, "worker_name", ""),
                            "phone", s(sc, "phone", ""))));
        }
        return schoolResult(items, false, s(b.meta, "libVersion"));
    }

    private Object inviteWatch(Req r) {
        String org = org(r), relate = r.need("relate", "缺少宣讲");
        if (b.find("streams", "id", relate) == null) throw new ApiError(404, "宣讲不存在");
        JsonArray receivers = r.json().has("receivers") ? r.json().getAsJsonArray("receivers") : new JsonArray();
        if (receivers.size() == 0) throw new ApiError(1304, "请选择要邀请的学校");
        int sent = 0;
        for (JsonElement e : receivers) {
            String hs = e.getAsString();
            boolean co = !b.where("cooperations", c -> org.equals(s(c, "org")) && hs.equals(s(c, "high_school_id"))).isEmpty();
            boolean dup = !b.where("watchInvites", i -> org.equals(s(i, "org")) && relate.equals(s(i, "relate")) && hs.equals(s(i, "high_school_id"))).isEmpty();
            if (!co || dup) continue;
            b.table("watchInvites").add(obj("id", b.newId("wi"), "org", org, "relate", relate, "high_school_id", hs,
                    "status", "wait", "createdAt", now()));
            sent++;
        }
        if (sent == 0) throw new ApiError(1305, "所选学校均已邀请过");
        return new Said("已邀请" + sent + "所学校观看", null);
    }
}
