/*
 * Exposes bind state for two accounts, four bind and unbind commands, and a page command that
 * forwards a String to goPage. onCreate seeds the Sina flag as bound and the WeChat flag as
 * unbound.
 */
package tv.torridex.recruit.ui.activity.mine;

import android.content.Context;
import android.databinding.ObservableBoolean;

import tv.torridex.recruit.base.ActivityViewModel;
import tv.torridex.recruit.base.AppCallback;
import tv.torridex.recruit.common.command.ReplyCommand;
import tv.torridex.recruit.common.command.ResponseCommand;

public class OnekeyPublishSetViewModel extends ActivityViewModel<AppCallback> {

    public ObservableBoolean isSinaBind = new ObservableBoolean() ;
    public ObservableBoolean isWeChatBind = new ObservableBoolean() ;

    public ReplyCommand unBindWeChat = () -> {

    } ;

    public ReplyCommand bindWeChat = () -> {

    } ;

    public ReplyCommand unBindSina = () -> {

    } ;

    public ReplyCommand bindSina = () -> {

    } ;

    public ResponseCommand<String> pageCommand = this::goPage ;


    public OnekeyPublishSetViewModel(Context context, AppCallback callback) {
        super(context, callback);
    }

    @Override
    public void onCreate() {
        // Both flags hold the ObservableBoolean default of false until these calls set them.
        super.onCreate();
        isSinaBind.set(true) ;
        isWeChatBind.set(false) ;
    }
}
