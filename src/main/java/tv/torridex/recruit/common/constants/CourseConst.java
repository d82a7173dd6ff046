/*
 * Shared course tokens and numeric limits: type and status strings, key names for sign-in and push
 * configuration, encoding and extension strings, and page sizes and course levels. Values are
 * plain compile-time constants that callers inline.
 */
package tv.torridex.recruit.common.constants;

public interface CourseConst {

    /** 字符串 */
    String Type_PNGExtension = ".png";
    String Type_PNG = "png";
    String Type_File = "file";

    String Type_Sub = "sub";

    String Type_Default = "default";
    String Type_Popular = "popular";
    String Type_Choiceness = "choiceness";
    String Type_Draft = "draft";
    String Type_Activities = "activities";
    String Type_Subscribe = "subscribe";
    String Type_Category = "category";
    String Type_Live = "live";
    String Type_Single = "single";
    String Type_BaseInfo = "baseInfo";

    String Type_Search = "search";
    String Type_Team = "team";

    String Type_Free = "free";
    String Type_Charge = "charge";
    String Type_Public = "public";
    String Type_Own = "own";
    String Type_Other = "other";
    String Type_Ready = "ready";

    String Type_Over = "over";

    String Type_OwnStart = "ownStart";
    String Type_OwnOver = "ownOver";
    String Type_OwnOverSingle = "ownOverSingle";
    String Type_Pwd = "pwd";
    String Type_ChargeOwn = "cOwn";
    String Type_ChargeOther = "cOther";

    /**
     * This is the string "true", not a boolean, so it has to be compared as text.
     */
    String Type_True = "true";

    String Course_Join = "join";

    /**
     * These hold configuration key names, not the credential values.
     */
    String Type_QQAppId = "GkbQQAppId";
    String Type_QQAppSecret = "GkbQQAppKey";
    String Type_WxAppAppId = "GkbWxAppId";
    String Type_WxAppAppSecret = "GkbWxSecrect";
    String Type_WxApp = "wxApp";
    String Type_aLi = "aliApp";
    String Type_UmengKey = "SinaSecret";
    String Type_GKBJPUSHKEY = "GkbJPushKey";

    String Type_GKBJPUSHSecret = "GkbJPushScrect";
    String Type_SinaAppId = "SinaAppId";
    String Type_SinaSecret = "SinaSecret";
    String Type_DelReplay = "delReplay";
    String Type_Appointment = "appointment";

    /**
     * Lowercase is fine for Java charset lookup, because charset names are matched
     * case-insensitively.
     */
    String Type_UTF8 = "utf-8";

    String Type_ShowActivity = "showHomeActivity";

    String Type_AndroidApp = "app";

    String Type_ShowGaoKao = "showGaokao";

    String Type_subcategory = "subCategory";

    String Type_dstRelate = "dstRelate";

    String Type_usePlainPwd = "usePlainPwd";

    String Type_jPushKey = "jPushKey";

    String Type_jPushSecret = "jPushSecret";

    String Type_Relate = "relate";

    String Type_DraftStatus = "draftStatus";

    /**
     * Unlike the ASCII tokens around them, these two values are Chinese text labels.
     */
    String Type_VipFeature_FileUpload = "文件上传";

    String Type_VipFeature_MicroCourse = "微课";

    String Type_DraftList = "draftList";

    String Type_SubCourse_Old = "old";
    String Type_SubCourse_New = "new";

    String Type_CategoryGaoKao = "gaokao";

    String Type_TittleGaoKao = "高考";

    String Type_SerChild = "serChild";//系列小课

    String Type_SerParent = "serParent";//系列大课

    /** 数值 */
    int MessageHistoryPerPage = 300;

    int ChargeLowerLimit = 1;

    int MessagePerPage = 20;

    int pageLimit = 20;

    int subscriptionsPerPage = 60;

    int maxLimit = 100000;

    /**
     * Computed at compile time as 100000 + 1 = 100001, one above maxLimit.
     */
    int maxQuestionListLimit = maxLimit + 1;//问题列表limit,显示全部加载完成

    /**
     * Access levels rise from password-protected (1) through team (2) to public (3).
     */
    int Level_PasswordCourse = 1;

    int Level_TeamCourse = 2;

    int Level_PublicCourse = 3;

    /**
     * The QR code is square: 430 by 430.
     */
    int QRCodeWidth = 430;

    int QRCodeHeight = 430;

    /**
     * Page_BindPhone 1 and Page_CreateCourse 2 are distinct page ids.
     */
    int Page_BindPhone = 1;

    int Page_CreateCourse = 2;

    int WarningRemainMinutes = 0;//警告时间
}
