/*
 * Extends AppCallback with a crop request taking a camera flag, the target width and height, and a
 * ResponseCommand that receives a String.
 */
package tv.torridex.recruit.callback;

import tv.torridex.recruit.base.AppCallback;
import tv.torridex.recruit.common.command.ResponseCommand;

public interface CropImageCallback extends AppCallback {
    /**
     * 裁剪图片
     */
    void requestCropPic(boolean isCamera, int width, int height, ResponseCommand<String> responseCommand);
}
