package tv.torridex.recruit.data.db;

import org.litepal.crud.DataSupport;

/**
 * Description: cookie 缓存表, fields match CookieCache
 */
public class DBCookieCache extends DataSupport {

    private String url;
    private String cookie;
}
