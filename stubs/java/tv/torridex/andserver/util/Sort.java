// The maker's copy of AndServer 1.x (tv.torridex.andserver, not served): orders a folder listing
// by last-modified time, oldest first, or newest first when IsReverse is set.
package tv.torridex.andserver.util;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

public class Sort {
    public static boolean IsReverse;

    public static File[] sortFiles(File[] files) {
        Comparator<File> byTime = Comparator.comparingLong(File::lastModified);
        Arrays.sort(files, IsReverse ? byTime.reversed() : byTime);
        return files;
    }
}
