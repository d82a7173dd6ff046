/*
 * Key strings for locally stored values, each built by prepending KEY, so Username becomes
 * "recruit_username". Most keys hold show or agree flags; the others hold version, search and
 * login settings.
 */
package tv.torridex.recruit.common.constants;

public interface SPConst {

    /**
     * 本地存储的key
     */
    String KEY = "recruit_";


    String Username = KEY + "username";

    String VERSION = KEY + "version";

    String MAIN_HOT_SHOW_ACTIVITY = KEY + "mIsShowActivities";

    String MAIN_HOT_SHOW_GAOKAO = KEY + "mIsShowGaoKao";

    String Sow_Replay_Dialog = KEY + "mIsShowReplayDialog";

    String SHOW_TRY_PREACH_DIALOG = KEY + "mIsShowTryPreachDialog";

    String SHOW_TRY_PREACH_GUIDE = KEY + "mIsShowTryPreachGuide";


    /**
     * The stored key is this exact string; changing its spelling would leave values saved under
     * the old key unread.
     */
    String VIP_FEATURE_LIST = KEY+ "vip_fearure_list";

    String SchoolListVersion = KEY + "schoolVersion";

    String ANCHORPROTOCOL_AGREE = KEY + "agree_anchorprotocol";

    String ORGANIZATIONSROTOCOL_AGREE = KEY + "agree_organizationsprotocol";

    // 当前是否是机构
    String ORGANIZATION_PASS = KEY + "organization_pass";

    String ORG_SEARCH_ADMIN = KEY + "org_search_admin";

    String ORG_SEARCH_ANCHORS = KEY + "org_search_anchors";

    String BIND_PHONE_ACTION = KEY + "bind_phone_action";


    String USE_PLAIN_PWD = KEY + "usePlainPwd";


    String SHOW_AUTH_DIALOG_USERNAME = KEY + "show_auth_dialog_username";

    String SHOW_AUTH_DIALOG_MAIN_USERNAME = KEY + "show_auth_dialog_main_username";

}
