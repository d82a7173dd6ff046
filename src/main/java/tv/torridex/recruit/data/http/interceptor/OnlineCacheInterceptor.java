/*
 * Sends the request on and, for GET requests whose path is not on the intercept list, rewrites the
 * response's cache-control to max-age of five seconds so the OkHttp cache may reuse it briefly;
 * other responses come back as received.
 */
package tv.torridex.recruit.data.http.interceptor;

import android.support.annotation.NonNull;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 在线缓存
 */
public class OnlineCacheInterceptor implements Interceptor {

    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {

        Request request = chain.request();

        String method = request.method();
        String url = request.url().encodedPath();

        if ("GET".equals(method) && !InterceptorFactory.isIntercepted(url)) {
            // 有网络时 设置缓存超时时间5s
            Response response = chain.proceed(request);
            CacheControl onlineCacheControl = new CacheControl.Builder()
                    .maxAge(5, TimeUnit.SECONDS)
                    .build();

            // header() replaces any cache-control value the server sent rather than adding a
            // second one.
            return response.newBuilder()
                    .header("cache-control", onlineCacheControl.toString())
                    .build();
        }

        return chain.proceed(request);

    }

}
