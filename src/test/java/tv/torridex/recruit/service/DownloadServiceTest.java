/*
 * Checks that the update download service, started while a store offer points at the test
 * backend's APK, fetches that package and then leaves nothing behind: no file in the download
 * folder and no intent sent outside the app. The offer is static state on TMSelfUpdateManager, so
 * the test sets it before starting the service and the @After method resets it.
 */
package tv.torridex.recruit.service;

import android.content.Intent;

import com.tencent.tmselfupdatesdk.TMSelfUpdateManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import tv.torridex.recruit.host.AppDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest {

    private static final String APK = "/files/apk/gkb-2.2.0.apk";

    @After
    public void withdraw() {
        // Resets the static offer after each test so that a later test does not start with this
        // one's offer still in place.
        TMSelfUpdateManager.offer(0, null, null);
    }

    @Test
    public void aFetchedPackageNotSignedAsThisAppIsDeletedAndNotInstalled() {
        AppDriver.prepare();
        TMSelfUpdateManager.offer(Integer.MAX_VALUE, "2.2.0", AppDriver.backend().baseUrl() + APK);
        AppDriver app = new AppDriver();
        Robolectric.buildService(DownloadService.class, new Intent()).create().startCommand(0, 1);
        // Pumps the main looper in 100 ms steps, at most 40 times (about 4 s). It stops early once
        // the backend has served the APK path at least twice.
        for (int i = 0; i < 40 && AppDriver.backend().hits(APK) < 2; i++) {
            app.pump(100);
        }
        // Gives the service one more second to finish writing and removing the file before the
        // folder is inspected.
        app.waitSeconds(1);
        assertTrue(AppDriver.backend().hits(APK) > 0);
        // downloaded in full (no part file left) and then deleted
        String[] left = new File(DownloadService.DOWNLOAD_PATH).list();
        // File.list returns null when the folder does not exist, so a missing folder counts the
        // same as an empty one.
        assertEquals(0, left == null ? 0 : left.length);
        assertTrue(app.outside.isEmpty());
    }
}
