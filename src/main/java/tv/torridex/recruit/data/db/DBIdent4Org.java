/*
 * Keeps team certification details as a LitePal row of public strings.
 */
package tv.torridex.recruit.data.db;

import org.litepal.crud.DataSupport;

/**
 * description: 团队认证时记录信息
 */
public class DBIdent4Org extends DataSupport {

    public String role;
    public String orgName;
    public String status;
    public String orgId;
}
