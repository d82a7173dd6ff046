// Stand-in for HiPraise (not served): a praise item that reports the end of its flight.
package org.limlee.hipraiseanimationlib;

import android.graphics.Bitmap;

public class HiPraiseWithCallback extends HiPraise {
    private final OnDrawCallback mCallback;

    public HiPraiseWithCallback(Bitmap bitmap, OnDrawCallback callback) {
        super(bitmap);
        mCallback = callback;
    }

    @Override
    void onFinish() {
        if (mCallback != null) mCallback.onFinish();
    }
}
