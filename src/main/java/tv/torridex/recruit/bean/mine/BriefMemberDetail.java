/*
 * Read-only holder for one recruited member's self-filled profile: fourteen text fields with
 * getters and no setters or constructor, so the fields get values only when a parser fills them.
 */
package tv.torridex.recruit.bean.mine;

/**
 * 成员详细资料 (/api-gkb/briefUser/GetUserExtend); every field is optional text.
 */
public class BriefMemberDetail {

    private String name;
    private String address;
    private String school;
    private String phone;
    /**
     * grade and ranking are strings, so numbers arrive as text and need parsing before any sorting
     * or math.
     */
    private String grade;
    private String ranking;
    private String honor;
    private String hobby;
    private String skill;
    /**
     * A timestamp kept as raw text.
     */
    private String updateAt;
    private String othercontact;
    /**
     * Spelled discription to match the data's key; renaming it without a mapping annotation would
     * leave it unfilled.
     */
    private String discription;
    private String likemajor;
    private String division;

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getSchool() {
        return school;
    }

    public String getPhone() {
        return phone;
    }

    public String getGrade() {
        return grade;
    }

    public String getRanking() {
        return ranking;
    }

    public String getHonor() {
        return honor;
    }

    public String getHobby() {
        return hobby;
    }

    public String getSkill() {
        return skill;
    }

    public String getUpdateAt() {
        return updateAt;
    }

    public String getOthercontact() {
        return othercontact;
    }

    public String getDiscription() {
        return discription;
    }

    public String getLikemajor() {
        return likemajor;
    }

    public String getDivision() {
        return division;
    }

}
