/*
 * Robolectric tests that sign in as a seeded user, open the schools tab of MainActivity and drive
 * it through AppDriver clicks and waits. They cover the cooperating-school list (detail page,
 * remark, area filter, delete), the high-school library (version cache, filter, invite), search
 * with history, the invited-schools and invite-to-watch pages, and a library read back from the
 * database. The checks look at on-screen texts and toasts, the shared DBUtils and SPUtils
 * singletons, and records on the backend. Every test but the last starts from schoolsTab; the last
 * writes the database and preferences first and then relaunches the app.
 */
package tv.torridex.recruit.ui.fragment.home;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

import tv.torridex.recruit.bean.school.School;
import tv.torridex.recruit.common.util.DBUtils;
import tv.torridex.recruit.common.util.JsonUtils;
import tv.torridex.recruit.common.util.SPUtils;
import tv.torridex.recruit.host.AppDriver;
import tv.torridex.recruit.host.Bound;
import tv.torridex.recruit.host.SignedIn;
import tv.torridex.recruit.ui.activity.main.MainActivity;
import tv.torridex.recruit.ui.activity.school.SchoolActivity;
import tv.torridex.recruit.ui.activity.school.SchoolInviteActivity;
import tv.torridex.recruit.ui.activity.school.SchoolInvitedActivity;
import tv.torridex.recruit.ui.activity.school.SchoolSearchActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SchoolFragmentTest {

    /**
     * Signs in with the seeded phone 13800000001, waits for MainActivity and switches to the tab
     * behind item_course. At that point the cooperating list has loaded and the school library is
     * still empty, as the first test's comment relies on.
     */
    private static AppDriver schoolsTab() {
        AppDriver app = SignedIn.launch("13800000001").waitSeconds(4).waitFor(MainActivity.class);
        return app.click("item_course").waitSeconds(1);
    }

    /** Picks a province (by its picker text) and a type in the area picker and confirms. */
    private static void pickArea(AppDriver app, String bar, String province, int type) {
        app.click(bar);
        // The area picker's two NumberPickers are taken by position: index 0 holds the provinces
        // and index 1 the types.
        NumberPicker provinces = Bound.all(NumberPicker.class).get(0), types = Bound.all(NumberPicker.class).get(1);
        // A picker value here is a position in the displayed list, so the province's index in
        // getDisplayedValues is the value to set.
        provinces.setValue(Arrays.asList(provinces.getDisplayedValues()).indexOf(province));
        // Lets queued UI work run after the province change before the type picker is touched.
        app.pump(50);
        // The type is chosen by position, not by label; the tests pass 0 and 2.
        types.setValue(type);
        app.click("确定");
    }

    /**
     * Seeded with two cooperations, the list shows 2所. Filtering by 江苏省 leaves one, and the filter
     * still holds after returning from a detail page. 全国 brings both back, and a delete leaves 1所.
     */
    @Test
    public void cooperatingSchoolsRemarkFilterAndDelete() {
        AppDriver app = schoolsTab();
        assertTrue(app.screen(), app.shows("杭州第一中学") && app.shows("重点生源校") && app.shows("南京外国语学校"));
        assertTrue(app.shows("2所"));
        // Only the cooperating list's area bar exists, because the library page has not been
        // opened in this test.
        assertNull("one area bar: the library's shows once its page does", app.find("ll_list_area"));
        // The two cooperations are also written to the local database, not only shown.
        assertEquals(2, DBUtils.getInstance().getDBCoSchool().size());

        // right after the login (an empty school library) a row opens its school's detail
        Fragment tab = ((MainActivity) app.top()).getSupportFragmentManager().findFragmentByTag("Main_page_course");
        // The row is clicked inside netResourceListFragment's view, read by reflection, because
        // 杭州第一中学 can also appear in the library list beside it.
        app.click(Bound.<Fragment>field(tab, "netResourceListFragment").getView(), "杭州第一中学").waitFor(SchoolActivity.class);
        // The address and phone come from the seeded school record.
        assertTrue(app.screen(), app.shows("杭州第一中学") && app.shows("浙江省杭州市学院路1号") && app.shows("0571-80000001"));
        // The school's introduction reaches the WebView through loadDataWithBaseURL; the shadow
        // keeps the last such call, so its HTML can be searched for a phrase.
        assertTrue(shadowOf((WebView) Bound.view(app.top(), "webview")).getLastLoadDataWithBaseURL().data.contains("百年名校"));
        app.back().waitFor(MainActivity.class);

        app.click("mark"); // the last row's remark button: 南京外国语学校, no remark yet
        // The last EditText found is taken to be the remark dialog's.
        Bound.all(EditText.class).get(Bound.all(EditText.class).size() - 1).setText("新的备注");
        app.click("确定").waitSeconds(1);
        assertEquals("备注成功", app.toast());
        assertTrue(app.shows("新的备注"));

        // Province 江苏省 with type position 0 leaves only 南京外国语学校 in the cooperating list, so the
        // count reads 1所.
        pickArea(app, "ll_co_area", "江苏省", 0);
        // (the library beside it still shows 杭州第一中学 once)
        assertTrue(app.screen(), app.shows("南京外国语学校") && app.shows("1所")
                && app.texts().stream().filter("杭州第一中学"::equals).count() == 1);
        // the filter holds when the tab comes back from a school's page
        app.click("南京外国语学校").waitFor(SchoolActivity.class).back().waitFor(MainActivity.class).waitSeconds(1);
        assertTrue(app.screen(), app.shows("1所") && app.texts().stream().filter("杭州第一中学"::equals).count() == 1);
        // 全国 with type 0 lifts the filter again.
        pickArea(app, "ll_co_area", "全国", 0);
        assertTrue(app.shows("2所"));

        // the reload after deleting is a GET the app's HTTP cache answers for 5 s: let it age
        app.waitSeconds(5.5);
        // The toast 已取消合作 confirms the delete call; the reloaded list must then read 1所.
        app.click("删除").waitSeconds(1);
        assertEquals("已取消合作", app.toast());
        assertTrue(app.screen(), app.shows("1所") && app.texts().stream().filter("南京外国语学校"::equals).count() == 1);

        // a cooperating school that the stored library lacks: its page closes again
        DBUtils.getInstance().saveSchoolList(Collections.emptyList());
        // The check is that MainActivity is on top again: the detail page has to close by itself.
        app.click(Bound.<Fragment>field(tab, "netResourceListFragment").getView(), "杭州第一中学").waitFor(MainActivity.class);
    }

    /**
     * Opens the library (高中库), whose first load brings version B2 and five schools into the
     * database and SPUtils. A trip through search and back marks the two cooperations. The 浙江省
     * filter with type 2 leaves 宁波实验中学, and inviting it must create a record on the backend.
     */
    @Test
    public void libraryIsCachedByVersionFilteredAndMarksCooperation() {
        AppDriver app = schoolsTab();
        app.click("高中库").waitSeconds(2);
        assertTrue(app.screen(), app.shows("5所") && app.shows("宁波实验中学"));
        // A1 is only the default for a missing key, so reading B2 proves the server's version was
        // stored.
        assertEquals("B2", SPUtils.getInstance().getString("recruit_schoolVersion", "A1"));
        // The row count is read only after pump(300), so that work queued after the list appeared
        // has run.
        app.pump(300);
        assertEquals(5, DBUtils.getInstance().getDBSchool().size());
        // the list was built before the cooperations were stored; back on the screen the two
        // cooperating schools are marked, the three others can be invited
        Fragment tab = ((MainActivity) app.top()).getSupportFragmentManager().findFragmentByTag("Main_page_course");
        // streamPublish is the tab's search entry, which opens SchoolSearchActivity; it is clicked
        // by view id.
        Bound.view(tab, "streamPublish").performClick();
        app.pump(300).waitFor(SchoolSearchActivity.class).back().waitFor(MainActivity.class);
        // Exactly two 已合作 labels, one per seeded cooperation; the other three rows can be invited.
        assertEquals(app.screen(), 2, app.texts().stream().filter("已合作"::equals).count());
        assertTrue(app.shows("5所"));

        pickArea(app, "ll_list_area", "浙江省", 2);
        // (the cooperating list beside it still shows 杭州第一中学 once)
        assertTrue(app.screen(), app.shows("宁波实验中学") && app.shows("1所")
                && app.texts().stream().filter("杭州第一中学"::equals).count() == 1);

        // The invite goes to the single library row left after the filter.
        app.click("邀请").waitSeconds(1);
        assertEquals("邀请信息已发送", app.toast());
        // find gives null when no coInvites record has high_school_id h2, so the expression is 1
        // only if the backend stored the invite for that school.
        assertEquals(1, AppDriver.backend().find("coInvites", "high_school_id", "h2") == null ? 0 : 1);
    }

    /**
     * Searching 中学 shows three matches but not 北京四中 and stores the keyword as history. A result
     * opens the detail page, whose phone view starts a dial intent and whose invite button sends
     * an invitation. Reopening search shows the history entry, and clicking it repeats the search.
     */
    @Test
    public void searchKeepsHistoryAndOpensDetail() {
        AppDriver app = schoolsTab();
        app.click("高中库").waitSeconds(2);
        Fragment tab = ((MainActivity) app.top()).getSupportFragmentManager().findFragmentByTag("Main_page_course");
        Bound.view(tab, "streamPublish").performClick();
        app.pump(300).waitFor(SchoolSearchActivity.class);
        ((EditText) Bound.view(app.top(), "searchContent")).setText("中学");
        // The keyword is written straight into searchContent before 搜索 is clicked.
        app.click("搜索").waitSeconds(1);
        assertTrue(app.screen(), app.shows("杭州第一中学") && app.shows("宁波实验中学") && app.shows("苏州第三中学")
                && !app.shows("北京四中"));
        // With one search made, index 0 of the history holds the keyword.
        assertEquals("中学", DBUtils.getInstance().getHistories().get(0).getName());

        app.click("宁波实验中学").waitFor(SchoolActivity.class);
        assertTrue(app.screen(), app.shows("浙江省宁波市中山路8号") && app.shows("0574-80000002"));
        Bound.view(app.top(), "phone").performClick();
        // Robolectric records started activities instead of launching them, so the dial intent is
        // read back from the application's shadow.
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The tel: URI carries the phone exactly as stored, dash included.
        assertEquals("tel:0574-80000002", dial.getDataString());
        app.click("邀请").waitSeconds(1);
        assertEquals("邀请信息已发送", app.toast());

        // Two backs close the detail page and then the search page.
        app.back().back().waitFor(MainActivity.class);
        Bound.view(tab, "streamPublish").performClick();
        app.pump(300).waitFor(SchoolSearchActivity.class);
        // The earlier keyword is now shown as a history entry; clicking it runs the search without
        // typing.
        assertTrue(app.screen(), app.shows("中学"));
        app.click("中学").waitSeconds(1);
        assertTrue(app.screen(), app.shows("苏州第三中学"));
    }

    /**
     * The invited list for stream s1 shows 杭州第一中学 with its phone. On the invite page, sending with
     * no school selected only shows a toast and stays open. Selecting 南京外国语学校 and sending reports
     * one invited school and returns to the invited list.
     */
    @Test
    public void invitedSchoolsAndInvitingToWatch() {
        AppDriver app = schoolsTab();
        // Opens the page by its ARouter path, passing the stream id as the extra mStreamId.
        ARouter.getInstance().build("/ui/SchoolInvited").withString("mStreamId", "s1").navigation();
        app.pump(300).waitFor(SchoolInvitedActivity.class).waitSeconds(1);
        assertTrue(app.screen(), app.shows("杭州第一中学") && app.shows("0571-80000001"));

        Bound.view(app.top(), "streamPublish").performClick();
        app.pump(300).waitFor(SchoolInviteActivity.class).waitSeconds(1);
        assertTrue(app.screen(), app.shows("南京外国语学校"));
        Bound.view(app.top(), "itemSend").performClick();
        app.waitSeconds(1);
        assertEquals("请选择要邀请的学校", app.toast());
        // With nothing selected the invite page must stay on top.
        assertTrue(app.top() instanceof SchoolInviteActivity);

        app.click("南京外国语学校");
        Bound.view(app.top(), "itemSend").performClick();
        app.waitSeconds(1);
        assertEquals("已邀请1所学校观看", app.toast());
        // After a successful send the invite page closes back to SchoolInvitedActivity.
        app.waitFor(SchoolInvitedActivity.class);
    }

    /**
     * Starts from a fresh sign-in, stores one school and the version before the relaunch, and
     * expects the tab to list only that stored school (1所) instead of the server's five.
     */
    @Test
    public void libraryAtTheServersVersionIsReadFromTheDatabase() {
        AppDriver app = SignedIn.fresh("13800000001");
        // a library saved earlier at the server's version (B2): the server then sends no schools
        School saved = JsonUtils.parseObject("{\"id\":\"h9\",\"school_name\":\"温州第二中学\",\"province\":\"浙江省\","
                + "\"type\":\"普通中学\",\"phone\":\"0577-1\"}", School.class);
        // JsonUtils maps the backend's field names, such as school_name, onto School before the
        // record is stored.
        DBUtils.getInstance().saveSchoolList(Collections.singletonList(saved));
        SPUtils.getInstance().putString("recruit_schoolVersion", "B2");
        // The relaunch starts the app with the database and preferences written above.
        app.relaunch().waitSeconds(4).waitFor(MainActivity.class).click("item_course").waitSeconds(1);
        app.click("高中库").waitSeconds(2);
        assertTrue(app.screen(), app.shows("温州第二中学") && app.shows("1所") && !app.shows("宁波实验中学"));
        // School h9 is still found by id after the tab loaded, so the version match left the
        // stored table as it was.
        assertEquals("h9", DBUtils.getInstance().selectSchoolBySchoolId("h9").get(0).getId());
    }
}
