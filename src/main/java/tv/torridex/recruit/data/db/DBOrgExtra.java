/*
 * Stores organization extras, such as logo and license data, all as public strings.
 */
package tv.torridex.recruit.data.db;

import org.litepal.crud.DataSupport;

public class DBOrgExtra extends DataSupport {

    public String logo;
    public String licenseId;
    public String licensePhotos;
    public String orgId;
    public String comName;
    public String orgName;
}
