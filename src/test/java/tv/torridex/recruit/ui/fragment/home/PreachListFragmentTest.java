/*
 * Tests the home tab's presentation lists: the all, start and over status tabs, keyword search,
 * swipe-delete with its confirmation, and opening a row. page() finds the PreachListFragment whose
 * "type" argument matches, searching the activity's fragments and, level by level, their child
 * fragments. Below that page, collectRows() takes each swipe-menu layout as one row, and titles()
 * gathers the texts of shown TextViews. row() and delete() combine these to reach one row by its
 * title, so every assertion reads only what the chosen tab actually shows.
 */
package tv.torridex.recruit.ui.fragment.home;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import tv.torridex.recruit.host.AppDriver;
import tv.torridex.recruit.host.SignedIn;
import tv.torridex.recruit.ui.activity.preach.PreachActivity;
import tv.torridex.recruit.ui.activity.preach.PreachesActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The home tab's presentations: the three status tabs, the search, opening a row and swipe-delete. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp")
public class PreachListFragmentTest {

    private static AppDriver home() {
        return SignedIn.launch("13800000001").waitFor(tv.torridex.recruit.ui.activity.main.MainActivity.class).waitSeconds(1.5);
    }

    /** The root view of the list tab of the given type ("all", "start", "over"). */
    private static View page(AppDriver app, String type) {
        // The list is copied so that it can grow. A child fragment appended during the index loop
        // is visited later in the same loop, which gives a breadth-first search over nested
        // fragments without an iterator failing on the change.
        List<Fragment> all = new ArrayList<>(((FragmentActivity) app.top()).getSupportFragmentManager().getFragments());
        for (int i = 0; i < all.size(); i++) {
            Fragment f = all.get(i);
            // Every PreachListFragment met here is expected to carry arguments; the type is
            // compared against the "type" string in them.
            if (f instanceof PreachListFragment && type.equals(f.getArguments().getString("type"))) return f.getView();
            all.addAll(f.getChildFragmentManager().getFragments());
        }
        throw new AssertionError("no list " + type + " in " + all);
    }

    private static List<String> titles(View view, List<String> out) {
        // A TextView that is not shown, because it or an ancestor is hidden, adds nothing; this
        // keeps the closed search bar's texts, among others, out of the result.
        if (view instanceof TextView && view.isShown()) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) titles(((ViewGroup) view).getChildAt(i), out);
        return out;
    }

    private static List<String> titles(AppDriver app, String type) {
        return titles(page(app, type), new ArrayList<>());
    }

    /** The row titled so on the tab of the given type. */
    private static View row(AppDriver app, String type, String title) {
        List<View> rows = new ArrayList<>();
        collectRows(page(app, type), rows);
        for (View r : rows) {
            // A row matches only when one of its shown texts equals the title exactly, since
            // contains is called on a list of whole strings.
            if (titles(r, new ArrayList<>()).contains(title)) return r;
        }
        throw new AssertionError("no row " + title + " in " + titles(app, type));
    }

    /** The swipe menu's delete of the row titled so on the given tab. */
    private static void delete(AppDriver app, String type, String title) {
        // Clicking the swipe menu's delete button directly skips the swipe gesture, and the pump
        // gives the confirmation dialog time to appear.
        row(app, type, title).findViewById(tv.torridex.recruit.R.id.btnDelete).performClick();
        app.pump(300);
    }

    private static void collectRows(View view, List<View> out) {
        // Recursion stops at a row, so the views inside a row are never collected as separate
        // rows.
        if (view instanceof com.tubb.smrv.SwipeHorizontalMenuLayout) out.add(view);
        else if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectRows(((ViewGroup) view).getChildAt(i), out);
    }

    @Test
    public void tabsFilterByStatusAndSearchFiltersByKeyword() {
        AppDriver app = home();
        List<String> all = titles(app, "all");
        assertTrue(all.toString(), all.containsAll(List.of("计算机学院专业介绍", "走进示例大学", "医学院开放日直播", "2018年本科招生政策解读", "艺术类专业答疑")));
        // Episodes such as 第一讲：校园生活 appear only inside their series, never as rows of the all tab.
        assertFalse("episodes stay in their series", all.contains("第一讲：校园生活"));
        List<String> started = titles(app, "start");
        assertTrue(started.toString(), started.containsAll(List.of("计算机学院专业介绍", "医学院开放日直播")));
        assertFalse(started.contains("2018年本科招生政策解读"));
        View list = page(app, "all");
        list.findViewById(tv.torridex.recruit.R.id.rl_icon_search).performClick();
        EditText search = list.findViewById(tv.torridex.recruit.R.id.et_search);
        // Clicking the search icon must make the search field visible.
        assertTrue("the search icon opens the search bar", search.isShown());
        // Typing 医学 narrows the all tab to matching titles after a short pump; 取消 later restores
        // the full list.
        search.setText("医学");
        app.pump(500);
        all = titles(app, "all");
        assertTrue(all.toString(), all.contains("医学院开放日直播"));
        assertFalse(all.contains("计算机学院专业介绍"));
        list.findViewById(tv.torridex.recruit.R.id.tv_cancel).performClick();
        app.pump(500);
        assertTrue("取消 closes the bar and the icon opens it again", list.findViewById(tv.torridex.recruit.R.id.rl_icon_search).isShown());
        assertTrue(titles(app, "all").toString(), titles(app, "all").contains("计算机学院专业介绍"));
        // Switching to 已播 brings up the over tab, which must hold finished presentations only.
        app.click("已播");
        List<String> over = titles(app, "over");
        assertTrue(over.toString(), over.containsAll(List.of("2018年本科招生政策解读", "艺术类专业答疑")));
        assertFalse(over.contains("计算机学院专业介绍"));
    }

    @Test
    public void deleteAsksFirstAndRefusesALiveOne() {
        AppDriver app = home();
        delete(app, "all", "医学院开放日直播");
        assertTrue(app.shows("删除后不可恢复"));
        app.click("确定");
        // Even after 确定, the live presentation s6 is refused with a toast, and the backend still
        // returns it with code 0.
        assertEquals("直播中的宣讲不能删除", app.toast());
        assertTrue(SignedIn.get("/api/stream/s6/info").contains("\"code\":0"));

        delete(app, "all", "艺术类专业答疑");
        app.click("确定");
        assertEquals("删除成功", app.toast());
        assertFalse(titles(app, "all").contains("艺术类专业答疑"));
        // The finished presentation s7 is deleted: the row leaves the list, and the backend then
        // reports it as 宣讲不存在.
        assertTrue(SignedIn.get("/api/stream/s7/info").contains("宣讲不存在"));
    }

    @Test
    public void aRowOpensTheSeriesPageOrTheRoom() {
        AppDriver app = home();
        // The MQTT service is made available before any row can open the live room.
        AppDriver.provideService(org.eclipse.paho.android.service.MqttService.class);
        row(app, "all", "走进示例大学").performClick();
        app.pump(500);
        // Going back from the series page returns to the list, so the next row can be found and
        // clicked.
        app.waitFor(PreachesActivity.class).back();
        row(app, "all", "2018年本科招生政策解读").performClick();
        app.waitFor(PreachActivity.class);
    }
}
