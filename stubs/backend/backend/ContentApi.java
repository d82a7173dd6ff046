// Stand-in for the app's backend: articles with their review status and comments, the user's
// resource files, and the storage side: the OSS form-POST host (/api/file/police names it), the STS
// credentials (/api/file/bfPolice) with the object API the Aliyun OSS SDK calls (path style
// /files/<key>: put, multipart upload), and the file download host (GET /files/<key>, with Range).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import static backend.Backend.*;

/**
 * Serves article, comment and resource-file routes that read and change the Backend tables. Also
 * imitates the OSS object API in memory: issued STS credentials and open multipart uploads live in
 * the two maps below, and stored objects live in b.blobs.
 */
class ContentApi {
    static final String BUCKET = "files";
    private static final String FORM_KEY_ID = "LTAIstandinform";

    private final Backend b;
    private final String secret = randomHex();
    /** STS AccessKeyId -> {token, obj prefix, expires (ms)} */
    private final Map<String, String[]> sts = new HashMap<>();
    /** uploadId -> {key, parts by number} */
    private final Map<String, Object[]> uploads = new HashMap<>();

    ContentApi(Backend b) {
        this.b = b;
        b.route("GET", "/api/article/listo", true, this::articles);
        b.route("POST", "/api/article/create", true, r -> saveArticle(r, null));
        b.route("POST", "/api/article/update", true, r -> saveArticle(r, article(r, r.need("articleId", "缺少文章"))));
        b.route("DELETE", "/api/article/article", true, this::deleteArticle);
        b.route("GET", "/api/article/commentlist", true, this::comments);
        b.route("POST", "/api/article/replycomment", true, this::reply);
        b.route("DELETE", "/api/article/comment", true, this::deleteComment);
        b.route("GET", "/api/file/list", true, this::files);
        b.route("DELETE", "/api/file/{fid}/{type}", true, this::deleteFile);
        b.route("POST", "/api/file", true, this::addFile);
        b.route("GET", "/api/file/police", true, this::police);
        b.route("GET", "/api/file/bfPolice", true, this::stsCredentials);
        b.route("POST", "/" + BUCKET, false, this::formUpload);
        b.route("GET", "/" + BUCKET + "/{key+}", false, this::getObject);
        b.route("PUT", "/" + BUCKET + "/{key+}", false, this::putObject);
        b.route("POST", "/" + BUCKET + "/{key+}", false, this::postObject);
        b.route("DELETE", "/" + BUCKET + "/{key+}", false, this::deleteObject);
    }

    // ------------------------------------------------------------------ articles

    private JsonObject article(Req r, String id) {
        JsonObject a = b.find("articles", "id", id);
        if (a == null || !s(r.user, "org_id", "").equals(s(a, "orgId"))) throw new ApiError(404, "文章不存在");
        return a;
    }

    private Object articles(Req r) {
        String id = r.p("articleId", "");
        if (!id.isEmpty()) {
            JsonObject a = article(r, id);
            if ("pass".equals(s(a, "status"))) a.addProperty("view", n(a, "view") + 1);
            return a;
        }
        String org = s(r.user, "org_id", ""), type = r.p("type", "all"), title = r.p("title", "");
        List<JsonObject> list = b.where("articles", a -> org.equals(s(a, "orgId"))
                && ("all".equals(type) ? !"edit".equals(s(a, "status")) : type.equals(s(a, "status")))
                && (title.isEmpty() || s(a, "title", "").contains(title)));
        list.sort(Comparator.comparing((JsonObject a) -> s(a, "srcTime", "")).reversed());
        return page(new ArrayList<JsonElement>(list), r);
    }

    private Object saveArticle(Req r, JsonObject a) {
        JsonObject body = r.json();
        String status = s(body, "status", "edit");
        if (!"edit".equals(status) && !"commit".equals(status)) throw new ApiError(1401, "文章状态错误");
        String title = s(body, "title", a == null ? "" : s(a, "title", "")).trim();
        if (title.isEmpty()) throw new ApiError(1402, "请输入文章标题");
        if ("commit".equals(status) && s(body, "content", a == null ? "" : s(a, "content", "")).trim().isEmpty())
            throw new ApiError(1403, "请输入文章内容");
        if (a == null) {
            JsonObject org = b.org(s(r.user, "org_id"));
            if (org == null) throw new ApiError(403, "该用户没有所属机构");
            a = obj("id", b.newId("a"), "orgId", s(org, "id"), "orgName", s(org, "org_name"), "type", "article", "view", 0, "exoInfo", "");
            b.table("articles").add(a);
        }
        a.addProperty("title", title);
        for (String k : new String[]{"coverUrl", "content"}) if (body.has(k)) a.addProperty(k, s(body, k, ""));
        a.addProperty("status", status);
        a.addProperty("srcTime", now());
        return a;
    }

