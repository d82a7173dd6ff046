/*
 * Extends AppCallback with one toggle hook taking a Boolean, the text and an extra int.
 */
package tv.torridex.recruit.callback;

import tv.torridex.recruit.base.AppCallback;

public interface UpdatePasswordCallback extends AppCallback {
    void changePasswordInputMethod(Boolean show, String content, int codegen);
}
