/*
 * Stores one history entry as a LitePal row holding only a name.
 */
package tv.torridex.recruit.data.db;

import org.litepal.crud.DataSupport;

/**
 * Description: 历史记录
 */
public class DBHistory extends DataSupport {

    String name;
}
