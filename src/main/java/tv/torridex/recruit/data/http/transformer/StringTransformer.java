/*
 * Keeps SimpleTransformer's threading and proxy check and adds a final map that compresses each
 * emitted JSON string with the LT_COMPRESS style; since the map comes after observeOn, compression
 * runs on the main thread.
 */
package tv.torridex.recruit.data.http.transformer;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import net.minidev.json.JSONStyle;
import net.minidev.json.JSONValue;

public class StringTransformer extends SimpleTransformer<String> {

    @Override
    public ObservableSource<String> apply(Observable<String> upstream) {
        // The proxy check is repeated here rather than reused from the parent's apply.
        return upstream.doOnSubscribe(disposable -> {
            if (isWifiProxy()) {
                disposable.dispose();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).map(
                s -> JSONValue.compress(s, JSONStyle.LT_COMPRESS)
        );
    }

    public static StringTransformer create() {
        return new StringTransformer();
    }
}
