/*
 * Decides where the app goes after launch. onCreate requests the entrance ad. A valid ad is shown
 * with a per-second skip text driven by an Rx interval. Skip, the end of the countdown, any error
 * and the return from the ad page all meet in goNextPage, which leaves once. mLeaving makes that
 * exit run at most one time, and mAdsOpened marks that onResume means a return from the ad page.
 */
package tv.torridex.recruit.ui.activity.splash;

import android.content.Context;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.reflect.TypeToken;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import tv.torridex.recruit.base.ActivityViewModel;
import tv.torridex.recruit.base.AppCallback;
import tv.torridex.recruit.bean.SingleResult;
import tv.torridex.recruit.bean.ads.AdsItem;
import tv.torridex.recruit.common.command.ReplyCommand;
import tv.torridex.recruit.common.util.ActivityUtils;
import tv.torridex.recruit.common.util.DBUtils;
import tv.torridex.recruit.common.util.JsonUtils;
import tv.torridex.recruit.data.http.ApiEngine;
import tv.torridex.recruit.data.http.transformer.SimpleTransformer;

/**
 * 启动页: asks for the entrance ad. A shown ad counts down (its countDown seconds, 3 when unset)
 * and can be skipped; a tap on it opens /ui/Ads, and the splash moves on when it comes back.
 * Without an ad the splash moves on at once: to the main page when a token is stored, else to
 * the login page.
 */
public class SplashViewModel extends ActivityViewModel<AppCallback> {

    private static final int DEFAULT_COUNT_DOWN = 3;

    public ObservableField<String> textField = new ObservableField<>();
    public ObservableField<String> adsUrlField = new ObservableField<>();
    public ObservableBoolean adsShowField = new ObservableBoolean(false);

    private AdsItem mAdsItem;
    private Disposable mCountDown;
    /**
     * Set only when the ad page is opened, so the first onResume after onCreate does not leave the
     * splash.
     */
    private boolean mAdsOpened;
    /**
     * goNextPage can be reached from skip, countdown completion, errors and onResume; this flag
     * lets only the first call navigate.
     */
    private boolean mLeaving;

    /**
     * 点击广告
     */
    public ReplyCommand adsCommand = () -> {
        // An ad without a link ignores taps, and its countdown keeps running.
        if (mAdsItem == null || TextUtils.isEmpty(mAdsItem.getLink())) return;
        // Stopped first so the countdown's completion cannot navigate away while the ad page is in
        // front.
        stopCountDown();
        mAdsOpened = true;
        ARouter.getInstance().build("/ui/Ads")
                .withString("mDoc", mAdsItem.getLink())
                .withString("mDocTitle", mAdsItem.getTitle())
                .withOptionsCompat(ActivityUtils.enterAnim(mContext))
                .navigation(mContext);
    };

    /**
     * 跳过
     */
    public ReplyCommand textCommand = this::goNextPage;

    public SplashViewModel(Context context, AppCallback callback) {
        super(context, callback);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        loadAds();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Back from the ad page.
        if (mAdsOpened) goNextPage();
    }

    private void loadAds() {
        addDispose(ApiEngine.getInstance().app_ads_GET()
                .compose(SimpleTransformer.create())
                .subscribe(json -> {
                    SingleResult<AdsItem> result = JsonUtils.parseObject(json, new TypeToken<SingleResult<AdsItem>>() {
                    }.getType());
                    // A null result or any non-zero code counts as no ad, the same as an ad turned
                    // off or one without a picture.
                    AdsItem item = result == null || result.getCode() != 0 ? null : result.getData();
                    if (item == null || !item.isShow() || TextUtils.isEmpty(item.getPicUrl())) {
                        goNextPage();
                        return;
                    }
                    mAdsItem = item;
                    adsUrlField.set(item.getPicUrl());
                    adsShowField.set(true);
                    // A countDown of zero or less falls back to the default, so 0 gives a 3-second
                    // ad.
                    startCountDown(item.getCountDown() > 0 ? item.getCountDown() : DEFAULT_COUNT_DOWN);
                }, e -> goNextPage()));
    }

    private void startCountDown(int seconds) {
        // interval emits tick 0 at once and one more each second, and take(seconds + 1) keeps
        // ticks 0 to seconds. With 3 the text reads 跳过 3, 2, 1 at 0, 1 and 2 seconds. Tick 3 at 3
        // seconds sets no text, and then completion calls goNextPage.
        mCountDown = Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(seconds + 1)
                .compose(SimpleTransformer.create())
                .subscribe(tick -> {
                            if (tick < seconds) textField.set("跳过 " + (seconds - tick));
                        },
                        e -> goNextPage(),
                        this::goNextPage);
        // The handle is kept in mCountDown so stopCountDown can end it early.
        addDispose(mCountDown);
    }

    private void stopCountDown() {
        if (mCountDown != null && !mCountDown.isDisposed()) mCountDown.dispose();
    }

    private void goNextPage() {
        // The flag is set before stopping the countdown, so a completion fired by that dispose
        // would return here at once.
        if (mLeaving || mContext == null) return;
        mLeaving = true;
        stopCountDown();
        // A stored token decides between the main page and the login page.
        if (TextUtils.isEmpty(DBUtils.getInstance().getToken())) {
            goLoginPage();
        } else {
            goMainPage();
        }
    }
}
