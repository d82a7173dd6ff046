/*
 * Callback contract for handing over a file and ending the app after a thread's throwable.
 */
package tv.torridex.recruit.common.util.crash;

import java.io.File;

public interface CrashListener {
    void sendFile(File file);

    void closeApp(Thread t, Throwable e);
}
