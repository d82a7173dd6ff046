package tv.torridex.recruit.ui.activity.main;

import android.content.Context;
import android.databinding.ObservableField;
import android.graphics.drawable.Drawable;

import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;

import tv.torridex.recruit.base.ActivityViewModel;
import tv.torridex.recruit.bean.SingleResult;
import tv.torridex.recruit.bean.message.MessageCountResult;
import tv.torridex.recruit.callback.MainCallback;
import tv.torridex.recruit.common.command.ResponseCommand;
import tv.torridex.recruit.common.messager.Messager;
import tv.torridex.recruit.common.util.JsonUtils;
import tv.torridex.recruit.data.http.ApiEngine;
import tv.torridex.recruit.data.http.transformer.SimpleTransformer;

/**
 * 主页: tab switching and the unread badge. The badge shows the unread system messages plus the
 * unread private messages of the organisation; it is refreshed on every resume and on
 * "clearNewsCount".
 */
public class MainViewModel extends ActivityViewModel<MainCallback> {

    public ObservableField<Drawable> foregroundColor = new ObservableField<>();

    /**
     * Passes the checked tab's view id straight to the host.
     */
    public ResponseCommand<Integer> changePageCommand = (checkedId) -> {
        mCallback.changePage(checkedId);
    };

    public MainViewModel(Context context, MainCallback callback) {
        super(context, callback);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Messager.getDefault().register(this, "clearNewsCount", this::requestUnreadCount);
    }

    @Override
    public void onResume() {
        super.onResume();
        requestUnreadCount();
    }

    private void requestUnreadCount() {
        addDispose(Observable.zip(ApiEngine.getInstance().app_message_system_count_GET(),
                ApiEngine.getInstance().api_privateMsg_unReadNum_GET("1"),
                (system, privateMsg) -> unreadCount(system, "system") + unreadCount(privateMsg, "private"))
                .compose(SimpleTransformer.create())
                .subscribe(count -> {
                    if (mCallback != null) mCallback.notifyNewMessage(count);
                }, this::handleError));
    }

    private int unreadCount(String json, String countType) {
        SingleResult<MessageCountResult> result = JsonUtils.parseObject(json, new TypeToken<SingleResult<MessageCountResult>>() {
        }.getType());
        if (result == null || result.getCode() != 0 || result.getData() == null) return 0;
        return result.getData().setCountType(countType).getCount();
    }
}
