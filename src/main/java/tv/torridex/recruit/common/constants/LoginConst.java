/*
 * Login method tokens: phone with password, phone with SMS code, and several app-based sign-ins.
 */
package tv.torridex.recruit.common.constants;

public interface LoginConst {

    String Type_PhonePwd = "phonePwd";
    String Type_PhoneCode = "phoneCode";
    String Type_Wx = "wx";
    String Type_WxMini = "wxMini";
    String Type_AppWx = "appWx";
    String Type_AppWb = "appWb";
    String Type_AppQQ = "appQQ";
}
