/*
 * A Dialog showing a centered 40 dp ProgressBar in an 80 dp dark rounded square, over a window
 * with no background and no dimming.
 */
package tv.torridex.recruit.ui.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * 加载弹窗: a spinner on a dark rounded square over a transparent window. Back cancels it; a
 * touch outside does not.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Activity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = activity.getResources().getDisplayMetrics().density;
        // 80 dp in pixels: 160 px at density 2.0.
        int size = (int) (80 * density);

        GradientDrawable background = new GradientDrawable();
        background.setColor(0xB3000000);
        background.setCornerRadius(8 * density);

        FrameLayout content = new FrameLayout(activity);
        content.setBackground(background);
        ProgressBar progressBar = new ProgressBar(activity);
        content.addView(progressBar, new FrameLayout.LayoutParams((int) (40 * density), (int) (40 * density), Gravity.CENTER));
        setContentView(content, new FrameLayout.LayoutParams(size, size));

        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Dim amount 0 leaves the screen behind at full brightness.
            window.setDimAmount(0f);
        }
        // Only outside touches are blocked; the default cancelable state still lets back close it.
        setCanceledOnTouchOutside(false);
    }

}
