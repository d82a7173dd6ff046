/*
 * Server endpoint paths kept as String constants, so request code refers to names instead of
 * repeating literal URLs. Most paths sit under /api and some under /api-gkb, while the ads path
 * sits under /adv. Segments in braces, such as {stream}, {streamId}, {msgId}, {fid} and {type},
 * are placeholders that must be replaced with real values before a request is sent. Interface
 * fields are implicitly public static final compile-time constants, so callers inline these values
 * and have to be recompiled after any change here.
 */
package tv.torridex.recruit.common.constants;

public interface AppConst {

    String user_sms_getCode_GET = "/api/message/smscode";//发验证码
    String user_password_forget_POST = "/api/user/forgotPwd";//忘记密码接口
    String user_upload_avatar_PUT = "/api/user/info";//上传头像
    /**
     * The /api-gkb root used here also appears in user_extend_GET, user_info_get,
     * api_briefUser_streams_GET, api_exportUserExtendFile_GET and org_member_list_GET.
     */
    String user_getUserExtendList_GET = "/api-gkb/briefUser/GetUserListByStreamId";//获取和流相关的用户扩展来表
    String user_extend_GET = "/api-gkb/briefUser/GetUserExtend";
    String user_info_get = "/api-gkb/user/GetUser_zsb";//gkb 获取用户信息

    String user_login_post = "/api/user/login";//用户登录接口
    String user_logout_POST = "/api/user/logout";//退出登录接口

    String preach_create_post = "/api/stream/zsb";//新建直播接口
    String preach_list_get = "/api/stream";//获取直播列表
    String preach_home_get = "/api/stream/gkbHome";//高考宝主界面
    /**
     * preach_detail and stream_uploadUrl_get hold the same path, but as separate literals, so
     * editing one leaves the other unchanged.
     */
    String preach_detail = "/api/stream/{stream}/info";//直播详情
    String preach_delete_delete = "/api/stream/{streamId}";//删除直播详情
    String preach_question_POST = "/api/question/add";//提问
    String preach_question_reply_POST = "/api/question/answer";//回复
    String preach_question__ignore_GET = "/api/question/ignore";//忽视问题
    String preach_comment_question_list = "/api/question/list";//问题列表
    String preach_delete_message = "/api/question/delete";//删除问题
    String preach_forbidchart_post = "/api/question/forbid";//禁言
    /**
     * preach_edit_put, preachseries_publish_put and preachseries_draft_put all hold this same path
     * as three separate literals. A change to one does not carry over to the others.
     */
    String preach_edit_put = "/api/stream/zsb/{streamId}/info";//编辑直播接口
    String stream_livePause_POST = "/api/stream/pauseLive";//暂停直播
    String preachseries_publish_put = "/api/stream/zsb/{streamId}/info";

    String stream_subscriptions_GET = "/api/user";
    String stream_subscribe_POST = "/api/subscribe";
    String stream_question_GET = "/api/message/chatmsg";//获取问题列表
    String stream_startLive_POST = "/api/stream/startLive";
    String stream_startPlay_POST = "/api/stream/startWatch";
    String stream_stopLive_POST = "/api/stream/stopLive";
    String stream_stopPlay_POST = "/api/stream/stopWatch";
    String stream_playStateCheck_GET = "/api/stream/watchCheck";
    String stream_liveCheck_GET = "/api/stream/liveCheck";
    String stream_feedback_POST = "/api/feedback";
    String question_list_get = "/api/question/listo";
    String stream_uploadUrl_get = "/api/stream/{stream}/info";

    String privateMsg_POST = "/api/privateMsg";
    String privateMsg_list_GET = "/api/privateMsg/detailList";
    String private_msg_read_put = "/api/privateMsg/overlook";
    String private_msg_list_get = "/api/privateMsg/list";

    String app_ads_get = "/adv/entrance";
    /**
     * {msgId} must be replaced with a message id, so the path resolves to a single message.
     */
    String app_message_status_PUT = "/api/message/{msgId}/mark";//消息状态
    String app_message_system_GET = "/api/message/list";//系统消息
    String app_message_system_count_get = "/api/message/unreadcount";//消息总数

    String api_userAdvance_getUserExtend_GET = "/api/userAdvance/getUserExtend";

    String preachseries_draft_put = "/api/stream/zsb/{streamId}/info";//编辑系列直播接口

    String multitext_list_get = "/api/article/listo";//费视频列表
    String multitext_create_post = "/api/article/create";//费视频新建课程
    String multitext_delete_delete = "/api/article/article";//费视频删除课程
    String multitext_edit_post = "/api/article/update";//编辑课程
    String multiText_comment_reply_post = "/api/article/replycomment";//评论回复
    String multitext_comment_list_get = "/api/article/commentlist";//评论列表
    String multiText_comment_delete_delete = "/api/article/comment";//删除评论

    String resource_list_get = "/api/file/list";//我的资源列表
    /**
     * Both {fid} and {type} must be filled in before this path names a single resource.
     */
    String resource_file_delete = "/api/file/{fid}/{type}";//删除资源

    String existed_subpreach_create_post = "api/stream/zsb";//添加已存系列小课

    String api_school_list_get = "/api/cooperation/hslib";//获取院校合作列表
    /**
     * api_school_co_list_get and api_cooperation_off share this path literal.
     */
    String api_school_co_list_get = "/api/cooperation/cooperated";//获取院校合作已经合作列表
    /**
     * api_invite_list and api_cooperation_watch share this path literal.
     */
    String api_invite_list = "/api/inviteHighSchoolWatch";//邀请的list列表
    String api_privateMsg_unReadNum = "/api/privateMsg/unReadNum";

    String api_cooperation_invite = "/api/cooperation/invite";//邀请院校观看课程
    String api_briefUser_streams_GET = "/api-gkb/briefUser/GetStreams";
    String api_cooperation_off = "/api/cooperation/cooperated";//关闭合作
    String api_cooperation_watch = "/api/inviteHighSchoolWatch";
    String api_file_bfPolice_GET = "/api/file/bfPolice";//院校获取警告
    String api_cooperation_mark = "/api/cooperation/mark";//标注合作的院校
    String api_upload_get = "/api/file/police";//上传课程警告

    String api_file_POST = "/api/file";
    String api_exportUserExtendFile_GET = "/api-gkb/briefUser/ExportUserExtendFile";//导出课程观看学生名单


    String api_tag_list = "/api/stream/tags";//标签集合

    String api_config_online_PUT = "/api/config/online";//上下线

    String api_sysSets_GET = "/api/config";//sys


    String app_checkVersion_get = "/api/config/versionCheck";

    String org_member_list_GET = "/api-gkb/org/GetOrgUser";
}
