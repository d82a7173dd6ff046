/*
 * Two-letter prefix strings for the three third-party platforms named below.
 */
package tv.torridex.recruit.common.constants;

public interface ThirdpartConst {

    String Prefix_WEIXIN = "wx";

    String Prefix_QQ = "qq";

    String Prefix_SINA = "wb";

}
