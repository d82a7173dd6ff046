package tv.torridex.recruit.ui.fragment.home;

import android.widget.EditText;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import org.eclipse.paho.android.service.MqttService;
import io.reactivex.schedulers.TestScheduler;
import tv.torridex.recruit.host.AppDriver;
import tv.torridex.recruit.host.Bound;
import tv.torridex.recruit.host.SignedIn;
import tv.torridex.recruit.ui.activity.main.MainActivity;
import tv.torridex.recruit.ui.activity.message.ChildQuestionListActivity;
import tv.torridex.recruit.ui.activity.message.ConversationActivity;
import tv.torridex.recruit.ui.activity.message.QuestionDetailActivity;
import tv.torridex.recruit.ui.activity.message.SystemMessageDetailActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A tall screen, so a whole conversation fits. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class MsgFragmentTest {

    @After
    public void reset() {
        RxJavaPlugins.reset();
    }

    private static AppDriver messagesTab() {
        AppDriver app = SignedIn.launch("13800000001").waitSeconds(4).waitFor(MainActivity.class);
        return app.click("item_subscribe").waitSeconds(1);
    }

    @Test
    public void inboxConversationPollingAndSending() {
        // the conversation's 10 s polling runs on the computation scheduler: a test clock drives it
        AppDriver app = messagesTab();
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        assertTrue(app.screen(), app.shows("刘同学") && app.shows("请问学费是多少？") && app.shows("好的，谢谢老师！"));

        app.click("陈同学").waitFor(ConversationActivity.class).waitSeconds(1);
        assertTrue(app.screen(), app.shows("老师您好，想咨询一下转专业政策。") && app.shows("入学满一年后可以申请转专业。"));
        // opening the conversation marks the student's messages read
        assertTrue(AppDriver.backend().find("privateMsgs", "id", "pm3").get("read").getAsBoolean());

        // the app's HTTP cache answers a repeated GET for 5 s (OnlineCacheInterceptor): let it age
        app.waitSeconds(5.5);
        ((EditText) Bound.view(app.top(), "itemComment")).setText("欢迎报考！");
        Bound.view(app.top(), "itemSend").performClick();
        app.waitSeconds(1);
        assertTrue(app.screen(), app.shows("欢迎报考！"));

        AppDriver.backend().receivePrivateMessage("o1", "u4", "那宿舍怎么安排？");
        assertFalse(app.shows("那宿舍怎么安排？"));
        app.waitSeconds(5.5);
        clock.advanceTimeBy(10, TimeUnit.SECONDS);
        app.waitSeconds(1);
        assertTrue(app.screen(), app.shows("那宿舍怎么安排？"));
        // a poll with nothing new adds nothing: it stops at the last known message
        int shown = app.texts().size();
        clock.advanceTimeBy(10, TimeUnit.SECONDS);
        app.waitSeconds(1);
        assertEquals(shown, app.texts().size());
    }

    @Test
    public void questionInboxSeriesAndDetail() {
        AppDriver app = messagesTab();
        app.click("提问").waitSeconds(1);
        assertTrue(app.screen(), app.shows("走进示例大学"));
        app.click("走进示例大学").waitFor(ChildQuestionListActivity.class).waitSeconds(1);
        assertTrue(app.screen(), app.shows("第一讲：校园生活") && app.shows("1条"));
        AppDriver.provideService(MqttService.class);
        app.click("第一讲：校园生活").waitFor(QuestionDetailActivity.class).waitSeconds(2);
        assertTrue(app.screen(), app.shows("宿舍是几人间？"));
    }

    @Test
    public void systemMessageIsMarkedReadWhenOpened() {
        AppDriver app = messagesTab();
        app.click("系统消息").waitSeconds(1);
        assertTrue(app.screen(), app.shows("您的宣讲《2018年本科招生政策解读》已通过审核。"));
        app.click("您的宣讲《2018年本科招生政策解读》已通过审核。").waitFor(SystemMessageDetailActivity.class).waitSeconds(1);
        assertTrue(app.screen(), app.shows("您的宣讲《2018年本科招生政策解读》已通过审核。"));
        assertEquals(0, AppDriver.backend().find("systemMsgs", "_id", "m2").get("status").getAsInt());
    }

    @Test
    public void questionDetailThreadsRepliesAndIgnores() {
        AppDriver app = messagesTab();
        app.click("提问").waitSeconds(1);
        AppDriver.provideService(MqttService.class);
        app.click("2018年本科招生政策解读").waitFor(QuestionDetailActivity.class).waitSeconds(2);
        // the answer q2 hangs under its question q1; the three top-level questions are listed
        assertTrue(app.screen(), app.shows("今年计算机专业招多少人？") && app.shows("计划招收120人。")
                && app.shows("有没有中外合作办学项目？") && app.shows("转专业难吗？"));

        app.click("有没有中外合作办学项目？").click("btn_ingore").waitSeconds(1);
        assertEquals(2, AppDriver.backend().find("questions", "id", "q3").get("status").getAsInt());

        app.click("今年计算机专业招多少人？");
        Object all = Bound.field(app.top(), "allFragment");
        Bound.view(all, "itemSend").performClick();
        app.pump(300);
        assertEquals("请选择要回复的提问", app.toast());
    }
}
