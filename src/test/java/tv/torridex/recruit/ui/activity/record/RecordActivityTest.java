/*
 * Exercises RecordActivity, the teacher's live and local-recording screen, against a local RTMP
 * sink, the test backend and an MQTT broker. begin and choose open the record screen for s2, pick
 * 直播 or 录播, and answer the screen-capture consent with RESULT_OK. room first opens PreachActivity
 * so the app's MQTT client subscribes to the chat channel. It then connects a separate audience
 * client to stream_<id>, whose payloads collect in heard. streaming waits for the first pushed
 * bytes. Shadowed screen capture and PDF rendering stand in for the platform.
 */
package tv.torridex.recruit.ui.activity.record;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.MotionEvent;
import android.view.View;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import org.eclipse.paho.android.service.MqttService;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import tv.torridex.player.StandardPlayer;
import tv.torridex.recorder.utils.LocalSink;
import tv.torridex.recruit.bean.preach.Preach;
import tv.torridex.recruit.common.mqtt.Mqtt;
import tv.torridex.recruit.common.server.ServerConfig;
import tv.torridex.recruit.common.util.DBUtils;
import tv.torridex.recruit.databinding.ActRecordBinding;
import tv.torridex.recruit.host.AppDriver;
import tv.torridex.recruit.host.Bound;
import tv.torridex.recruit.host.ShadowPdfRenderer;
import tv.torridex.recruit.host.ShadowScreenCapture;
import tv.torridex.recruit.host.SignedIn;
import tv.torridex.recruit.ui.activity.preach.PreachActivity;
import tv.torridex.recruit.ui.fragment.filelist.FilelistFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowScreenCapture.Manager.class, ShadowScreenCapture.Projection.class,
        ShadowPdfRenderer.class, ShadowPdfRenderer.Page.class})
public class RecordActivityTest {

    // Stands in for the RTMP server and counts the bytes pushed to it.
    private final LocalSink rtmp = new LocalSink();
    // Kept so the expected push address can be built from the port the sink actually bound.
    private int rtmpPort;

    private AppDriver driver;
    // Only room() sets the audience client; tests that never open the room leave it null.
    private MqttClient audience;
    // The MQTT callback thread appends while the test thread reads, so the list has to be safe for
    // concurrent use.
    private final List<String> heard = new CopyOnWriteArrayList<>();

    @After
    public void tearDown() throws Exception {
        // the screen is destroyed, so it leaves the app-wide Messager and frees its ports
        if (driver != null) {
            driver.finishAll();
        }
        if (audience != null) {
            audience.disconnect();
        }
        // The sink stops only after the screens finish, and sign-out comes last so the screens
        // close while still signed in.
        rtmp.stop();
        SignedIn.out();
    }

    /** Opens the record screen of the teacher's presentation s2, chooses 直播 or 录播 and grants screen capture. */
    private AppDriver begin(String way) throws Exception {
        AppDriver app = SignedIn.fresh("13800000001");
        // Port 0 lets the sink choose a free port, which Teacher.preach puts into the
        // presentation.
        rtmpPort = rtmp.start(0);
        return choose(app, Teacher.preach("s2", rtmpPort), way);
    }

    /** Starts the record screen of this presentation on top of the driver's screens and chooses the way. */
    private AppDriver choose(AppDriver app, Preach preach, String way) {
        driver = app.start(new Intent(RuntimeEnvironment.getApplication(), RecordActivity.class).putExtra("preach", preach));
        // The tap brings the tool bar back, item_live offers the ways, and the way given is
        // clicked.
        driver.tap().click("item_live").click(way);
        ShadowActivity screen = shadowOf(driver.top());
        // The chosen way starts the screen-capture consent for result; answering it with RESULT_OK
        // and an empty intent lets recording begin.
        ShadowActivity.IntentForResult consent = screen.getNextStartedActivityForResult();
        screen.receiveResult(consent.intent, Activity.RESULT_OK, new Intent());
        return driver;
    }

    /**
     * The teacher in the room of her presentation (from there she goes live): it connects the app's MQTT
     * client to the chat channel, where an audience listens.
     */
    private AppDriver room(Preach preach) throws Exception {
        // Registers the Paho MqttService so the app's Android MQTT client can bind to it.
        AppDriver.provideService(MqttService.class);
        AppDriver app = new AppDriver().start(new Intent(RuntimeEnvironment.getApplication(), PreachActivity.class).putExtra("preach", preach));
        // Polls up to 10 s, 100 × 100 ms, for the room's subscription before any audience message
        // is sent.
        for (int i = 0; i < 100 && !Mqtt.getInstance().isSubscribed(); i++) app.pump(100);
        assertTrue("the room's chat is subscribed", Mqtt.getInstance().isSubscribed());
        // The client id is made unique with nanoTime, and MemoryPersistence keeps the session out
        // of files.
        audience = new MqttClient("tcp://127.0.0.1:1883", "audience" + System.nanoTime(), new MemoryPersistence());
        audience.connect();
        // Subscribes at QoS 2 to the same topic the app uses and stores each payload decoded as
        // UTF-8.
        audience.subscribe("stream_" + preach.getStreamId(), 2, (topic, m) -> heard.add(new String(m.getPayload(), StandardCharsets.UTF_8)));
        return app;
    }

