/*
 * Supplies an OkHttp authenticator that never answers an authentication challenge with a new
 * request, because authenticate always returns null.
 */
package tv.torridex.recruit.data.http.interceptor;

import java.io.IOException;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

/**
 * 服务器鉴权或鉴定客户端身份
 */
public class NetAuthorizator implements Authenticator {

    @Override
    public Request authenticate(Route route, Response response) throws IOException {
        return null;
    }

}
