package tv.torridex.recruit.common.constants;

public interface TeamConst {

    /**
     * Request
     */
    String Type_Apply = "apply"; // 申请入群，加群

    String Type_Invite = "invite"; // 邀请入群

    String Type_Invited = "invited"; // 被邀请入群

    String Type_Quit = "quit"; // 退群

    String Type_Expelled = "expelled"; // 被踢出群

    /**
     * The value is "userin", not "in".
     */
    String Type_In = "userin"; // 成功加群

    String Type_Notapply = "notapply"; // 申请失败

    String Type_Applyed = "applyed"; //正在申请

    /**
     * Response
     */
    String Type_AcceptInvite = "acceptInvite"; // 接受邀请

    String Type_AcceptApply = "acceptApply"; // 通过申请

    String Type_RefuseInvite = "refuseInvite"; // 拒绝邀请

    String Type_RefuseApply = "refuseApply"; // 拒绝申请


    /**
     * status
     */

    String Status_Accept = "accept"; //Response

    String Status_Refuse = "refuse"; //Response

    String Status_Ignore = "ignore"; //Reques



    /**
     * Role
     */
    String Role_Admin = "admin"; // 管理员

    String Role_Member = "member"; // 群员



    int TeamMsgPerPage = 20; // 每页拉群消息的数量

    /**
     * Far above TeamMsgPerPage (20); one page holds up to 100000 members.
     */
    int TeamMembersPerPage = 100000; // 每页拉群成员的数量

}
