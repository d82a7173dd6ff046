/*
 * Stores CookieCache objects through LitePal as DBCookieCache rows looked up by url, copying
 * properties between the plain and database types in both directions. A single instance is created
 * lazily by a holder class.
 */
package tv.torridex.recruit.common.util;

import java.lang.reflect.InvocationTargetException;

import org.litepal.crud.DataSupport;

import tv.torridex.recruit.data.db.CookieCache;
import tv.torridex.recruit.data.db.DBCookieCache;

public class DBCookieUtil {

    private  static class DBBuilder{
        /**
         * Holder idiom: the JVM initialises DBBuilder on the first getInstance call, so the
         * instance is built once without explicit locking.
         */
        private static DBCookieUtil db =new DBCookieUtil();
    }

    public  static DBCookieUtil getInstance(){
        return DBBuilder.db;
    }

    /**
     *
     * 存储 cookie
     * @param cache
     */
    public void saveCookie(CookieCache cache) {
        try {
            DBCookieCache dbCookieCache=new DBCookieCache();
            BeanPropertiesUtil.copyProperties(cache, dbCookieCache);
            // saveOrUpdate with "url = ?" updates rows already stored for this url, or inserts one
            // if none match, so saving the same url again overwrites instead of duplicating.
            dbCookieCache.saveOrUpdate("url = ?", cache.getUrl());
        } catch (IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    /**
     *
     * 读取 cookie
     * @return
     */
    public CookieCache getCache(String url){
        // Returns a new CookieCache copied from the first matching row, or null when no row
        // matches or the copy fails.
        DBCookieCache dbCookieCache = DataSupport.where("url = ?", url).findFirst(DBCookieCache.class);
        if (dbCookieCache!=null) {
            try {
                CookieCache cacheNew=new CookieCache();
                BeanPropertiesUtil.copyProperties(dbCookieCache, cacheNew);
                return cacheNew;
            } catch (IllegalAccessException | InvocationTargetException e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

}
