/*
 * Checks the network speed screen for presentation s2. Each test signs in and points the
 * recorder's upload target at a local sink. It then opens NetSpeedCheckActivity and polls for the
 * advice text. One test checks the measured upload and delay, then starts RecordActivity with the
 * chosen quality; the other grants the microphone through the system permission request. The sink
 * and screens live per test and are released in tearDown.
 */
package tv.torridex.recruit.ui.activity.record;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import tv.torridex.recorder.configuration.VideoConfiguration;
import tv.torridex.recorder.utils.LocalSink;
import tv.torridex.recruit.host.AppDriver;
import tv.torridex.recruit.host.SignedIn;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NetSpeedCheckActivityTest {

    /**
     * Local receiver for the speed check's upload; it counts the bytes that arrive, and start(0)
     * hands back the port it bound.
     */
    private final LocalSink sink = new LocalSink();
    private AppDriver driver;

    @After
    public void tearDown() {
        if (driver != null) {
            // Screens are finished before the sink stops, so no upload is still writing to it.
            driver.finishAll();
        }
        sink.stop();
    }

    /** Signs in, opens the speed check for s2 and waits for its advice. */
    private Application checkedSpeed() throws Exception {
        Application app = AppDriver.prepare();
        SignedIn.as("13800000001", "123456");
        // sTargetPort is static, so it has to be set before the activity starts measuring; port 0
        // lets the sink pick a free port.
        VideoConfiguration.sTargetPort = sink.start(0);
        driver = new AppDriver().start(new Intent(app, NetSpeedCheckActivity.class)
                .putExtra("preach", Teacher.preach("s2", 1935)));
        // Polls at most 100 times, 100 ms each, so up to 10 s, until the advice text appears.
        for (int i = 0; i < 100 && !driver.shows("建议使用"); i++) driver.pump(100);
        return app;
    }

    @Test
    public void checkMeasuresUploadAndDelayThenStartsRecordWithChosenQuality() throws Exception {
        Application app = checkedSpeed();

        assertTrue(driver.screen(), driver.shows("上传速度"));
        assertTrue(driver.screen(), driver.shows("建议使用"));
        // 2 MB is 2 × 1024 × 1024 = 2,097,152 bytes that must have reached the sink.
        assertTrue("the 2 MB upload reached the target", sink.getReceivedBytes() >= 2 * 1024 * 1024);
        assertTrue(VideoConfiguration.getsNetDelayTime() >= 0);

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        driver.click("item_layout_super").click("开始直播").waitFor(RecordActivity.class);
        // Choosing the super item must leave the shared video configuration on the 720P level.
        assertTrue(VideoConfiguration.getsVideoConfiguration().toString().contains(VideoConfiguration.getsCfgLevel720PTag()));
    }

    @Test
    public void microphoneGrantedWhenAskedStartsTheLive() throws Exception {
        Application app = checkedSpeed();
        // Only the camera is granted, so starting the live has to ask for the rest.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        driver.click("开始直播").pump(300);

        // the person allows the microphone in the system's dialog
        ShadowActivity.IntentForResult asked = shadowOf(driver.top()).getNextStartedActivityForResult();
        String[] names = asked.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        shadowOf(app).grantPermissions(names);
        shadowOf(driver.top()).receiveResult(asked.intent, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[names.length]));
        driver.waitFor(RecordActivity.class);
    }
}
