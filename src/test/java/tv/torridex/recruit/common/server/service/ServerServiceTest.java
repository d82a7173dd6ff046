package tv.torridex.recruit.common.server.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import tv.torridex.recruit.common.server.ServerConfig;
import tv.torridex.recruit.common.messager.Messager;
import tv.torridex.recruit.host.AppDriver;

/** The LAN file server as another program on this machine sees it (curl's calls). */
@RunWith(RobolectricTestRunner.class)
public class ServerServiceTest {

    /**
     * Server root URL, set after freeFileServerPort so it uses the port then held in
     * ServerConfig.port.
     */
    private String base;

    @Test
    public void uploadListReadDownloadDelete() throws Exception {
        AppDriver.freeFileServerPort();
        base = "http://127.0.0.1:" + ServerConfig.port + "/";
        AtomicInteger changes = new AtomicInteger();
        // The counter rises once per notice, so the checks expect exactly one notice per upload
        // and one per delete.
        Messager.getDefault().register(this, "Token_FileEntries_Changed", changes::incrementAndGet);
        // create() followed by startCommand with flags 0 and start id 1 runs the service's start
        // path.
        ServiceController<ServerService> service = Robolectric.buildService(ServerService.class).create().startCommand(0, 1);
        try {
            waitUntilUp();
            // upload (multipart POST): saved into target, the app's list is told
            assertEquals("200 Ok.", call("POST", "upload", "讲义.txt", "hello lan"));
            // Advances the main looper before the count is read, so the upload's notice is checked
            // after it has run.
            idle();
            assertEquals(1, changes.get());
            assertTrue(new File(ServerConfig.getDir(ServerConfig.PATH_TARGET), "讲义.txt").isFile());
            String list = call("GET", "filelist", null, null);
            assertTrue(list, list.startsWith("200 [") && list.contains("\"filename\":\"讲义.txt\"") && list.contains("\"type\":\"other\""));
            // The query carries the file name percent-encoded in UTF-8, matching the name uploaded
            // above.
            assertEquals("200 hello lan", call("GET", "read?filename=%E8%AE%B2%E4%B9%89.txt", null, null));
            assertEquals("200 hello lan", call("GET", "download?filename=%E8%AE%B2%E4%B9%89.txt", null, null));
            // A successful delete answers 200 with an empty body, hence the trailing space.
            assertEquals("200 ", call("GET", "delete?filename=%E8%AE%B2%E4%B9%89.txt", null, null));
            idle();
            assertEquals(2, changes.get());
            assertFalse(new File(ServerConfig.getDir(ServerConfig.PATH_TARGET), "讲义.txt").exists());
        } finally {
            service.destroy();
            Messager.getDefault().unregister(this);
        }
    }

    @Test
    public void refusals() throws Exception {
        AppDriver.freeFileServerPort();
        base = "http://127.0.0.1:" + ServerConfig.port + "/";
        ServiceController<ServerService> service = Robolectric.buildService(ServerService.class).create().startCommand(0, 1);
        try {
            waitUntilUp();
            // A GET to upload carries no file and is answered 403.
            assertEquals("403 You must upload file.", call("GET", "upload", null, null));
            // no VIP "微课" feature: the micro-course list is refused
            assertEquals("401 UnAuthorized!!", call("GET", "microcourse", null, null));
            assertEquals("404 ", call("GET", "read?filename=none.pdf", null, null));
            // A path climbing out of the folder is answered like a missing file, 404.
            assertEquals("404 ", call("GET", "download?filename=..%2F..%2Fetc%2Fpasswd", null, null));
            assertEquals("404 ", call("GET", "delete?filename=none.pdf", null, null));
            // a name leaving the target folder is not saved
            assertTrue(call("POST", "upload", "../evil.txt", "x").startsWith("500 "));
        } finally {
            service.destroy();
        }
    }

    private void waitUntilUp() throws Exception {
        // Up to 100 tries, each advancing the looper 100 ms and sleeping 50 ms when the connection
        // is refused, before failing.
        for (int i = 0; i < 100; i++) {
            idle();
            // A socket that connects is the only readiness signal; it is closed at once.
            try (java.net.Socket socket = new java.net.Socket("127.0.0.1", ServerConfig.port)) {
                return;
            } catch (java.io.IOException e) {
                Thread.sleep(50);
            }
        }
        throw new AssertionError("server did not start");
    }

    private static void idle() {
        // Robolectric's main looper runs posted work only when advanced; this lets 100 ms of it
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** One request; the answer as "status body". A file name makes it a multipart POST. */
    private String call(String method, String path, String filename, String content) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
        c.setRequestMethod(method);
        // Builds a single-part multipart body by hand with a field named file; the time-based
        // boundary is unlikely to appear in short test content.
        if (filename != null) {
            String boundary = "----lan" + System.nanoTime();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            try (OutputStream out = c.getOutputStream()) {
                out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\"" + filename
                        + "\"\r\nContent-Type: text/plain\r\n\r\n" + content + "\r\n--" + boundary + "--\r\n")
                        .getBytes(StandardCharsets.UTF_8));
            }
        }
        int code = c.getResponseCode();
        // Every successful download call also asserts the reply is sent as an attachment.
        if (path.startsWith("download") && code == 200) {
            assertTrue(c.getHeaderField("Content-Disposition"), c.getHeaderField("Content-Disposition").startsWith("attachment"));
        }
        // HttpURLConnection throws from getInputStream on status 400 and above, so those bodies
        // come from getErrorStream, which may be null.
        InputStream in = code < 400 ? c.getInputStream() : c.getErrorStream();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        if (in != null) {
            in.transferTo(body);
        }
        // The body bytes are decoded as UTF-8 and joined to the status with one space, so an empty
        // body leaves "200 ".
        return code + " " + body.toString("UTF-8");
    }
}
