/*
 * String type codes that tag each kind of SMS verification request.
 */
package tv.torridex.recruit.common.constants;

public interface SmsConst {

    String Type_Register = "register";  // 注册

    String Type_Identity = "identity";// 确认身份

    String Type_Binding = "binding"; // 绑定手机号

    /**
     * Capitalised, unlike its neighbours; the value is used exactly as written.
     */
    String Type_UpdatePwd = "UpdatePwd";

    String Type_ForgetPwd = "forgotPwd"; // 忘记密码

    String Type_Login_Phone = "loginPhone"; // 通过手机登录,验证码登录

    String Type_Report = "report"; // 投诉

}
