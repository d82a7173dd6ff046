/*
 * Validates phone numbers, SMS codes and passwords on input forms, showing a toast that explains
 * each rejection.
 */
package tv.torridex.recruit.common.util;

import android.text.TextUtils;

/**
 * 输入校验. The check* methods return true when the input is invalid, after toasting why.
 */
public class CommonUtils {

    public static boolean isValidPhone(String phone) {
        // The null check comes first, so PhoneNumWatcher.isMobileNO is never given null.
        return phone != null && PhoneNumWatcher.isMobileNO(phone);
    }

    public static boolean checkInvalidPhone(String phone) {
        // TextUtils.isEmpty treats null the same as "", so both get the "enter a number" message.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show("请输入手机号");
            return true;
        }
        if (!isValidPhone(phone)) {
            ToastUtils.show("无效手机号码");
            return true;
        }
        return false;
    }

    /**
     * 验证码: 4 to 6 digits.
     */
    public static boolean checkInvalidSmsCode(String code) {
        if (TextUtils.isEmpty(code)) {
            ToastUtils.show("请输入验证码");
            return true;
        }
        // The code is trimmed before matching, so " 1234 " passes, while "12a4" and "1234567"
        // fail.
        if (!code.trim().matches("\\d{4,6}")) {
            ToastUtils.show("验证码格式不正确");
            return true;
        }
        return false;
    }

    /**
     * 登录密码: only required; the server judges it.
     */
    public static boolean checkInvalidPassword(String password) {
        if (TextUtils.isEmpty(password)) {
            ToastUtils.show("请输入密码");
            return true;
        }
        return false;
    }

    /**
     * 用户设置的新密码: 6 to 16 characters, no spaces.
     */
    public static boolean checkUserInvalidPassword(String password) {
        if (TextUtils.isEmpty(password)) {
            ToastUtils.show("请输入新密码");
            return true;
        }
        // The length bounds are inclusive: 6 and 16 characters pass, while 5 and 17 fail.
        if (password.length() < 6 || password.length() > 16) {
            ToastUtils.show("密码长度为6-16位");
            return true;
        }
        // Only the plain space character is rejected; tabs and other whitespace pass.
        if (password.contains(" ")) {
            ToastUtils.show("密码不能包含空格");
            return true;
        }
        return false;
    }
}
