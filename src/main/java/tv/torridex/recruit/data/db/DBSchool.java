package tv.torridex.recruit.data.db;

import org.litepal.crud.DataSupport;

/**
 * Description: 高中列表 数据库类; fields match the School bean (schoolId is the school's id).
 * Queried by school_name, schoolId, province and type.
 */
public class DBSchool extends DataSupport {

    private String schoolId;
    private String school_name;
    private String province;
    private String type;
    private String address;
    private String phone;
    private String brief;
    private String worker_name;
}
