package tv.torridex.recruit.ui.activity.record;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;

import tv.torridex.recorder.utils.LocalSink;
import tv.torridex.recruit.base.BaseActivity;
import tv.torridex.recruit.common.messager.Messager;
import tv.torridex.recruit.databinding.ActRecordBinding;
import tv.torridex.recruit.host.AppDriver;
import tv.torridex.recruit.host.ShadowScreenCapture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowScreenCapture.Manager.class, ShadowScreenCapture.Projection.class})
public class RecordActivityTest {

    private final LocalSink rtmp = new LocalSink();

    private AppDriver driver;

    @After
    public void tearDown() {
        // the screen is destroyed, so it leaves the app-wide Messager and frees its ports
        if (driver != null) {
            driver.finishAll();
        }
        rtmp.stop();
    }

    /** Opens the record screen of the teacher's presentation s2, chooses 直播 or 录播 and grants screen capture. */
    private AppDriver begin(String way) throws Exception {
        Application app = AppDriver.prepare();
        Teacher.login();
        driver = new AppDriver().start(new Intent(app, RecordActivity.class)
                .putExtra("preach", Teacher.preach("s2", rtmp.start(0))));
        android.view.View root = driver.top().getWindow().getDecorView();
        driver.tap(root.getWidth() / 2f, root.getHeight() / 2f).click("item_live").click(way);
        ShadowActivity screen = shadowOf(driver.top());
        ShadowActivity.IntentForResult consent = screen.getNextStartedActivityForResult();
        screen.receiveResult(consent.intent, Activity.RESULT_OK, new Intent());
        return driver;
    }

    private AppDriver goLive() throws Exception {
        AppDriver driver = begin("直播");
        for (int i = 0; i < 50 && rtmp.getReceivedBytes() == 0; i++) driver.pump(100);
        return driver.pump(1100);
    }

    private static ActRecordBinding binding(Activity activity) throws Exception {
        Field field = BaseActivity.class.getDeclaredField("mBinding");
        field.setAccessible(true);
        return (ActRecordBinding) field.get(activity);
    }

    private static RecordViewModel viewModel(Activity activity) throws Exception {
        Field field = BaseActivity.class.getDeclaredField("mViewModel");
        field.setAccessible(true);
        return (RecordViewModel) field.get(activity);
    }

    @Test
    public void liveStreamsToTheRtmpSinkAndEndStopsIt() throws Exception {
        AppDriver driver = goLive();
        assertTrue("stream reached the RTMP sink", rtmp.getReceivedBytes() > 0);
        assertEquals("live", Teacher.status("s2"));
        assertTrue(binding(driver.top()).itemSpeed.getText().toString().startsWith("正在直播"));

        // the tool bar hides itself after a while: a tap on the screen brings it back
        android.view.View root = driver.top().getWindow().getDecorView();
        driver.tap(root.getWidth() / 2f, root.getHeight() / 2f).click("btn_back").click("结束").pump(500);
        assertEquals("over", Teacher.status("s2"));
        assertTrue(driver.top() == null || driver.top().isFinishing() || !(driver.top() instanceof RecordActivity));
    }

    @Test
    public void chatMessagesAndQuestionsReachBarrageAndQuestionList() throws Exception {
        AppDriver driver = goLive();
        ActRecordBinding binding = binding(driver.top());
        int comments = binding.recyclerView.getAdapter().getItemCount();
        int questions = binding.questionView.getAdapter().getItemCount();
        Messager.getDefault().send("{\"type\":\"message\",\"uuid\":\"m1\",\"content\":\"老师好\",\"displayName\":\"小明\"}", "Record_Message_Arrive");
        Messager.getDefault().send("{\"type\":\"question\",\"uuid\":\"q1\",\"content\":\"能转专业吗\",\"displayName\":\"小红\"}", "Record_Message_Arrive");
        Messager.getDefault().send("{\"type\":\"thumbUp\",\"uuid\":\"t1\"}", "Record_Message_Arrive");
        // system messages are consumed without reaching the lists
        Messager.getDefault().send("{\"type\":\"audience_num\",\"content\":\"系统人数\"}", "Record_Message_Arrive");
        driver.pump(500);
        assertEquals("message and question in the barrage, not the system message", comments + 2, binding.recyclerView.getAdapter().getItemCount());
        assertEquals(questions + 1, binding.questionView.getAdapter().getItemCount());

        Messager.getDefault().send("{\"type\":\"deleteMsg\",\"uuid\":\"m1\",\"content\":\"老师好\"}", "Record_Message_Arrive");
        driver.pump(500);
        assertEquals(comments + 1, binding.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void localRecordingGoesIntoTheRecordFolder() throws Exception {
        AppDriver driver = begin("录播").pump(1100);
        assertEquals("正在录播", binding(driver.top()).itemSpeed.getText().toString());
        Field field = ScreenActivity.class.getDeclaredField("mediaRecorder");
        field.setAccessible(true);
        android.media.MediaRecorder recorder = (android.media.MediaRecorder) field.get(driver.top());
        assertEquals(new java.io.File(tv.torridex.recruit.common.server.ServerConfig.getDir("record"), "计算机学院专业介绍01.mp4").getPath(),
                shadowOf(recorder).getOutputPath());
    }

    @Test
    public void coHostListOpensAndAcceptOrKickNeedASelectedViewer() throws Exception {
        AppDriver driver = goLive();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.MODIFY_AUDIO_SETTINGS,
                android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.INTERNET);
        android.view.View root = driver.top().getWindow().getDecorView();
        driver.tap(root.getWidth() / 2f, root.getHeight() / 2f).click("btn_mac");
        assertTrue(driver.screen(), driver.shows("接受连麦"));
        driver.click("接受连麦");
        assertEquals("请选中想要连麦的观众", driver.toast());
        driver.click("结束连麦");
        assertEquals("请选中拒绝连麦的观众", driver.toast());
    }

    @Test
    public void srtcButtonOpensTheScreenShareReceiver() throws Exception {
        Application app = AppDriver.prepare();
        Teacher.login();
        driver = new AppDriver().start(new Intent(app, RecordActivity.class)
                .putExtra("preach", Teacher.preach("s2", 1935)));
        android.view.View root = driver.top().getWindow().getDecorView();
        driver.tap(root.getWidth() / 2f, root.getHeight() / 2f).click("btn_start_srtc");
        assertEquals("已开启投屏接收", driver.toast());
        try (java.net.Socket sender = new java.net.Socket("127.0.0.1", 3001)) {
            assertTrue(sender.isConnected());
        }
    }

    @Test
    public void liveCheckCodesStopThePushOnlyFrom701To711Except705() throws Exception {
        AppDriver driver = goLive();
        RecordViewModel vm = viewModel(driver.top());
        Teacher.post("/api/stream/pauseLive?stream=s2");
        vm.liveStateCheck("s2");
        driver.pump(500);
        assertEquals("直播未在进行", driver.toast());
        assertFalse("705 only warns", driver.top().isFinishing());

        // the app keeps GET answers fresh for 5 s (OnlineCacheInterceptor); the poll runs every 30 s
        driver.pump(5100);
        Teacher.post("/api/stream/stopLive?stream=s2");
        assertEquals("over", Teacher.status("s2"));
        vm.liveStateCheck("s2");
        for (int i = 0; i < 20 && !"直播已结束".equals(driver.toast()); i++) driver.pump(100);
        assertEquals("直播已结束", driver.toast());
        assertTrue("706 ends the live", driver.top() == null || !(driver.top() instanceof RecordActivity) || driver.top().isFinishing());
    }
}
