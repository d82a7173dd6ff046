package tv.torridex.recruit.data.http.interceptor;

import java.util.LinkedList;

/**
 * 拦截器工厂
 */
public class InterceptorFactory {

    private static final LinkedList<String> mInterceptorList = new LinkedList<>();

    static {
        mInterceptorList.add("/api/stream/{stream}/info");
    }

    /**
     * 是否需要拦截请求
     * @param url 请求地址
     */
    static boolean isIntercepted(String url) {
        // Exact, case-sensitive match on the whole encoded path; no prefix or placeholder
        // matching.
        return mInterceptorList.contains(url);
    }

}
