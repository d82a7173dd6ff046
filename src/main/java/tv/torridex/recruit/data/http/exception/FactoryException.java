/*
 * Turns any Throwable from a request into text for the user in two steps. analysisExcetpion sorts
 * it into an ApiException with a CodeException code, a display message and, for HTTP errors, the
 * status code; the private handleError then chooses the text to show. For HTTP statuses from 400
 * to 600 it first tries the server's JSON error body, and a 401 also clears the stored login and
 * opens the login route. Several branches check live connectivity, so an offline device gets the
 * generic network message instead of the raw exception text.
 */
package tv.torridex.recruit.data.http.exception;

import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;

import java.io.IOException;
import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;

import org.json.JSONException;

import retrofit2.adapter.rxjava2.HttpException;

import tv.torridex.recruit.AppApplication;
import tv.torridex.recruit.R;
import tv.torridex.recruit.bean.MessageInfo;
import tv.torridex.recruit.common.manager.ActivityManager;
import tv.torridex.recruit.common.util.ActivityUtils;
import tv.torridex.recruit.common.util.JsonUtils;
import tv.torridex.recruit.common.util.NetWorkUtils;
import tv.torridex.recruit.common.util.Pclass;
import tv.torridex.recruit.common.util.SPUtils;
import tv.torridex.recruit.ui.activity.account.LoginActivity;

public class FactoryException {
    /**
     * ConnectException_MSG also serves as the offline message for unknown-host, no-route and
     * unclassified errors.
     */
    private static final String HttpException_MSG = "网络异常,请检查网络连接";
    private static final String JSONException_MSG = "数据解析失败";
    private static final String ConnectException_MSG = "网络异常,请检查网络连接";
    private static final String UnknownHostException_MSG = "无法解析该域名";
    private static final String SocketTimeoutException_MSG = "连接超时";

    public static String handleError(Throwable throwable) {
        return handleError(analysisExcetpion(throwable));
    }

