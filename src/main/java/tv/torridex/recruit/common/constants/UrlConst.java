/*
 * Server addresses and URL templates; each share template takes two %s values, user name first and
 * code second.
 */
package tv.torridex.recruit.common.constants;

public interface UrlConst {

    String DEV_URL = "http://api-dev.service.example";// 测试环境地址

    String PRODUCT_URL = "http://api.service.example"; // 生产环境地址

    String URL_SHARE_CONTEST_Develop = "http://service.example/weChat_web_develop/answerCode/html/sharePage.html?userName=%s&code=%s";

    String URL_SHARE_CONTEST_Product = "http://service.example/answerCode/html/sharePage.html?userName=%s&code=%s";

    /**
     * Bound to PRODUCT_URL, not DEV_URL.
     */
    String Server = PRODUCT_URL;

    String Upload_Server = "http://upload.example";

    String Doc_Protocol = "file:///android_asset/doc/protocol.html";
}
