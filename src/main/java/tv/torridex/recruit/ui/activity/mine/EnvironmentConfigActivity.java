/*
 * Lets the user switch the API server stored under KEY_SERVER, using a preference fragment that
 * offers a preset list, a free-text URL and a reset to the production default. The activity
 * records the stored URL when created in a static field, which the fragment also reads for its
 * summary. Edits are written to preferences at once. On back, the activity compares the stored
 * value with the recorded one; a change clears stored info and offers to restart the app so the
 * new server is used.
 */
package tv.torridex.recruit.ui.activity.mine;

import android.annotation.TargetApi;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Process;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.URLUtil;

import com.alibaba.android.arouter.facade.annotation.Route;

import tv.torridex.iosdialog.AlertDialog;
import tv.torridex.recruit.R;
import tv.torridex.recruit.common.util.Pclass;
import tv.torridex.recruit.common.util.SPUtils;
import tv.torridex.recruit.common.util.ToastUtils;
import tv.torridex.recruit.ui.activity.splash.SplashActivity;

@Route(path = "/ui/EnvironmentConfig")
public class EnvironmentConfigActivity extends AppCompatActivity {

    /**
     * Static so the nested static fragment can read it. It holds the URL seen at creation, which
     * onBackPressed compares against to detect a change.
     */
    private static String mServerUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mServerUrl = SPUtils.getInstance().getString("KEY_SERVER", "http://api.demo.example");

        setContentView(R.layout.act_environment_config);

        ActionBar actionBar = getSupportActionBar();
        if (null != actionBar) {
            actionBar.setTitle("环境配置");
        }
    }

    @Override
    public void onBackPressed() {
        String currentUrl = SPUtils.getInstance().getString("KEY_SERVER", "http://api.demo.example");
        if (!currentUrl.equals(mServerUrl)) {
            Pclass.clearInfo();
            SPUtils.getInstance().putString("KEY_SERVER", currentUrl);

            // restart the app shortly after killing the process so the new server takes effect
            new AlertDialog(this).builder()
                    .setTitle("提示")
                    .setMsg("检测到服务器地址改变，需要重启生效。")
                    .setPositiveButton("确定", v -> {
                            // An alarm launches SplashActivity 100 ms from now, and the process is
                            // then killed, so the app starts again in a new process. The dialog
                            // offers no other choice.
                            Intent intent = new Intent(getApplicationContext(), SplashActivity.class);
                            AlarmManager mAlarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
                            PendingIntent restartIntent = PendingIntent.getActivity(getApplicationContext(), 0,
                                    intent, Intent.FLAG_ACTIVITY_NEW_TASK);
                            mAlarmManager.set(AlarmManager.RTC, System.currentTimeMillis() + 100, restartIntent);
                            Process.killProcess(Process.myPid());
                    }).show();
        } else {
            super.onBackPressed();
        }
    }

    protected boolean isValidFragment(String fragmentName) {
        return true;
    }

    @TargetApi(11)
    public static class GeneralPreferenceFragment extends PreferenceFragment
            implements Preference.OnPreferenceChangeListener {

        private Preference mServer, mServerDefault;
        private ListPreference mServerExisted;
        private EditTextPreference mServerCustom;

        public static GeneralPreferenceFragment newInstance() {
            return new GeneralPreferenceFragment();
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(R.xml.pref_general);
        }

        @Override
        public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);

            // These lookups need the keys server, server_existed, server_custom and server_default
            // in pref_general. They run in onViewCreated, after onCreate has added the
            // preferences.
            mServer = findPreference("server");
            mServer.setSummary(mServerUrl);

            mServerExisted = (ListPreference) findPreference("server_existed");
            String[] entries = { "生产环境", "开发环境" };
            // Entry values line up with entries by index, so picking the second label stores the
            // second URL.
            String[] entryValues = { "http://api.demo.example", "http://api-dev.demo.example" };

            mServerExisted.setEntries(entries);
            mServerExisted.setEntryValues(entryValues);
            mServerExisted.setOnPreferenceChangeListener(this);

            mServerCustom = (EditTextPreference) findPreference("server_custom");
            mServerCustom.setOnPreferenceChangeListener(this);

            mServerDefault = findPreference("server_default");
            // Reset writes the default straight to KEY_SERVER and returns true to mark the click
            // handled.
            mServerDefault.setOnPreferenceClickListener(preference -> {
                mServer.setSummary("http://api.demo.example");
                SPUtils.getInstance().putString("KEY_SERVER", "http://api.demo.example");
                return true;
            });
        }

        @Override
        public boolean onPreferenceChange(Preference preference, Object newValue) {

            if (preference == mServerExisted || preference == mServerCustom) {
                String currentUrl = newValue.toString();
                if (!URLUtil.isHttpUrl(currentUrl) && !URLUtil.isHttpsUrl(currentUrl)) {
                    ToastUtils.show("地址不合法");
                } else {
                    mServer.setSummary(currentUrl);
                    SPUtils.getInstance().putString("KEY_SERVER", currentUrl);
                }
                return true;
            }

            return true;
        }
    }
}
