/*
 * Builds an input dialog in code: a rounded white panel with title, message and an EditText over a
 * row of two buttons, in a window 80% of the screen wide. builder() creates every view and the
 * Dialog, so it must run before any setter or show(), which all use those fields. Each button
 * click dismisses first and then calls its command, and confirm passes the EditText contents
 * trimmed.
 */
package tv.torridex.recruit.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import tv.torridex.recruit.R;
import tv.torridex.recruit.common.command.ReplyCommand;
import tv.torridex.recruit.common.command.ResponseCommand;

/**
 * 输入弹窗: title, message and one input line over two buttons. Confirm hands the typed text (trimmed)
 * to its command; both buttons close the dialog.
 */
public class AlertEditDialog {

    private final Context mContext;
    private final float mDensity;
    private Dialog mDialog;
    private TextView mTitle;
    private TextView mMsg;
    private EditText mEdit;
    private TextView mPositive;
    private TextView mNegative;

    public AlertEditDialog(Context context) {
        this.mContext = context;
        this.mDensity = context.getResources().getDisplayMetrics().density;
    }

    public AlertEditDialog builder() {
        // 16 dp in pixels: at density 2.0 this is 32 px, and the padding / 2 spacing below is 16
        // px.
        int padding = (int) (16 * mDensity);
        LinearLayout content = new LinearLayout(mContext);
        content.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(10 * mDensity);
        // The rounded corners show only because the window background is made transparent below.
        content.setBackground(background);

        mTitle = new TextView(mContext);
        mTitle.setGravity(Gravity.CENTER);
        mTitle.setTextSize(17);
        mTitle.setTextColor(Color.BLACK);
        mTitle.setPadding(padding, padding, padding, 0);
        content.addView(mTitle, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mMsg = new TextView(mContext);
        mMsg.setGravity(Gravity.CENTER);
        mMsg.setTextSize(14);
        mMsg.setPadding(padding, padding / 2, padding, 0);
        content.addView(mMsg, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mEdit = new EditText(mContext);
        mEdit.setTextSize(14);
        LinearLayout.LayoutParams editParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        editParams.setMargins(padding, padding / 2, padding, padding);
        content.addView(mEdit, editParams);

        View line = new View(mContext);
        line.setBackgroundColor(0xFFE0E0E0);
        content.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout buttons = new LinearLayout(mContext);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        // Negative is added first, so it sits on the left; both buttons take weight 1 and share
        // the row beside the 1 px split.
        mNegative = button(buttons, Color.GRAY);
        View split = new View(mContext);
        split.setBackgroundColor(0xFFE0E0E0);
        buttons.addView(split, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
        mPositive = button(buttons, mContext.getResources().getColor(R.color.cl_app));
        content.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (46 * mDensity)));

        mDialog = new Dialog(mContext);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(content);
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            // 80% of the screen width: 864 px on a 1080 px-wide display.
            params.width = (int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.8);
            window.setAttributes(params);
        }
        return this;
    }

    /**
     * Makes a centered 16 sp label that takes an equal share of the row's width (width 0, weight
     * 1) and adds it to parent.
     */
    private TextView button(LinearLayout parent, int color) {
        TextView button = new TextView(mContext);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(16);
        button.setTextColor(color);
        parent.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        return button;
    }

    public AlertEditDialog setTitle(String title) {
        mTitle.setText(title);
        return this;
    }

    public AlertEditDialog setMsg(String msg) {
        mMsg.setText(msg);
        return this;
    }

    public AlertEditDialog setHint(String hint) {
        mEdit.setHint(hint);
        return this;
    }

    public AlertEditDialog setMaxLength(int maxLength) {
        // Replaces any filters on the field with one length cap, so characters beyond maxLength
        // are refused.
        mEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        return this;
    }

    public AlertEditDialog setPositiveButton(String text, ResponseCommand<String> command) {
        mPositive.setText(text);
        mPositive.setOnClickListener(v -> {
            // Dismisses before the command runs; the command receives the trimmed text, which may
            // be empty, and a null command only closes the dialog.
            mDialog.dismiss();
            if (command != null) command.accept(mEdit.getText().toString().trim());
        });
        return this;
    }

    public AlertEditDialog setNegativeButton(String text, ReplyCommand command) {
        mNegative.setText(text);
        mNegative.setOnClickListener(v -> {
            mDialog.dismiss();
            // Same order as confirm; a null command only closes the dialog.
            if (command != null) command.run();
        });
        return this;
    }

    public void show() {
        mDialog.show();
    }
}
