/*
 * A DialogFragment that shows a single-line EditText along the bottom edge with the soft keyboard
 * open. The setters only store values in fields, which onCreateView applies when it builds the
 * EditText, so they are set before show(). The keyboard's Done action passes the trimmed text to
 * the done command and dismisses; every dismissal hides the keyboard and then runs the dismiss
 * command.
 */
package tv.torridex.recruit.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import tv.torridex.recruit.common.command.ReplyCommand;
import tv.torridex.recruit.common.command.ResponseCommand;

/**
 * 底部输入框: one input line at the bottom of the screen with the keyboard open. The keyboard's
 * Done hands the trimmed text to onActionDone and closes; every close runs onDismiss.
 */
public class BottomEditDialog extends DialogFragment {

    /**
     * Fragment tag under which show() adds the dialog.
     */
    private static final String TAG = "BottomEditDialog";

    private String mHint;
    /**
     * 0, the default, means no length limit; see onCreateView.
     */
    private int mMaxLength;
    private ResponseCommand<String> mActionDone;
    private ReplyCommand mDismiss;

    public static BottomEditDialog newInstance() {
        return new BottomEditDialog();
    }

    public BottomEditDialog setHint(String hint) {
        this.mHint = hint;
        return this;
    }

    public BottomEditDialog setMaxLength(int maxLength) {
        this.mMaxLength = maxLength;
        return this;
    }

    public BottomEditDialog onActionDone(ResponseCommand<String> command) {
        this.mActionDone = command;
        return this;
    }

    public BottomEditDialog onDismiss(ReplyCommand command) {
        this.mDismiss = command;
        return this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Context context = inflater.getContext();
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        EditText editText = new EditText(context);
        editText.setBackgroundColor(Color.WHITE);
        editText.setPadding(padding, padding, padding, padding);
        editText.setSingleLine(true);
        editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        editText.setHint(mHint);
        // Only a positive limit installs a filter; 0 or a negative value leaves input unlimited.
        if (mMaxLength > 0) {
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(mMaxLength)});
        }
        editText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                if (mActionDone != null) mActionDone.accept(v.getText().toString().trim());
                // The state-loss variant avoids the exception a commit would throw after the host
                // has saved its state; returning true marks the action handled.
                dismissAllowingStateLoss();
                return true;
            }
            // Other editor actions are left to the default handling.
            return false;
        });
        // Focus goes to the field so the keyboard opens on it.
        editText.requestFocus();
        return editText;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog == null ? null : dialog.getWindow();
        // The dialog's window exists by onStart, so window settings are applied here; with no
        // window nothing is changed.
        if (window == null) return;
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
        // Opens the keyboard as the dialog shows.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        View view = getView();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // The keyboard is hidden first, so it does not stay open after the dialog closes.
            if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        super.onDismiss(dialog);
        // Runs for every close, back and Done included, so after Done the done command runs first
        // and this one second.
        if (mDismiss != null) mDismiss.run();
    }

    public void show(FragmentManager fragmentManager) {
        // When the fragment is already added, a second show is skipped rather than adding it
        // twice.
        if (isAdded()) return;
        show(fragmentManager, TAG);
    }
}
