/*
 * A PopupWindow whose content is a single TextView styled in code. Each show() call sets the text
 * and then drops the window below the anchor.
 */
package tv.torridex.recruit.ui.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A small dark bubble with one line of hint text, shown under an anchor view; a touch outside
 * closes it.
 */
public class HintPopupWindow extends PopupWindow {

    private final TextView mHint;

    public HintPopupWindow(Context context) {
        super(context);
        // Sizes below are written in dp and converted to pixels with the screen density.
        float density = context.getResources().getDisplayMetrics().density;
        mHint = new TextView(context);
        mHint.setTextColor(Color.WHITE);
        mHint.setTextSize(13);
        // At density 3, this gives 24 px side padding and 12 px top and bottom padding.
        int padding = (int) (8 * density);
        mHint.setPadding(padding, padding / 2, padding, padding / 2);
        GradientDrawable background = new GradientDrawable();
        // ARGB black with alpha 0xCC, which is about 80% opaque.
        background.setColor(0xCC000000);
        background.setCornerRadius(4 * density);
        mHint.setBackground(background);
        setContentView(mHint);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(null);
        // A touch outside the window closes it.
        setOutsideTouchable(true);
    }

    public void show(View anchor, String hint) {
        // The text is set before showing, so one window can be reused with different hints.
        mHint.setText(hint);
        showAsDropDown(anchor);
    }
}
