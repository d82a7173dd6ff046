/*
 * For GET requests whose path is not on the intercept list, and only while the device has no
 * network, lets the request accept a cached response up to one hour stale; all other requests pass
 * through unchanged.
 */
package tv.torridex.recruit.data.http.interceptor;

import android.support.annotation.NonNull;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import tv.torridex.recruit.AppApplication;
import tv.torridex.recruit.common.util.NetWorkUtils;

/**
 * 离线缓存
 */
public class OfflineCacheInterceptor implements Interceptor {

    @Override
    public Response intercept(@NonNull final Chain chain) throws IOException {

        Request request = chain.request();

        String method = request.method();

        if (!InterceptorFactory.isIntercepted(request.url().encodedPath())
                && "GET".equals(method)) {
            // maxStale of one hour lets the OkHttp cache answer with an expired entry, for example
            // one that went stale 40 minutes ago, instead of failing offline.
            if (!NetWorkUtils.isNetworkConnected(AppApplication.getAppContext())) {
                CacheControl transformCacheControl = new CacheControl.Builder()
                        .maxStale(1, TimeUnit.HOURS)
                        .build();

                request = request.newBuilder()
                        .cacheControl(transformCacheControl)
                        .build();
            }
        }

        return chain.proceed(request);

    }
}
