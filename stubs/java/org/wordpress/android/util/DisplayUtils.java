// Stand-in for WordPress's DisplayUtils (not served): the display width the project asks for.
package org.wordpress.android.util;

import android.content.Context;

public class DisplayUtils {
    public static int getDisplayPixelWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
