/*
 * Route path strings, each built by joining a prefix to a page name, so UI_Main resolves to
 * "/ui/Main" and SERVICE_Json resolves to "/service/json". Every UI route starts with "/ui/" and
 * every service route starts with "/service/". Other code compares these values as whole strings:
 * ApplicationInterceptor checks the literal "/ui/Login" that UI_Login produces, so renaming a
 * value breaks such matches.
 */
package tv.torridex.recruit.common.constants;

/**
 * 路由
 */
public interface RouterConst {

    String UI = "/ui/";

    /**
     * No route in this interface is built on this prefix.
     */
    String Fragment = "/fragment/";

    String SERVICE = "/service/";


    String SERVICE_Json = SERVICE + "json";

    String SERVICE_Server = SERVICE + "server";

    /**
     * 闪屏页
     */
    String UI_Splash = UI + "Splash";


    /**
     * 主页带tab页
     */
    String UI_Main = UI + "Main";


    /**
     * 登录
     */
    String UI_Login = UI + "Login";

    /**
     * 手机登录
     */
    String UI_PhoneLogin = UI + "PhoneLogin";

    String UI_Subscriber = UI + "Subscriber";


    /**
     * 视频预览
     */
    String UI_Preview = UI + "PreviewVideo";

    /**
     * 问题编辑
     */
    String UI_Question = UI + "Question";


    /**
     * 选择私课
     */
    String UI_SelectVideo = UI + "SelectVideo";

    /**
     * 创建私课
     */
    String UI_AddVideo = UI + "AddVideo";

    /**
     * 上传讲课
     */
    String UI_Preach = UI + "Preach";


    /**
     *上传课程
     */

    String UI_SubPreach = UI + "SubPreach";

    /**
     * 创建对话
     */
    String UI_Conversation = UI + "Conversation";


    String UI_EnvironmentConfig = UI + "EnvironmentConfig";


    /*****************school 相关**************************************/
    String UI_School = UI + "SchoolActivity";

    String UI_CreateSubCourse = UI + "CreateSubCourse";

     String UI_SchoolInvite = UI + "SchoolInvite";

     String UI_SchoolInvited = UI + "SchoolInvited";;

    String UI_Search = UI+"SearchSchool";

    String UI_Preaches = UI + "Preaches";

    /**
     * The segment is lowercase oneKeySet, while most others start with a capital letter; copy
     * values exactly, because letter case is part of the path.
     */
    String UI_OneKeyPublishSet = UI + "oneKeySet";

    /**
     * 机构设置
     */
    String UI_OrgMember = UI + "orgMember";

    String UI_NET_SPEED_CHECK = UI + "NetSpeedCheck";



    /**
     * 招生部分
     */
    String UI_RecruitMember = UI + "recruitMember";
    String UI_RecruitPreach = UI + "recruitPreach";



    String UI_UploadCourseware = UI + "UploadCourseware";

    String UI_UploadCoursewareLocal = UI + "UploadCoursewareLocal";

    String UI_UploadCoursewareCloud = UI + "UploadCoursewareCloud";

    String UI_ExistedCourse = UI + "ExistedCourse";

    String UI_AdviceFeedback = UI + "AdviceFeedback";

    String UI_AboutUs = UI + "AboutUs";
    /**
     * Resolves to "/ui/ResourceActivity", keeping the Activity suffix that most other routes leave
     * off.
     */
    String UI_Resource = UI + "ResourceActivity";

    // 编辑器
    String UI_RichEditor = UI + "RichEditor";

    // 二维码管理页
    String UI_Ads = UI + "Ads";

    // 答疑小孩列表页
    String UI_ChildQuestion = UI + "childQuestion";

    /**
     * Differs from UI_CreatePreach below only by the trailing s.
     */
    String UI_CreatePreaches = UI + "createPreaches";

    String UI_CreatePreach = UI + "createPreach";

    String UI_MultiTextDetail = UI + "MultiTextDetail";

    String UI_CreateMultiText = UI +"createMultiText";

    String UI_PriviewMulti = UI+"PreViewMulti";

    String UI_RecruitMemberDetail = UI + "RecruitMemberDetail";

    String UI_Account = UI+"Account";

    String UI_SystemSetting = UI+"SystemSetting";

    String UI_SystemMessage = UI+"SystemMessage";

    /**
     * These three routes add a second segment under the prefix, giving "/ui/func/picture" and
     * similar paths.
     */
    String UI_FUNC_PICTURE = UI + "func/picture";

    String UI_FUNC_PLAYER = UI + "func/player";

    String UI_FUNC_PDF = UI + "func/pdf";


    String UI_Record = UI + "Record";

    /**
     * The segment is Srtc, not RTC, so the path is "/ui/Srtc".
     */
    String UI_RTC = UI + "Srtc";

    String UI_Navi = UI + "Navi";

    String UI_Doc = UI+"Doc";





}
