/*
 * Opens the about page while signed in and checks the version text, the protocol link and the
 * update check. setAppVersions shapes what the check finds. With ("2.2.0", "2.0.0") the prompt
 * offers 取消, and with ("2.2.0", "2.2.0") it has no 取消 and survives back. The forced-update test
 * also sets a store offer and makes the downloaded file's package info carry the installed app's
 * signature, so the download ends in an install intent. @After clears the static offer.
 */
package tv.torridex.recruit.ui.activity.mine;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.tencent.tmselfupdatesdk.TMSelfUpdateManager;

import org.junit.After;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import tv.torridex.recruit.host.AppDriver;
import tv.torridex.recruit.host.SignedIn;
import tv.torridex.recruit.service.DownloadService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest {

    private AppDriver open() {
        return SignedIn.fresh("13800000001").start(new Intent(RuntimeEnvironment.getApplication(), AboutUsActivity.class));
    }

    @Test
    public void showsTheVersionAndOpensTheProtocol() {
        AppDriver app = open();
        // The page shows the app version as 版本 v2.1.13.
        assertTrue(app.screen(), app.shows("版本 v2.1.13"));
        app.click("用户协议").waitFor(DocActivity.class);
    }

    @After
    public void withdraw() {
        // Resets the static store offer so that it cannot leak into another test.
        TMSelfUpdateManager.offer(0, null, null);
    }

    // (the app keeps a GET answer for 5 s and takes one tap a second: one check per test)
    @Test
    public void upToDate() {
        AppDriver app = open();
        app.click("检查更新").waitSeconds(1);
        assertEquals("已是最新版本", app.toast());
    }

    @Test
    public void suggestedUpdateStartsTheDownloadOrIsPutOff() {
        AppDriver app = open();
        AppDriver.backend().setAppVersions("2.2.0", "2.0.0");
        app.click("检查更新").waitSeconds(1);
        app.click("取消");
        // Lets the shadow package manager report that this app may request package installs,
        // before the second attempt.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);
        assertTrue(app.services.isEmpty());
        app.waitSeconds(1).click("检查更新").waitSeconds(1).click("立即更新");
        // app.services records started service intents; the first is expected to be the download,
        // carrying the APK URL under apkurl.
        Intent service = app.services.get(0);
        assertEquals(DownloadService.class.getName(), service.getComponent().getClassName());
        assertTrue(service.getStringExtra("apkurl").endsWith(".apk"));
    }

    @Test
    public void forcedUpdateCannotBeDismissedAndIsDownloadedAndInstalled() throws Exception {
        AppDriver app = open();
        AppDriver.backend().setAppVersions("2.2.0", "2.2.0");
        app.click("检查更新").waitSeconds(1);
        // No 取消 button means the prompt is the forced kind.
        assertFalse(app.screen(), app.shows("取消"));
        app.back();
        // Back does not dismiss the forced prompt, so 立即更新 is still shown.
        assertTrue(app.screen(), app.shows("立即更新"));
        // the store holds 2.2.0, an APK signed as this app (what the device's package parser reads from it)
        TMSelfUpdateManager.offer(Integer.MAX_VALUE, "2.2.0", AppDriver.backend().baseUrl() + "/files/apk/gkb-2.2.0.apk");
        // The service is expected to save the package as pClass plus the version plus .apk in its
        // download folder.
        File apk = new File(DownloadService.DOWNLOAD_PATH, "pClass2.2.0.apk");
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        // This is the installed package's own mutable info. Setting its signature and registering
        // the same object as the archive info for the download path makes both report one and the
        // same signature.
        PackageInfo installed = shadowOf(pm).getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
        installed.signatures = new Signature[]{new Signature("0a1b2c3d")};
        shadowOf(pm).setPackageArchiveInfo(apk.getAbsolutePath(), installed);
        app.click("立即更新");
        assertEquals(DownloadService.class.getName(),
                app.services.get(0).getComponent().getClassName());
        // Pumps in 100 ms steps, at most 50 times, until an intent leaves the app.
        for (int i = 0; i < 50 && app.outside.isEmpty(); i++) {
            app.pump(100);
        }
        Intent install = app.outside.get(0);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // This is the MIME type for installing an APK.
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(apk.length() > 0);
    }
}