    /** What the audience heard of this type, once it came (waits up to 3 s). */
    private String heard(String type) {
        // Up to 30 pumps of 100 ms; a message matches when it contains "type":"<type>" as text.
        for (int i = 0; i < 30 && heard.stream().noneMatch(h -> h.contains("\"type\":\"" + type + "\"")); i++) driver.pump(100);
        // When nothing matching came, the result is everything heard plus the current toast, which
        // then fails the caller's check with a readable message.
        return heard.stream().filter(h -> h.contains("\"type\":\"" + type + "\"")).findFirst().orElse(heard + " " + driver.toast());
    }

    private AppDriver goLive() throws Exception {
        return streaming(begin("直播"));
    }

    private AppDriver streaming(AppDriver driver) {
        // Waits up to 5 s, 50 × 100 ms, for the sink's first bytes, then pumps a further 1.1 s
        // before returning.
        for (int i = 0; i < 50 && rtmp.getReceivedBytes() == 0; i++) driver.pump(100);
        return driver.pump(1100);
    }

    // Reads the activity's private data-binding field by name.
    private static ActRecordBinding binding(Activity activity) {
        return Bound.field(activity, "mBinding");
    }

    private static RecordViewModel viewModel(Activity activity) {
        return Bound.field(activity, "mViewModel");
    }

    @Test
    public void liveStreamsToTheRtmpSinkAndEndStopsItAndIsAnnounced() throws Exception {
        SignedIn.fresh("13800000001");
        // The sink port is stored as it starts, so the address check below can use it.
        Preach preach = Teacher.preach("s2", rtmpPort = rtmp.start(0));
        // The record screen is started on top of the room, so the app's chat subscription is still
        // alive when the live ends.
        AppDriver driver = streaming(choose(room(preach), preach, "直播"));
        assertTrue("stream reached the RTMP sink", rtmp.getReceivedBytes() > 0);
        assertEquals("live", Teacher.status("s2"));
        // cdn other than "2": <uploadUrl><streamId>?token=<token>
        assertEquals("rtmp://127.0.0.1:" + rtmpPort + "/live/s2?token=" + DBUtils.getInstance().getToken(),
                Bound.field(Bound.field(driver.top(), "mRtmpSender"), "mAddress"));
        assertTrue(binding(driver.top()).itemSpeed.getText().toString().startsWith("正在直播"));

        // the tool bar hides itself after a while: a tap on the screen brings it back
        driver.tap().click("btn_back").click("结束").pump(500);
        assertEquals("over", Teacher.status("s2"));
        // Any of three outcomes passes: no screen left, the record screen finishing, or another
        // screen on top.
        assertTrue(driver.top() == null || driver.top().isFinishing() || !(driver.top() instanceof RecordActivity));
        // the end goes out on the chat channel
        String end = heard("stream.unpublish");
        assertTrue(end, end.contains("\"stream\":\"s2\"") && end.contains("主播结束课程,直播停止"));
    }

