/*
 * Watches global layout on the first child of an activity's content frame. Whenever the height of
 * the visible window frame changes, it resizes that child to the space above the keyboard, or to
 * the full root height when the keyboard seems hidden. The static assistActivity methods create
 * instances, and the listener registered in the constructor is the only holder of each one. An
 * optional callback runs after each resize.
 */
package tv.torridex.recruit.common.util;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * Resizes the content view of an activity to the area left visible by the soft keyboard.
 * <p/>
 * Use:
 * <pre>{@code
 * public class MainActivity extends ActionBarActivity {
 *
 *    protected void onCreate(Bundle savedInstanceState) {
 *        setContentView(R.layout.activity_my);
 *        KeyboardBugWorkaround.assistActivity(this);
 *    }
 * }
 * }</pre>
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public class KeyboardBugWorkaround {
    // Read once at construction; on KITKAT and later it is added to the height used while the
    // keyboard is shown.
    private final int mStatusBarHeight;
    private View mChildOfContent;
    private int usableHeightPrevious;
    private FrameLayout.LayoutParams frameLayoutParams;
    private OnLayout mOnLayoutChange;
    private boolean isComputing;

    public static void assistActivity (Activity activity , boolean full) {
        new KeyboardBugWorkaround(activity , full , null);
    }

    public static void assistActivity (Activity activity , OnLayout onLayoutChange) {
        new KeyboardBugWorkaround(activity , false , onLayoutChange);
    }

    public static void assistActivity (Activity activity) {
        new KeyboardBugWorkaround(activity);
    }

    private KeyboardBugWorkaround(Activity activity , boolean fullScreen , OnLayout onLayoutChange) {
        mOnLayoutChange = onLayoutChange;
        mStatusBarHeight = ActivityUtils.getStatusBarHeight(activity);
        // Assumes the content frame is a FrameLayout with at least one child, so this must run
        // after setContentView.
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        mChildOfContent = content.getChildAt(0);
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Skips layout callbacks that arrive while a resize is still being
                        // computed.
                        if(isComputing){
                            return;
                        }
                        possiblyResizeChildOfContent();
                    }
                });
        // The child's layout params are kept, and later resizes change this same object's height.
        frameLayoutParams = (FrameLayout.LayoutParams) mChildOfContent.getLayoutParams();
    }

    private KeyboardBugWorkaround(Activity activity) {
        this(activity , false , null);
    }

    private void possiblyResizeChildOfContent() {
        isComputing = true;
        int usableHeightNow = computeUsableHeight();
        // usableHeightPrevious starts at 0, so the first callback with a nonzero height always
        // resizes.
        if (usableHeightNow != usableHeightPrevious) {
            int usableHeightSansKeyboard = mChildOfContent.getRootView().getHeight();
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            // If more than a quarter of the root is hidden, the keyboard is treated as shown.
            // Example: root 1920, visible 1000, difference 920 > 480, so height is 1000 plus the
            // status bar (1072 if it is 72). Visible 1848 gives a difference of 72, so height is
            // 1920.
            if (heightDifference > (usableHeightSansKeyboard / 4)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    // keyboard probably just became visible
                    frameLayoutParams.height = usableHeightSansKeyboard - heightDifference + mStatusBarHeight;
                }else {
                    // keyboard probably just became visible
                    frameLayoutParams.height = usableHeightSansKeyboard - heightDifference;
                }
            } else {
                // keyboard probably just became hidden
                frameLayoutParams.height = usableHeightSansKeyboard;
            }
            Log.d("onGlobalLayout" , ""+frameLayoutParams.height);
            mChildOfContent.requestLayout();
            // The new height is stored so that later callbacks with the same frame cause no
            // further resize.
            usableHeightPrevious = usableHeightNow;
            if(mOnLayoutChange != null){
                mOnLayoutChange.onLayout();
            }
        }
        isComputing = false;
    }

    private int computeUsableHeight() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        // Height of the visible window frame, which shrinks when the keyboard covers part of the
        // window.
        return (r.bottom - r.top);
    }

    public void setOnLayoutChange(OnLayout onLayoutChange) {
        mOnLayoutChange = onLayoutChange;
    }

    public interface OnLayout{
        void onLayout();
    }
}
