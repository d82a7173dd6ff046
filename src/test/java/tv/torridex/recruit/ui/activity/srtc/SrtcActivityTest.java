package tv.torridex.recruit.ui.activity.srtc;

import android.app.Application;
import android.content.Intent;
import android.view.SurfaceView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tv.torridex.recruit.host.AppDriver;
import tv.torridex.recruit.ui.activity.record.SrtcReceiverUtil;
import tv.torridex.srtc.receiver.stream.StreamReceiverController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SrtcActivityTest {

    private SrtcReceiverUtil receiver;
    private AppDriver driver;

    @After
    public void tearDown() {
        if (receiver != null) {
            receiver.stop();
            receiver.release();
        }
    }

    private void waitForToast(String text) {
        for (int i = 0; i < 60 && (driver.toast() == null || !driver.toast().contains(text)); i++) driver.pump(100);
        assertTrue(driver.screen(), driver.toast() != null && driver.toast().contains(text));
    }

    @Test
    public void senderFindsReceiverIsAcceptedAndStreamsTextAndPauses() {
        Application app = AppDriver.prepare();
        driver = new AppDriver().start(new Intent(app, SrtcActivity.class));
        SrtcActivity sender = (SrtcActivity) driver.top();
        receiver = new SrtcReceiverUtil(sender, new SurfaceView(sender));
        receiver.start();
        for (int i = 0; i < 50 && sender.mServerIP == null; i++) driver.pump(100);

        driver.click("getServer");
        assertTrue(driver.screen(), driver.shows("服务器ip:" + sender.mServerIP + " 端口3001"));

        driver.click("start");
        waitForToast("服务器同意接入");
        assertEquals(1, receiver.mClientList.size());
        // the sender's video header frame (the camera's preview size, H.264), read back by the receiver
        StreamReceiverController stream = receiver.mClientController.getStreamReceiverControllerByClientIP("127.0.0.1");
        for (int i = 0; i < 50 && stream.mReceiverVideoParameters == null; i++) driver.pump(100);
        assertTrue(stream.mReceiverVideoParameters.width > 0 && stream.mReceiverVideoParameters.height > 0);
        assertEquals("video/avc", stream.mReceiverVideoParameters.mimeType);

        driver.type("msg", "你好").click("submitmsg");
        waitForToast(":你好");

        driver.click("pauseVideo");
        waitForToast("客户端暂停了视频");
        driver.click("pauseVideo");
        waitForToast("客户端恢复了视频");
    }
}
