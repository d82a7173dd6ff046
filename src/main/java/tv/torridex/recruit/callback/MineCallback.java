/*
 * Extends AppCallback with the same crop request signature as CropImageCallback but declared
 * separately, so implementing one does not satisfy the other.
 */
package tv.torridex.recruit.callback;

import tv.torridex.recruit.base.AppCallback;
import tv.torridex.recruit.common.command.ResponseCommand;

public interface MineCallback extends AppCallback {
    /**
     * 裁剪图片
     */
    void requestCropPic(boolean isCamera, int width, int height, ResponseCommand<String> command);

}
