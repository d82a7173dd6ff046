/*
 * Runs the local-network file server for as long as the service is alive and broadcasts its state
 * through ServerStatusReceiver. onCreate builds the server with one handler per route and a
 * listener that turns server events into broadcasts. Each start command either starts the server
 * or, if it is already running, re-announces that it has started. onDestroy stops it, and
 * whichever branch it takes, listeners hear that the server stopped.
 */
package tv.torridex.recruit.common.server.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.yanzhenjie.andserver.Server;

import tv.torridex.andserver.AndServer;
import tv.torridex.recruit.common.server.ServerConfig;
import tv.torridex.recruit.common.server.receiver.ServerStatusReceiver;
import tv.torridex.recruit.common.server.response.RequestDeleteFileHandler;
import tv.torridex.recruit.common.server.response.RequestDownloadFileHandler;
import tv.torridex.recruit.common.server.response.RequestFilelistHandler;
import tv.torridex.recruit.common.server.response.RequestMicroCourseHandler;
import tv.torridex.recruit.common.server.response.RequestReadFileHandler;
import tv.torridex.recruit.common.server.response.RequestUploadHandler;

/**
 * Wi-Fi 传输服务: runs the LAN file server on ServerConfig.port while the service lives, and
 * reports its state through ServerStatusReceiver. Routes: /upload, /filelist, /microcourse,
 * /read, /download and /delete (the file handlers take "filename" and "tag").
 */
public class ServerService extends Service {

    /**
     * Built once in onCreate, so every later start command reuses the same server and port.
     */
    private Server mServer;

    @Override
    public void onCreate() {
        super.onCreate();
        // The route names match the paths the clients call; the timeout is passed to AndServer as
        // 10 * 1000.
        mServer = new AndServer.Build()
                .port(ServerConfig.port)
                .timeout(10 * 1000)
                .registerHandler("upload", new RequestUploadHandler())
                .registerHandler("filelist", new RequestFilelistHandler())
                .registerHandler("microcourse", new RequestMicroCourseHandler())
                .registerHandler("read", new RequestReadFileHandler())
                .registerHandler("download", new RequestDownloadFileHandler())
                .registerHandler("delete", new RequestDeleteFileHandler())
                .listener(new Server.Listener() {
                    @Override
                    public void onStarted() {
                        ServerStatusReceiver.serverStart(ServerService.this);
                    }

                    @Override
                    public void onStopped() {
                        // The application context is used because the stop and error callbacks can
                        // arrive after the service itself is being destroyed.
                        ServerStatusReceiver.serverStop(getApplicationContext());
                    }

                    @Override
                    public void onError(Exception e) {
                        ServerStatusReceiver.serverError(getApplicationContext(), e);
                    }
                })
                .build()
                .createServer();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A repeated start command must not start the server a second time, so callers still get a
        // "started" broadcast without a restart.
        if (mServer.isRunning()) {
            ServerStatusReceiver.serverHasStarted(this);
        } else {
            mServer.start();
        }
        // START_STICKY asks the system to recreate the service after it is killed, which restarts
        // the server through a new start command.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // A running server broadcasts the stop itself through onStopped, so only the not-running
        // branch sends serverStop directly; either way receivers learn that it stopped.
        if (mServer != null && mServer.isRunning()) {
            mServer.stop();
        } else {
            ServerStatusReceiver.serverStop(getApplicationContext());
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Null means the service cannot be bound; it is controlled only through start and stop.
        return null;
    }
}
