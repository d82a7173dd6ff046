/*
 * Unlike its sibling callbacks it does not extend AppCallback; its one method takes a
 * ReplyCommand.
 */
package tv.torridex.recruit.callback;

import tv.torridex.recruit.common.command.ReplyCommand;

public interface ResourceCallback {
    /**
     * 存储权限检查
     */
    void requestStoragePermission(ReplyCommand resourceCallback);
}
