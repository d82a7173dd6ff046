/*
 * String tokens that label events passed around the app. They cover comments, answers and
 * thumb-ups carried over MQTT, question handling, course edits, personal data changes, payment
 * errors and network changes. A receiver only recognises an event if it uses the exact same value,
 * so each value has to stay unchanged on both sides.
 */
package tv.torridex.recruit.common.constants;

public interface MessageConst {

    String Course_VideoSelect = "VideoSelect";
    String Message_MqttComment = "Message_MqttComment";
    String Answer_MqttComment = "Answer_MqttComment";
    String ChatForbid_MqttComment = "ChatForbid_MqttComment";
    String Distribution_Precent_Setting = "Distribution_Precent_Setting";
    String Question_IngoreCount = "Question_IngoreCount";

    String Question_IngoreAll = "Question_IngoreAll";

    String Question_MqttComment = "Question_MqttComment";

    String Question_GetList = "Question_IngoreAll";

    String AllOver = "allOver";

    String Token_PlayComment = "Token_PlayComment";

    String Token_BlackScreen = "Token_BlackScreen";

    /**
     * The value here is "Mqtt_ThumbUp", which is not the same as MqttConst.Mqtt_ThumbUp
     * ("thumbUp"), so the two are separate tokens.
     */
    String Mqtt_ThumbUp = "Mqtt_ThumbUp";

    String Token_StreamDetail = "Token_StreamDetail";

    String Token_SeriesDetail = "Token_SeriesDetail";

    String clearNewsCount = "clearNewsCount";

    String deleteQuestion = "deleteQuestion";

    String showUpDateDialog = "showUpDateDialog";//3G网络是否可以更新(等待更新)

    String refresh_question = "refresh_qustion";//等待更新

    String Token_Course_Level = "Token_Course_Level";

    String Token_CourseDescription = "Token_CourseDescription";

    String Token_UpdateSeriesCourse = "Token_UpdateSeriesCourse";

    String Token_PrivacyCourse_Search = "Token_PrivacyCourse_Search";

    String Token_BADGE_Team_NUM = "Token_BADGE_Team_NUM";

    String SchoolArea = "SchoolArea";//保存选择的省市县信息
    String SchoollistCount = "SchoolListCount";//网络请求区域列表
    String SchoolcoCount = "SchoolCocount";//保存标签列表

    String Token_FileEntries_Changed = "Token_FileEntries_Changed";

    /**
     * The two personal-data tokens differ only in their suffix, DisplayName or Description.
     */
    String Token_PersonalData_DisplayName = "Token_PersonalData_DisplayName";
    String Token_PersonalData_Description = "Token_PersonalData_Description";
    String Token_PersonInfo_TAG = "Token_PersonInfo_TAG";
    String Token_WXPay_ErrorCode = "Toekn_WXPay_ErrorCode";
    String Sys_OSS = "SYS_OSS";
    String UpdateOss = "UpdateOss";
    String Record_Message_arrive = "Record_Message_Arrive";
    String MultiText_Finish = "MultiTextFinish";
    /**
     * Some values differ from their field names. MqttSubscribe is "Mqtt Subscribe" with a space,
     * and Play_IsLiver is "Play IsLiver", so match on the constant and not on its name.
     */
    String MqttSubscribe = "Mqtt Subscribe";
    String Token_Network_Changed = "Token_Network_Changed";//网络状态改变
    String Token_Team_Tids = "Token_Team_Tids";
    String Token_PhoneNumbers = "Token_PhoneNumbers";
    String Token_SubCourseSubscribed = "Token_SubCourseSubscribed";
    /**
     * Same value, deleteMsg, as MqttConst.Mqtt_user_delete_message.
     */
    String Delete_message = "deleteMsg";
    String CourseDetailError = "CourseDetailError";
    String Play_IsLiver = "Play IsLiver";
    String Token_AddNewSubPreach = "Token_AddNewSubPreach";
    String Token_AddOldSubPreach = "Token_AddOldSubPreach";
    String Token_EditSubPreach = "Token_EditSubPreach";
}
