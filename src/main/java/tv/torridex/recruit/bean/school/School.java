package tv.torridex.recruit.bean.school;

import com.google.gson.annotations.SerializedName;

/**
 * 高中 (/api/cooperation/hslib). Gson maps the JSON key "id" to schoolId, the name DBSchool stores
 * it under; province and type are only kept for the local queries.
 */
public class School {
    @SerializedName("id")
    private String schoolId;
    private String school_name;
    private String province;
    private String type;
    private String address;
    private String phone;
    private String brief;
    private String worker_name;

    public String getId() {
        return schoolId;
    }

    public String getSchool_name() {
        return school_name;
    }

    public String getAddress() {
        return address;
    }

    public String getPhone() {
        return phone;
    }

    public String getBrief() {
        return brief;
    }

    public String getWorker_name() {
        return worker_name;
    }
}
