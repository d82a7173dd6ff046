// The maker's copy of AndServer 1.x (tv.torridex.andserver, not served): its handler is the
// served com.yanzhenjie:andserver:1.0.2 RequestHandler, so the app's handlers register directly
// with com.yanzhenjie.andserver.AndServer.Build#registerHandler.
package tv.torridex.andserver;

public interface RequestHandler extends com.yanzhenjie.andserver.RequestHandler {
}
