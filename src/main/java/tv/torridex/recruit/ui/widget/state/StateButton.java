package tv.torridex.recruit.ui.widget.state;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;
import android.view.Gravity;

import tv.torridex.recruit.R;

/**
 * A button with a rounded background that follows its state: the app colour when enabled, a
 * darker shade while pressed, grey when disabled. The layout's text colour is kept.
 */
public class StateButton extends AppCompatButton {

    private final GradientDrawable mNormalBackground = new GradientDrawable();
    private final GradientDrawable mPressedBackground = new GradientDrawable();
    private final GradientDrawable mUnableBackground = new GradientDrawable();

    public StateButton(Context context) {
        this(context, null);
    }

    public StateButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        float radius = 4 * context.getResources().getDisplayMetrics().density;
        mNormalBackground.setCornerRadius(radius);
        mPressedBackground.setCornerRadius(radius);
        mUnableBackground.setCornerRadius(radius);
        mUnableBackground.setColor(0xFFCCCCCC);
        setNormalBackgroundColor(context.getResources().getColor(R.color.cl_app));

        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{-android.R.attr.state_enabled}, mUnableBackground);
        background.addState(new int[]{android.R.attr.state_pressed}, mPressedBackground);
        background.addState(new int[]{}, mNormalBackground);
        setBackground(background);
        setGravity(Gravity.CENTER);
    }

    /**
     * Sets the enabled colour; the pressed colour follows as a darker shade of it.
     */
    public void setNormalBackgroundColor(int color) {
        mNormalBackground.setColor(color);
        mPressedBackground.setColor(Color.rgb(Color.red(color) * 8 / 10, Color.green(color) * 8 / 10, Color.blue(color) * 8 / 10));
        invalidate();
    }
}
