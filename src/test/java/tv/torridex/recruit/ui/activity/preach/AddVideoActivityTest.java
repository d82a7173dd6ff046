/*
 * Drives the presentation editor's add-video flow under Robolectric against the test backend. Each
 * test calls editor(), which signs in fresh, empties the local target and record folders, grants
 * storage permissions and provides the downloader and MQTT services, and only then opens
 * OrderPreachActivity. addVideo opens AddVideoActivity from the editor's add-video row. tab,
 * fragment, texts and count read what each AddViewListFragment tab lists by walking its views for
 * non-empty text. Local files are written between editor() and addVideo, so they already exist
 * when the list screen opens. Gallery answers MediaStore queries for the gallery test, and its
 * static files must be set before it is registered.
 */
package tv.torridex.recruit.ui.activity.preach;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import tv.torridex.recruit.common.server.ServerConfig;
import tv.torridex.recruit.host.AppDriver;
import tv.torridex.recruit.host.Bound;
import tv.torridex.recruit.host.SignedIn;
import tv.torridex.recruit.ui.fragment.preach.AddViewListFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Videos for a presentation: the cloud/recorded tabs, choosing one, uploading one (from the list or the gallery), the preview. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp")
public class AddVideoActivityTest {

    /** The device's video gallery, as MediaStore answers: one video, no thumbnails. */
    public static class Gallery extends ContentProvider {
        /**
         * Shared with the test through these static fields. query reads both, so they must be
         * assigned before a video or thumbnail query arrives, or it throws NullPointerException.
         */
        static File video, thumb;

