package tv.torridex.recruit.ui.activity.mine;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.preference.EditTextPreference;
import android.preference.PreferenceFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import tv.torridex.recruit.common.util.DBUtils;
import tv.torridex.recruit.common.util.SPUtils;
import tv.torridex.recruit.host.AppDriver;
import tv.torridex.recruit.ui.activity.splash.SplashActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EnvironmentConfigActivityTest {

    @Test
    public void aNewServerIsStoredAndTheAppRestarts() {
        AppDriver.signIn("13800000001");
        AppDriver app = new AppDriver().start(new Intent(RuntimeEnvironment.getApplication(), EnvironmentConfigActivity.class));
        PreferenceFragment fragment = (PreferenceFragment) app.top().getFragmentManager().findFragmentById(
                tv.torridex.recruit.R.id.pref_general);
        EditTextPreference custom = (EditTextPreference) fragment.findPreference("server_custom");

        custom.getOnPreferenceChangeListener().onPreferenceChange(custom, "ftp://x");
        assertEquals("地址不合法", app.toast());
        String chosen = "http://127.0.0.1:8081";
        custom.getOnPreferenceChangeListener().onPreferenceChange(custom, chosen);
        app.back();
        assertTrue(app.screen(), app.shows("检测到服务器地址改变，需要重启生效。"));
        app.click("确定");

        assertEquals(chosen, SPUtils.getInstance().getString("KEY_SERVER"));
        assertTrue(android.text.TextUtils.isEmpty(DBUtils.getInstance().getToken()));
        AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm restart = shadowOf(alarms).getNextScheduledAlarm();
        assertEquals(SplashActivity.class.getName(),
                shadowOf(restart.operation).getSavedIntent().getComponent().getClassName());
    }
}
