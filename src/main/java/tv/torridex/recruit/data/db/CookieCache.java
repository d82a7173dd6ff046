package tv.torridex.recruit.data.db;

/**
 * Description: cookie 缓存 bean; DBCookieUtil keeps it in DBCookieCache, one row per url.
 */
public class CookieCache {

    private String url;
    private String cookie;

    public String getUrl() {
        return url;
    }
}
