/*
 * Holds one invitation's receiver: the school name and its contact person's display name and
 * phone, all read-only.
 */
package tv.torridex.recruit.bean.school;

/**
 * 受邀学校 (/api/inviteHighSchoolWatch): the invitation's receiving school and its contact.
 */
public class InvitedSchool {

    /**
     * Null when the data has no receiver, so callers must check before reading its fields.
     */
    private ReceiverInfo receiverInfo;

    public ReceiverInfo getReceiverInfo() {
        return receiverInfo;
    }

    public static class ReceiverInfo {
        private String schoolName;
        private String displayName;
        private String phone;

        public String getSchoolName() {
            return schoolName;
        }

        public String getDisplayName() {
            return displayName;
        }

        public String getPhone() {
            return phone;
        }
    }
}
