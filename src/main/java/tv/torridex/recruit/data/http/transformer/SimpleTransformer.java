/*
 * Moves an Observable's subscription to the io scheduler and its delivery to the Android main
 * thread, and disposes the subscription at subscribe time when a system HTTP proxy is configured.
 */
package tv.torridex.recruit.data.http.transformer;

import android.text.TextUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 在io线程订阅、主线程观察；检测到代理时取消订阅
 */
public class SimpleTransformer<T> implements ObservableTransformer<T, T> {

    @Override
    public ObservableSource<T> apply(Observable<T> upstream) {
        return upstream.doOnSubscribe(disposable -> {
            if (isWifiProxy()) {
                disposable.dispose();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * @return 是否抓包
     */
    protected boolean isWifiProxy() {
        String hostIp = System.getProperty("http.proxyHost");
        String portStr = System.getProperty("http.proxyPort");
        // A missing port becomes -1, which counts as no proxy; a port that is not a number makes
        // parseInt throw NumberFormatException.
        if (portStr == null) {
            portStr = "-1";
        }
        int port = Integer.parseInt(portStr);
        // A proxy counts only with a non-empty host and a port other than -1 or 6666.
        return !TextUtils.isEmpty(hostIp) && port != -1 && port != 6666;
    }

    public static <T> SimpleTransformer<T> create() {
        return new SimpleTransformer<>();
    }

}
