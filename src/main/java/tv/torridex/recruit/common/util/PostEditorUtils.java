package tv.torridex.recruit.common.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 文章内容处理 for showing editor content in a WebView.
 */
public class PostEditorUtils {

    /**
     * The editor's media shortcodes, which a WebView cannot render.
     */
    private static final Pattern SHORTCODE = Pattern.compile(
            "\\[(audio|caption|gallery|playlist|video|wpvideo)\\b[^\\]]*\\](?:.*?\\[/\\1\\])?",
            Pattern.DOTALL);

    /**
     * Collapses each media shortcode, with its attributes and enclosed content, to its bare tag:
     * "[caption id=\"1\"]<img .../>[/caption]" becomes "[caption]". Other text is unchanged.
     */
    public static String collapseShortcodes(String postContent) {
        if (postContent == null || postContent.indexOf('[') < 0) {
            return postContent;
        }
        Matcher matcher = SHORTCODE.matcher(postContent);
        StringBuffer sb = new StringBuffer();
        while (matcher.find()) {
            matcher.appendReplacement(sb, Matcher.quoteReplacement("[" + matcher.group(1) + "]"));
        }
        matcher.appendTail(sb);
        return sb.toString();
    }
}
