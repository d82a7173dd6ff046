/*
 * Rewrites each outgoing request so it carries a fixed User-Agent and, unless the caller already
 * set one or the path is the root, an Authorization header holding the stored token; the rebuilt
 * request then continues down the chain.
 */
package tv.torridex.recruit.data.http.interceptor;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import tv.torridex.recruit.common.util.DBUtils;

/**
 *
 * 用于将应用中的请求加入token
 */
public class NetInterceptor implements Interceptor {

    private static String agent = "%s/%s (Android %s %s)autosys";

    public NetInterceptor(){
        // Fills the shared static template with the app name, app version, device maker and
        // Android release; all instances read the same formatted string.
        agent = String.format(agent, "GaoKaoBao", "2.1.13", Build.MANUFACTURER, Build.VERSION.RELEASE);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request request = chain.request();

        Request.Builder builder = request.newBuilder()
                .removeHeader("User-Agent")
                .header("User-Agent", agent);

        Log.d("User-Agent", agent);

        // A non-empty Authorization header from the caller is kept as is; the root path "/" never
        // gets the token, and a null token leaves the header unset.
        if (!alreadyHasAuthorizationHeader(request)) {
            if (!"/".equals(request.url().encodedPath())){
                String token = DBUtils.getInstance().getToken();
                if (token != null){
                    builder.header("Authorization", token);
                }
            }
        }

        return chain.proceed(builder.build());

    }

    private boolean alreadyHasAuthorizationHeader(Request requestBuilder) {
        if (requestBuilder == null) {
            return true;
        }
        return !TextUtils.isEmpty(requestBuilder.header("Authorization"));
    }

}
