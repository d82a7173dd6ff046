/*
 * Holds the feedback form: the typed text, a flag that turns on once any text exists, a back
 * command that asks before discarding text, and a submit command. Submitting checks length
 * locally, shows loading, posts the text and parses a MessageInfo; code 0 closes the page after a
 * success toast.
 */
package tv.torridex.recruit.ui.activity.mine;

import android.content.Context;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.text.TextUtils;

import tv.torridex.iosdialog.AlertDialog;
import tv.torridex.recruit.R;
import tv.torridex.recruit.base.ActivityViewModel;
import tv.torridex.recruit.base.AppCallback;
import tv.torridex.recruit.bean.MessageInfo;
import tv.torridex.recruit.common.command.ReplyCommand;
import tv.torridex.recruit.common.util.JsonUtils;
import tv.torridex.recruit.common.util.ToastUtils;
import tv.torridex.recruit.data.http.ApiEngine;
import tv.torridex.recruit.data.http.transformer.SimpleTransformer;

public class AdviceFeedbackViewModel extends ActivityViewModel<AppCallback> {

    /**
     * Each set also updates labelEnabled, so the flag follows the text without a separate
     * listener. Set must not run before labelEnabled below is initialized, because fields are
     * assigned in declaration order.
     */
    public ObservableField<String> contentField = new ObservableField<String>() {
        @Override
        public void set(String value) {
            super.set(value);
            labelEnabled.set(!TextUtils.isEmpty(value));
        }
    };
    public ObservableBoolean labelEnabled = new ObservableBoolean();

    /**
     * Replaces the inherited backCommand field, and the parent's command is reached through super.
     * With an empty draft it runs at once; otherwise it runs only after the user confirms in the
     * dialog, and cancel keeps the page.
     */
    public ReplyCommand backCommand = () -> {
        if (TextUtils.isEmpty(contentField.get())) {
            super.backCommand.run();
        } else {
            new AlertDialog(mContext).builder()
                    .setTitle(mContext.getString(R.string.str_hint))
                    .setMsg(mContext.getString(R.string.str_feedback_label_feedback_outconfirm))
                    .setPositiveButton(mContext.getString(R.string.str_label_confirm),
                            v -> AdviceFeedbackViewModel.super.backCommand.run())
                    .setNegativeButton(mContext.getString(R.string.str_label_cancel), v -> {

                    }).show();
        }
    };

    public ReplyCommand functionCommand = () -> {
        String content = contentField.get();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.show(R.string.str_feedback_hint_advice_empty);
            return;
        } else if (null != content && content.length() < 10){
            ToastUtils.show(R.string.str_feedback_hint_advice_notenough);
            return;
        }

        showLoading();

        addDispose(ApiEngine.getInstance().stream_feedback_POST(content, "none")
                .compose(SimpleTransformer.create())
                .subscribe(jsonResult -> {
                    MessageInfo result = JsonUtils.parseObject(jsonResult, MessageInfo.class);
                    dismissLoading();
                    // Loading is dismissed before the code check, so both outcomes clear it. A
                    // non-zero code keeps the page open with the text still in place.
                    if (result.getCode() == 0) {
                        ToastUtils.show(R.string.str_feedback_hint_feedback_success);
                        finishPage();
                    } else {
                        ToastUtils.show(R.string.str_feedback_hint_feedback_failed);
                    }
                }, this::handleError));
    };

    public AdviceFeedbackViewModel(Context context, AppCallback callback) {
        super(context, callback);
    }
}
