/*
 * Holds the ad page's title and link as observable fields for data binding. Its refresh command
 * asks the callback to reload, and AdsActivity implements that callback by reloading its WebView.
 */
package tv.torridex.recruit.ui.activity.splash;

import android.content.Context;
import android.databinding.ObservableField;

import tv.torridex.recruit.base.ActivityViewModel;
import tv.torridex.recruit.base.AppCallback;
import tv.torridex.recruit.common.command.ReplyCommand;

/**
 * 广告页: the ad's web page with its title; pulling the page down reloads it.
 */
public class AdsViewModel extends ActivityViewModel<AdsViewModel.WebCallback> {

    public ObservableField<String> urlField = new ObservableField<>();
    public ObservableField<String> titleField = new ObservableField<>();

    public ReplyCommand refreshCommand = () -> {
        // Refresh does nothing once no callback is set.
        if (mCallback != null) mCallback.reload();
    };

    public AdsViewModel(Context context, WebCallback callback) {
        super(context, callback);
    }

    public interface WebCallback extends AppCallback {
        void reload();
    }
}
