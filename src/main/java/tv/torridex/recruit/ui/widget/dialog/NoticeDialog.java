/*
 * Wraps a Dialog around the data-bound dialog_notice layout in a window 80% of the screen wide.
 * builder() inflates the binding, creates the Dialog and wires the two buttons and the cancel
 * event to the ClickListener, so it must run before the setters, show() and dismiss().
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
import tv.torridex.recruit.databinding.DialogNoticeBinding;

/**
 * 提示弹窗 with a title, a message and two buttons. The buttons only report to the listener;
 * the listener dismisses. A cancel by back or outside touch reports cancel().
 */
public class NoticeDialog {

    private final Context mContext;
    private Dialog mDialog;
    private DialogNoticeBinding mBinding;
    /**
     * Read at each event, so it can be set before or after builder(); while null, the buttons and
     * cancel do nothing.
     */
    private ClickListener mClickListener;

    /**
     * Callbacks: dontShow for the left button, iKnow for the right, cancel when the dialog is
     * cancelled.
     */
    public interface ClickListener {
        void dontShow();

        void iKnow();

        void cancel();
    }

    public NoticeDialog(Context context) {
        this.mContext = context;
    }

    public NoticeDialog builder() {
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.dialog_notice, null, false);
        mDialog = new Dialog(mContext);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(mBinding.getRoot());
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = (int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.8);
            window.setAttributes(params);
        }
        mBinding.tvDontShowAgain.setOnClickListener(v -> {
            // Only reports the click; the dialog stays open until the listener calls dismiss().
            if (mClickListener != null) mClickListener.dontShow();
        });
        mBinding.tvIKnow.setOnClickListener(v -> {
            if (mClickListener != null) mClickListener.iKnow();
        });
        // Fires on a cancel such as the back key, but not on dismiss(), so closing from code
        // reports nothing.
        mDialog.setOnCancelListener(dialog -> {
            if (mClickListener != null) mClickListener.cancel();
        });
        return this;
    }

    public NoticeDialog setTitle(String title) {
        mBinding.tvPreachNeedKnow.setText(title);
        return this;
    }

    public NoticeDialog setMsg(String msg) {
        mBinding.msg.setText(msg);
        return this;
    }

    /**
     * Text of the left button.
     */
    public NoticeDialog setDontShow(String text) {
        mBinding.tvDontShowAgain.setText(text);
        return this;
    }

    /**
     * Text of the right button.
     */
    public NoticeDialog settvIKnow(String text) {
        mBinding.tvIKnow.setText(text);
        return this;
    }

    /**
     * Returns void, so it cannot be chained with the other setters.
     */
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