    private Object deleteArticle(Req r) {
        JsonObject a = article(r, r.need("articleId", "缺少文章"));
        b.table("articles").remove(a);
        b.table("comments").removeIf(c -> s(a, "id").equals(s(c, "articleId")));
        return "ok";
    }

    private JsonObject commentOut(JsonObject c) {
        JsonObject u = b.account(s(c, "user"));
        return obj("id", s(c, "id"), "articleId", s(c, "articleId"), "replyId", s(c, "replyId", "A1"), "content", s(c, "content"),
                "createdAt", s(c, "createdAt"), "userId", s(c, "user"),
                "userInfo", obj("displayName", s(u, "displayName", ""), "avatarUrl", s(u, "avatarUrl", "")));
    }

    private Object comments(Req r) {
        String id = article(r, r.need("articleId", "缺少文章")).get("id").getAsString();
        List<JsonObject> list = b.where("comments", c -> id.equals(s(c, "articleId")));
        list.sort(Comparator.comparing((JsonObject c) -> s(c, "createdAt", "")).reversed());
        JsonArray all = new JsonArray();
        for (JsonObject c : list) all.add(commentOut(c));
        return page(all.asList(), r);
    }

    private Object reply(Req r) {
        JsonObject parent = b.find("comments", "id", r.need("commentId", "缺少评论"));
        if (parent == null) throw new ApiError(1404, "评论不存在或已删除");
        article(r, s(parent, "articleId"));
        JsonObject c = obj("id", b.newId("cm"), "articleId", s(parent, "articleId"), "user", r.uid,
                "content", r.need("content", "请输入回复内容"), "replyId", s(parent, "id"), "createdAt", now());
        b.table("comments").add(c);
        return commentOut(c);
    }

    private Object deleteComment(Req r) {
        JsonObject c = b.find("comments", "id", r.need("commentId", "缺少评论"));
        if (c == null) throw new ApiError(1404, "评论不存在或已删除");
        article(r, s(c, "articleId"));
        b.table("comments").remove(c);
        return "ok";
    }

    // ------------------------------------------------------------------ resource files

    private Object files(Req r) {
        List<JsonObject> list = b.where("files", f -> r.uid.equals(s(f, "userid")) && !bool(f, "isDelete"));
        list.sort(Comparator.comparing((JsonObject f) -> s(f, "createdAt", "")).reversed());
        return page(new ArrayList<JsonElement>(list), r);
    }

    private Object deleteFile(Req r) {
        JsonObject f = b.find("files", "id", r.p("fid"));
        if (f == null || !r.uid.equals(s(f, "userid")) || bool(f, "isDelete")) throw new ApiError(404, "文件不存在");
        f.addProperty("isDelete", true);
        f.addProperty("updatedAt", now());
        return null;
    }

    private Object addFile(Req r) {
        String name = r.need("filename", "缺少文件名"), url = r.need("url", "缺少文件地址");
        String key = b.blobKey(url);
        if (key != null) {
            url = b.baseUrl() + "/" + BUCKET + "/" + key;
            if (!b.blobs.containsKey(key)) throw new ApiError(1501, "文件尚未上传完成");
        }
        String type = mime(name), time = now();
        JsonObject f = obj("id", b.newId("f"), "userid", r.uid, "filename", name, "url", url,
                "size", key != null ? b.blobs.get(key).length : (long) r.i("size", 0), "contentType", type,
                "fileType", type.substring(0, type.indexOf('/')), "isDelete", false, "createdAt", time, "updatedAt", time,
                "timeStamp", System.currentTimeMillis() / 1000);
        b.table("files").add(f);
        return f;
    }

