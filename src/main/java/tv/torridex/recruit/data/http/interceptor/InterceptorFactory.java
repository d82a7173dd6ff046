package tv.torridex.recruit.data.http.interceptor;

import java.util.LinkedList;
import java.util.regex.Pattern;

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
        // Case-sensitive match on the whole encoded path; no prefix matching. A {placeholder}
        // matches any single non-empty path segment.
        if (url == null) {
            return false;
        }
        for (String pattern : mInterceptorList) {
            String regex = Pattern.quote(pattern).replaceAll("\\{[^/}]*\\}", "\\\\E[^/]+\\\\Q");
            if (url.matches(regex)) {
                return true;
            }
        }
        return false;
    }

}
