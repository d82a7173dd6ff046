package tv.torridex.recruit.common.util.crash;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

/**
 * Crash reporter handed to AndroidCrash: the crash log written by CrashCatcher goes to the UMeng
 * error report; the app decides in closeApp what to do before the process ends.
 */
public abstract class AbstractCrashHandler implements CrashListener {

    protected Context mContext;

    public AbstractCrashHandler(Context context) {
        this.mContext = context;
    }

    @Override
    public void sendFile(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        StringBuilder log = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            String line;
            while ((line = reader.readLine()) != null) {
                log.append(line).append('\n');
            }
        } catch (IOException ignored) {
        }
        MobclickAgent.reportError(mContext, log.toString());
    }
}
