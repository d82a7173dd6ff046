// Stand-in for JPush's JPushInterface (not served; the push service is not run here): keeps the
// alias and tags in memory so setting and clearing them can be seen, and posts no notifications.
package cn.jpush.android.api;

import android.content.Context;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class JPushInterface {

    private static String sAlias;
    private static final Set<String> sTags = new LinkedHashSet<>();

    public static void setDebugMode(boolean debug) {
    }

    /** Nothing to connect to: the push service is not run. */
    public static void init(Context context) {
    }

    public static synchronized void setAlias(Context context, int sequence, String alias) {
        sAlias = alias;
    }

    public static synchronized void deleteAlias(Context context, int sequence) {
        sAlias = null;
    }

    public static synchronized String getAlias(Context context) {
        return sAlias;
    }

    public static synchronized void setTags(Context context, int sequence, Set<String> tags) {
        sTags.clear();
        if (tags != null) sTags.addAll(tags);
    }

    public static synchronized void cleanTags(Context context, int sequence) {
        sTags.clear();
    }

    public static synchronized Set<String> getTags(Context context) {
        return Collections.unmodifiableSet(new LinkedHashSet<>(sTags));
    }

    /** No notification is ever posted by this stand-in, so there is none to clear. */
    public static void clearLocalNotifications(Context context) {
    }
}