    static String mime(String name) {
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        switch (ext) {
            case "mp4": return "video/mp4";
            case "png": return "image/png";
            case "jpg": case "jpeg": return "image/jpeg";
            case "gif": return "image/gif";
            case "pdf": return "application/pdf";
            case "txt": return "text/plain";
            case "html": return "text/html";
            case "csv": return "text/csv";
            case "apk": return "application/vnd.android.package-archive";
            default: return "application/octet-stream";
        }
    }

    // ------------------------------------------------------------------ upload credentials

    private String hmac(String data) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
        return base64(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)));
    }

    private static String iso(long ms) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(ms));
    }

    private static long parseIso(String s) throws Exception {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.parse(s).getTime();
    }

    /** The OSS bean: a signed form policy for one object under the user's upload folder on this host. */
    private Object police(Req r) throws Exception {
        String prefix = "upload/" + r.uid + "/" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + "/";
        JsonObject policy = obj("expiration", iso(System.currentTimeMillis() + 30 * 60_000L),
                "conditions", JsonParser.parseString("[[\"starts-with\",\"$key\",\"" + prefix + "\"],[\"content-length-range\",0,104857600]]"));
        String p = base64(GSON.toJson(policy).getBytes(StandardCharsets.UTF_8));
        return obj("OSSAccessKeyId", FORM_KEY_ID, "host", b.baseUrl() + "/" + BUCKET, "policy", p, "signature", hmac(p),
                "startsWith", prefix, "saveName", randomHex() + ".png");
    }

    /** The SysOSS bean: temporary credentials for the OSS SDK, bucket and object folder on this host. */
    private Object stsCredentials(Req r) {
        String id = "STS." + randomHex().substring(0, 16), token = randomHex() + randomHex();
        long expires = System.currentTimeMillis() + 3600_000L;
        String folder = "video/" + r.uid + "/";
        sts.put(id, new String[]{token, folder, String.valueOf(expires)});
        return obj("AccessKeyId", id, "AccessKeySecret", randomHex(), "SecurityToken", token, "Expiration", iso(expires),
                "Obj", folder, "Endpoint", b.baseUrl(), "Bucket", BUCKET);
    }

    // ------------------------------------------------------------------ OSS object API

    private static Raw xml(int status, String body) {
        return new Raw(status, "application/xml", ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" + body).getBytes(StandardCharsets.UTF_8))
                .header("x-oss-request-id", randomHex().substring(0, 24));
    }

    private static Raw ossError(int status, String code, String msg) {
        return xml(status, "<Error><Code>" + code + "</Code><Message>" + esc(msg) + "</Message><RequestId>"
                + randomHex().substring(0, 24) + "</RequestId><HostId>127.0.0.1</HostId></Error>");
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static String etag(byte[] data) throws Exception {
        StringBuilder sb = new StringBuilder("\"");
        for (byte x : MessageDigest.getInstance("MD5").digest(data)) sb.append(String.format("%02X", x));
        return sb.append('"').toString();
    }

    /** The browser-style form POST the app makes with the OSS bean. */
    private Object formUpload(Req r) throws Exception {
        Part id = r.parts.get("OSSAccessKeyId"), policy = r.parts.get("policy"), sig = r.parts.get("signature");
        Part key = r.parts.get("key"), file = r.parts.get("file");
        if (id == null || !FORM_KEY_ID.equals(id.text())) return ossError(403, "InvalidAccessKeyId", "The OSS Access Key Id you provided does not exist.");
        // The form signature is an HMAC-SHA1 over the policy, keyed with a random per-instance
        // secret that no client is given, so only policies issued by police() pass. Real OSS
        // checks the signature against the AccessKeySecret that belongs to the submitted key id.
        if (policy == null || sig == null || !hmac(policy.text()).equals(sig.text()))
            return ossError(403, "SignatureDoesNotMatch", "The request signature we calculated does not match the signature you provided.");
        JsonObject p = JsonParser.parseString(new String(java.util.Base64.getDecoder().decode(policy.text()), StandardCharsets.UTF_8)).getAsJsonObject();
        if (parseIso(s(p, "expiration")) < System.currentTimeMillis()) return ossError(403, "AccessDenied", "Invalid according to Policy: Policy expired.");
        if (key == null || key.text().isEmpty() || file == null) return ossError(400, "InvalidArgument", "key and file are required.");
        for (JsonElement c : p.getAsJsonArray("conditions")) {
            JsonArray cond = c.getAsJsonArray();
            String op = cond.get(0).getAsString();
            if ("starts-with".equals(op) && !key.text().startsWith(cond.get(2).getAsString()))
                return ossError(403, "AccessDenied", "Invalid according to Policy: Policy Condition failed: [\"starts-with\", \"$key\"]");
            // Only the upper bound of content-length-range is enforced here. A real OSS policy
            // also rejects a file smaller than the lower bound.
            if ("content-length-range".equals(op) && file.data.length > cond.get(2).getAsLong())
                return ossError(400, "EntityTooLarge", "Your proposed upload exceeds the maximum allowed size.");
        }
        b.blobs.put(key.text(), file.data);
        Part st = r.parts.get("success_action_status");
        int status = st != null && ("200".equals(st.text()) || "201".equals(st.text())) ? Integer.parseInt(st.text()) : 204;
        return new Raw(status, "text/plain", new byte[0]).header("ETag", etag(file.data));
    }

    /** Null when the request carries valid STS credentials for this key, else the OSS error to send. */
    private Raw denied(Req r, String key) {
        String auth = r.header("Authorization");
        if (auth == null || !auth.startsWith("OSS ") || !auth.contains(":")) return ossError(403, "AccessDenied", "Anonymous access is forbidden for this operation.");
        // Only the key id before the colon is used. The signature after the colon is never
        // verified, and the AccessKeySecret returned by stsCredentials is not even stored. Real
        // OSS recomputes the request signature from that secret and rejects a mismatch.
        String[] cred = sts.get(auth.substring(4, auth.indexOf(':')));
        if (cred == null || Long.parseLong(cred[2]) < System.currentTimeMillis())
            return ossError(403, "InvalidAccessKeyId", "The OSS Access Key Id you provided does not exist or has expired.");
        if (!cred[0].equals(r.header("x-oss-security-token"))) return ossError(403, "InvalidSecurityToken", "The security token you provided is invalid.");
        if (!key.startsWith(cred[1])) return ossError(403, "AccessDenied", "You have no right to access this object.");
        return null;
    }

    private Object getObject(Req r) throws Exception {
        String key = r.p("key");
        if (r.query.containsKey("uploadId")) return listParts(r, key);
        byte[] data = b.blobs.get(key);
        if (data == null) return ossError(404, "NoSuchKey", "The specified key does not exist.");
        Raw out;
        Matcher m = Pattern.compile("bytes=(\\d*)-(\\d*)").matcher(r.header("Range") == null ? "" : r.header("Range"));
        if (m.find() && !(m.group(1).isEmpty() && m.group(2).isEmpty())) {
            long from, to;
            if (m.group(1).isEmpty()) {
                from = Math.max(0, data.length - Long.parseLong(m.group(2)));
                to = data.length - 1;
            } else {
                from = Long.parseLong(m.group(1));
                to = m.group(2).isEmpty() ? data.length - 1 : Math.min(Long.parseLong(m.group(2)), data.length - 1);
            }
            if (from >= data.length || from > to)
                return new Raw(416, "text/plain", new byte[0]).header("Content-Range", "bytes */" + data.length);
            out = new Raw(206, mime(key), java.util.Arrays.copyOfRange(data, (int) from, (int) to + 1))
                    .header("Content-Range", "bytes " + from + "-" + to + "/" + data.length);
        } else {
            out = new Raw(200, mime(key), data);
        }
        b.fileRanges.add(key + " " + (r.header("Range") == null ? "-" : r.header("Range")));
        out.slow = true;
        return out.header("Accept-Ranges", "bytes").header("ETag", etag(data));
    }

    private Object putObject(Req r) throws Exception {
        String key = r.p("key");
        Raw denied = denied(r, key);
        if (denied != null) return denied;
        if (r.query.containsKey("uploadId")) {
            Object[] up = uploads.get(r.query.get("uploadId"));
            if (up == null) return ossError(404, "NoSuchUpload", "The specified upload does not exist.");
            @SuppressWarnings("unchecked") TreeMap<Integer, byte[]> parts = (TreeMap<Integer, byte[]>) up[1];
            // The partNumber is taken as given, with no check against the 1–10000 range real OSS
            // enforces. A repeated number replaces the earlier part's bytes.
            parts.put(Integer.parseInt(r.query.get("partNumber")), r.body);
        } else {
            b.blobs.put(key, r.body);
        }
        return new Raw(200, "application/xml", new byte[0]).header("ETag", etag(r.body));
    }

    private Object postObject(Req r) throws Exception {
        String key = r.p("key");
        Raw denied = denied(r, key);
        if (denied != null) return denied;
        if (r.query.containsKey("uploads")) {
            String id = randomHex().toUpperCase();
            uploads.put(id, new Object[]{key, new TreeMap<Integer, byte[]>()});
            return xml(200, "<InitiateMultipartUploadResult><Bucket>" + BUCKET + "</Bucket><Key>" + esc(key)
                    + "</Key><UploadId>" + id + "</UploadId></InitiateMultipartUploadResult>");
        }
        Object[] up = uploads.get(r.query.get("uploadId"));
        if (up == null) return ossError(404, "NoSuchUpload", "The specified upload does not exist.");
        @SuppressWarnings("unchecked") TreeMap<Integer, byte[]> parts = (TreeMap<Integer, byte[]>) up[1];
        List<Integer> listed = new ArrayList<>();
        Matcher m = Pattern.compile("<PartNumber>(\\d+)</PartNumber>").matcher(new String(r.body, StandardCharsets.UTF_8));
        while (m.find()) listed.add(Integer.parseInt(m.group(1)));
        if (listed.isEmpty()) listed.addAll(parts.keySet());
        ByteArrayOutputStream all = new ByteArrayOutputStream();
        for (int n : listed) {
            // Listed parts are matched by number only; the ETags sent in the complete request are
            // ignored. Real OSS compares each listed ETag with the uploaded part and answers
            // InvalidPart on a mismatch.
            if (!parts.containsKey(n)) return ossError(400, "InvalidPart", "One or more of the specified parts could not be found.");
            all.write(parts.get(n));
        }
        byte[] data = all.toByteArray();
        b.blobs.put((String) up[0], data);
        uploads.remove(r.query.get("uploadId"));
        return xml(200, "<CompleteMultipartUploadResult><Location>" + esc(b.baseUrl() + "/" + BUCKET + "/" + key)
                + "</Location><Bucket>" + BUCKET + "</Bucket><Key>" + esc(key) + "</Key><ETag>" + etag(data)
                + "</ETag></CompleteMultipartUploadResult>");
    }

    private Object listParts(Req r, String key) throws Exception {
        Raw denied = denied(r, key);
        if (denied != null) return denied;
        Object[] up = uploads.get(r.query.get("uploadId"));
        if (up == null) return ossError(404, "NoSuchUpload", "The specified upload does not exist.");
        @SuppressWarnings("unchecked") TreeMap<Integer, byte[]> parts = (TreeMap<Integer, byte[]>) up[1];
        // The max-parts and part-number-marker query values are ignored: every part is listed from
        // the start, and IsTruncated is always false. Real OSS pages the list by those values.
        StringBuilder sb = new StringBuilder("<ListPartsResult><Bucket>" + BUCKET + "</Bucket><Key>" + esc(key) + "</Key><UploadId>"
                + r.query.get("uploadId") + "</UploadId><PartNumberMarker>0</PartNumberMarker><NextPartNumberMarker>"
                + (parts.isEmpty() ? 0 : parts.lastKey()) + "</NextPartNumberMarker><MaxParts>1000</MaxParts><IsTruncated>false</IsTruncated>");
        String modified = iso(System.currentTimeMillis()).replace("Z", ".000Z");
        for (Map.Entry<Integer, byte[]> e : parts.entrySet())
            sb.append("<Part><PartNumber>").append(e.getKey()).append("</PartNumber><LastModified>").append(modified)
                    .append("</LastModified><ETag>").append(etag(e.getValue())).append("</ETag><Size>").append(e.getValue().length)
                    .append("</Size></Part>");
        return xml(200, sb.append("</ListPartsResult>").toString());
    }

    private Object deleteObject(Req r) {
        String key = r.p("key");
        Raw denied = denied(r, key);
        if (denied != null) return denied;
        if (r.query.containsKey("uploadId")) uploads.remove(r.query.get("uploadId"));
        else b.blobs.remove(key);
        return new Raw(204, "application/xml", new byte[0]);
    }
}
