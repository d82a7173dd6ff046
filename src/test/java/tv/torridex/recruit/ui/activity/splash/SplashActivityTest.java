package tv.torridex.recruit.ui.activity.splash;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tv.torridex.recruit.host.AppDriver;
import tv.torridex.recruit.ui.activity.account.LoginActivity;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void launchWithoutTokenGoesToLogin() {
        AppDriver app = new AppDriver().launch();
        app.waitSeconds(6).waitFor(LoginActivity.class);
    }
}
