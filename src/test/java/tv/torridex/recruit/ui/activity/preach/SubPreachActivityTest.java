/*
 * Drives the episode screen of series s3 against the test backend. Each test starts with a fresh
 * sign-in, loads the series detail from the backend and opens SubPreachActivity with it. The
 * clicks then go through the screens, and each test checks both what the screen shows and what the
 * backend has stored. The tests run in name order, but none relies on another because each builds
 * its own screen.
 */
package tv.torridex.recruit.ui.activity.preach;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import tv.torridex.recruit.bean.preach.Preach;
import tv.torridex.recruit.common.messager.Messager;
import tv.torridex.recruit.common.util.JsonUtils;
import tv.torridex.recruit.host.AppDriver;
import tv.torridex.recruit.host.SignedIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A series' episodes: the list, and a new episode with its checks (title, a time neither past nor before the latest episode). */
@RunWith(RobolectricTestRunner.class)
@org.junit.FixMethodOrder(org.junit.runners.MethodSorters.NAME_ASCENDING)
@Config(qualifiers = "w400dp-h4000dp")
public class SubPreachActivityTest {

    /**
     * Depth-first search in child order: a view that is itself a NumberPicker is returned at once,
     * otherwise the children are searched one by one and the first hit wins; null when the tree
     * holds no wheel.
     */
    private static NumberPicker firstWheel(View view) {
        if (view instanceof NumberPicker) return (NumberPicker) view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                NumberPicker found = firstWheel(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        return null;
    }

    /**
     * Opens the episode list of s3 the way the app would, with the series the backend currently
     * holds, then waits 2 s for the list to load.
     */
    private static AppDriver episodesOfS3() {
        AppDriver app = SignedIn.fresh("13800000001");
        // The "data" object of the info answer is written back to JSON text, so JsonUtils can turn
        // it into the Preach extra with the same fields the server holds.
        String detail = JsonParser.parseString(SignedIn.get("/api/stream/s3/info")).getAsJsonObject().get("data").toString();
        app.start(new Intent(RuntimeEnvironment.getApplication(), SubPreachActivity.class)
                .putExtra("preach", JsonUtils.parseObject(detail, Preach.class)));
        return app.waitSeconds(2);
    }

    @Test
    public void finishedSinglesJoinTheSeries() {
        AppDriver app = episodesOfS3();
        // a person reads the list a while: the app keeps the episodes' GET answer for 5 s (OnlineCacheInterceptor)
        app.click("添加老课").waitFor(ExistedCourseActivity.class).waitSeconds(4);
        assertTrue(app.screen(), app.shows("艺术类专业答疑"));
        // Picking a finished single and confirming should attach it to s3 on the server and bring
        // the list screen back.
        app.click("2018年本科招生政策解读").click("确定").waitFor(SubPreachActivity.class).waitSeconds(2);
        // The whole info answer is the failure message, so a failed check shows what s1 actually
        // carries.
        assertTrue(SignedIn.get("/api/stream/s1/info"), SignedIn.get("/api/stream/s1/info").contains("\"parent\":\"s3\""));
        // "Token_AddOldSubPreach" reloads the episodes from the server
        assertTrue(app.screen(), app.shows("2018年本科招生政策解读"));
    }

    @Test
    public void episodesAreEditedKeepingTheirReplayAndDeletedOneAfterAnother() {
        AppDriver app = episodesOfS3();
        // Opening an episode leads to the edit screen, where a shorter title is typed and
        // submitted.
        app.click("第二讲：奖学金与资助").waitFor(CreateSubcourseActivity.class).waitSeconds(1);
        app.type("title", "第二讲：奖学金").waitSeconds(1).click("submit").waitFor(SubPreachActivity.class).waitSeconds(1);
        // The stream with id s5 must still be a replay after the edit, so editing must not reset
        // isReplay.
        assertTrue(AppDriver.backend().find("streams", "id", "s5").toString(),
                AppDriver.backend().find("streams", "id", "s5").get("isReplay").getAsBoolean());

        // Two delete-and-confirm rounds, one second apart; after both, neither episode title may
        // be shown.
        app.click("删除").click("确定").waitSeconds(1);
        app.click("删除").click("确定").waitSeconds(1);
        assertTrue(app.screen(), !app.shows("第一讲：校园生活") && !app.shows("第二讲：奖学金"));
    }

    @Test
    public void newEpisodeNeedsTitleAndAFutureTimeThenJoinsTheList() {
        AppDriver app = episodesOfS3();
        assertTrue(app.screen(), app.shows("第一讲：校园生活"));
        assertTrue(app.shows("第二讲：奖学金与资助"));

        app.click("新建子宣讲").waitFor(CreateSubcourseActivity.class);
        // Submitting with no title is refused first; the message gives the 2 to 32 length rule.
        app.click("submit");
        assertEquals("请填写宣讲名称,长度为2到32位", app.toast());
        app.type("title", "第三讲：就业去向").waitSeconds(1);
        app.click("submit");
        // With a title typed, the untouched default time is refused as already past.
        assertEquals("当前选择的时间已过期，请重新选择", app.toast());

        // the wheels open at this minute, which has already begun: refused
        app.click("ll_time_start").click("确定");
        assertEquals("开播时间不能早于当前时间", app.toast());
        app.waitSeconds(1).click("ll_time_start");
        // The time dialog is the newest window, so the last entry holds its wheels; the first
        // wheel found is taken as the year.
        List<View> windows = AppDriver.windows();
        NumberPicker year = firstWheel(windows.get(windows.size() - 1));
        // turned as a finger would: the wheel reports the change (setValue alone doesn't)
        int old = year.getValue();
        year.setValue(year.getMaxValue()); // after the latest episode (2030)
        // The listener is read from NumberPicker's private field by reflection, so it can be
        // called with the old and new values.
        NumberPicker.OnValueChangeListener turned = org.robolectric.util.ReflectionHelpers.getField(year, "mOnValueChangeListener");
        turned.onValueChange(year, old, year.getValue());
        app.click("确定");

        // The description and the chosen video arrive on the app-wide Messager under their tokens,
        // as the editor and the video page would send them.
        Messager.getDefault().send("<p>毕业生去向与深造</p>", "Token_CourseDescription");
        // the video chosen on /ui/AddVideo comes back on "VideoSelect" and goes with the episode
        Messager.getDefault().send("http://127.0.0.1/files/seed/replay1.mp4", "VideoSelect");
        app.waitSeconds(1).click("submit").waitFor(SubPreachActivity.class).waitSeconds(1);
        assertEquals("子宣讲创建成功", app.toast());
        assertTrue(app.screen(), app.shows("第三讲：就业去向"));
        // The stored stream, looked up by its title, must name replay1.mp4, so the video went to
        // the backend with the episode.
        assertTrue(AppDriver.backend().find("streams", "title", "第三讲：就业去向").toString().contains("replay1.mp4"));
    }
}
