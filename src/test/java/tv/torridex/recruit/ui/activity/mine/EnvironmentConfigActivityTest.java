/*
 * Starts a second backend and sets it as the custom server on the environment settings page. It
 * then confirms the restart prompt and restarts the app. Finally it logs in and checks that the
 * login reached the second backend while the first one saw no new login. The finally block stops
 * the second backend even when an assertion fails.
 */
package tv.torridex.recruit.ui.activity.mine;

import android.content.Intent;
import android.preference.EditTextPreference;
import android.preference.PreferenceFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;
import tv.torridex.recruit.common.util.DBUtils;
import tv.torridex.recruit.common.util.SPUtils;
import tv.torridex.recruit.host.AppDriver;
import tv.torridex.recruit.host.SignedIn;
import tv.torridex.recruit.ui.activity.account.LoginActivity;
import tv.torridex.recruit.ui.activity.main.MainActivity;
import tv.torridex.recruit.ui.activity.splash.SplashActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class EnvironmentConfigActivityTest {

    @Test
    public void aNewServerIsStoredAndTheRestartedAppUsesIt() {
        SignedIn.fresh("13800000001");
        Backend other = Backend.start(0);
        int loginsBefore = AppDriver.backend().hits("/api/user/login");
        try {
            AppDriver app = new AppDriver().start(new Intent(RuntimeEnvironment.getApplication(), EnvironmentConfigActivity.class));
            PreferenceFragment fragment = (PreferenceFragment) app.top().getFragmentManager().findFragmentById(
                    tv.torridex.recruit.R.id.pref_general);
            EditTextPreference custom = (EditTextPreference) fragment.findPreference("server_custom");

            custom.getOnPreferenceChangeListener().onPreferenceChange(custom, "ftp://x");
            assertEquals("地址不合法", app.toast());
            String chosen = other.baseUrl();
            custom.getOnPreferenceChangeListener().onPreferenceChange(custom, chosen);
            app.back();
            // Leaving after a change shows the prompt saying the new server needs a restart to
            // take effect.
            assertTrue(app.screen(), app.shows("检测到服务器地址改变，需要重启生效。"));
            app.click("确定");

            // Confirming stores the new address under KEY_SERVER and empties the saved token.
            assertEquals(chosen, SPUtils.getInstance().getString("KEY_SERVER"));
            assertTrue(android.text.TextUtils.isEmpty(DBUtils.getInstance().getToken()));
            // the process ends; the alarm starts the app again at the splash screen, signed out
            app.restartAfterKill();
            assertEquals(SplashActivity.class, app.top().getClass());
            app.waitFor("tv_countdown").click("tv_countdown").waitFor(LoginActivity.class)
                    .type("et_username", "13800000001").type("et_password", "123456").click("登录").pump(1500);
            app.waitFor(MainActivity.class);
            assertTrue(other.hits("/api/user/login") > 0);
            // An unchanged count shows that the restarted app no longer calls the first backend.
            assertEquals(loginsBefore, AppDriver.backend().hits("/api/user/login"));
        } finally {
            other.stop();
        }
    }
}
