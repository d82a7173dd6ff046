/*
 * Wraps a Dialog around the data-bound dialog_forbid_commnent layout in a window 85% of the screen
 * wide. builder() inflates the binding and creates the Dialog, so it must run before any setter,
 * show() or dismiss(). The setters fill the binding's avatarUrl, content and username variables
 * and attach the caller's listeners unwrapped, so a click leaves the dialog open unless the
 * listener calls dismiss().
 */
package tv.torridex.recruit.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import tv.torridex.recruit.R;
import tv.torridex.recruit.databinding.DialogForbidCommnentBinding;

/**
 * 评论管理弹窗: shows the author and the text of a chat message or question, with the actions
 * reply, forbid (禁言), ignore and delete. Each action can be hidden; the click listeners decide
 * themselves whether to dismiss.
 */
public class ForbidCommentDialog {

    private final Context mContext;
    private Dialog mDialog;
    private DialogForbidCommnentBinding mBinding;

    public ForbidCommentDialog(Context context) {
        this.mContext = context;
    }

    public ForbidCommentDialog builder() {
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.dialog_forbid_commnent, null, false);
        mDialog = new Dialog(mContext);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(mBinding.getRoot());
        // A tap outside the panel closes the dialog without any listener running.
        mDialog.setCanceledOnTouchOutside(true);
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            // 85% of the screen width: 918 px on a 1080 px display.
            params.width = (int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.85);
            window.setAttributes(params);
        }
        return this;
    }

    public ForbidCommentDialog setAvatar(String avatarUrl) {
        // Stored on the binding; the layout decides how the URL is shown.
        mBinding.setAvatarUrl(avatarUrl);
        return this;
    }

    public ForbidCommentDialog setTitle(String title) {
        // Goes into the binding's content variable, not a separate title field.
        mBinding.setContent(title);
        return this;
    }

    public ForbidCommentDialog setUser(String username) {
        mBinding.setUsername(username);
        return this;
    }

    /**
     * 回复
     */
    public ForbidCommentDialog setPositiveButton(View.OnClickListener listener) {
        mBinding.btnPos.setOnClickListener(listener);
        return this;
    }

    /**
     * 禁言
     */
    public ForbidCommentDialog setNegativeButton(View.OnClickListener listener) {
        mBinding.btnNeg.setOnClickListener(listener);
        return this;
    }

    /**
     * 忽略
     */
    public ForbidCommentDialog setIngoreButton(View.OnClickListener listener) {
        mBinding.btnIngore.setOnClickListener(listener);
        return this;
    }

    /**
     * 删除
     */
    public ForbidCommentDialog setDeleteButton(View.OnClickListener listener) {
        mBinding.btnDelete.setOnClickListener(listener);
        return this;
    }

    public ForbidCommentDialog setReplyHide() {
        mBinding.btnPos.setVisibility(View.GONE);
        // viewDivider is shared with the forbid button, so hiding either reply or forbid hides it.
        mBinding.viewDivider.setVisibility(View.GONE);
        return this;
    }

    public ForbidCommentDialog setForbidHide() {
        mBinding.btnNeg.setVisibility(View.GONE);
        mBinding.viewDivider.setVisibility(View.GONE);
        return this;
    }

    public ForbidCommentDialog setIngoreHide() {
        mBinding.btnIngore.setVisibility(View.GONE);
        // Ignore and delete each have their own divider, hidden together with the button.
        mBinding.viewDividerIngore.setVisibility(View.GONE);
        return this;
    }

    public ForbidCommentDialog setDeleteHide() {
        mBinding.btnDelete.setVisibility(View.GONE);
        mBinding.viewDividerDelete.setVisibility(View.GONE);
        return this;
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        // Lets click listeners close the dialog, since none of the buttons does it on its own.
        mDialog.dismiss();
    }
}
