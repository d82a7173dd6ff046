/*
 * View model for the system message screen; its one action sends a status PUT for a message
 * through ApiEngine and registers the request with addDispose.
 */
package tv.torridex.recruit.ui.activity.message;

import android.content.Context;
import android.databinding.ObservableField;

import tv.torridex.recruit.base.ActivityViewModel;
import tv.torridex.recruit.base.AppCallback;
import tv.torridex.recruit.bean.message.SystemMessageItem;
import tv.torridex.recruit.data.http.ApiEngine;
import tv.torridex.recruit.data.http.transformer.SimpleTransformer;

public class SystemMessageViewModel extends ActivityViewModel<AppCallback> {

    public ObservableField<String> nameField = new ObservableField<>();

    public SystemMessageViewModel(Context context, AppCallback callback) {
        super(context, callback);
    }

    public void initMessage(SystemMessageItem message) {
        // Only a message whose status is 1 triggers the request; a successful result is ignored,
        // and errors go to handleError.
        if (message.status == 1)
            addDispose(ApiEngine.getInstance().app_message_status_PUT(message._id)
                    .compose(SimpleTransformer.create())
                    .subscribe(s -> {}, this::handleError));
    }
}
