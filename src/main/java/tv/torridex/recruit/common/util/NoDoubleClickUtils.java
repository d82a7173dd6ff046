/*
 * Reports whether this call came within 2000 ms of the previous call, and resets the timer on
 * every call.
 */
package tv.torridex.recruit.common.util;

public class NoDoubleClickUtils {

    private static long lastClickTime;
    private static final int SPACE_TIME = 2000;

    public synchronized static boolean isDoubleClick() {
        long currentTime = System.currentTimeMillis();
        boolean isClick2;
        // Calls at t and t+1500 give true, and t+3000 is also true because the timer was reset at
        // t+1500. A call at t+3600 would give false (2100 > 2000).
        isClick2 = currentTime - lastClickTime <= SPACE_TIME;
        lastClickTime = currentTime;
        return isClick2;
    }
}
