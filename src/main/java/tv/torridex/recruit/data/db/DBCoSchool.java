/*
 * Holds one link between a school and an organization as a LitePal row. Every private field is a
 * String, including ids and timestamps, so callers do any parsing themselves. Getters and setters
 * copy values in and out with no checks.
 */
package tv.torridex.recruit.data.db;

import org.litepal.crud.DataSupport;

/**
 * Description:  学校和学生所在的联系表 数据库类
 */
public class DBCoSchool extends DataSupport {

    /**
     * Read and written through getId and setId; the class declares no field named id of its own.
     */
    private String co_id;
    private String high_school_id;
    private String hs_name;
    private String hs_province;
    private String hsw_phone;
    private String hsw_name;
    private String organization_school_id;
    private String marks;
    /**
     * Stored as text, so no date parsing or ordering happens here.
     */
    private String created_at;
    private String updated_at;

    /**
     * Public and without accessors, so callers set and read it directly; it defaults to false.
     */
    public boolean isCheck;

    /**
     * Returns co_id, so getId and getHigh_school_id give two different ids.
     */
    public String getId() {
        return co_id;
    }

    public void setId(String id) {
        this.co_id = id;
    }

    public String getHigh_school_id() {
        return high_school_id;
    }

    public void setHigh_school_id(String high_school_id) {
        this.high_school_id = high_school_id;
    }

    public String getHs_name() {
        return hs_name;
    }

    public void setHs_name(String hs_name) {
        this.hs_name = hs_name;
    }

    public String getHsw_phone() {
        return hsw_phone;
    }

    public void setHsw_phone(String hsw_phone) {
        this.hsw_phone = hsw_phone;
    }

    public String getHsw_name() {
        return hsw_name;
    }

    public void setHsw_name(String hsw_name) {
        this.hsw_name = hsw_name;
    }

    public String getOrganization_school_id() {
        return organization_school_id;
    }

    public void setOrganization_school_id(String organization_school_id) {
        this.organization_school_id = organization_school_id;
    }

    public String getMarks() {
        return marks;
    }

    public void setMarks(String marks) {
        this.marks = marks;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public String getHs_province() {
        return hs_province;
    }

    public void setHs_province(String hs_province) {
        this.hs_province = hs_province;
    }
}