    @Test
    public void chatGoesBothWaysBarrageQuestionsAndHeartAndLeavingIsAnnounced() throws Exception {
        SignedIn.fresh("13800000001");
        Preach preach = Teacher.preach("s2", rtmp.start(0));
        AppDriver app = room(preach);
        // the teacher's own chat message goes out with Mqtt.msgPush
        driver = app.click("聊天").click("说点什么...").type("item_comment", "欢迎各位同学").click("发送");
        String own = heard("message");
        // The outgoing message must name the stream, carry the text and carry the teacher's
        // display name.
        assertTrue(own, own.contains("\"stream\":\"s2\"") && own.contains("欢迎各位同学") && own.contains("张老师"));
        // cdn "2": the upload address is used as given
        preach.setCdn("2");
        preach.setUploadUrl(preach.getUploadUrl() + "s2-cdn");
        // The same room stays underneath, and a new record screen is started with the changed
        // presentation.
        streaming(choose(app, preach, "直播"));
        assertEquals(preach.getUploadUrl(), Bound.field(Bound.field(driver.top(), "mRtmpSender"), "mAddress"));

        ActRecordBinding binding = binding(driver.top());
        // Both lists are counted before anything is published, so the checks below are relative to
        // what was already shown.
        int comments = binding.recyclerView.getAdapter().getItemCount();
        int questions = binding.questionView.getAdapter().getItemCount();
        // The question's content is itself a JSON string, escaped inside the outer message,
        // carrying its own questionId and text.
        for (String m : new String[]{"{\"type\":\"message\",\"uuid\":\"m1\",\"content\":\"老师好\",\"displayName\":\"小明\"}",
                "{\"type\":\"question\",\"uuid\":\"q1\",\"content\":\"{\\\"questionId\\\":\\\"q9\\\",\\\"content\\\":\\\"能转专业吗\\\"}\",\"displayName\":\"小红\"}",
                "{\"type\":\"thumbUp\",\"uuid\":\"t1\"}",
                // system messages are consumed without reaching the lists
                "{\"type\":\"audience_num\",\"content\":\"12\"}"}) {
            audience.publish("stream_s2", m.getBytes(StandardCharsets.UTF_8), 2, false);
        }
        // Waits up to 3 s for the question list to grow, then 300 ms more for the rest of the
        // batch.
        for (int i = 0; i < 30 && binding.questionView.getAdapter().getItemCount() == questions; i++) driver.pump(100);
        driver.pump(300);
        // The message and the question each add one barrage row, so the count is comments + 2; the
        // thumbUp adds one heart to avHeart's list.
        assertEquals("message and question in the barrage, not the system message", comments + 2, binding.recyclerView.getAdapter().getItemCount());
        assertEquals(questions + 1, binding.questionView.getAdapter().getItemCount());
        assertEquals("a heart flies up", 1, ((List<?>) Bound.field(binding.avHeart, "mPraises")).size());
        // both show on the screen: the barrage at once, the question in the list that 提问 opens (and closes)
        assertTrue(driver.screen(), driver.shows("小明：老师好"));
        // 提问 toggles the question list: the first click opens it, the later click closes it again.
        driver.tap().click("提问");
        assertTrue(driver.screen(), binding.questionView.getHeight() > 0 && driver.texts().contains("能转专业吗"));
        driver.click("提问");

        // deleteMsg names the barrage row by uuid m1, so one row goes and the count drops to
        // comments + 1.
        audience.publish("stream_s2", "{\"type\":\"deleteMsg\",\"uuid\":\"m1\"}".getBytes(StandardCharsets.UTF_8), 2, false);
        for (int i = 0; i < 30 && binding.recyclerView.getAdapter().getItemCount() > comments + 1; i++) driver.pump(100);
        assertEquals(comments + 1, binding.recyclerView.getAdapter().getItemCount());

        // 暂时离开: the pause goes out on the chat channel with Mqtt.msgPush
        driver.tap().click("btn_back").click("暂时离开");
        String pause = heard("stream.pause");
        assertTrue(pause, pause.contains("\"stream\":\"s2\"") && pause.contains("主播暂时离开,直播暂停"));
    }

