/*
 * Key strings for passing a brief object, its id and its url.
 */
package tv.torridex.recruit.common.constants;

public interface BriefConst {
    String BriefObj = "Brief";
    String BriefId = "BriefId";
    String BriefUrl = "BriefUrl";
}
