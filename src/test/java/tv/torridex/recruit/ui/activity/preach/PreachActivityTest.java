/*
 * Drives the presentation room and the series page against the test backend, with chat carried
 * over MQTT. room and open build the screen's input as a list row would: they read a
 * presentation's detail from /api/stream/<id>/info, parse its data member into a Preach and start
 * the screen with it as the "preach" extra. The MQTT service is provided before each start. Tests
 * rely on the backend's seeded presentations (s1, s3, s5) and its question and chat rows (q1, q3,
 * c1). Some of them also change those rows, as the reply, delete and brace tests do.
 */
package tv.torridex.recruit.ui.activity.preach;

import android.content.Intent;

import com.google.gson.JsonParser;

import org.eclipse.paho.android.service.MqttService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import tv.torridex.recruit.bean.preach.Preach;
import tv.torridex.recruit.common.util.JsonUtils;
import tv.torridex.recruit.host.AppDriver;
import tv.torridex.recruit.host.Bound;
import tv.torridex.recruit.host.SignedIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The presentation room: detail, chat over MQTT, the threaded questions, a viewer's subscription. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp")
public class PreachActivityTest {

    /** Opens the room of a presentation as a list row does, with the presentation the list holds. */
    static AppDriver room(String phone, String streamId) {
        // The room is the single-presentation case of open.
        return open(PreachActivity.class, phone, streamId);
    }

    /** Opens a screen that takes a presentation (the room, the series page), as a list row does. */
    static AppDriver open(Class<?> screen, String phone, String streamId) {
        // Signs in the given phone fresh before opening, so each call starts a new session.
        return open(SignedIn.fresh(phone), screen, streamId);
    }

    private static AppDriver open(AppDriver app, Class<?> screen, String streamId) {
        AppDriver.provideService(MqttService.class);
        // Only the response's data member is kept, re-serialized to JSON text and parsed into the
        // same Preach type a list row would pass.
        String detail = JsonParser.parseString(SignedIn.get("/api/stream/" + streamId + "/info"))
                .getAsJsonObject().get("data").toString();
        Preach preach = JsonUtils.parseObject(detail, Preach.class);
        app.start(new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("preach", preach));
        // Two seconds let the detail, the tab lists and the chat connection settle before a test
        // acts.
        return app.waitSeconds(2);
    }

    @Test
    public void ownerSeesDetailChatHistoryAndThreadedQuestions() {
        AppDriver app = room("13800000001", "s1");
        assertTrue(app.screen(), app.shows("2018年本科招生政策解读"));
        // The owner's room shows the subscriber count as the plain text "2".
        assertTrue("subscriber count", app.texts().contains("2"));
        app.click("聊天");
        assertTrue(app.shows("老师好！"));
        assertTrue(app.shows("示例大学招生办回复张老师:"));
        app.click("提问");
        // q2 answers q1 (replyId q1): shown as the teacher's reply to the student under the question
        assertTrue(app.screen(), app.shows("张老师回复陈同学"));
        assertTrue(app.shows("有没有中外合作办学项目？"));
    }

    @Test
    public void aQuestionIsAnsweredInTheRoomAndAnEmptyReplyRefused() {
        AppDriver app = room("13800000001", "s1");
        // Tapping a question in the questions tab opens its dialog, and btn_pos starts a reply to
        // it.
        app.click("提问").click("有没有中外合作办学项目？").click("btn_pos");
        // Sending with nothing typed is refused before any request.
        app.click("发送");
        assertEquals("请输入回复的内容", app.toast());
        // Types into the field found by its reply hint, then sends. Afterwards the answered
        // question's backend row reads status 1.
        app.waitSeconds(1).type("回复：刘同学", "有，与英国两所大学合作。").click("发送").waitSeconds(1);
        assertEquals("回复成功", app.toast());
        assertEquals(1, AppDriver.backend().find("questions", "id", "q3").get("status").getAsInt());
    }

    @Test
    public void aQuestionWithBracesShowsAsTyped() {
        AppDriver app = SignedIn.fresh("13800000001");
        // The backend row is changed before the room opens, so the room loads the braces text. It
        // must show exactly as stored, braces included.
        AppDriver.backend().find("questions", "id", "q3").addProperty("content", "f{x}的定义域是什么？");
        open(app, PreachActivity.class, "s1").click("提问");
        assertTrue(app.screen(), app.shows("f{x}的定义域是什么？"));
    }

    @Test
    public void chatSendsOverMqttAndRefusesAnEmptyMessage() {
        AppDriver app = room("13800000001", "s1");
        app.click("聊天").click("说点什么...");
        app.click("发送");
        assertEquals("请输入聊天内容", app.toast());
        app.type("item_comment", "欢迎大家提问");
        app.click("发送").waitSeconds(1.5);
        assertTrue(app.screen(), app.shows("欢迎大家提问"));
    }

    @Test
    public void aViewerIsSubscribedOnEntering() {
        // Entering the room as the second account, with no tap, must be enough to subscribe it.
        room("13800000002", "s1");
        assertTrue(SignedIn.get("/api/user?type=subscribe&stream=s1&limit=60").contains("李老师"));
    }

    @Test
    public void theSubscriberCountOpensTheSubscribers() {
        AppDriver app = room("13800000001", "s1");
        // The subscriber count text is itself the tap target that opens SubscriberActivity.
        app.click("2").waitFor(SubscriberActivity.class).waitSeconds(1);
        assertTrue(app.screen(), app.shows("陈同学"));
        assertTrue(app.shows("刘同学"));
    }

