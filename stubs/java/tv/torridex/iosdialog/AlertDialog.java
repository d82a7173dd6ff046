// Stand-in for the maker's iOS-style AlertDialog (not served): a real android Dialog built in
// code with a title, a message and up to two buttons side by side. A button runs its listener and
// closes the dialog; with no button set, a single "确定" closes it.
package tv.torridex.iosdialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AlertDialog {

    private final Context mContext;
    private Dialog mDialog;
    private TextView mTitle;
    private TextView mMsg;
    private LinearLayout mButtons;
    private TextView mNegative;
    private TextView mPositive;

    public AlertDialog(Context context) {
        mContext = context;
    }

    private int dp(float dp) {
        return (int) (dp * mContext.getResources().getDisplayMetrics().density + 0.5f);
    }

    public AlertDialog builder() {
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(8));
        root.setBackground(bg);
        root.setMinimumWidth((int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.75f));

        mTitle = new TextView(mContext);
        mTitle.setTextSize(18);
        mTitle.setTextColor(Color.BLACK);
        mTitle.setGravity(Gravity.CENTER);
        mTitle.setPadding(dp(15), dp(15), dp(15), 0);
        mTitle.setVisibility(View.GONE);
        root.addView(mTitle);

        mMsg = new TextView(mContext);
        mMsg.setTextSize(16);
        mMsg.setTextColor(Color.BLACK);
        mMsg.setGravity(Gravity.CENTER);
        mMsg.setPadding(dp(15), dp(10), dp(15), dp(15));
        mMsg.setVisibility(View.GONE);
        root.addView(mMsg);

        View line = new View(mContext);
        line.setBackgroundColor(0xFFC9C9C9);
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        mButtons = new LinearLayout(mContext);
        mButtons.setOrientation(LinearLayout.HORIZONTAL);
        root.addView(mButtons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(43)));

        mDialog = new Dialog(mContext);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(root);
        if (mDialog.getWindow() != null) {
            mDialog.getWindow().setBackgroundDrawable(new GradientDrawable());
        }
        return this;
    }

    public AlertDialog setTitle(String title) {
        mTitle.setText(TextUtils.isEmpty(title) ? "标题" : title);
        mTitle.setVisibility(View.VISIBLE);
        return this;
    }

    public AlertDialog setMsg(String msg) {
        mMsg.setText(TextUtils.isEmpty(msg) ? "内容" : msg);
        mMsg.setVisibility(View.VISIBLE);
        return this;
    }

    public AlertDialog setCancelable(boolean cancel) {
        mDialog.setCancelable(cancel);
        return this;
    }

    public AlertDialog setCanceledOnTouchOutside(boolean cancel) {
        mDialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public AlertDialog setPositiveButton(String text, View.OnClickListener listener) {
        mPositive = button(TextUtils.isEmpty(text) ? "确定" : text, 0xFF037BFF, listener);
        return this;
    }

    public AlertDialog setNegativeButton(String text, View.OnClickListener listener) {
        mNegative = button(TextUtils.isEmpty(text) ? "取消" : text, 0xFF037BFF, listener);
        return this;
    }

    private TextView button(String text, int color, View.OnClickListener listener) {
        TextView button = new TextView(mContext);
        button.setText(text);
        button.setTextSize(16);
        button.setTextColor(color);
        button.setGravity(Gravity.CENTER);
        button.setOnClickListener(v -> {
            if (listener != null) listener.onClick(v);
            mDialog.dismiss();
        });
        return button;
    }

    public void show() {
        mButtons.removeAllViews();
        if (mPositive == null && mNegative == null) {
            setPositiveButton("确定", null);
        }
        // Negative on the left, positive on the right, a thin line between them.
        if (mNegative != null) mButtons.addView(mNegative, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        if (mNegative != null && mPositive != null) {
            View line = new View(mContext);
            line.setBackgroundColor(0xFFC9C9C9);
            mButtons.addView(line, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (mPositive != null) mButtons.addView(mPositive, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        mDialog.show();
    }
}
