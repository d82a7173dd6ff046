/*
 * Action tokens for organization membership requests and payment-type tokens.
 */
package tv.torridex.recruit.common.constants;

public class OrganizationHandleConst {
    /**
     * These fields are static but not final. Callers therefore read them at run time instead of
     * inlining them, and an assignment anywhere changes the value for every reader.
     */
    public static String ORG_INVITE = "invite";//邀请
    public static String ORG_APPLY = "apply";//申请
    public static String ORG_ACCEPT_INVITE = "acceptApply";//接受申请
    public static String ORG_ACCEPT_APPLY = "acceptInvite";//接受邀请
    public static String ORG_REFUSE_INVITE = "refuseApply";//拒绝申请
    public static String ORG_REFUSE_APPLY = "refuseInvite";//拒绝邀请
    public static String ORG_EXPELLED = "expelled";//开除学员
    public static String ORG_QUIT = "quit";//退出机构
    public static String ORG_UNDO_APPLY = "undoApply";//撤销申请
    public static String ORG_PAY_INDIVIDUALK = "individual";//个人付费
    public static String ORG_PAY_ORGANIZATION = "organization";//机构付费
    public static String ORG_PAY_TYPE = "paytype"; //付费类型
}
