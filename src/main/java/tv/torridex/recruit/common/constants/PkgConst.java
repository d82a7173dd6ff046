/*
 * Package names of four third-party Android apps.
 */
package tv.torridex.recruit.common.constants;

public interface PkgConst {

    String QQ = "com.tencent.mobileqq";
    String WEIXIN = "com.tencent.mm";
    String SINA = "com.sina.weibo";
    String ALIPAY = "com.eg.android.AlipayGphone";
}
