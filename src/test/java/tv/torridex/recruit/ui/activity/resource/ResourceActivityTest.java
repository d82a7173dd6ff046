package tv.torridex.recruit.ui.activity.resource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.liulishuo.filedownloader.services.FileDownloadService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import tv.torridex.recruit.common.server.ServerConfig;
import tv.torridex.recruit.host.AppDriver;
import tv.torridex.recruit.host.SignedIn;

/** 学习资源 (/ui/ResourceActivity): the user's cloud files merged with the local folders. */
@RunWith(RobolectricTestRunner.class)
public class ResourceActivityTest {

    private static AppDriver open() {
        System.setProperty("backend.verbose", "true");
        AppDriver.prepare();
        SignedIn.as("13800000001", "123456");
        AppDriver.provideService(FileDownloadService.SeparateProcessService.class);
        return new AppDriver().start(new Intent(RuntimeEnvironment.getApplication(), ResourceActivity.class))
                .waitFor(ResourceActivity.class).waitSeconds(1.5);
    }

    @Test
    public void cloudAndRecordedFilesMergedByName() throws Exception {
        File target = ServerConfig.getDir(ServerConfig.PATH_TARGET);
        Files.write(new File(target, "招生简章.pdf").toPath(), "%PDF-1.4 local".getBytes(StandardCharsets.UTF_8));
        Files.write(new File(target, "本地讲义.txt").toPath(), "notes".getBytes(StandardCharsets.UTF_8));
        Files.write(new File(ServerConfig.getDir(ServerConfig.PATH_RECORD), "第一课.mp4").toPath(), new byte[]{1, 2, 3});
        AppDriver app = open();
        System.out.println(app.screen());
        List<String> texts = app.texts();
        // local files first, then the remote-only ones; the remote 招生简章.pdf joins the local copy
        assertEquals(app.screen(), 1, texts.stream().filter("招生简章.pdf"::equals).count());
        assertTrue(app.screen(), app.shows("本地讲义.txt") && app.shows("校园宣传片.mp4") && app.shows("校园风景.png"));
        assertFalse(app.screen(), app.shows("第一课.mp4"));
        app.click("录播").waitSeconds(1);
        System.out.println(app.screen());
        assertTrue(app.screen(), app.shows("第一课.mp4"));
    }
}
