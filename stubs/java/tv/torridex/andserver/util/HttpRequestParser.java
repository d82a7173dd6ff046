// The maker's copy of AndServer 1.x (tv.torridex.andserver, not served): the served AndServer
// 1.0.2 parser of a request's query or form parameters (static parse(HttpRequest)).
package tv.torridex.andserver.util;

public class HttpRequestParser extends com.yanzhenjie.andserver.util.HttpRequestParser {
}