    /**
     * A null input yields an ApiException around a new NullPointerException, with no code set
     * here. Each branch either adjusts the default ApiException built from e or replaces it.
     */
    public static ApiException analysisExcetpion(Throwable e) {
        if (e == null) {
            return new ApiException(new NullPointerException());
        }
        e.printStackTrace();
        ApiException ex = new ApiException(e);
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            String msg;
            try {
                // An OkHttp response body can be read only once, so the string is captured here. A
                // null response or null error body throws NullPointerException, which is caught
                // below. This is the only place responseCode is assigned.
                msg = httpException.response().errorBody().string();
                ex = new ApiException(httpException, CodeException.HTTP_ERROR, msg);
                ex.responseCode = httpException.code();
                return ex;
            } catch (IOException | NullPointerException exception) {
                // The HTTP status is not recorded on this path, so handleError skips the
                // server-JSON block and takes the UNKNOWN_ERROR case.
                ex = new ApiException(exception, CodeException.UNKNOWN_ERROR, exception.getMessage());
            }

        } else if (e instanceof HttpTimeException) {
            HttpTimeException exception = (HttpTimeException) e;
            ex.setCode(CodeException.RUNTIME_ERROR);
            ex.setDisplayMessage(exception.getMessage());
        } else if (e instanceof ConnectException) {
            // This is mapped to HTTP_ERROR, and handleError's HTTP_ERROR case returns this display
            // message unchanged.
            ex.setCode(CodeException.HTTP_ERROR);
            ex.setDisplayMessage(ConnectException_MSG);
        } else if (e instanceof JSONException || e instanceof ParseException) {
            ex.setCode(CodeException.JSON_ERROR);
            ex.setDisplayMessage(JSONException_MSG);
        } else if (e instanceof UnknownHostException) {
            ex.setCode(CodeException.UNKOWNHOST_ERROR);
            // Connectivity is checked at classification time; when offline, the network message
            // replaces the domain message.
            if (!NetWorkUtils.isNetworkConnected(AppApplication.getAppContext())) {
                ex.setDisplayMessage(ConnectException_MSG);
            } else {
                ex.setDisplayMessage(UnknownHostException_MSG);
            }
        } else if (e instanceof SocketTimeoutException) {
            ex.setCode(CodeException.SOCKETTIMEOUT_ERROR);
            ex.setDisplayMessage(SocketTimeoutException_MSG);
        } else if (e instanceof NoRouteToHostException) {
            // When offline the code is set to NO_ROUTE_TO_HOST and the message is replaced.
            if (!NetWorkUtils.isNetworkConnected(AppApplication.getAppContext())) {
                ex.setCode(CodeException.NO_ROUTE_TO_HOST);
                ex.setDisplayMessage(ConnectException_MSG);
            } else {
                // With a network present, the original message is kept and the wrapped cause
                // becomes e's cause, which may be null.
                ex = new ApiException(e.getCause(), CodeException.NO_ROUTE_TO_HOST, e.getMessage());
            }
        } else if (e instanceof ProxyException) {
            // ProxyException() sets a fixed message, and that text becomes the message here.
            ex = new ApiException(e.getCause(), CodeException.PROXY, e.getMessage());
        } else {
            // This is the fallback for every other type; when online, the exception's own message
            // is kept, and getMessage() may return null.
            ex.setCode(CodeException.UNKNOWN_ERROR);
            if (!NetWorkUtils.isNetworkConnected(AppApplication.getAppContext())) {
                ex.setDisplayMessage(ConnectException_MSG);
            } else {
                ex.setDisplayMessage(e.getMessage());
            }
        }
        return ex;
    }

    /**
     * The server's JSON msg wins for statuses from 400 to 600; otherwise the text comes from a
     * switch on the ApiException code.
     */
    private static String handleError(ApiException ex) {
        String msg = "Unknown";
        int code = ex.responseCode;
        String errorMsg = ex.getDisplayMessage();
        // Only the HttpException path of analysisExcetpion assigns responseCode.
        if (400 <= code && code <= 600) {
            // 判断Object是否为Json
            if (!JsonUtils.isJsonValid(errorMsg)) {
                String localizedMessage = ex.getLocalizedMessage();
                return TextUtils.isEmpty(localizedMessage) ? "Unknown" : localizedMessage;
            }
            try {
                // A parse failure is swallowed by the catch below, and a null msg skips the if. In
                // both cases the code switch runs, and for HTTP_ERROR it returns the raw body
                // text.
                MessageInfo mBaseInfo = JsonUtils.parseObject(errorMsg, MessageInfo.class);
                String serverMsg = mBaseInfo.getMsg();
                if (serverMsg != null) {
                    switch (code) {
                        case 400:
                            // Both listed values, and every other 400 message, break out here and
                            // reach the return of serverMsg below.
                            switch (serverMsg) {
                                case "missing_param"://缺少参数
                                case "param_error"://参数错误
                                default:
                                    break;
                            }
                            break;
                        // On a 401, Pclass.clearInfo() runs before navigation to the ARouter route
                        // /ui/Login, which receives the username saved under recruit_username as
                        // the mUsername extra. The auth-expired string is returned instead of the
                        // server message.
                        case 401:
                            msg = AppApplication.getAppContext().getString(R.string.str_auth_expired);
                            Pclass.clearInfo();

                            String mUsername = SPUtils.getInstance().getString("recruit_username");
                            ARouter.getInstance().build("/ui/Login").
                                    withOptionsCompat(ActivityUtils.enterAnim(AppApplication.getAppContext())).
                                    withString("mUsername", mUsername)
                                    .navigation(AppApplication.getAppContext(), new NavCallback() {
                                        @Override
                                        public void onArrival(Postcard postcard) {
                                            ActivityManager.getInstance().toInstanceOf(LoginActivity.class);
                                        }
                                    });
                            return msg;
                        default:
                            break;
                    }
                    // Example: a 404 whose JSON msg is not_found returns not_found; an empty msg
                    // returns the fixed request-failed text.
                    return TextUtils.isEmpty(serverMsg) ? "请求失败" : serverMsg;
                }
            } catch (Exception ignore) {

            }
        }
        // Codes missing from this switch leave msg as "Unknown".
        switch (ex.getCode()) {
            case CodeException.HTTP_ERROR://ConnectException:网络连接异常
            case CodeException.NETWORK_ERROR:
                msg = errorMsg;
                break;
            // The message set by analysisExcetpion is replaced: offline gives the
            // str_invalid_network string, and online gives a fixed unknown-error text even if e
            // had its own message.
            case CodeException.UNKNOWN_ERROR:
                if (!NetWorkUtils.isNetworkConnected(AppApplication.getAppContext())) {
                    msg = AppApplication.getAppContext().getString(R.string.str_invalid_network);
                } else {
                    msg = "未知错误";
                }
                break;
            case CodeException.JSON_ERROR://JSONException:数据解析失败
                msg = errorMsg;
                break;
            // The HttpTimeException message stored by analysisExcetpion is not used; a fixed text
            // is returned instead.
            case CodeException.RUNTIME_ERROR:
                msg = "应用出错啦~~";
                break;
            case CodeException.UNKOWNHOST_ERROR:
                msg = errorMsg;
                break;
            case CodeException.SOCKETTIMEOUT_ERROR:
                msg = errorMsg;
                break;
            case CodeException.CONNECT_ERROR:
                msg = errorMsg;
                break;
            case CodeException.PROXY:
                msg = errorMsg;
                break;
            case CodeException.NO_ROUTE_TO_HOST:
                msg = errorMsg;
                break;
        }
        return msg;
    }
}
