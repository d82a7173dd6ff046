package tv.torridex.recruit.ui.activity.resource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import tv.torridex.recruit.common.server.ServerConfig;
import tv.torridex.recruit.host.AppDriver;
import tv.torridex.recruit.host.SignedIn;

/** 学习资源 (/ui/ResourceActivity): the user's cloud files merged with the local folders. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h1600dp")
public class ResourceActivityTest {

    @After
    public void signOut() {
        SignedIn.out();
    }


    /** Empties the app's folders (they outlive a test in this JVM). */
    private static void clearFolders() {
        for (String name : new String[]{ServerConfig.PATH_TARGET, ServerConfig.PATH_RECORD, ServerConfig.PATH_TEMP}) {
            File[] files = ServerConfig.getDir(name).listFiles();
            for (File f : files == null ? new File[0] : files) f.delete();
        }
    }

    /** The texts of one tab's list (both pages are laid out side by side). */
    private static List<String> page(AppDriver app, int index) {
        android.support.v4.app.Fragment resources = ((android.support.v4.app.FragmentActivity) app.top())
                .getSupportFragmentManager().getFragments().get(0);
        List<String> texts = new java.util.ArrayList<>();
        collect(resources.getChildFragmentManager().getFragments().get(index).getView(), texts);
        return texts;
    }

    private static void collect(android.view.View v, List<String> out) {
        if (v instanceof android.widget.TextView && ((android.widget.TextView) v).getText().length() > 0) {
            out.add(((android.widget.TextView) v).getText().toString());
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) collect(((android.view.ViewGroup) v).getChildAt(i), out);
        }
    }

    private static AppDriver open() {
        AppDriver app = SignedIn.fresh("13800000001");
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.ACCESS_WIFI_STATE, android.Manifest.permission.READ_PHONE_STATE);
        // the downloader's connection to an earlier test's service goes, as with a new process
        try {
            com.liulishuo.filedownloader.FileDownloader.getImpl().unBindService();
        } catch (RuntimeException ignored) {
            // was not bound in this Application
        }
        return app.start(new Intent(RuntimeEnvironment.getApplication(), ResourceActivity.class))
                .waitFor(ResourceActivity.class).waitSeconds(1.5);
    }

    @Test
    public void cloudAndRecordedFilesMergedByName() throws Exception {
        clearFolders();
        File target = ServerConfig.getDir(ServerConfig.PATH_TARGET);
        Files.write(new File(target, "招生简章.pdf").toPath(), "%PDF-1.4 local".getBytes(StandardCharsets.UTF_8));
        Files.write(new File(target, "本地讲义.txt").toPath(), "notes".getBytes(StandardCharsets.UTF_8));
        Files.write(new File(ServerConfig.getDir(ServerConfig.PATH_RECORD), "第一课.mp4").toPath(), new byte[]{1, 2, 3});
        AppDriver app = open();
        List<String> cloud = page(app, 0), recorded = page(app, 1);
        // local files first, then the remote-only ones; the remote 招生简章.pdf joins the local copy
        assertEquals(cloud.toString(), 1, cloud.stream().filter("招生简章.pdf"::equals).count());
        assertTrue(cloud.toString(), cloud.indexOf("本地讲义.txt") >= 0 && cloud.indexOf("校园宣传片.mp4") > cloud.indexOf("本地讲义.txt")
                && cloud.contains("校园风景.png") && !cloud.contains("第一课.mp4"));
        assertEquals(recorded.toString(), 1, recorded.stream().filter(t -> t.endsWith(".mp4") || t.endsWith(".pdf") || t.endsWith(".txt")).count());
        assertTrue(recorded.toString(), recorded.contains("第一课.mp4"));
    }

    /**
     * A remote-only file downloads over a slow line: the row's button pauses it and resumes from where
     * it stopped; then the row opens the file from the device.
     */
    @Test
    public void remoteOnlyFileDownloadsPausesResumesAndOpensFromTheDevice() throws Exception {
        clearFolders();
        AppDriver app = open();
        byte[] video = new byte[400_000];
        new java.util.Random(7).nextBytes(video);
        AppDriver.backend().blobs.put("seed/replay1.mp4", video);
        AppDriver.backend().fileRate = 100_000;
        android.view.View row = (android.view.View) app.find("校园宣传片.mp4").getParent();
        android.view.View button = row.findViewById(tv.torridex.recruit.R.id.function);
        button.performClick();
        File local = new File(ServerConfig.getDir(ServerConfig.PATH_TARGET), "校园宣传片.mp4");
        for (int i = 0; i < 40 && !app.shows("KB/390 KB"); i++) app.pump(100);
        button.performClick();
        for (int i = 0; i < 30 && !app.shows("暂停"); i++) app.pump(100);
        assertTrue(app.screen(), app.shows("暂停"));
        int fetches = AppDriver.backend().fileRanges.size();
        app.pump(500);
        assertEquals(fetches, AppDriver.backend().fileRanges.size());
        assertFalse(local.exists());

        button.performClick();
        for (int i = 0; i < 80 && !local.exists(); i++) app.pump(100);
        assertTrue(Arrays.equals(video, Files.readAllBytes(local.toPath())));
        // the resumed fetch asked for the rest only
        String resumed = AppDriver.backend().fileRanges.get(AppDriver.backend().fileRanges.size() - 1);
        assertTrue(resumed, resumed.matches("seed/replay1.mp4 bytes=[1-9]\\d*-"));
        app.pump(500);
        // the reloaded list holds it once, now as the file on the device
        assertEquals(1, page(app, 0).stream().filter("校园宣传片.mp4"::equals).count());
        app.click("校园宣传片.mp4").waitFor(tv.torridex.recruit.ui.activity.function.FuncPlayerActivity.class);
    }

    /** A downloaded row's delete button, confirmed: the server entry and the device's file go, and the list drops it. */
    @Test
    public void deleteRemovesTheServerEntryAndTheLocalFile() throws Exception {
        clearFolders();
        AppDriver app = open();
        android.view.View button = ((android.view.View) app.find("校园风景.png").getParent()).findViewById(tv.torridex.recruit.R.id.function);
        button.performClick();
        File local = new File(ServerConfig.getDir(ServerConfig.PATH_TARGET), "校园风景.png");
        for (int i = 0; i < 50 && !local.exists(); i++) app.pump(100);
        // the list reloads when the download ends; the app keeps a GET answer for 5 s
        // (OnlineCacheInterceptor): a person looks at the list longer
        app.waitSeconds(5.5);
        button = ((android.view.View) app.find("校园风景.png").getParent()).findViewById(tv.torridex.recruit.R.id.function);
        button.performClick();
        app.pump(300).click("确定").waitSeconds(1);
        assertEquals("删除成功", app.toast());
        assertFalse(local.exists());
        assertTrue(AppDriver.backend().find("files", "id", "f3").get("isDelete").getAsBoolean());
        assertFalse(page(app, 0).toString(), page(app, 0).contains("校园风景.png"));
        assertTrue(page(app, 0).toString(), page(app, 0).contains("校园宣传片.mp4"));
    }

    @Test
    public void uploadWithTheOssSdk() throws Exception {
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "期末复习 提纲.pdf");
        Files.write(picked.toPath(), "%PDF-1.4 outline".getBytes(StandardCharsets.UTF_8));
        clearFolders();
        AppDriver app = open();
        // the app keeps a GET answer for 5 s (OnlineCacheInterceptor): a reload sooner after the
        // list showed gets the kept list; a person takes that long to pick a file
        app.waitSeconds(4);
        // the picked file's path, as onActivityResult hands it on
        tv.torridex.recruit.common.messager.Messager.getDefault().send(picked.getAbsolutePath(), "SYS_OSS");
        for (int i = 0; i < 75 && AppDriver.backend().find("files", "filename", "期末复习_提纲.pdf") == null; i++) app.pump(200);
        com.google.gson.JsonObject row = AppDriver.backend().find("files", "filename", "期末复习_提纲.pdf");
        // sent with the OSS SDK's multipart upload into the user's folder, then registered ("UpdateOss")
        assertTrue(String.valueOf(row), row != null && row.get("size").getAsLong() == picked.length());
        assertTrue(AppDriver.backend().blobs.containsKey("video/u1/期末复习_提纲.pdf"));
        for (int i = 0; i < 50 && !page(app, 0).contains("期末复习_提纲.pdf"); i++) app.pump(200);
        assertTrue(page(app, 0).toString(), page(app, 0).contains("期末复习_提纲.pdf"));
    }

    @Test
    public void rowOpensTheViewerByType() throws Exception {
        clearFolders();
        File target = ServerConfig.getDir(ServerConfig.PATH_TARGET);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(new File(target, "风景.png"))) {
            android.graphics.Bitmap.createBitmap(32, 18, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        Files.write(new File(target, "宣传.mp4").toPath(), new byte[]{0, 0, 0, 24});
        Files.write(new File(target, "名单.xls").toPath(), new byte[]{1});
        AppDriver app = open();
        app.click("风景.png").waitFor(tv.torridex.recruit.ui.activity.function.FuncPictureActivity.class);
        assertTrue(app.top().getIntent().getStringExtra("mPath").endsWith("风景.png"));
        app.top().finish();
        app.waitFor(ResourceActivity.class).click("宣传.mp4").waitFor(tv.torridex.recruit.ui.activity.function.FuncPlayerActivity.class);
        app.top().finish();
        app.waitFor(ResourceActivity.class).click("名单.xls");
        assertEquals("不支持该文件格式", app.toast());
    }

    /** A PDF row opens the PDF viewer: one pager page per document page, each at the screen's width. */
    @Test
    @org.robolectric.annotation.Config(shadows = {tv.torridex.recruit.host.ShadowPdfRenderer.class,
            tv.torridex.recruit.host.ShadowPdfRenderer.Page.class})
    public void pdfRowOpensItsPagesInTheViewer() throws Exception {
        clearFolders();
        String pdf = "%PDF-1.4\n1 0 obj << /Type /Catalog /Pages 2 0 R >> endobj\n"
                + "2 0 obj << /Type /Pages /Kids [3 0 R 4 0 R] /Count 2 /MediaBox [0 0 595 842] >> endobj\n"
                + "3 0 obj << /Type /Page /Parent 2 0 R >> endobj\n"
                + "4 0 obj << /Type /Page /Parent 2 0 R /MediaBox [0 0 842 595] >> endobj\ntrailer << /Root 1 0 R >>\n%%EOF\n";
        Files.write(new File(ServerConfig.getDir(ServerConfig.PATH_TARGET), "讲义.pdf").toPath(), pdf.getBytes(StandardCharsets.ISO_8859_1));
        AppDriver app = open();
        app.click("讲义.pdf").waitFor(tv.torridex.recruit.ui.activity.function.FuncPdfActivity.class);
        tv.torridex.recruit.ui.widget.viewpager.pdf.PDFViewPager pager = app.top().findViewById(tv.torridex.recruit.R.id.func_pdf_view);
        assertEquals(2, pager.getAdapter().getCount());
        pager.setCurrentItem(1);
        app.pump(200);
        int width = app.top().getResources().getDisplayMetrics().widthPixels;
        java.util.Set<String> sizes = new java.util.HashSet<>();
        for (int i = 0; i < pager.getChildCount(); i++) {
            android.graphics.Bitmap page = ((android.graphics.drawable.BitmapDrawable)
                    ((android.widget.ImageView) pager.getChildAt(i)).getDrawable()).getBitmap();
            sizes.add(page.getWidth() + "x" + page.getHeight());
        }
        // portrait page 1 (595 x 842), landscape page 2 (842 x 595), both as wide as the screen
        assertEquals(new java.util.HashSet<>(java.util.Arrays.asList(
                width + "x" + width * 842 / 595, width + "x" + width * 595 / 842)), sizes);
        app.click("btn_back").waitFor(ResourceActivity.class);
    }

    /** The publish sheet's computer upload leads through the guides: the cloud address, the Wi-Fi name, then the LAN address. */
    @Test
    public void publishSheetLeadsThroughTheUploadGuides() throws Exception {
        android.net.wifi.WifiManager wifi = (android.net.wifi.WifiManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.WIFI_SERVICE);
        android.net.wifi.WifiInfo connected = org.robolectric.shadows.ShadowWifiInfo.newInstance();
        org.robolectric.Shadows.shadowOf(connected).setSSID("\"校园网\"");
        AppDriver app = open();
        org.robolectric.Shadows.shadowOf(wifi).setConnectionInfo(connected);
        app.click("发布");
        app.pump(200).click("从电脑上传").waitFor(UploadCoursewareCloudActivity.class);
        assertTrue(app.screen(), app.shows("http://courseware.example"));
        // the cloud guide's functionCommand leads on, but its generated binding leaves it unbound (README)
        ((tv.torridex.recruit.ui.activity.resource.UploadCoursewareCloudViewModel) org.robolectric.util.ReflectionHelpers
                .getField(app.top(), "mViewModel")).functionCommand.run();
        app.pump(300).waitFor(UploadCoursewareActivity.class);
        assertTrue(app.screen(), app.shows("当前Wi-Fi：校园网"));
        app.waitSeconds(1).click("上传").waitFor(UploadCoursewareLocalActivity.class);
        String ip = com.yanzhenjie.nohttp.tools.NetUtils.getLocalIPAddress();
        assertTrue(app.screen(), app.shows("当前Wi-Fi：校园网")
                && app.shows(ip.isEmpty() ? "未连接" : "http://" + ip + ":" + ServerConfig.port + "/"));
    }

}
