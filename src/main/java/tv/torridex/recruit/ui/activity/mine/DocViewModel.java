/*
 * Carries the document page's URL and title for the layout, a function-button flag that starts
 * hidden, and a back command that defers to DocActivity so back walks the WebView history first.
 * WebCallback adds reload to the base callback.
 */
package tv.torridex.recruit.ui.activity.mine;

import android.content.Context;
import android.databinding.ObservableField;

import tv.torridex.recruit.base.ActivityViewModel;
import tv.torridex.recruit.base.AppCallback;
import tv.torridex.recruit.common.command.ReplyCommand;

public class DocViewModel extends ActivityViewModel<DocViewModel.WebCallback> {

    public ObservableField<String> urlField = new ObservableField<>() ;
    public ObservableField<String> titleField = new ObservableField<String>() {
        @Override
        public void set(String value) {
            super.set(value);
        }
    } ;
    public ObservableField<Boolean> functionVisible = new ObservableField<>() ;

    /**
     * The cast requires mContext to be a DocActivity.
     */
    public ReplyCommand backCommand = () -> ((DocActivity) mContext).onBackPressed() ;

    public DocViewModel(Context context, WebCallback callback) {
        super(context, callback);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        functionVisible.set(false);
    }

    public interface WebCallback extends AppCallback {
        void reload() ;
    }
}
