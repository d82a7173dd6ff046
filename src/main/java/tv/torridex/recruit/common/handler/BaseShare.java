/*
 * Shares a bitmap to one social platform through the UMeng ShareAction API. share() compresses the
 * image inside an RxJava Observable, and when the compressed bitmap arrives it starts a
 * ShareAction with a ShareListener. That listener receives the same CompositeDisposable that holds
 * the compression subscription, so a result, error or cancel clears it. The caller's
 * OnStatusChangedListener hears onShareStart first and onShareResult afterwards.
 */
package tv.torridex.recruit.common.handler;

import android.app.Activity;
import android.graphics.Bitmap;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import timber.log.Timber;

import tv.torridex.recruit.common.util.ResourceUtils;
import tv.torridex.recruit.common.util.ToastUtils;
import tv.torridex.recruit.data.http.transformer.SimpleTransformer;

public abstract class BaseShare {

    /**
     * Each finishing callback clears the shared disposables and reports onShareResult; onStart
     * does nothing, and only onResult and onError show a toast.
     */
    public static class  ShareListener implements UMShareListener{

        private final CompositeDisposable mDisposables;

        private OnStatusChangedListener mOnStatusChangedListener;

        public ShareListener(CompositeDisposable disposable, OnStatusChangedListener listener){
            mDisposables=disposable;
            mOnStatusChangedListener=listener;

        }

        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Timber.d("platform"+platform);
            ToastUtils.show("分享成功");
            // clear() disposes the held subscriptions but leaves the container usable, so the same
            // BaseShare can share again.
            mDisposables.clear();
            if (mOnStatusChangedListener != null) {
                mOnStatusChangedListener.onShareResult();
            }

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtils.show("分享失败");
            if(t!=null){
                Timber.e(t);
            }
            if (mOnStatusChangedListener != null) {
                mOnStatusChangedListener.onShareResult();
            }
            mDisposables.clear();

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            mDisposables.clear();
            if (mOnStatusChangedListener != null) {
                mOnStatusChangedListener.onShareResult();
            }

        }

    };


    public interface OnStatusChangedListener {

        void  onShareStart();

        void onShareResult();
    }

    /**
     * Shared with every ShareListener that share() creates, and cleared when the platform reports
     * back.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    protected  void addDispose(Disposable... ds){
        mDisposables.addAll(ds);
    }

    protected  SHARE_MEDIA media ;

    public  BaseShare(SHARE_MEDIA medias){
        this.media=medias;


    }

    /**
     * If media is null, only onShareStart fires and nothing follows, so no onShareResult reaches
     * the listener; returns this for chaining.
     */
    public BaseShare share( Activity activity,Bitmap shareImage,OnStatusChangedListener listener){
        if(listener!=null){
            listener.onShareStart();
        }
        if (media!=null){
            // A local copy, so the lambda uses the platform set at call time even if media is
            // reassigned before the bitmap arrives.
            SHARE_MEDIA temMedia=media;
            addDispose(
                    Observable.create((ObservableOnSubscribe<Bitmap>) emitter -> {
                        // Emits once and never completes, so the subscription stays in
                        // mDisposables until a ShareListener callback clears it.
                        emitter.onNext(ResourceUtils.compressImage(shareImage));
                    })
                            .compose(SimpleTransformer.create())
                            .subscribe(bitmap -> {
                                // Reported as soon as compression ends, before ShareAction starts;
                                // ShareListener reports onShareResult again when the platform
                                // answers.
                                if(listener!=null){
                                    listener.onShareResult();
                                }
                                UMImage umImage = new UMImage(activity, bitmap);
                                new ShareAction(activity)
                                        .setPlatform(temMedia)
                                        .withMedia(umImage)
                                        .setCallback(new ShareListener(mDisposables,listener)).share();
                            }, e -> {
                                // On failure no ShareListener exists, so mDisposables is not
                                // cleared on this path.
                                Timber.e(e);
                                if(listener!=null){
                                    listener.onShareResult();
                                }

                            })
            );

        }
        return this;
    }
}
