/*
 * Opens the record screen for a seeded presentation with its Wi-Fi file list, after emptying and
 * reseeding the record, target and micro-course folders and waiting out any server still stopping
 * from the previous test. Files are then pushed to the LAN server over plain HTTP on
 * ServerConfig.port and the list is read back through its view model, or the server is switched
 * off and on and probed through /filelist.
 */
package tv.torridex.recruit.ui.fragment.filelist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import tv.torridex.recruit.bean.preach.Preach;
import tv.torridex.recruit.common.server.ServerConfig;
import tv.torridex.recruit.host.AppDriver;
import tv.torridex.recruit.host.SignedIn;
import tv.torridex.recruit.ui.activity.record.RecordActivity;

/** The Wi-Fi file list inside the record screen, with its LAN server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class FilelistFragmentTest {

    /**
     * Runs after each test, whether it passed or not.
     */
    @After
    public void signOut() {
        SignedIn.out();
    }


    /** The record screen with its file list open, the LAN server started on a free port. */
    private static AppDriver open() throws Exception {
        AppDriver app = SignedIn.fresh("13800000001");
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        // the last test's server stops on its own thread (up to a second for kept-alive
        // connections) and then reports it on the main looper: let that pass first
        for (int i = 0; i < 50 && stopping(); i++) Thread.sleep(100);
        app.pump(300);
        AppDriver.freeFileServerPort();
        // Files outlive a test in this JVM, so the three folders are emptied before the three
        // known files are written.
        for (String name : new String[]{ServerConfig.PATH_TARGET, ServerConfig.PATH_RECORD, ServerConfig.PATH_MICROCOURSE}) {
            File[] files = ServerConfig.getDir(name).listFiles();
            for (File f : files == null ? new File[0] : files) f.delete();
        }
        Files.write(new File(ServerConfig.getDir(ServerConfig.PATH_RECORD), "第一课.mp4").toPath(), new byte[]{1, 2});
        Files.write(new File(ServerConfig.getDir(ServerConfig.PATH_TARGET), "讲义.pdf").toPath(), new byte[]{1, 2});
        // Two bytes each; only the names matter to the list.
        Files.write(new File(ServerConfig.getDir(ServerConfig.PATH_MICROCOURSE), "微课一.mp4").toPath(), new byte[]{1, 2});

        // The presentation is fetched as the signed-in user from the backend and handed to the
        // screen as the "preach" extra.
        JsonObject data = JsonParser.parseString(SignedIn.get("/api/stream/s2/info")).getAsJsonObject().getAsJsonObject("data");
        Preach preach = new Gson().fromJson(data, Preach.class);
        app.start(new Intent(RuntimeEnvironment.getApplication(), RecordActivity.class).putExtra("preach", preach));
        app.waitFor(RecordActivity.class).pump(300);
        ((RecordActivity) app.top()).filelist();
        // Polls up to 10 s for the running status before the tests read the screen.
        for (int i = 0; i < 100 && !app.shows("Wi-Fi传输服务已开启"); i++) app.pump(100);
        return app;
    }

    @Test
    public void listsFilesAndTheServerAddsOne() throws Exception {
        AppDriver app = open();
        assertTrue(app.screen(), app.shows("Wi-Fi传输服务已开启") && app.shows(":" + ServerConfig.port + "/"));
        // record and target; micro courses only with the VIP feature
        assertTrue(app.screen(), app.shows("第一课.mp4") && app.shows("讲义.pdf"));
        assertFalse(app.screen(), app.shows("微课一.mp4"));

        // a computer on the LAN uploads a file: it joins the list
        String boundary = "----wifi";
        HttpURLConnection up = (HttpURLConnection) new URL("http://127.0.0.1:" + ServerConfig.port + "/upload").openConnection();
        up.setDoOutput(true);
        up.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        try (OutputStream out = up.getOutputStream()) {
            // A one-part multipart body built by hand: the opening boundary, the part's headers, a
            // blank line, the content, then the closing boundary with its trailing dashes, each
            // line ended by CRLF.
            out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\"作业.pdf\"\r\n"
                    + "Content-Type: application/pdf\r\n\r\n%PDF-1.4\r\n--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        }
        // Reading the response code also completes the request whose body went out on the closed
        // stream.
        assertTrue(up.getResponseCode() == 200);
        assertTrue(new File(ServerConfig.getDir(ServerConfig.PATH_TARGET), "作业.pdf").isFile());
        // the list shows it without a refresh ("Token_FileEntries_Changed")
        FileListViewModel list = model(app);
        // Three names: the two listed files plus the upload.
        for (int i = 0; i < 30 && names(list).size() < 3; i++) app.pump(100);
        assertTrue(names(list).toString(), names(list).contains("作业.pdf"));

        // delete with confirm
        app.click("delete").click("确定").waitSeconds(0.5);
        // Before the delete the record and target folders held three files (第一课.mp4, 讲义.pdf,
        // 作业.pdf); one deletion leaves two.
        assertEquals(2, ServerConfig.getDir(ServerConfig.PATH_TARGET).list().length + ServerConfig.getDir(ServerConfig.PATH_RECORD).list().length);
        // The list drops to the same two entries; polls up to 3 s.
        for (int i = 0; i < 30 && names(list).size() > 2; i++) app.pump(100);
        assertEquals(names(list).toString(), 2, names(list).size());
    }

    /** The switch stops the server (status 已关闭, nothing answers) and starts it again. */
    @Test
    public void switchStopsAndStartsTheServer() throws Exception {
        AppDriver app = open();
        android.view.View toggle = null;
        for (android.support.v4.app.Fragment f : ((RecordActivity) app.top()).getSupportFragmentManager().getFragments()) {
            if (f instanceof FilelistFragment) toggle = tv.torridex.recruit.host.Bound.view(f, "wifitransToggle");
        }
        // the switch shows on while the server runs
        assertTrue(app.screen(), app.shows("Wi-Fi传输服务已开启") && answers());
        // The switch's own flag must read on while the server answers.
        assertTrue(tv.torridex.recruit.host.Bound.<Boolean>field(toggle, "mToggleOn"));
        toggle.performClick();
        for (int i = 0; i < 30 && !app.shows("Wi-Fi传输服务已关闭"); i++) app.pump(100);
        assertTrue(app.screen(), app.shows("Wi-Fi传输服务已关闭"));
        // Once stopped, a request to /filelist gets no 200 answer.
        assertFalse(answers());
        toggle.performClick();
        for (int i = 0; i < 30 && !app.shows("Wi-Fi传输服务已开启"); i++) app.pump(100);
        assertTrue(app.screen(), app.shows("Wi-Fi传输服务已开启") && answers());
    }

    /**
     * Scans every live thread for the name the server's stop thread carries; true while one is
     * still running.
     */
    private static boolean stopping() {
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.isAlive() && "AndServer-stop".equals(t.getName())) return true;
        }
        return false;
    }

    /** Whether the LAN server lists the files. */
    private static boolean answers() {
        // The connect times out after 1 s; any IOException, such as a refused connection, counts
        // as not answering, and only status 200 counts as answering.
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + ServerConfig.port + "/filelist").openConnection();
            c.setConnectTimeout(1000);
            return c.getResponseCode() == 200;
        } catch (java.io.IOException e) {
            return false;
        }
    }

    private static FileListViewModel model(AppDriver app) {
        // Returns the first FilelistFragment's view model, read through Bound.field; a screen
        // without the fragment ends the test with an AssertionError.
        for (android.support.v4.app.Fragment f : ((RecordActivity) app.top()).getSupportFragmentManager().getFragments()) {
            if (f instanceof FilelistFragment) return tv.torridex.recruit.host.Bound.field(f, "mViewModel");
        }
        throw new AssertionError("no file list");
    }

    private static java.util.List<String> names(FileListViewModel list) {
        java.util.List<String> names = new java.util.ArrayList<>();
        // Names in the order the view model holds them.
        for (tv.torridex.recruit.bean.preach.CoursewareItem item : list.mEntriesItems) names.add(item.getFilename());
        return names;
    }
}
