/*
 * Builds in code a rounded white panel with a title and three full-width buttons separated by
 * one-pixel dividers, in a window 80% of the screen wide. builder() creates all views and the
 * Dialog, so it must run before the setters and show(). bind() wires each button so a tap first
 * dismisses and then calls the caller's listener, which may be null.
 */
package tv.torridex.recruit.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import tv.torridex.recruit.R;

/**
 * 三选一弹窗: a title over three stacked buttons (positive, central, negative). A tap closes the
 * dialog and then runs that button's listener. The central button can be hidden.
 */
public class MultiChoiceDialog {

    private final Context mContext;
    private Dialog mDialog;
    private TextView mTitle;
    private TextView mPositive;
    private TextView mCentral;
    private TextView mNegative;
    private View mCentralDivider;
    /**
     * Pixels per dp, read once in the constructor; at density 3.0 a 48 dp button is 144 px.
     */
    private final float mDensity;

    public MultiChoiceDialog(Context context) {
        this.mContext = context;
        this.mDensity = context.getResources().getDisplayMetrics().density;
    }

    public MultiChoiceDialog builder() {
        LinearLayout content = new LinearLayout(mContext);
        content.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(10 * mDensity);
        content.setBackground(background);

        mTitle = new TextView(mContext);
        mTitle.setGravity(Gravity.CENTER);
        mTitle.setTextSize(17);
        mTitle.setTextColor(Color.BLACK);
        // 20 dp on every side of the title: 40 px at density 2.0.
        int padding = (int) (20 * mDensity);
        mTitle.setPadding(padding, padding, padding, padding);
        content.addView(mTitle, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        content.addView(divider());
        mPositive = button(content, mContext.getResources().getColor(R.color.cl_app));
        // The divider above the central button is kept in a field so setCentralHide can hide it
        // too.
        mCentralDivider = divider();
        content.addView(mCentralDivider);
        mCentral = button(content, mContext.getResources().getColor(R.color.cl_app));
        content.addView(divider());
        // Order from top: title, divider, positive, central divider, central, divider, negative.
        mNegative = button(content, Color.GRAY);

        mDialog = new Dialog(mContext);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(content);
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            // 80% of the screen width: 864 px on a 1080 px display.
            params.width = (int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.8);
            window.setAttributes(params);
        }
        return this;
    }

    private View divider() {
        View view = new View(mContext);
        view.setBackgroundColor(0xFFE0E0E0);
        // The params are set on the view itself, so the plain addView(view) calls in builder use
        // them: full width, 1 px tall.
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        return view;
    }

    private TextView button(LinearLayout parent, int color) {
        TextView button = new TextView(mContext);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(16);
        button.setTextColor(color);
        // Full width and 48 dp tall, one button per row.
        parent.addView(button, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (48 * mDensity)));
        return button;
    }

    private void bind(TextView button, String text, View.OnClickListener listener) {
        button.setText(text);
        button.setOnClickListener(v -> {
            // Dismissed before the listener runs, so the listener runs after the dialog has
            // closed.
            mDialog.dismiss();
            if (listener != null) listener.onClick(v);
        });
    }

    public MultiChoiceDialog setTitle(String title) {
        mTitle.setText(title);
        return this;
    }

    public MultiChoiceDialog setPositiveButton(String text, View.OnClickListener listener) {
        // A button that is never bound keeps empty text and no listener.
        bind(mPositive, text, listener);
        return this;
    }

    public MultiChoiceDialog setCentralButton(String text, View.OnClickListener listener) {
        bind(mCentral, text, listener);
        return this;
    }

    public MultiChoiceDialog setNegativeButton(String text, View.OnClickListener listener) {
        bind(mNegative, text, listener);
        return this;
    }

    public MultiChoiceDialog setCentralHide() {
        mCentral.setVisibility(View.GONE);
        // Hiding both the button and its divider leaves one divider between positive and negative.
        mCentralDivider.setVisibility(View.GONE);
        return this;
    }

    public void show() {
        mDialog.show();
    }
}
