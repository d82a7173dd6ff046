package tv.torridex.recruit.service;

import android.content.Intent;

import com.liulishuo.filedownloader.services.FileDownloadService;
import com.tencent.tmselfupdatesdk.TMSelfUpdateManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tv.torridex.recruit.host.AppDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest {

    private static final String APK = "/files/apk/gkb-2.2.0.apk";

    @After
    public void withdraw() {
        TMSelfUpdateManager.offer(0, null, null);
    }

    @Test
    public void anOfferedUpdateIsFetchedFromTheFileHost() {
        AppDriver.prepare();
        AppDriver.provideService(FileDownloadService.SeparateProcessService.class);
        String url = AppDriver.backend().baseUrl() + APK;
        TMSelfUpdateManager.offer(Integer.MAX_VALUE, "2.2.0", url);
        AppDriver app = new AppDriver();
        Robolectric.buildService(DownloadService.class, new Intent().putExtra("apkurl", url)).create().startCommand(0, 1);
        for (int i = 0; i < 40 && AppDriver.backend().hits(APK) == 0; i++) {
            app.pump(100);
        }
        assertTrue(AppDriver.backend().hits(APK) > 0);
    }

    @Test
    public void withoutAnUpdateNothingIsFetched() {
        AppDriver.prepare();
        AppDriver app = new AppDriver();
        Robolectric.buildService(DownloadService.class, new Intent()).create().startCommand(0, 1);
        app.waitSeconds(1);
        assertEquals(0, AppDriver.backend().hits(APK));
    }
}
