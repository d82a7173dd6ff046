/*
 * Extends AppCallback with an image request that takes only a camera flag, unlike the sized crop
 * requests elsewhere, and a content request answered through a ResponseCommand of CharSequence.
 */
package tv.torridex.recruit.callback;

import tv.torridex.recruit.base.AppCallback;
import tv.torridex.recruit.common.command.ResponseCommand;

public interface RichEditorCallback extends AppCallback {
    /**
     * 请求选取图片
     */
    void requestCropPic(boolean camera);

    /**
     * 请求编辑器内部内容
     */
    void requestContent(ResponseCommand<CharSequence> contentCommand);
}
