/*
 * Extends AppCallback with three view hooks: password input toggling with its text, username
 * selection from its text, and showing a popup.
 */
package tv.torridex.recruit.callback;

import tv.torridex.recruit.base.AppCallback;

/**
 * 登陆页回调
 */
public interface LoginCallback extends AppCallback {
    /**
     * 更新输入密码的输入法切换按钮
     */
    void changePasswordInputMethod(boolean show, String content);
    void changeUsernameInputSelection(String content);
    void showPop();
}
