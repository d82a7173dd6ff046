// Stand-in for PickerView 3.x (not served): the dialog shared by TimePickerView and
// OptionsPickerView, built in code: a header (取消, title, 确定) over a row of NumberPicker wheels,
// at the bottom of the screen (centred when isDialog).
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

/**
 * Builds the picker as a platform Dialog that holds NumberPicker wheels, whereas PickerView draws
 * its own WheelView widgets, so styling the wheels is limited to what NumberPicker offers.
 */
public abstract class BasePickerView {
    protected final Context mContext;
    String mTitle = "";
    int mSubmitColor = 0xFF057DFF;
    int mCancelColor = 0xFF057DFF;
    int mTextColorCenter = 0xFF2A2A2A;
    /** Kept for the builders' setter; NumberPicker draws its own divider. */
    int mDividerColor;
    int mContentTextSize = 18;
    boolean mIsDialog;
    boolean mOutSideCancelable = true;
    private Dialog mDialog;
    private LinearLayout mWheels;

    protected BasePickerView(PickerBuilder<?> builder) {
        mContext = builder.mContext;
        builder.applyTo(this);
    }

    /** Puts the wheels into the row, called once when the dialog is first shown. */
    protected abstract void addWheels(LinearLayout row);

    /** Called with the 确定 view; the dialog closes afterwards. */
    protected abstract void onSubmit(View submit);

    public void show() {
        if (mDialog == null) mDialog = createDialog();
        if (!mDialog.isShowing()) mDialog.show();
    }

    public void dismiss() {
        if (mDialog != null && mDialog.isShowing()) mDialog.dismiss();
    }

    public boolean isShowing() {
        return mDialog != null && mDialog.isShowing();
    }

    protected NumberPicker newWheel() {
        NumberPicker wheel = new NumberPicker(mContext);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wheel.setWrapSelectorWheel(false);
        // Below API 29, NumberPicker has no text colour or text size setters, so
        // setTextColorCenter and setContentTextSize have no effect there; PickerView applies them
        // on every version.
        if (Build.VERSION.SDK_INT >= 29) {
            wheel.setTextColor(mTextColorCenter);
            wheel.setTextSize(mContentTextSize * mContext.getResources().getDisplayMetrics().scaledDensity);
        }
        mWheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    private Dialog createDialog() {
        Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = mContext.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout header = new LinearLayout(mContext);
        header.setGravity(Gravity.CENTER_VERTICAL);
        header.setBackgroundColor(0xFFF5F5F5);
        TextView cancel = headerText("取消", mCancelColor, density);
        cancel.setOnClickListener(v -> dismiss());
        TextView title = headerText(mTitle, Color.BLACK, density);
        title.setGravity(Gravity.CENTER);
        TextView submit = headerText("确定", mSubmitColor, density);
        submit.setOnClickListener(v -> {
            onSubmit(v);
            dismiss();
        });
        header.addView(cancel);
        header.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        header.addView(submit);
        root.addView(header, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (44 * density)));

        mWheels = new LinearLayout(mContext);
        mWheels.setGravity(Gravity.CENTER);
        root.addView(mWheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addWheels(mWheels);

        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(mOutSideCancelable);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setLayout(mIsDialog ? (int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.85f)
                    : WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setGravity(mIsDialog ? Gravity.CENTER : Gravity.BOTTOM);
        }
        return dialog;
    }

    private TextView headerText(String text, int color, float density) {
        TextView tv = new TextView(mContext);
        tv.setText(text);
        tv.setTextColor(color);
        tv.setTextSize(16);
        tv.setPadding((int) (16 * density), 0, (int) (16 * density), 0);
        return tv;
    }

    /** The settings shared by the two pickers' builders. */
    @SuppressWarnings("unchecked")
    public abstract static class PickerBuilder<B extends PickerBuilder<B>> {
        protected final Context mContext;
        private String mTitle = "";
        private Integer mSubmitColor, mCancelColor, mTextColorCenter, mDividerColor, mContentTextSize;
        private boolean mIsDialog;
        private boolean mOutSideCancelable = true;

        protected PickerBuilder(Context context) {
            mContext = context;
        }

        public B setTitleText(String title) {
            mTitle = title;
            return (B) this;
        }

        public B setSubmitColor(int color) {
            mSubmitColor = color;
            return (B) this;
        }

        public B setCancelColor(int color) {
            mCancelColor = color;
            return (B) this;
        }

        /**
         * PickerView tints the lines around the selected wheel item with this colour, but here the
         * value is stored and never drawn.
         */
        public B setDividerColor(int color) {
            mDividerColor = color;
            return (B) this;
        }

        public B setTextColorCenter(int color) {
            mTextColorCenter = color;
            return (B) this;
        }

        /** In sp. */
        public B setContentTextSize(int size) {
            mContentTextSize = size;
            return (B) this;
        }

        /** Centred dialog instead of a sheet at the bottom. */
        public B isDialog(boolean isDialog) {
            mIsDialog = isDialog;
            return (B) this;
        }

        public B setOutSideCancelable(boolean cancelable) {
            mOutSideCancelable = cancelable;
            return (B) this;
        }

        void applyTo(BasePickerView view) {
            view.mTitle = mTitle;
            if (mSubmitColor != null) view.mSubmitColor = mSubmitColor;
            if (mCancelColor != null) view.mCancelColor = mCancelColor;
            if (mTextColorCenter != null) view.mTextColorCenter = mTextColorCenter;
            if (mDividerColor != null) view.mDividerColor = mDividerColor;
            if (mContentTextSize != null) view.mContentTextSize = mContentTextSize;
            view.mIsDialog = mIsDialog;
            view.mOutSideCancelable = mOutSideCancelable;
        }
    }
}
