/*
 * Holds a visitor-facing organization detail record as public fields. Ids, types and times are
 * strings, while ID photos, tags and credentials are lists of strings.
 */
package tv.torridex.recruit.data.db;

import java.util.List;

import org.litepal.crud.DataSupport;

public class DBOrgDetailInfo extends DataSupport {

    /**
     * 访客调用时详细信息多处《公益认证，行业认证，凭证等》
     */
    public String id;
    public String user;
    public String type;
    public String IDType;
    public String ID;
    public String createdAt;
    public String updatedAt;
    public List<String> IDPhotos;
    public List<String> tags;
    public List<String> credentials;
    public String introduce;
    public String status;
}