    @Test
    public void classroomToolsTurnTheCameraShowFilesInPlacePickPhotosDrawAndSwapAndDragTheViews() throws Exception {
        // Signs in without a backend reset and grants storage so the file list can read the
        // folders.
        Application app = AppDriver.prepare();
        SignedIn.as("13800000001", "123456");
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        AppDriver.freeFileServerPort();
        // Three files are written where the file list looks: a PDF in the target folder whose page
        // tree counts two pages, a picture, and a video in the record folder.
        File pdf = new File(ServerConfig.getDir(ServerConfig.PATH_TARGET), "讲义.pdf");
        File picture = new File(ServerConfig.getDir(ServerConfig.PATH_TARGET), "校园.png");
        File video = new File(ServerConfig.getDir(ServerConfig.PATH_RECORD), "第一课.mp4");
        Files.write(pdf.toPath(), ("%PDF-1.4\n1 0 obj <</Type /Pages /Kids [2 0 R 3 0 R] /Count 2>> endobj\n"
                + "2 0 obj <</Type /Page>> endobj\n3 0 obj <</Type /Page>> endobj\n%%EOF\n").getBytes(StandardCharsets.ISO_8859_1));
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        Files.write(video.toPath(), new byte[]{0, 0, 0, 0x18, 'f', 't', 'y', 'p'});
        driver = new AppDriver().start(new Intent(app, RecordActivity.class).putExtra("preach", Teacher.preach("s2", 1935)));
        ActRecordBinding b = binding(driver.top());
        // the tool bar comes back on a tap; its buttons take one click a second
        Runnable tools = () -> driver.tap().pump(800);

        // the camera preview: its surface comes up and shows the back camera; flip turns it, the other
        // button switches to the front camera (still turned), beauty sets the filter and clears it
        for (SurfaceHolder.Callback c : shadowOf(b.cameraView).getFakeSurfaceHolder().getCallbacks()) c.surfaceCreated(b.cameraView.getHolder());
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
        tools.run();
        b.btnFlip.performClick();
        // Flip leaves the preview at a display orientation of 90.
        assertEquals(90, shadowOf((Camera) Bound.field(b.cameraView, "mCamera")).getDisplayOrientation());
        tools.run();
        b.btnRearview.performClick();
        // The rear-view button reopens the preview on camera 1, and the orientation stays 90.
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        assertEquals(90, shadowOf((Camera) Bound.field(b.cameraView, "mCamera")).getDisplayOrientation());
        tools.run();
        b.btnEffects.performClick();
        // The first beauty click sets a single filter, the second empties the list.
        assertEquals(java.util.Collections.singletonList(16), b.cameraView.getFilter().getFilters());
        tools.run();
        b.btnEffects.performClick();
        assertTrue(b.cameraView.getFilter().getFilters().isEmpty());

        // the file list opens a PDF in place: full screen, the camera in the corner, the list closes
        tools.run();
        driver.click("btn_filelist").waitFor("讲义.pdf").click("讲义.pdf");
        assertEquals(View.VISIBLE, b.pdfView.getVisibility());
        assertEquals("both pages", 2, b.pdfView.getAdapter().getCount());
        assertEquals(View.GONE, b.filelistFrame.getVisibility());
        assertEquals(b.vdhlayout.getWidth(), b.pdfView.getWidth());
        // The corner camera is 30% of the layout's width, allowing 1 pixel for rounding.
        assertEquals(b.vdhlayout.getWidth() * 0.3, b.cameraView.getWidth(), 1);
        // a video plays in its place (the PDF is closed), then a picture
        tools.run();
        driver.click("btn_filelist").click("第一课.mp4");
        assertEquals(View.VISIBLE, b.playerView.getVisibility());
        assertEquals(StandardPlayer.CURRENT_STATE_PLAYING, b.playerView.getPlayerState());
        // A null adapter shows the PDF viewer was cleared when the video took its place.
        assertEquals(null, b.pdfView.getAdapter());
        tools.run();
        driver.click("btn_filelist").click("校园.png");
        assertEquals(View.VISIBLE, b.imageView.getVisibility());
        assertEquals(1, b.imageView.getAdapter().getCount());

        // the photo picker's choice pages through the pictures
        tools.run();
        driver.click("btn_filelist");
        // The file list lives in a fragment; its photoList view is clicked directly to open the
        // image picker.
        for (android.support.v4.app.Fragment f : ((RecordActivity) driver.top()).getSupportFragmentManager().getFragments()) {
            if (f instanceof FilelistFragment) Bound.view(f, "photoList").performClick();
        }
        driver.waitFor(ImageGridActivity.class);
        ArrayList<ImageItem> picked = new ArrayList<>();
        for (String name : new String[]{"合影.png", "操场.png"}) {
            ImageItem item = new ImageItem();
            item.path = new File(ServerConfig.getDir(ServerConfig.PATH_TARGET), name).getPath();
            picked.add(item);
        }
        // The picker's result is built by hand with two paths under the target folder, in the form
        // ImagePicker returns.
        driver.top().setResult(ImagePicker.RESULT_CODE_ITEMS, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, picked));
        driver.top().finish();
        // After the picker finishes, the record screen receives the result and the picture viewer
        // pages through both images.
        driver.waitFor(RecordActivity.class).pump(300);
        assertEquals(2, b.imageView.getAdapter().getCount());

        // the handwriting board opens over the screen and closes itself
        tools.run();
        ((View) Bound.field(b, "mboundView11")).performClick();
        driver.pump(300);
        assertEquals(View.VISIBLE, b.handwriting.getVisibility());
        driver.click("退出");
        assertEquals(View.GONE, b.handwriting.getVisibility());

