/*
 * Starts the app with a stored login, passes the splash countdown, and checks the main page. The
 * checks cover four things: the tab bar switches fragments, the badge counts unread messages
 * including one that arrives later, the centre button opens a create menu, and an expired token
 * leads back to login. shownPage reports the visible fragment's class, so a tab tap can be checked
 * without reading its views.
 */
package tv.torridex.recruit.ui.activity.main;

import android.support.v4.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tv.torridex.recruit.common.messager.Messager;
import tv.torridex.recruit.host.AppDriver;
import tv.torridex.recruit.host.SignedIn;
import tv.torridex.recruit.ui.activity.account.LoginActivity;
import tv.torridex.recruit.ui.activity.multiText.CreateMultiTextActivity;
import tv.torridex.recruit.ui.fragment.home.HomeFragment;
import tv.torridex.recruit.ui.fragment.home.MineFragment;
import tv.torridex.recruit.ui.fragment.home.MsgFragment;
import tv.torridex.recruit.ui.fragment.home.SchoolFragment;
import tv.torridex.recruit.ui.widget.blur.PopupMenuWKUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** The app started with 张老师's login stored, on its main page. */
    private static AppDriver loggedIn() {
        return SignedIn.launch("13800000001").waitFor("tv_countdown").click("tv_countdown").waitFor(MainActivity.class).pump(500);
    }

    /**
     * Returns the class of the first visible fragment in the support fragment manager, or null if
     * none is visible.
     */
    private static Class<?> shownPage(AppDriver app) {
        for (Fragment f : ((MainActivity) app.top()).getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) return f.getClass();
        }
        return null;
    }

    @Test
    public void eachTabShowsItsPage() {
        AppDriver app = loggedIn();
        assertEquals(HomeFragment.class, shownPage(app));
        assertTrue(app.screen(), app.shows("宣讲"));
        assertEquals(SchoolFragment.class, shownPage(app.click("item_course")));
        assertTrue(app.screen(), app.shows("高中库"));
        assertEquals(MsgFragment.class, shownPage(app.click("item_subscribe")));
        assertTrue(app.screen(), app.shows("系统消息"));
        // Waiting for the user's name lets the mine page finish loading before its fragment is
        // checked.
        assertEquals(MineFragment.class, shownPage(app.click("item_mine").waitFor("张老师")));
        assertEquals(HomeFragment.class, shownPage(app.click("item_home")));
    }

    @Test
    public void badgeCountsUnreadMessages() {
        // Seed: 2 unread system messages for 张老师 and 2 unread private messages to her organisation.
        AppDriver app = loggedIn();
        // The badge starts at 4, the seeded 2 system plus 2 private unread messages.
        app.waitFor("4");
        // A third private message to the organisation raises the expected total to 5.
        AppDriver.backend().receivePrivateMessage("o1", "u4", "老师好");
        // GET answers count as fresh for 5 s (OnlineCacheInterceptor); the list sends "clearNewsCount" later.
        app.waitSeconds(5);
        // Posting clearNewsCount by hand after the 5 s window makes the count load again from the
        // backend, which now answers 5.
        Messager.getDefault().sendNoMsg("clearNewsCount");
        app.waitFor("5");
    }

    @Test
    public void centreButtonOpensCreateMenu() {
        AppDriver app = loggedIn().click("rl_click");
        // The menu is a singleton, so its showing state can be read without a reference from the
        // activity.
        assertTrue(app.screen(), PopupMenuWKUtils.getInstance()._isShowing() && app.shows("创建图文"));
        // Back closes the menu and stays on the main page.
        app.back();
        assertFalse(PopupMenuWKUtils.getInstance()._isShowing());
        assertTrue(app.screen(), app.top() instanceof MainActivity);
        // An item opens its page; the menu closes on arrival.
        app.click("rl_click").click("创建图文").waitFor(CreateMultiTextActivity.class);
        assertFalse(PopupMenuWKUtils.getInstance()._isShowing());
    }

    @Test
    public void expiredLoginLeadsBackToLogin() {
        AppDriver app = loggedIn();
        // Once the backend expires tokens, the next page load shows the re-login dialog, and its
        // 重新登录 button opens LoginActivity.
        AppDriver.backend().expireTokens();
        app.click("item_mine").waitFor("您的账号已在其他设备登录，请重新登录").click("重新登录").waitFor(LoginActivity.class);
    }
}
