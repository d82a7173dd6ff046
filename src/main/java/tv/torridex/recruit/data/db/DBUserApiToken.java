package tv.torridex.recruit.data.db;

import org.litepal.crud.DataSupport;

/**
 * Description: 接口token保存表, cleared together with DBUserToken on logout
 */
public class DBUserApiToken extends DataSupport {

    private String token;
}