        @Override
        public boolean onCreate() {
            // Nothing to set up: every row is built at query time from the static files.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor's columns are whatever projection the caller asks for, and addRow fills
            // them by position. A projection whose column count differs from the 4 or 2 values
            // added here makes addRow throw IllegalArgumentException.
            MatrixCursor rows = new MatrixCursor(projection);
            // The URI path decides the answer: video media gets the single video row and
            // thumbnails get the single thumbnail row. Any other URI gets an empty cursor with the
            // requested columns.
            if (uri.getPath().contains("/video/media")) {
                rows.addRow(new Object[]{7, video.getName(), video.getAbsolutePath(), 60000});
            } else if (uri.getPath().contains("/video/thumbnails")) {
                rows.addRow(new Object[]{thumb.getAbsolutePath(), 7});
            }
            return rows;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        /**
         * Inserts, deletes and updates change nothing here, answering null or 0 rows, so the
         * gallery stays as query builds it.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Creates the named file in the folder ServerConfig.getDir gives, replacing any earlier
     * content with a short fixed text. The file is returned so a test can compare its length with
     * the size the backend records.
     */
    private static File write(String folder, String name) throws Exception {
        File f = new File(ServerConfig.getDir(folder), name);
        Files.write(f.toPath(), "stand-in video".getBytes());
        return f;
    }

    /** The presentation editor of a signed-in organiser, its folders emptied (they outlive a test in this JVM). */
    private static AppDriver editor() {
        AppDriver app = SignedIn.fresh("13800000001");
        // listFiles answers null when the folder is missing or unreadable, and the ternary turns
        // that into an empty loop. Because the folders outlive a test, clearing them keeps one
        // test's files out of the next test's tab.
        for (String name : new String[]{ServerConfig.PATH_TARGET, ServerConfig.PATH_RECORD}) {
            File[] files = ServerConfig.getDir(name).listFiles();
            for (File f : files == null ? new File[0] : files) f.delete();
        }
        // Both storage permissions are granted before any screen opens, so the editor and list
        // screens start with them already held.
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        // the list offers remote files to the downloader: its service, bound anew as in a new process
        try {
            com.liulishuo.filedownloader.FileDownloader.getImpl().unBindService();
        } catch (RuntimeException ignored) {
            // was not bound in this Application
        }
        // Both services are provided before the editor starts, so they exist by the time its
        // screens bind them.
        AppDriver.provideService(com.liulishuo.filedownloader.services.FileDownloadService.SeparateProcessService.class);
        AppDriver.provideService(org.eclipse.paho.android.service.MqttService.class);
        return app.start(new Intent(RuntimeEnvironment.getApplication(), OrderPreachActivity.class)).pump(500);
    }

    private static AppDriver addVideo(AppDriver app) {
        // The add-video row is reached through its view id. The extra 1.5 s after AddVideoActivity
        // appears gives both tabs time to fill.
        Bound.view(app.top(), "llAddVideo").performClick();
        return app.pump(300).waitFor(AddVideoActivity.class).waitSeconds(1.5);
    }

    /** The root view of the cloud (true) or recorded (false) tab. */
    private static View tab(AppDriver app, boolean net) {
        // A tab whose view isn't created yet gives null here. texts treats null as no views, so
        // the assertions see an empty list, not an exception.
        return fragment(app, net).getView();
    }

    private static Fragment fragment(AppDriver app, boolean net) {
        // Tabs are told apart by the isNet argument: true is the cloud tab, false the recorded
        // tab. The top activity must be a FragmentActivity, or the cast throws. When no fragment
        // matches, the AssertionError names the flag asked for.
        for (Fragment f : ((FragmentActivity) app.top()).getSupportFragmentManager().getFragments()) {
            if (f instanceof AddViewListFragment && f.getArguments().getBoolean("isNet") == net) return f;
        }
        throw new AssertionError("no tab " + net);
    }

    /**
     * Depth-first walk that adds each TextView's text, parent before children. There is no
     * visibility check, so text in hidden views is collected too. Empty texts are dropped.
     */
    private static List<String> texts(View v, List<String> out) {
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        return out;
    }

    private static long count(List<String> texts, String text) {
        // Counts exact matches only. For example, a local file also listed from the backend would
        // count 2 and fail the "once" check.
        return texts.stream().filter(text::equals).count();
    }

    @Test
    public void cloudTabMergesLocalAndRemoteVideosAndTheChosenOneGoesToTheEditor() throws Exception {
        AppDriver app = editor();
        // The target folder gets one mp4 and one pdf, and the record folder gets one mp4. The
        // assertions below expect the cloud tab to keep only the target folder's mp4, beside
        // remote names not written here, and the recorded tab to keep the record folder's.
        write(ServerConfig.PATH_TARGET, "本地宣讲.mp4");
        write(ServerConfig.PATH_TARGET, "讲义.pdf");
        write(ServerConfig.PATH_RECORD, "录播一.mp4");
        addVideo(app);
        List<String> cloud = texts(tab(app, true), new ArrayList<>()), recorded = texts(tab(app, false), new ArrayList<>());
        assertTrue(cloud.toString(), cloud.contains("本地宣讲.mp4") && cloud.contains("校园宣传片.mp4"));
        assertTrue("mp4 only, recordings apart: " + cloud, !cloud.contains("讲义.pdf") && !cloud.contains("招生简章.pdf") && !cloud.contains("录播一.mp4"));
        assertTrue(recorded.toString(), recorded.contains("录播一.mp4") && !recorded.contains("校园宣传片.mp4"));

        // The click is scoped to the cloud tab's view, so the same name elsewhere on screen isn't
        // hit.
        app.click(tab(app, true), "校园宣传片.mp4");
        // The cloud fragment's submit sends the chosen video back to the editor, which then shows
        // the replay-course heading checked below.
        Bound.view(fragment(app, true), "submit").performClick();
        app.pump(300).waitFor(OrderPreachActivity.class);
        assertTrue(app.screen(), app.shows("创建回放课程"));

        // The cover goes through the shared cropCover helper, which feeds the crop result straight
        // to OrderPreachActivity.
        app.click("cover").click("从相册选择");
        OrderPreachActivityTest.cropCover(app);
        app.type("title", "校园宣传片回放").waitSeconds(1);
        // The description arrives on the Token_CourseDescription channel, the way the other form
        // tests fill it, rather than by typing.
        tv.torridex.recruit.common.messager.Messager.getDefault().send("<p>宣传片</p>", "Token_CourseDescription");
        app.waitSeconds(1).click("submit").waitFor(PreachActivity.class);
        // The created stream must carry the chosen remote video, whose address contains
        // replay1.mp4, in its streamUrls.
        com.google.gson.JsonObject made = AppDriver.backend().find("streams", "title", "校园宣传片回放");
        assertTrue(String.valueOf(made), made.get("streamUrls").toString().contains("replay1.mp4"));
    }

    @Test
    public void aLocalVideoIsUploadedWithTheOssSdkAndJoinsTheCloudOnce() throws Exception {
        AppDriver app = editor();
        File local = write(ServerConfig.PATH_TARGET, "本地宣讲.mp4");
        addVideo(app);
        // Tapping a local file starts its upload from the cloud tab.
        app.click(tab(app, true), "本地宣讲.mp4");
        // Polls up to 75 times with a 200 pump each, about 15 s, until the backend has a files row
        // for the name.
        for (int i = 0; i < 75 && AppDriver.backend().find("files", "filename", "本地宣讲.mp4") == null; i++) app.pump(200);
        // The further 1.5 s lets the tab reload after the upload before it is read at the end.
        app.waitSeconds(1.5);
        com.google.gson.JsonObject row = AppDriver.backend().find("files", "filename", "本地宣讲.mp4");
        // A row size equal to the local file's length shows the whole file was sent.
        assertTrue(String.valueOf(row), row != null && row.get("size").getAsLong() == local.length());
        assertTrue(AppDriver.backend().blobs.containsKey("video/u1/本地宣讲.mp4"));
        String files = SignedIn.get("/api/file/list?type=file&page=1&resultsPerPage=20");
        // Split with limit -1 keeps trailing empty parts, so k occurrences give k + 1 parts. The
        // check needs exactly two occurrences: 3 parts - 2 = 1. A duplicated row would raise the
        // count and fail.
        assertEquals(files, 1, files.split("本地宣讲.mp4", -1).length - 2);
        // After the upload, the merged tab must list the name once, not once as local and once as
        // remote.
        assertEquals(1, count(texts(tab(app, true), new ArrayList<>()), "本地宣讲.mp4"));
    }

    @Test
    public void aGalleryVideoIsPreviewedThenUploaded() throws Exception {
        AppDriver app = editor();
        // The gallery's video is a short text file in the cache, and its thumbnail is a blank 16x9
        // PNG.
        Gallery.video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "开放日.mp4");
        Files.write(Gallery.video.toPath(), "gallery video".getBytes());
        Gallery.thumb = new File(RuntimeEnvironment.getApplication().getCacheDir(), "开放日.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(Gallery.thumb)) {
            android.graphics.Bitmap.createBitmap(16, 9, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        // Registering under MediaStore's authority sends the app's MediaStore queries to Gallery.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new Gallery());
        addVideo(app);
        // Taken right after the list screen opened, which is when its GET was made. The wait below
        // is measured from this moment.
        long listed = System.currentTimeMillis();
        app.click("上传").click("从手机上传").waitFor(SelectVideoActivity.class).waitSeconds(1.5);
        View grid = Bound.view(app.top(), "recyclerView");
        // The grid's first child is the gallery's only video. It is null if the grid showed
        // nothing.
        View first = ((ViewGroup) grid).getChildAt(0);
        assertTrue("the gallery's video shows", first != null);
        first.performClick();
        app.pump(300).waitFor(PreviewVideoActivity.class);
        // the app keeps a GET's answer for 5 s: an upload sooner would reload the list from that copy
        app.pump(Math.max(0, 5200 - (System.currentTimeMillis() - listed)));
        app.click("上传");
        // Polls up to 75 × 200 until the upload finishes and AddVideoActivity is back on top.
        for (int i = 0; i < 75 && !(app.top() instanceof AddVideoActivity); i++) app.pump(200);
        app.waitFor(AddVideoActivity.class);
        // Then up to 25 × 200 for the cloud tab to show the uploaded name.
        for (int i = 0; i < 25 && !texts(tab(app, true), new ArrayList<>()).contains("开放日.mp4"); i++) app.pump(200);
        assertTrue(AppDriver.backend().blobs.containsKey("video/u1/开放日.mp4"));
        assertTrue(AppDriver.backend().find("files", "filename", "开放日.mp4") != null);
        assertTrue(texts(tab(app, true), new ArrayList<>()).toString(), texts(tab(app, true), new ArrayList<>()).contains("开放日.mp4"));
    }

    @Test
    public void aChosenVideoIsPreviewedAndCanBeReplacedOrAbandoned() {
        AppDriver app = editor();
        // A remote address sent on the VideoSelect channel gives the editor a chosen video without
        // going through the list.
        tv.torridex.recruit.common.messager.Messager.getDefault().send("http://127.0.0.1/files/seed/replay1.mp4", "VideoSelect");
        app.pump(300);
        Bound.view(app.top(), "llAddVideo").performClick();
        // With a video chosen, the add-video row opens its preview instead of the list.
        app.pump(300).waitFor(PreviewVideoActivity.class);
        app.click("编辑").click("替换视频").waitFor(AddVideoActivity.class);
        // Leaving the list by Back without choosing returns to the editor with the earlier choice
        // untouched.
        app.back().waitFor(OrderPreachActivity.class).waitSeconds(1);
        // kept while nothing replaced it
        Bound.view(app.top(), "llAddVideo").performClick();
        app.pump(300).waitFor(PreviewVideoActivity.class);
        // Abandoning clears the choice, so the same row opens the list again below.
        app.click("编辑").click("放弃添加").waitFor(OrderPreachActivity.class).waitSeconds(1);
        Bound.view(app.top(), "llAddVideo").performClick();
        app.pump(300).waitFor(AddVideoActivity.class);
    }
}
