/*
 * Constants for the multi-text screens: origin page codes, page sizes, review-status filters and
 * intent keys.
 */
package tv.torridex.recruit.common.constants;

public interface MultiTextConst {
    
    int from_create = 0;
    int from_edit = 1;

    int Limit = 20;
    int MaxLimit = 100000;

    String MultiText = "MultiText";
    String Type_All = "all";
    String Type_Commit = "commit";
    String Type_Pass = "pass";
    String Type_Refused = "refused";
    String Type_Edit = "edit";

    String Type_Comment = "A1";


    String TYPE = "type";
    /**
     * Same mFromPage literal as PreachConst.from and IntentConst.SUBCOURSE_From.
     */
    String from = "mFromPage";//来源页面
}
