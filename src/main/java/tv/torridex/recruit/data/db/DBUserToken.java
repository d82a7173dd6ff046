package tv.torridex.recruit.data.db;

import org.litepal.crud.DataSupport;

/**
 * Description: 用户登录token保存表 (one row, id 1)
 */
public class DBUserToken extends DataSupport {

    private String token;

    public String getToken() {
        return token;
    }
}
