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
import tv.torridex.recruit.host.SignedIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The presentation room: detail, chat over MQTT, the threaded questions, a viewer's subscription. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp")
public class PreachActivityTest {

    /** Opens the room of a presentation as a list row does, with the presentation the list holds. */
    static AppDriver room(String phone, String streamId) {
        AppDriver app = SignedIn.fresh(phone);
        AppDriver.provideService(MqttService.class);
        String detail = JsonParser.parseString(SignedIn.get("/api/stream/" + streamId + "/info"))
                .getAsJsonObject().get("data").toString();
        Preach preach = JsonUtils.parseObject(detail, Preach.class);
        app.start(new Intent(RuntimeEnvironment.getApplication(), PreachActivity.class).putExtra("preach", preach));
        return app.waitSeconds(2);
    }

    @Test
    public void ownerSeesDetailChatHistoryAndThreadedQuestions() {
        AppDriver app = room("13800000001", "s1");
        assertTrue(app.screen(), app.shows("2018年本科招生政策解读"));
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
        room("13800000002", "s1");
        assertTrue(SignedIn.get("/api/user?type=subscribe&stream=s1&limit=60").contains("李老师"));
    }

    @Test
    public void theSubscriberCountOpensTheSubscribers() {
        AppDriver app = room("13800000001", "s1");
        app.click("2").waitFor(SubscriberActivity.class).waitSeconds(1);
        assertTrue(app.screen(), app.shows("陈同学"));
        assertTrue(app.shows("刘同学"));
    }

    @Test
    public void aStudentCanBeMutedFromTheirQuestion() {
        AppDriver app = room("13800000001", "s1");
        app.click("聊天").click("有没有中外合作办学项目？");
        assertTrue("the room offers no ignore", app.find("btn_ingore") == null);
        app.click("btn_neg");
        assertEquals("禁言成功", app.toast());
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
        assertEquals("该视频涉嫌违规已被停止", app.toast());
        assertTrue(app.top() == null || app.top().isFinishing() || !(app.top() instanceof PreachActivity));
    }
}