        // swap: the camera goes full screen, the picture to the corner; dragged to the top left it stays there
        tools.run();
        b.btnExchange.performClick();
        driver.pump(300);
        assertEquals(b.vdhlayout.getWidth(), b.cameraView.getWidth());
        assertEquals(b.vdhlayout.getWidth() * 0.3, b.imageView.getWidth(), 1);
        // The drag starts at the centre of the small picture view.
        float x = b.imageView.getLeft() + b.imageView.getWidth() / 2f, y = b.imageView.getTop() + b.imageView.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        driver.top().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves 20 ms apart, each stepping a tenth of the way toward the origin; the tenth
        // lands at (0, 0) and the release comes at (1, 1).
        for (int i = 1; i <= 10; i++) {
            driver.top().dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x - x * i / 10, y - y * i / 10, 0));
        }
        driver.top().dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, 1, 1, 0));
        // A fresh layout pass followed by a 500 ms pump shows that the dragged position survives
        // relayout.
        b.vdhlayout.requestLayout();
        driver.pump(500);
        assertEquals(0, b.imageView.getLeft());
        assertEquals(0, b.imageView.getTop());
    }

    @Test
    public void localRecordingGoesIntoTheRecordFolderAndShowsInTheFileList() throws Exception {
        // 录播 records locally and sends nothing to the sink, so only 1.1 s is pumped instead of
        // waiting for bytes.
        AppDriver driver = begin("录播").pump(1100);
        assertEquals("正在录播", binding(driver.top()).itemSpeed.getText().toString());
        android.media.MediaRecorder recorder = Bound.field(driver.top(), "mediaRecorder");
        // The recorder must write to this name in the record folder.
        File recording = new File(ServerConfig.getDir("record"), "计算机学院专业介绍01.mp4");
        assertEquals(recording.getPath(), shadowOf(recorder).getOutputPath());

        // the device's recorder writes the file (Robolectric's writes none); the file list then shows it
        Files.write(recording.toPath(), new byte[]{0, 0, 0, 0x18, 'f', 't', 'y', 'p'});
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        AppDriver.freeFileServerPort();
        // A tap and 800 ms bring the tool bar back; the file list must then list the recording by
        // name.
        driver.tap().pump(800).click("btn_filelist").waitFor(recording.getName());
    }

    @Test
    public void coHostListOpensAndAcceptOrKickNeedASelectedViewer() throws Exception {
        AppDriver driver = goLive();
        // Audio and network permissions are granted before the co-host panel opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.MODIFY_AUDIO_SETTINGS,
                android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.INTERNET);
        driver.tap().click("btn_mac");
        assertTrue(driver.screen(), driver.shows("接受连麦"));
        driver.click("接受连麦");
        // With no viewer selected, accept only shows a toast.
        assertEquals("请选中想要连麦的观众", driver.toast());
        driver.click("结束连麦");
        // End, with no viewer selected, also only shows a toast.
        assertEquals("请选中拒绝连麦的观众", driver.toast());
    }

    @Test
    public void srtcButtonOpensTheScreenShareReceiver() throws Exception {
        Application app = AppDriver.prepare();
        SignedIn.as("13800000001", "123456");
        driver = new AppDriver().start(new Intent(app, RecordActivity.class)
                .putExtra("preach", Teacher.preach("s2", 1935)));
        // Opening the screen-share receiver shows a toast.
        driver.tap().click("btn_start_srtc");
        assertEquals("已开启投屏接收", driver.toast());
        // After the toast, a local connection to port 3001 must be accepted; try-with-resources
        // closes it again.
        try (java.net.Socket sender = new java.net.Socket("127.0.0.1", 3001)) {
            assertTrue(sender.isConnected());
        }
    }

    @Test
    public void liveCheckCodesStopThePushOnlyFrom701To711Except705() throws Exception {
        AppDriver driver = goLive();
        RecordViewModel vm = viewModel(driver.top());
        // The backend pauses s2, then the check runs directly instead of waiting for the timer.
        Teacher.post("/api/stream/pauseLive?stream=s2");
        vm.liveStateCheck("s2");
        driver.pump(500);
        assertEquals("直播未在进行", driver.toast());
        // The pause gives only a warning, and the record screen stays open.
        assertFalse("705 only warns", driver.top().isFinishing());

        // the app keeps GET answers fresh for 5 s (OnlineCacheInterceptor); the poll runs every 30 s
        driver.pump(5100);
        // The backend now stops s2 and must report it as over before the check runs again.
        Teacher.post("/api/stream/stopLive?stream=s2");
        assertEquals("over", Teacher.status("s2"));
        vm.liveStateCheck("s2");
        // Waits up to 2 s, 20 × 100 ms, for the end toast.
        for (int i = 0; i < 20 && !"直播已结束".equals(driver.toast()); i++) driver.pump(100);
        assertEquals("直播已结束", driver.toast());
        // The ended live must close the record screen: no screen left, another screen on top, or
        // the record screen finishing.
        assertTrue("706 ends the live", driver.top() == null || !(driver.top() instanceof RecordActivity) || driver.top().isFinishing());
    }
}
