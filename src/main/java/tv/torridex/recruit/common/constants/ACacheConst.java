/*
 * Key names for two cached entries, one for organization info and one for the time a patch was
 * applied.
 */
package tv.torridex.recruit.common.constants;

public interface ACacheConst {

    // 机构信息缓存
    String ORG_INFO = "ORG_INFO";

    // 补丁修补时间缓存
    String PATCH_TIME = "PATCH_TIME";

}
