package tv.torridex.recruit.data.http;

import android.content.Context;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import timber.log.Timber;

import tv.torridex.recruit.AppApplication;
import tv.torridex.recruit.AppConfig;
import tv.torridex.recruit.common.constants.UrlConst;
import tv.torridex.recruit.common.util.SPUtils;
import tv.torridex.recruit.data.http.engine.ApiService;
import tv.torridex.recruit.data.http.interceptor.NetAuthorizator;
import tv.torridex.recruit.data.http.interceptor.NetInterceptor;
import tv.torridex.recruit.data.http.interceptor.OfflineCacheInterceptor;
import tv.torridex.recruit.data.http.interceptor.OnlineCacheInterceptor;

/**
 * 网络引擎: the ApiService over Retrofit and OkHttp. Every call answers the raw body as a String
 * Observable, parsed by the caller. The server is the one chosen on the environment page (SP
 * KEY_SERVER), UrlConst.Server when none is set; it is read once, when the engine is built, so a
 * change takes effect after the restart that page performs.
 */
public class ApiEngine {

    private static final long TIMEOUT_SECONDS = 15;
    private static final long CACHE_SIZE = 10 * 1024 * 1024;

    private static volatile ApiService sApiService;

    public static ApiService getInstance() {
        if (sApiService == null) {
            synchronized (ApiEngine.class) {
                if (sApiService == null) {
                    sApiService = create(AppApplication.getAppContext());
                }
            }
        }
        return sApiService;
    }

    private static ApiService create(Context context) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .cache(new Cache(new File(context.getCacheDir(), "HttpCache"), CACHE_SIZE))
                .addInterceptor(new NetInterceptor())
                .addInterceptor(new OfflineCacheInterceptor())
                .addNetworkInterceptor(new OnlineCacheInterceptor())
                .authenticator(new NetAuthorizator());
        if (AppConfig.DEBUG) {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor(message -> Timber.tag("OkHttp").d(message));
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);
            builder.addInterceptor(logging);
        }
        return new Retrofit.Builder()
                .baseUrl(baseUrl())
                .client(builder.build())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }

    private static String baseUrl() {
        String server = SPUtils.getInstance().getString("KEY_SERVER", UrlConst.Server);
        if (server == null || server.trim().isEmpty()) {
            server = UrlConst.Server;
        }
        server = server.trim();
        // Retrofit needs the base to end with a slash; the service's paths are absolute anyway.
        return server.endsWith("/") ? server : server + "/";
    }
}
