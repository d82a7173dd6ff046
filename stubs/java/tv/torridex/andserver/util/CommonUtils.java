// The maker's copy of AndServer 1.x (tv.torridex.andserver, not served): URL decoding and the
// MIME type of a file name (the app's own file kinds first, then Android's table, then
// application/octet-stream).
package tv.torridex.andserver.util;

import android.webkit.MimeTypeMap;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class CommonUtils {
    private static final Map<String, String> TYPES = new HashMap<>();

    static {
        String[] pairs = {"png", "image/png", "jpg", "image/jpeg", "jpeg", "image/jpeg", "gif", "image/gif",
                "bmp", "image/bmp", "webp", "image/webp", "pdf", "application/pdf", "mp4", "video/mp4",
                "3gp", "video/3gpp", "mkv", "video/x-matroska", "avi", "video/x-msvideo", "mov", "video/quicktime",
                "flv", "video/x-flv", "webm", "video/webm", "mp3", "audio/mpeg", "m4a", "audio/mp4",
                "aac", "audio/aac", "wav", "audio/x-wav", "amr", "audio/amr", "txt", "text/plain",
                "html", "text/html", "doc", "application/msword",
                "docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
                "xls", "application/vnd.ms-excel",
                "xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
                "ppt", "application/vnd.ms-powerpoint",
                "pptx", "application/vnd.openxmlformats-officedocument.presentationml.presentation"};
        for (int i = 0; i < pairs.length; i += 2) TYPES.put(pairs[i], pairs[i + 1]);
    }

    /** null gives ""; a malformed escape leaves the text as it is */
    public static String URLDecode(String text) {
        if (text == null) return "";
        try {
            return URLDecoder.decode(text, "utf-8");
        } catch (IllegalArgumentException | UnsupportedEncodingException e) {
            return text;
        }
    }

    public static String getFileMimeType(String fileName) {
        int dot = fileName == null ? -1 : fileName.lastIndexOf('.');
        if (dot < 0) return "application/octet-stream";
        String ext = fileName.substring(dot + 1).toLowerCase(Locale.ROOT);
        String type = TYPES.get(ext);
        if (type == null) type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        return type != null ? type : "application/octet-stream";
    }
}
