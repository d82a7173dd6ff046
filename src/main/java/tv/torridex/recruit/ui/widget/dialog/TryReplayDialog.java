/*
 * Builds and drives a Dialog for the replay notice. builder() must run first: it inflates the
 * layout, creates the dialog, sizes its window and wires the controls, and show() and dismiss()
 * only forward to that dialog. "不再提醒" and "我知道了" report dontShow() or iKnow() and then dismiss
 * without a cancel callback. The close icon and the back key cancel the dialog, and the cancel
 * listener reports cancel().
 */
package tv.torridex.recruit.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;

import tv.torridex.recruit.R;
import tv.torridex.recruit.databinding.DialogTryReplayBinding;

/**
 * 回放须知: explains recording a replay. "不再提醒", "我知道了" and the close icon each report to
 * the listener and close the dialog.
 */
public class TryReplayDialog {

    private final Context mContext;
    private Dialog mDialog;
    private DialogTryReplayBinding mBinding;
    private ClickListener mClickListener;

    public interface ClickListener {
        void dontShow();

        void iKnow();

        void cancel();
    }

    public TryReplayDialog(Context context) {
        this.mContext = context;
    }

    /**
     * Chainable. Calling it again builds a fresh dialog and binding, and show() and dismiss() then
     * act only on the newest one.
     */
    public TryReplayDialog builder() {
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.dialog_try_replay, null, false);
        mDialog = new Dialog(mContext);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(mBinding.getRoot());
        // Touches outside the window are ignored, leaving the controls and the back key as the
        // ways out.
        mDialog.setCanceledOnTouchOutside(false);
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            // The window takes 85% of the display width in pixels; for example, a 720 px screen
            // gives 612.
            params.width = (int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.85);
            window.setAttributes(params);
        }
        mBinding.tvDontShowAgain.setOnClickListener(v -> {
            // A null listener is allowed. The dialog still closes, and nothing is reported.
            if (mClickListener != null) mClickListener.dontShow();
            mDialog.dismiss();
        });
        mBinding.tvIKnow.setOnClickListener(v -> {
            if (mClickListener != null) mClickListener.iKnow();
            mDialog.dismiss();
        });
        // Cancelling, unlike dismissing, triggers the OnCancelListener, which is how the close
        // icon reaches cancel().
        mBinding.ivDialogClose.setOnClickListener(v -> mDialog.cancel());
        mDialog.setOnCancelListener(dialog -> {
            if (mClickListener != null) mClickListener.cancel();
        });
        return this;
    }

    public void setClickListener(ClickListener clickListener) {
        this.mClickListener = clickListener;
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }
}
