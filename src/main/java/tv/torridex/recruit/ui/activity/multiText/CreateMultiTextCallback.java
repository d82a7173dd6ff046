/*
 * Callbacks the create-image-text ViewModel uses to get the editor's current content from its
 * activity and to start a picture pick and crop.
 */
package tv.torridex.recruit.ui.activity.multiText;

import tv.torridex.recruit.base.AppCallback;
import tv.torridex.recruit.common.command.ResponseCommand;

/**
 * 功能：图文创建页面提供给ViewModel的回调接口
 */

public interface CreateMultiTextCallback extends AppCallback {
    void requestContent(ResponseCommand<CharSequence> response);
    //需要打开二次裁剪时调用，后续对应onactivityresult中的裁剪流程
    void requestCropPic(boolean isCamera ,int width,int height,ResponseCommand<String> cropResultCommand,int picSelectType);
}
