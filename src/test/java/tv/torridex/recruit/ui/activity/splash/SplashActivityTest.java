/*
 * Launches the app cold and checks where the splash screen leads: without a stored token the
 * countdown ends on login, with a token a tap on the countdown goes to the main screen, and a tap
 * on the ad opens the ad page, from which back leads on to login.
 */
package tv.torridex.recruit.ui.activity.splash;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tv.torridex.recruit.host.AppDriver;
import tv.torridex.recruit.host.SignedIn;
import tv.torridex.recruit.ui.activity.account.LoginActivity;
import tv.torridex.recruit.ui.activity.main.MainActivity;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void launchWithoutTokenGoesToLogin() {
        AppDriver app = new AppDriver().launch().waitFor("tv_countdown");
        assertTrue(app.screen(), app.shows("跳过"));
        // Nothing is tapped here: the countdown alone moves on.
        app.waitSeconds(4).waitFor(LoginActivity.class);
    }

    @Test
    public void launchWithStoredTokenGoesToMain() {
        SignedIn.launch("13800000001").waitFor("tv_countdown").click("tv_countdown").waitFor(MainActivity.class);
    }

    @Test
    public void tapOnAdOpensItsPageThenMovesOn() {
        AppDriver app = new AppDriver().launch().waitFor("iv_adimg").click("iv_adimg").waitFor(AdsActivity.class);
        app.back().waitFor(LoginActivity.class);
    }
}
