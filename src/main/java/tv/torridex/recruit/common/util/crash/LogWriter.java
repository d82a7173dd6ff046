/*
 * Writes error-level lines to files under ServerConfig.cashPath, creating the directory when
 * absent. writeLog appends each "time E/tag msg" line to one shared log.txt, while writeCrashLog
 * starts a timestamped file per call holding the line plus a stack trace. Both methods are static
 * synchronized, so calls queue on the class lock, which also serializes use of the shared
 * timeFormat. Write failures are swallowed, and closeQuietly releases the streams either way.
 */
package tv.torridex.recruit.common.util.crash;

import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import tv.torridex.recruit.common.server.ServerConfig;

public class LogWriter {

    /**
     * Month, day, hour, minute, second, millisecond with no year: 5 March 14:07:09.123 gives
     * "0305140709123".
     */
    private static final SimpleDateFormat timeFormat = new SimpleDateFormat("MMddHHmmssSSS", Locale.getDefault());

    public synchronized static void writeLog(String tag, String msg) {
        String time = timeFormat.format(Calendar.getInstance().getTime());
        File crash = new File(ServerConfig.cashPath.getAbsolutePath(), "log.txt");
        if (!ServerConfig.cashPath.exists())
            ServerConfig.cashPath.mkdirs();
        synchronized (crash) {
            FileWriter fw = null;
            BufferedWriter bw = null;
            PrintWriter pw = null;
            try {
                // Append mode, so log.txt keeps growing across calls and runs.
                fw = new FileWriter(crash, true);
                bw = new BufferedWriter(fw);
                pw = new PrintWriter(fw);

                bw.append(time)
                        .append(" ")
                        .append("E")
                        .append('/')
                        .append(tag)
                        .append(" ")
                        .append(msg)
                        .append('\n');
                bw.flush();
                pw.flush();
                fw.flush();
            } catch (IOException e) {
                // logging failures are ignored
            } finally {
                closeQuietly(fw);
                closeQuietly(bw);
                closeQuietly(pw);
            }
        }
    }

    public synchronized static void writeCrashLog(String tag, String msg, Throwable e) {
        String time = timeFormat.format(Calendar.getInstance().getTime());
        // Name comes from the millisecond timestamp; two crashes in the same millisecond land in
        // one file, which append mode then extends.
        File crash = new File(ServerConfig.cashPath.getAbsolutePath(), time + "_crash.txt");
        if (!ServerConfig.cashPath.exists())
            ServerConfig.cashPath.mkdirs();
        synchronized (crash) {
            FileWriter fw = null;
            BufferedWriter bw = null;
            PrintWriter pw = null;
            try {
                fw = new FileWriter(crash, true);
                bw = new BufferedWriter(fw);
                pw = new PrintWriter(fw);

                bw.append(time)
                        .append(" ")
                        .append("E")
                        .append('/')
                        .append(tag)
                        .append(" ")
                        .append(msg)
                        .append('\n');
                // bw and pw both feed fw, so flushing bw first puts the header line ahead of the
                // stack trace.
                bw.flush();

                // Only IOException is caught, so e must be non-null.
                e.printStackTrace(pw);
                pw.flush();
                fw.flush();
            } catch (IOException e1) {
                // logging failures are ignored
            } finally {
                closeQuietly(fw);
                closeQuietly(bw);
                closeQuietly(pw);
            }
        }
    }

    /**
     * Null is skipped, and an IOException from close is discarded.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e1) {
            }
        }
    }
}
