/*
 * Extends AppCallback with one hook taking a visibility flag and the current password text.
 */
package tv.torridex.recruit.callback;

import tv.torridex.recruit.base.AppCallback;

public interface BindPhoneCallback extends AppCallback {
    /**
     * 切换密码输入框的输入方式
     */
    void changePasswordInputMethod(boolean show, String content);
}