    @Test
    public void aStudentCanBeMutedFromTheirQuestion() {
        AppDriver app = room("13800000001", "s1");
        // Tapping a student's question in the chat opens a dialog without the ignore button.
        // btn_neg there mutes the student.
        app.click("聊天").click("有没有中外合作办学项目？");
        assertTrue("the room offers no ignore", app.find("btn_ingore") == null);
        app.click("btn_neg");
        assertEquals("禁言成功", app.toast());
    }

    @Test
    public void seriesPageListsEpisodesByTimeSharesEditsAndOpensAnEpisode() {
        AppDriver app = open(PreachesActivity.class, "13800000001", "s3");
        android.app.Activity series = app.top();
        // A series page keeps its live area hidden.
        assertTrue("a series itself goes not live", Bound.view(series, "liveLayout").getVisibility() != android.view.View.VISIBLE);

        Bound.view(series, "shareLayout").performClick();
        app.pump(300).click("item_link");
        android.content.ClipboardManager cm = (android.content.ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        // The copy-link item puts a Uri ending in /share/s3 on the clipboard.
        assertTrue(String.valueOf(cm.getPrimaryClip()), cm.getPrimaryClip().getItemAt(0).getUri().toString().endsWith("/share/s3"));

        Bound.view(series, "editLayout").performClick();
        // The edit area opens SchoolInvitedActivity for this series, passing s3 as mStreamId.
        app.pump(300).waitFor(tv.torridex.recruit.ui.activity.school.SchoolInvitedActivity.class);
        assertEquals("s3", app.top().getIntent().getStringExtra("mStreamId"));
        app.back().waitFor(PreachesActivity.class);

        // The subscriber row is reached through PreachesDetailFragment's view, found among the
        // page's fragments.
        for (android.support.v4.app.Fragment f : ((android.support.v4.app.FragmentActivity) app.top()).getSupportFragmentManager().getFragments())
            if (f instanceof tv.torridex.recruit.ui.fragment.preach.PreachesDetailFragment)
                Bound.view(f, "layoutSubscriber1").performClick();
        app.pump(300).waitFor(SubscriberActivity.class).waitSeconds(1);
        assertTrue(app.screen(), app.shows("陈同学"));
        app.back().waitFor(PreachesActivity.class);

        app.click("目录");
        java.util.List<String> texts = app.texts();
        // Episodes are listed by time, so the first lecture's index must come before the second's.
        int first = texts.indexOf("第一讲：校园生活"), second = texts.indexOf("第二讲：奖学金与资助");
        assertTrue(texts.toString(), first >= 0 && second > first);
        app.click("第二讲：奖学金与资助").waitFor(PreachActivity.class);
        // Opening an episode starts the room with that episode's Preach, s5.
        assertEquals("s5", ((Preach) app.top().getIntent().getParcelableExtra("preach")).getStreamId());
        // the room's chat connection is made before the test ends (one still being made would outlive the room)
        app.waitSeconds(2);
    }

    /** The room's chat tab (the questions tab may show the same text). */
    private static android.view.View chatTab(AppDriver app) {
        // Only PreachChatFragment's view is searched, so a click lands on the chat row and not on
        // the same text in the questions tab.
        for (android.support.v4.app.Fragment f : ((android.support.v4.app.FragmentActivity) app.top()).getSupportFragmentManager().getFragments()) {
            if (f instanceof tv.torridex.recruit.ui.fragment.preach.PreachChatFragment) return f.getView();
        }
        throw new AssertionError("no chat tab");
    }

    @Test
    public void chatQuestionIsAnsweredAndAMessageDeletedThroughTheDialog() {
        AppDriver app = room("13800000001", "s1");
        app.click("聊天");
        app.click(chatTab(app), "今年计算机专业招多少人？");
        app.click("btn_pos");
        app.type("item_comment", "含中外合作项目30人").click("发送").waitSeconds(1);
        assertEquals("回复成功", app.toast());
        com.google.gson.JsonObject answer = AppDriver.backend().find("questions", "content", "含中外合作项目30人");
        // The answer typed in the chat is saved as a question row whose replyId points at q1, the
        // question tapped.
        assertEquals("q1", answer.get("replyId").getAsString());

        app.click(chatTab(app), "老师好！");
        // A plain chat message's dialog offers delete but no reply button.
        assertTrue("a plain message can't be replied to", app.find("btn_pos") == null);
        app.click("btn_delete");
        // the chat service tells the room (MQTT "deleteMsg"), which drops the row
        for (int i = 0; i < 25 && app.shows("老师好！"); i++) app.pump(200);
        // Deleting removes chat row c1 from the backend. The room then drops the row on the MQTT
        // notice.
        assertTrue(AppDriver.backend().find("chat", "uuid", "c1") == null);
        assertTrue(app.screen(), !app.shows("老师好！"));
    }

    @Test
    public void aStreamClosedMessageEndsTheRoom() throws Exception {
        AppDriver app = room("13800000001", "s1");
        org.eclipse.paho.client.mqttv3.MqttClient admin = new org.eclipse.paho.client.mqttv3.MqttClient(
                "tcp://127.0.0.1:1883", "admin", new org.eclipse.paho.client.mqttv3.persist.MemoryPersistence());
        admin.connect();
        admin.publish("stream_s1", "{\"type\":\"stream_closed\"}".getBytes(java.nio.charset.StandardCharsets.UTF_8), 1, false);
        admin.disconnect();
        app.waitSeconds(1.5);
        // On that message the room shows the violation toast and closes, so it is no longer the
        // live top screen.
        assertEquals("该视频涉嫌违规已被停止", app.toast());
        assertTrue(app.top() == null || app.top().isFinishing() || !(app.top() instanceof PreachActivity));
    }
}
