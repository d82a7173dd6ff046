/*
 * Adds to CropImageCallback a permission request taking a ReplyCommand and a hook taking a Boolean
 * toggle state.
 */
package tv.torridex.recruit.callback;

import tv.torridex.recruit.common.command.ReplyCommand;

public interface OrderCourseCallback extends CropImageCallback {
    void requestLivePermissions(ReplyCommand replyCommand);
    void onTogolchanged(Boolean checked);
}
