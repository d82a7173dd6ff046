/*
 * Defines the integer error codes that FactoryException assigns to an ApiException and later
 * switches on to choose a message.
 */
package tv.torridex.recruit.data.http.exception;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class CodeException {
    public static final int NETWORK_ERROR = 1;          // 无网络
    public static final int HTTP_ERROR = 2;             // API层的统一错误码封装
    public static final int JSON_ERROR = 3;             // json解析异常
    public static final int UNKNOWN_ERROR = 4;          // 未知错误
    public static final int RUNTIME_ERROR = 5;          // 运行时错误

    public static final int UNKOWNHOST_ERROR = 6;          // 无法解析该域名
    public static final int SOCKETTIMEOUT_ERROR = 7;          // 连接超时
    public static final int CONNECT_ERROR = 8;          // 网络连接异常
    public static final int NO_ROUTE_TO_HOST = 9;     // 无法连接到主机
    public static final int PROXY = 16;          // 代理
    @IntDef({NETWORK_ERROR, HTTP_ERROR, JSON_ERROR, UNKNOWN_ERROR, RUNTIME_ERROR,
            UNKOWNHOST_ERROR, SOCKETTIMEOUT_ERROR, CONNECT_ERROR, NO_ROUTE_TO_HOST,PROXY})
    @Retention(RetentionPolicy.SOURCE)
    public @interface CodeEp {
    }
}
