/*
 * Keeps a screen's content above the system bars by setting its height to the bottom edge of the
 * window's visible frame after every layout pass. assistActivity attaches a listener to the first
 * child of the given view, and the listener changes the height only when that edge moves.
 */
package tv.torridex.recruit.common.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

/**
 * 虚拟导航栏适配: keeps a screen's content above the navigation bar by sizing it to the visible
 * part of the window whenever the layout changes.
 */
public class AndroidWorkaround {

    private final View mChildOfContent;
    /**
     * Starts at 0, so the first layout pass with a positive height always applies a size.
     */
    private int usableHeightPrevious;

    public static void assistActivity(View content) {
        new AndroidWorkaround(content);
    }

    private AndroidWorkaround(View content) {
        // The first child of a content group is resized; a view without children is resized
        // itself.
        mChildOfContent = content instanceof ViewGroup && ((ViewGroup) content).getChildCount() > 0
                ? ((ViewGroup) content).getChildAt(0) : content;
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(this::possiblyResizeChildOfContent);
    }

    private void possiblyResizeChildOfContent() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        // The bottom of the visible frame is used as the height, so the area above it, the status
        // bar included, counts as usable.
        int usableHeightNow = r.bottom;
        // Because it skips unchanged heights, requestLayout, which triggers another layout pass
        // and another call here, cannot loop.
        if (usableHeightNow != usableHeightPrevious && usableHeightNow > 0) {
            ViewGroup.LayoutParams params = mChildOfContent.getLayoutParams();
            params.height = usableHeightNow;
            mChildOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }

    public static boolean checkDeviceHasNavigationBar(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("config_showNavigationBar", "bool", "android");
        // Reads the framework's config flag; false when the resource is absent.
        return id > 0 && res.getBoolean(id);
    }
}
