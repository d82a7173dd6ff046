// Stand-in for the maker's iOS-style ActionSheetDialog (not served): a real android Dialog at the
// bottom of the screen, built in code, with an optional title, the added items in order and a
// "取消" button. Tapping an item closes the sheet and calls its listener with the item's number
// (1 for the first).
package tv.torridex.iosdialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public class ActionSheetDialog {

    public enum SheetItemColor {
        Blue(0xFF037BFF), Red(0xFFFD4A2E);

        private final int color;

        SheetItemColor(int color) {
            this.color = color;
        }

        public int getColor() {
            return color;
        }
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    private final Context mContext;
    private Dialog mDialog;
    private TextView mTitle;
    private LinearLayout mItems;

    public ActionSheetDialog(Context context) {
        mContext = context;
    }

    private int dp(float dp) {
        return (int) (dp * mContext.getResources().getDisplayMetrics().density + 0.5f);
    }

    private GradientDrawable card() {
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(8));
        return bg;
    }

    public ActionSheetDialog builder() {
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(dp(8), 0, dp(8), dp(8));
        root.setMinimumWidth(mContext.getResources().getDisplayMetrics().widthPixels);

        LinearLayout sheet = new LinearLayout(mContext);
        sheet.setOrientation(LinearLayout.VERTICAL);
        sheet.setBackground(card());
        mTitle = new TextView(mContext);
        mTitle.setTextSize(13);
        mTitle.setTextColor(0xFF8F8F8F);
        mTitle.setGravity(Gravity.CENTER);
        mTitle.setPadding(dp(10), dp(12), dp(10), dp(12));
        mTitle.setVisibility(View.GONE);
        sheet.addView(mTitle);
        ScrollView scroll = new ScrollView(mContext);
        mItems = new LinearLayout(mContext);
        mItems.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(mItems);
        sheet.addView(scroll);
        root.addView(sheet);

        TextView cancel = new TextView(mContext);
        cancel.setText("取消");
        cancel.setTextSize(18);
        cancel.setTextColor(0xFF037BFF);
        cancel.setGravity(Gravity.CENTER);
        cancel.setBackground(card());
        cancel.setOnClickListener(v -> mDialog.dismiss());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(45));
        lp.topMargin = dp(8);
        root.addView(cancel, lp);

        mDialog = new Dialog(mContext);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(root);
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.LEFT | Gravity.BOTTOM);
        }
        return this;
    }

    public ActionSheetDialog setTitle(String title) {
        mTitle.setText(title);
        mTitle.setVisibility(View.VISIBLE);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        mDialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public ActionSheetDialog addSheetItem(String strItem, SheetItemColor color, OnSheetItemClickListener listener) {
        final int which = mItems.getChildCount() + 1;
        TextView item = new TextView(mContext);
        item.setText(strItem);
        item.setTextSize(18);
        item.setTextColor((color == null ? SheetItemColor.Blue : color).getColor());
        item.setGravity(Gravity.CENTER);
        item.setOnClickListener(v -> {
            mDialog.dismiss();
            if (listener != null) listener.onClick(which);
        });
        mItems.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(45)));
        return this;
    }

    public void show() {
        mDialog.show();
    }
}
