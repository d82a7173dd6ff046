package tv.torridex.recruit.common.util.crash;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import tv.torridex.recruit.common.server.ServerConfig;

/**
 * Uncaught exception handler installed by AndroidCrash: writes the crash to a log file under
 * ServerConfig.cashPath, passes it to the reporter, lets the reporter close the app, then hands
 * the exception on to the handler that was installed before, which ends the process as usual.
 */
public class CrashCatcher implements Thread.UncaughtExceptionHandler {

    private final CrashListener mListener;
    private final Thread.UncaughtExceptionHandler mDefaultHandler;

    CrashCatcher(CrashListener listener, Thread.UncaughtExceptionHandler defaultHandler) {
        this.mListener = listener;
        this.mDefaultHandler = defaultHandler;
    }

    Thread.UncaughtExceptionHandler getDefaultHandler() {
        return mDefaultHandler;
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        try {
            File log = writeLog(t, e);
            if (mListener != null) {
                mListener.sendFile(log);
                mListener.closeApp(t, e);
            }
        } catch (Throwable ignored) {
            // reporting must never hide the original crash
        }
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(t, e);
        }
    }

    private File writeLog(Thread t, Throwable e) throws IOException {
        if (!ServerConfig.cashPath.exists()) {
            ServerConfig.cashPath.mkdirs();
        }
        String time = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.getDefault()).format(new Date());
        File file = new File(ServerConfig.cashPath, time + "_crash.txt");
        try (PrintWriter pw = new PrintWriter(new FileWriter(file, true))) {
            pw.println(time + " E/" + CrashCatcher.class.getSimpleName() + " thread " + (t == null ? "?" : t.getName()));
            e.printStackTrace(pw);
        }
        return file;
    }
}
