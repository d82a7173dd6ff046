/*
 * Key strings for values passed between Android screens as extras. The sender and the receiver
 * must use the same key for a value to arrive.
 */
package tv.torridex.recruit.common.constants;

public interface IntentConst {

    /**
     * Most keys carry an m prefix, but some, such as title, keyword and json, do not. Use the
     * constant rather than retyping a literal.
     */
    String Path = "mPath";

    String StreamId = "mStreamId";

    String Phone = "mPhone";

    String Username = "mUsername";

    String Password = "mPassword";

    String Count = "mCount";
    String Doc = "mDoc";

    String Doc_Title = "mDocTitle";

    String Title = "title";

    /**
     * Some keys contain spaces, for example "local mode". They work as ordinary keys.
     */
    String MODE_LOCAL = "local mode";

    String CONTEST_MESSAGE = "contest message";

    String AUDIENCE_LATE = "audience late";

    String RESURGENCE_COUNT = "resurgence count";

    String QUIZ_SYSTEM_SETTING = "quiz system setting";

    String TAG_SEARCH = "TAG_SEARCH";

    String KEYWORD = "keyword";

    String PHOTOLIST = "photolist";

    String JSON = "json";

    String CommonEdit = "mCommonEdit";

    String CourseLevel = "mCourseLevel";

    /**
     * The value mFromPage is the same literal as MultiTextConst.from and PreachConst.from, so all
     * three name one key.
     */
    String SUBCOURSE_From = "mFromPage";

    String Award_award = "Award_award";

    /**
     * The key for Preach is mStreamDetail, not a word taken from the field name.
     */
    String Preach = "mStreamDetail";

    String OnlyFullscreen = "mOnlyFullscreen";

    String StreamUploadUrl = "mStreamUploadUrl";

    String StreamItem = "mStreamItem";

    String SystemMessage = "mSystemMessage";

    String StatisticItem = "mStatisticItem";

    String TeamInfo = "mTeamItemInfo";

    String TeamTids = "mTeamTids";

    String CardItem = "CardItem";

    String PATH_MICRO_COURSE = "Path_MicroCourse";

    String TeamItem = "mTeamItem";

    String Discover_Type = "discover_type";

    String URL_APK = "apkurl";

    String URL_PROTOCOL = "protocol";

    String JOIN_TIME = "JOIN_TIME";

    String URL_MICROCOURSE = "url microcourse";

    String SeriesDetail = "SeriesDetail";

    String SubCourseDetail = "SubCourseDetail";

    String SubCourse = "SubCourse";

    String SubCourseCanLive = "SubCourseCanLive";

    String FUNCTION_INVISIBLE = "FUNCTION_INVISIBLE";

    String StreamUser = "StreamUser";

    String ChatChannel = "mChatChannel";

    String ChatUrl = "mChatUrl";

    String AccountType = "mAccountType";

    String CourseType = "CourseType";

    /**
     * Same literal as ACacheConst.ORG_INFO, but here it serves as an extra key.
     */
    String ORG_INFO = "ORG_INFO";

    String IDENTIFICATE_INFO = "IDENTIFICATE_INFO";

    String USERID = "USERID";

    String IsDistribution = "isDistribution";

    String DistributionId = "DistributionId";

    String DistributionRewards = "DistributionRewards";
}
