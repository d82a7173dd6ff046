// The maker's copy of AndServer 1.x (tv.torridex.andserver, not served): builds the LAN HTTP
// server. The served AndServer 1.0.2 core, run on httpcore 4.4, looks handlers up by the whole
// request URI (so "/download?filename=x" finds nothing) and needs httpclient; this copy serves the
// same handlers and websites through httpcore 4.4's own server, which matches on the path. The
// handlers, websites and Server/Listener types are the served ones; listener calls arrive on the
// main thread.
package tv.torridex.andserver;

import android.os.Handler;
import android.os.Looper;

import com.yanzhenjie.andserver.DefaultHttpRequestHandler;
import com.yanzhenjie.andserver.Server;
import com.yanzhenjie.andserver.website.BasicWebsite;
import com.yanzhenjie.andserver.website.WebSite;

import org.apache.http.config.SocketConfig;
import org.apache.http.impl.bootstrap.HttpServer;
import org.apache.http.impl.bootstrap.ServerBootstrap;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class AndServer {
    private final Build mBuild;

    private AndServer(Build build) {
        mBuild = build;
    }

    public Server createServer() {
        return new CoreServer(mBuild);
    }

    public static final class Build {
        private int mPort = 8080;
        private int mTimeout = 10 * 1000;
        private final Map<String, com.yanzhenjie.andserver.RequestHandler> mHandlers = new LinkedHashMap<>();
        private WebSite mWebSite;
        private Server.Listener mListener;

        public Build port(int port) {
            mPort = port;
            return this;
        }

        /** socket read timeout, ms */
        public Build timeout(int timeout) {
            mTimeout = timeout;
            return this;
        }

        /** path without the leading slash, e.g. "upload" serves /upload */
        public Build registerHandler(String path, com.yanzhenjie.andserver.RequestHandler handler) {
            mHandlers.put(path, handler);
            return this;
        }

        public Build website(WebSite webSite) {
            mWebSite = webSite;
            return this;
        }

        public Build listener(Server.Listener listener) {
            mListener = listener;
            return this;
        }

        public AndServer build() {
            return new AndServer(this);
        }
    }

    private static final class CoreServer implements Server {
        private final Handler mMain = new Handler(Looper.getMainLooper());
        private final Build mBuild;
        private volatile HttpServer mServer;

        CoreServer(Build build) {
            mBuild = build;
        }

        @Override
        public synchronized void start() {
            if (mServer != null) return;
            new Thread(() -> {
                Map<String, com.yanzhenjie.andserver.RequestHandler> handlers = new LinkedHashMap<>(mBuild.mHandlers);
                if (mBuild.mWebSite != null) mBuild.mWebSite.onRegister(handlers);
                ServerBootstrap bootstrap = ServerBootstrap.bootstrap()
                        .setListenerPort(mBuild.mPort)
                        .setServerInfo("AndServer")
                        .setSocketConfig(SocketConfig.custom().setSoTimeout(mBuild.mTimeout).setSoReuseAddress(true).build());
                for (Map.Entry<String, com.yanzhenjie.andserver.RequestHandler> e : handlers.entrySet()) {
                    bootstrap.registerHandler(BasicWebsite.getHttpPath(e.getKey()), new DefaultHttpRequestHandler(e.getValue()));
                }
                HttpServer server = bootstrap.create();
                try {
                    server.start();
                    mServer = server;
                    post(listener -> listener.onStarted());
                } catch (Exception e) {
                    post(listener -> listener.onError(e));
                }
            }, "AndServer").start();
        }

        @Override
        public synchronized void stop() {
            HttpServer server = mServer;
            mServer = null;
            if (server == null) return;
            new Thread(() -> {
                // closes kept-alive connections too, after at most a second
                server.shutdown(1, TimeUnit.SECONDS);
                post(listener -> listener.onStopped());
            }, "AndServer-stop").start();
        }

        @Override
        public boolean isRunning() {
            return mServer != null;
        }

        private void post(ListenerCall call) {
            if (mBuild.mListener != null) mMain.post(() -> call.on(mBuild.mListener));
        }

        private interface ListenerCall {
            void on(Server.Listener listener);
        }
    }
}
