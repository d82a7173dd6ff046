// Stand-in for UMeng share's ShareAction (not served). The share platforms' apps and UMeng's
// service are not here, so share() reports onStart and then, on the main thread, onError saying
// the platform is not available, as the SDK does when the platform's client is missing.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {

    private SHARE_MEDIA mPlatform;
    private Object mMedia;
    private UMShareListener mListener;

    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        mPlatform = platform;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        mMedia = image;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        mMedia = web;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        mListener = listener;
        return this;
    }

    public void share() {
        UMShareListener listener = mListener;
        SHARE_MEDIA platform = mPlatform;
        if (listener == null) return;
        listener.onStart(platform);
        Throwable error = new IllegalStateException(
                (platform == null ? "未选择分享平台" : platform + " 分享服务不可用") + (mMedia == null ? "，无分享内容" : ""));
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(platform, error));
    }
}
