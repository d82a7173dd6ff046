package tv.torridex.recruit.data.http;

import android.content.Context;

import io.reactivex.Observable;

import java.io.File;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import timber.log.Timber;

import tv.torridex.recruit.AppApplication;
import tv.torridex.recruit.AppConfig;
import tv.torridex.recruit.common.constants.AppConst;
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
 * KEY_SERVER), UrlConst.Server when none is set; it is read once per start of the app, so a
 * change takes effect after the restart that page performs (and logging out, which clears the
 * preferences, does not move a running app to another server).
 */
public class ApiEngine {

    private static final long TIMEOUT_SECONDS = 15;
    private static final long CACHE_SIZE = 10 * 1024 * 1024;

    /**
     * ApiService plus the question inbox request, which the app calls but ApiService lacks; its
     * path is the one AppConst names.
     */
    public interface Api extends ApiService {
        /**
         * 提问列表: one entry per stream with its questions' count (limit, page)
         */
        @GET(AppConst.question_list_get)
        Observable<String> question_list_GET(@QueryMap Map<String, Object> params);
    }

    private static Api sApi;

    /**
     * The application the engine was built for: a new application (a new start of the app) reads
     * the server setting again.
     */
    private static Context sBuiltFor;

    public static synchronized Api getInstance() {
        Context app = AppApplication.getAppContext();
        if (sApi == null || sBuiltFor != app) {
            sApi = create(app);
            sBuiltFor = app;
        }
        return sApi;
    }

    private static Api create(Context context) {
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
                .create(Api.class);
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
