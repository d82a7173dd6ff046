/*
 * Constants for live-course screens: a clipboard share prefix, series type tokens, origin-page
 * codes, intent keys, save actions, page size and question filters.
 */
package tv.torridex.recruit.common.constants;

public interface PreachConst {

    String ClipboardShare = "高考宝分享:";

    String seriesTypeSerParent = "serParent";

    String seriesTypeSingle = "single";

    String Preach = "preach";

    String from = "mFromPage";

    /**
     * The from_ codes run from 0 to 7 with no gaps or repeats.
     */
    int from_createSingle = 0;//创建单课

    int from_createParent = 1;//创建系列课大课

    int from_createChild = 2;//创建系列课小课

    int from_editSingle = 3;//编辑单课

    int from_editParent = 4;//编辑系列课大课

    int from_editChild = 5;//编辑系列课小课

    int from_questionList = 6;//查看问题列表

    int from_Preach = 7;//直播间

    String preachId = "preachId";

    String preachTitle = "preachTitle";

    String thumbUrl = "thumbUrl";//预览界面用

    String Type_BaseInfo = "baseInfo";//保存基础信息

    String Type_AppendChild = "appendChild";//添加系列课小课

    String Type_DelReplay = "delReplay";//删除回放

    String Type_Start = "start";//开播

    String Type_Appointment = "appointment";

    String Type_Org = "org";//机构

    String Type_GKB = "gkb";//高考宝

    String obj = "obj";

    String str = "String";

    String Type_Draft = "draft";//存草稿

    String Type_Over = "over";

    String Type_OrgOverSingle = "orgOverSingle";

    String Type_serChild = "serChild";

    int Limit = 20;

    String TYPE = "type";

    String Type_All = "all";

    /**
     * Filter codes are all 1, replied 2, not replied 3 and ignored 4. The answer states below use
     * different numbers (not answered 0, answered 1, ignored 2), so don't mix the two sets.
     */
    int all_question = 1;

    int not_replyed_quesiton = 3;

    int ignord_question = 4;

    int replyed_question = 2;

    int Type_Answered = 1;

    int Type_Ingored = 2;

    int Type_NotAnswer = 0;
}
