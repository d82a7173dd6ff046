package tv.torridex.recruit.ui.fragment.home;

import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import io.reactivex.plugins.RxJavaPlugins;
import org.eclipse.paho.android.service.MqttService;
import io.reactivex.schedulers.TestScheduler;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import tv.torridex.recruit.host.AppDriver;
import tv.torridex.recruit.host.Bound;
import tv.torridex.recruit.host.SignedIn;
import tv.torridex.recruit.common.mqtt.Mqtt;
import tv.torridex.recruit.ui.activity.main.MainActivity;
import tv.torridex.recruit.ui.activity.message.ChildQuestionListActivity;
import tv.torridex.recruit.ui.activity.message.ConversationActivity;
import tv.torridex.recruit.ui.activity.message.QuestionDetailActivity;
import tv.torridex.recruit.ui.activity.message.SystemMessageDetailActivity;
import tv.torridex.recruit.ui.widget.badge.QBadgeView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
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
        return messagesTab(SignedIn.fresh("13800000001"));
    }

    /** Starts the app prepared by SignedIn.fresh and opens the messages tab. */
    private static AppDriver messagesTab(AppDriver app) {
        app.relaunch().waitSeconds(4).waitFor(MainActivity.class);
        return app.click("item_subscribe").waitSeconds(1);
    }

    /** The row of a list (the list's child) that shows this text. */
    private static View row(AppDriver app, String text) {
        View v = app.find(text);
        assertNotNull(app.screen(), v);
        return rowOf(v);
    }

    private static View rowOf(View v) {
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /** The text of the unread badge shown on the row with this text ("" for a dot), or null when it shows none. */
    private static String badge(AppDriver app, String rowText) {
        List<QBadgeView> badges = new ArrayList<>();
        views(row(app, rowText), QBadgeView.class, badges);
        for (QBadgeView b : badges) if (b.getVisibility() == View.VISIBLE) return String.valueOf(b.getContentDescription());
        return null;
    }

    private static <T extends View> void views(View v, Class<T> cls, List<T> found) {
        if (cls.isInstance(v)) found.add(cls.cast(v));
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) views(((ViewGroup) v).getChildAt(i), cls, found);
    }

    /** The nearest view of this class holding the view. */
    private static <T> T around(View v, Class<T> cls) {
        while (!cls.isInstance(v)) v = (View) v.getParent();
        return cls.cast(v);
    }

    /** Drags a pull layout by dy dp: down (> 0) pulls to refresh, up (< 0) loads more. */
    private static void drag(AppDriver app, View layout, float dy) {
        float x = layout.getWidth() / 2f, y = layout.getHeight() / 2f, d = dy * layout.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + d * i / 10, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y + d, 0));
        app.pump(1000);
    }

    /** One question tab (the screen's fragment field; the other tabs' pages lie beside it, off screen). */
    private static View page(AppDriver app, String fragment) {
        return ((Fragment) Bound.field(app.top(), fragment)).getView();
    }

    private static List<String> tab(AppDriver app, String fragment) {
        List<String> texts = new ArrayList<>();
        List<TextView> views = new ArrayList<>();
        views(page(app, fragment), TextView.class, views);
        for (TextView t : views) texts.add(t.getText().toString());
        return texts;
    }

    /** Runs the app until the condition holds, for at most 5 s. */
    private static boolean until(AppDriver app, BooleanSupplier condition) {
        for (int i = 0; i < 50 && !condition.getAsBoolean(); i++) app.pump(100);
        return condition.getAsBoolean();
    }

    /** Waits until the app's 5 s HTTP cache no longer answers a GET first answered at this time. */
    private static void cacheAged(AppDriver app, long answeredAt) {
        app.pump(Math.max(0, answeredAt + 5500 - System.currentTimeMillis()));
    }

    /** A call at the backend from another seeded account's app (a student's, a colleague's). */
    private static String call(String phone, String path, String json) throws IOException {
        Request request = new Request.Builder().url(AppDriver.backend().baseUrl() + path)
                .header("Authorization", AppDriver.backend().issueToken(phone))
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        }
    }

    /** The chat server's push: the stream's newest chat message of this type goes out on the stream's channel. */
    private static void push(String stream, String type) throws Exception {
        JsonObject page = JsonParser.parseString(SignedIn.get("/api/message/chatmsg?stream=" + stream + "&type=" + type)).getAsJsonObject();
        String message = page.getAsJsonObject("data").getAsJsonArray("items").get(0).toString();
        MqttClient chat = new MqttClient("tcp://127.0.0.1:1883", "chat" + System.nanoTime(), new MemoryPersistence());
        chat.connect();
        chat.publish("stream_" + stream, message.getBytes(StandardCharsets.UTF_8), 1, false);
        chat.disconnect();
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
    public void inboxPagesRefreshBadgesAndOlderMessages() {
        AppDriver app = SignedIn.fresh("13800000001");
        // 19 more students write today and 陈同学 four times more: 20 conversations of today fill the
        // first page, 刘同学's older one is left for the second
        for (int i = 1; i <= 19; i++) AppDriver.backend().receivePrivateMessage("o1", "x" + i, "第" + i + "位同学的咨询");
        for (int i = 1; i <= 4; i++) AppDriver.backend().receivePrivateMessage("o1", "u4", "追问" + i);
        messagesTab(app);
        View mainBadge = Bound.field(app.top(), "mBadge");
        // 2 unread system messages and 25 unread private ones
        assertEquals("27", mainBadge.getContentDescription());
        assertEquals("5", badge(app, "追问4"));
        assertNull(app.find("请问学费是多少？"));

        // pull to refresh (once the HTTP cache's 5 s are over) shows 陈同学's newest message
        AppDriver.backend().receivePrivateMessage("o1", "u4", "追问5");
        app.waitSeconds(5.5);
        RecyclerView list = around(app.find("追问4"), RecyclerView.class);
        TwinklingRefreshLayout inbox = around(list, TwinklingRefreshLayout.class);
        drag(app, inbox, 300);
        assertEquals(app.screen(), "6", badge(app, "追问5"));

        // after a full page, pulling up at the end loads the next; after a short one it asks no more
        app.scrollToEnd();
        drag(app, inbox, -300);
        app.scrollToEnd();
        assertEquals(app.screen(), "1", badge(app, "请问学费是多少？"));
        int rows = list.getAdapter().getItemCount();
        int asked = AppDriver.backend().hits("/api/privateMsg/list");
        drag(app, inbox, -300);
        assertEquals(asked, AppDriver.backend().hits("/api/privateMsg/list"));

        // the conversation shows its newest 6 messages; pulling down brings the older ones
        list.scrollToPosition(0);
        app.pump(300).click("追问5").waitFor(ConversationActivity.class).waitSeconds(1);
        assertTrue(app.screen(), app.shows("好的，谢谢老师！") && !app.shows("老师您好，想咨询一下转专业政策。"));
        // (the pull ends in the spinner's animation, which no frame drives here: its refresh listener is what the pull calls)
        ((SwipeRefreshLayout.OnRefreshListener) Bound.field(Bound.view(app.top(), "refreshLayout"), "mListener")).onRefresh();
        app.waitSeconds(1);
        assertTrue(app.screen(), app.shows("老师您好，想咨询一下转专业政策。") && app.shows("入学满一年后可以申请转专业。"));

        // back on the list: the first page again, 陈同学's conversation read and the main badge down by 6
        app.waitSeconds(5).back().waitFor(MainActivity.class).waitSeconds(1);
        assertEquals("22", ((View) Bound.field(app.top(), "mBadge")).getContentDescription());
        assertEquals(rows - 1, ((RecyclerView) around(app.find("追问5"), RecyclerView.class)).getAdapter().getItemCount());
        assertNull(badge(app, "追问5"));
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
        String text = "您的宣讲《2018年本科招生政策解读》已通过审核。";
        // unread messages carry a dot, read ones none
        assertEquals("", badge(app, text));
        assertNull(badge(app, "系统将于本周六凌晨维护。"));
        app.click(text).waitFor(SystemMessageDetailActivity.class).waitSeconds(1);
        assertTrue(app.screen(), app.shows(text));
        assertEquals(0, AppDriver.backend().find("systemMsgs", "_id", "m2").get("status").getAsInt());
        // back (once the list's cached answer has aged) the message shows read
        app.waitSeconds(5).back().waitFor(MainActivity.class).waitSeconds(1);
        assertNull(app.screen(), badge(app, text));
    }

    @Test
    public void questionDetailThreadsRepliesAndIgnores() {
        AppDriver app = messagesTab();
        app.click("提问").waitSeconds(1);
        AppDriver.provideService(MqttService.class);
        app.click("2018年本科招生政策解读").waitFor(QuestionDetailActivity.class).waitSeconds(2);
        long loaded = System.currentTimeMillis();
        // the answer q2 hangs under its question q1; the three top-level questions are listed
        assertTrue(app.screen(), app.shows("今年计算机专业招多少人？") && app.shows("计划招收120人。")
                && app.shows("有没有中外合作办学项目？") && app.shows("转专业难吗？"));

        app.click(page(app, "allFragment"), "有没有中外合作办学项目？").click("btn_ingore").waitSeconds(1);
        assertEquals(2, AppDriver.backend().find("questions", "id", "q3").get("status").getAsInt());

        app.click(page(app, "allFragment"), "今年计算机专业招多少人？");
        Object all = Bound.field(app.top(), "allFragment");
        Bound.view(all, "itemSend").performClick();
        app.pump(300);
        assertEquals("请选择要回复的提问", app.toast());

        // a reply: pick the question, 回复, write and send; the lists reload with the answer under it
        app.click(page(app, "allFragment"), "有没有中外合作办学项目？").click("btn_pos").waitSeconds(1);
        Bound.view(all, "itemSend").performClick();
        assertEquals("请输入回复的内容", app.pump(300).toast());
        app.waitSeconds(1);
        ((EditText) Bound.view(all, "itemComment")).setText("有，与英国两所大学合作。");
        cacheAged(app, loaded);
        Bound.view(all, "itemSend").performClick();
        app.waitSeconds(1);
        assertEquals("回复成功", app.toast());
        assertEquals(1, AppDriver.backend().find("questions", "id", "q3").get("status").getAsInt());
        assertTrue(app.screen(), tab(app, "allFragment").contains("有，与英国两所大学合作。"));
        app.click("已回复").click("已忽略").waitSeconds(0.5);
        assertTrue(tab(app, "reactedFragment").toString(), tab(app, "reactedFragment").contains("有没有中外合作办学项目？"));
        assertFalse(tab(app, "ignoreFragment").contains("有没有中外合作办学项目？"));
        assertTrue(tab(app, "ignoreFragment").contains("转专业难吗？"));
    }

    @Test
    public void questionDetailLiveQuestionsAnswersAndIgnoreAll() throws Exception {
        AppDriver app = messagesTab();
        app.click("提问").waitSeconds(1);
        AppDriver.provideService(MqttService.class);
        app.click("2018年本科招生政策解读").waitFor(QuestionDetailActivity.class).waitSeconds(1);
        long loaded = System.currentTimeMillis();
        assertTrue("subscribed to the stream's channel", until(app, Mqtt.getInstance()::isSubscribed));

        // 陈同学 asks during the presentation and 李老师 answers 转专业难吗？ in the room: the chat server pushes both
        call("13900000004", "/api/question/add", "{\"streamId\":\"s1\",\"content\":\"能参观实验室吗？\"}");
        push("s1", "question");
        call("13800000002", "/api/question/answer", "{\"questionId\":\"q4\",\"content\":\"跨学院转专业需要考核。\"}");
        push("s1", "answer");
        assertTrue(app.screen(), until(app, () -> tab(app, "allFragment").contains("跨学院转专业需要考核。")));
        assertTrue(tab(app, "allFragment").contains("能参观实验室吗？"));
        assertTrue(tab(app, "noReactFragment").contains("能参观实验室吗？"));

        // ignore all: the unanswered question of the list and the live one; the lists reload
        cacheAged(app, loaded);
        app.click("全部忽略").waitSeconds(1);
        assertEquals("已忽略所有未回复提问", app.toast());
        assertEquals(2, AppDriver.backend().find("questions", "id", "q3").get("status").getAsInt());
        assertEquals(2, AppDriver.backend().find("questions", "content", "能参观实验室吗？").get("status").getAsInt());
        app.click("已忽略").waitSeconds(0.5);
        assertTrue(tab(app, "ignoreFragment").toString(), tab(app, "ignoreFragment").contains("能参观实验室吗？"));
        assertFalse(tab(app, "noReactFragment").contains("有没有中外合作办学项目？"));
    }
}
