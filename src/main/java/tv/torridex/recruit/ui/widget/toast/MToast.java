/*
 * Builds a Toast whose view is replaced by a centered white 14sp TextView on a translucent black
 * box with rounded corners, scaling padding and corner radius from dp to pixels by screen density.
 */
package tv.torridex.recruit.ui.widget.toast;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

/**
 * 自定义Toast: white text on a dark box with rounded corners.
 */
public class MToast {

    /**
     * @param radius corner radius in dp
     */
    public static Toast makeText(Context context, CharSequence text, int duration, int radius) {
        Toast toast = Toast.makeText(context, text, duration);
        float density = context.getResources().getDisplayMetrics().density;
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setTextSize(14);
        view.setGravity(Gravity.CENTER);
        // 12 dp at the sides and two thirds of that above and below: at density 2 that is 24 px
        // sides and 16 px top and bottom.
        int padding = (int) (12 * density);
        view.setPadding(padding, padding * 2 / 3, padding, padding * 2 / 3);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        // radius is in dp, so 8 at density 3 gives 24 px corners.
        background.setCornerRadius(radius * density);
        view.setBackground(background);
        toast.setView(view);
        return toast;
    }
}
