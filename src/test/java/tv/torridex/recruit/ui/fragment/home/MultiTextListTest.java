/*
 * Checks the 图文 tab against the backend. It covers the status of each of the user's articles,
 * reopening a refused article or a draft in the editor, swipe-deleting a draft, and on an
 * article's page the nesting, posting and deleting of comments. Each test starts through
 * articles(), which signs in a fresh account, starts MainActivity and opens the tab. The helpers
 * indexOf and find search the screen's texts and views.
 */
package tv.torridex.recruit.ui.fragment.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tv.torridex.recruit.host.AppDriver;
import tv.torridex.recruit.host.SignedIn;
import tv.torridex.recruit.ui.activity.main.MainActivity;
import tv.torridex.recruit.ui.activity.multiText.CreateMultiTextActivity;
import tv.torridex.recruit.ui.activity.multiText.MultiTextDetailActivity;

/** My articles on the home tab (图文): 已发布 and 草稿箱, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h1600dp")
public class MultiTextListTest {

    @After
    public void signOut() {
        // This runs after each test, a failing one included.
        SignedIn.out();
    }


    static AppDriver articles() {
        AppDriver app = SignedIn.fresh("13800000001").start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // The pump before the click lets MainActivity lay out its tabs, and the wait after it
        // gives the list time to load.
        return app.waitFor(MainActivity.class).pump(500).click("图文").waitSeconds(1.5);
    }

    @Test
    public void myArticles() {
        AppDriver app = articles();
        // rows with their status labels (a passed one shows its views instead)
        for (String t : new String[]{"2018年招生章程", "56", "新校区建设进展", "审核中", "招生咨询会安排", "未通过"}) {
            assertTrue(t + " " + app.screen(), app.shows(t));
        }
        // a refused one shows its reason, with re-edit
        app.click("招生咨询会安排");
        assertTrue(app.screen(), app.shows("审核未通过") && app.shows("请补充具体时间与地点。"));
        app.click("重新编辑").waitFor(CreateMultiTextActivity.class).waitSeconds(1);
        assertTrue(app.screen(), app.shows("招生咨询会安排") && app.shows("咨询会时间地点如下。"));
        // Finishing the editor directly, rather than pressing back, returns to the list without
        // going through whatever the editor does on back.
        app.top().finish();
        app.waitFor(MainActivity.class);
        // a draft opens the editor with its content
        app.click("草稿箱").waitSeconds(1.5);
        app.click("草稿：学长学姐说").waitFor(CreateMultiTextActivity.class).waitSeconds(1);
        assertTrue(app.screen(), app.shows("未完成的草稿。"));
        app.top().finish();
        app.waitFor(MainActivity.class);
        // swipe-delete, confirmed
        app.click("btnDelete").waitSeconds(0.5);
        app.click("确定").waitSeconds(1);
        assertNull(AppDriver.backend().find("articles", "id", "a4"));
        assertFalse(app.screen(), app.shows("草稿：学长学姐说"));
    }

    @Test
    public void detailAndComments() {
        AppDriver app = articles();
        app.click("2018年招生章程").waitFor(MultiTextDetailActivity.class).waitSeconds(1.5);
        // replies sit under their top-level comment
        java.util.List<String> texts = app.texts();
        int q = indexOf(texts, "请问加分政策适用于哪些考生？"), r = indexOf(texts, "详见章程第十二条。"), q2 = indexOf(texts, "学校有几个校区？");
        // A reply must follow its question, and the other top-level comment must not fall between
        // them. For example, q=3, r=4, q2=6 passes, while q=3, q2=4, r=5 fails.
        assertTrue(app.screen(), q >= 0 && r > q && (q2 < q || q2 > r));
        app.click("item_reply").pump(300);
        // Only a shown EditText counts, so this finds the reply field that item_reply opened.
        android.widget.EditText field = find(app.top().getWindow().getDecorView(), android.widget.EditText.class);
        field.setText("感谢关注");
        app.click("回复").waitSeconds(1);
        assertTrue(app.screen(), app.shows("感谢关注"));
        // After the reply is posted, article a1 has four comments on the backend.
        assertEquals(4, AppDriver.backend().where("comments", c -> "a1".equals(c.get("articleId").getAsString())).size());
        // deleting a comment takes its replies with it
        app.click("item_delete").click("删除").waitSeconds(1);
        java.util.List<com.google.gson.JsonObject> left = AppDriver.backend().where("comments", c -> "a1".equals(c.get("articleId").getAsString()));
        System.out.println(app.screen() + "\n" + left);
        // After the delete, fewer than four comments remain. Each one left either has replyId
        // "A1", which this check treats as top level, or replies to a comment that is still
        // present, so no reply outlives its parent.
        assertTrue(left.toString(), left.size() < 4 && left.stream().allMatch(c -> "A1".equals(c.get("replyId").getAsString())
                || left.stream().anyMatch(p -> p.get("id").getAsString().equals(c.get("replyId").getAsString()))));
    }

    /**
     * Matches by substring and returns the first index whose text contains the part, or -1 when
     * none does.
     */
    static int indexOf(java.util.List<String> texts, String part) {
        for (int i = 0; i < texts.size(); i++) {
            if (texts.get(i).contains(part)) return i;
        }
        return -1;
    }

    /**
     * Searches depth first and returns the first view of the class that is shown. A hidden match
     * is passed over, but its children are still searched; when nothing matches, the result is
     * null.
     */
    static <T> T find(android.view.View v, Class<T> cls) {
        if (cls.isInstance(v) && v.isShown()) return cls.cast(v);
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                T found = find(g.getChildAt(i), cls);
                if (found != null) return found;
            }
        }
        return null;
    }
}
