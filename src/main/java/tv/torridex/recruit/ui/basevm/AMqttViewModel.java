/*
 * Base view model that keeps one MQTT channel subscription alive for an activity. A subclass sets
 * clientId, calls initializeMqtt with the server host and channel, then calls connectMqtt. A
 * successful connect subscribes, and each incoming message's text goes to handleMqttMessage.
 * Connect and subscribe failures each start a three-second retry loop tied to bindToLifecycle,
 * lost connections are reconnected and resubscribed, and onDestroy unsubscribes, disconnects and
 * removes the client. The mIsConnected and mIsSubscribed flags are shared by the listeners and
 * stop calls from repeating while a connection or subscription already stands.
 */
package tv.torridex.recruit.ui.basevm;

import android.content.Context;
import android.text.TextUtils;

import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttMessage;

import timber.log.Timber;

import tv.torridex.recruit.AppApplication;
import tv.torridex.recruit.base.ActivityViewModel;
import tv.torridex.recruit.base.AppCallback;
import tv.torridex.recruit.bean.user.UserInfo;
import tv.torridex.recruit.common.mqtt.Mqtt;
import tv.torridex.recruit.common.util.DBUtils;
import tv.torridex.recruit.common.util.SPUtils;
import tv.torridex.recruit.common.util.ToastUtils;
import tv.torridex.recruit.data.http.transformer.SimpleTransformer;

/**
 * mqtt viewModel基类
 */
public abstract class AMqttViewModel<T extends AppCallback> extends ActivityViewModel<T> {

    /**
     * Set only by the subscribe listener's success, and cleared on subscribe failure, unsubscribe,
     * disconnect and connection loss; subscribeMqtt checks it so a second subscribe isn't sent.
     */
    private boolean mIsSubscribed = false;
    /**
     * Set on connect success and cleared on connect failure, disconnect or connection loss;
     * connectMqtt skips a new connect while it is true.
     */
    private boolean mIsConnected = false;

    /**
     * Must be non-empty before initializeMqtt, which otherwise shows an error toast and skips
     * client setup.
     */
    public String clientId;

    /**
     * Also acts as the teardown marker: onDestroy only cleans up when it is non-null, and
     * unsubscribeMqtt clears it.
     */
    private String mChatChannel;

    public String userName;
    public String password;

    /**
     * Fills the credentials from the stored username preference and the stored token when they
     * aren't already set; connectMqtt later falls back to the user's phone if the name is still
     * empty.
     */
    public AMqttViewModel(Context context, T appCallback) {
        super(context, appCallback);
        if (userName == null)
            userName = SPUtils.getInstance().getString("recruit_username");
        if (password == null)
            password = DBUtils.getInstance().getToken();
    }

    /**
     * @param mqttServerAddress mqtt服务器地址 eg:203.0.113.10
     * @param mChatChannel      订阅的频道
     */
    protected void initializeMqtt(String mqttServerAddress, String mChatChannel) {
        // Stored before the user check, so onDestroy still tears down even when setup returns
        // early here.
        this.mChatChannel = mChatChannel;
        if (DBUtils.getInstance().getUserInfo() == null)
            return;
        // Builds a plain TCP broker URL on the fixed port 1883 from the given host.
        String chatUrl = String.format("tcp://%s:1883", mqttServerAddress);
        if (TextUtils.isEmpty(clientId) || TextUtils.isEmpty(mqttServerAddress) || TextUtils.isEmpty(chatUrl)) {
            ToastUtils.show("信息异常,无法建立聊天");
            return;
        }
        Mqtt.getInstance().initialize(AppApplication.getAppInstance(), chatUrl, clientId);
        // Registers the callback that resubscribes after automatic reconnects, handles lost
        // connections and forwards incoming messages.
        Mqtt.getInstance().setMqttCallback(mMqttMessageCallback);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        if (mChatChannel != null) {
            Timber.d("取消订阅" + mChatChannel);
            unsubscribeMqtt();
            disconnectMqtt();
            removeMqttCient();
        }
        super.onDestroy();
    }

    /**
     * Skips when not connected, because a subscribe would have no session, and when already
     * subscribed. The connect success handler and both retry loops call this repeatedly and rely
     * on these checks.
     */
    protected void subscribeMqtt() {
        if (mChatChannel == null) {
            Timber.e("mChatChannel is null");
            return;
        }
        if (!Mqtt.getInstance().isConnected() || mIsSubscribed) {
            return;
        }
        Mqtt.getInstance().subscribe(mChatChannel, mMqttSubscribeActionListener);
    }

    protected void unsubscribeMqtt() {
        if (mChatChannel == null)
            return;
        // Clearing the channel first makes later subscribeMqtt calls, such as a retry tick, log
        // and return.
        mChatChannel = null;
        mIsSubscribed = false;
        Mqtt.getInstance().unsubscribe();
    }

    protected void connectMqtt() {
        if (Mqtt.getInstance().isConnected()) {
            subscribeMqtt();
            return;
        }
        MqttConnectOptions mqttConnectOptions = new MqttConnectOptions();
        if (TextUtils.isEmpty(userName)) {//默认用户名是手机号
            UserInfo userInfo = DBUtils.getInstance().getUserInfo();
            if (userInfo != null) userName = userInfo.getPhone();
        }
        mqttConnectOptions.setUserName(userName);
        mqttConnectOptions.setPassword(password.toCharArray());
        mqttConnectOptions.setAutomaticReconnect(true);
        // A clean session means the broker drops subscriptions when the session ends, which is why
        // connectComplete resubscribes after each automatic reconnect; the keep-alive is 30
        // seconds.
        mqttConnectOptions.setCleanSession(true);
        mqttConnectOptions.setKeepAliveInterval(30);
        // The connect listener's onSuccess sets mIsConnected and then subscribes, which completes
        // the connect-then-subscribe order.
        if (!mIsConnected)
            Mqtt.getInstance().connect(mqttConnectOptions, mMqttConnectActionListener);
    }

    protected void disconnectMqtt() {
        if (Mqtt.getInstance().isConnected())
            Mqtt.getInstance().disconnect();
        // Resetting both flags lets the next connectMqtt start a fresh connect and subscribe.
        mIsSubscribed = false;
        mIsConnected = false;
    }

    protected void removeMqttCient() {
        Mqtt.getInstance().removeClient();
    }

    IMqttActionListener mMqttSubscribeActionListener = new IMqttActionListener() {
        boolean isFirstSubscribe = true;
        private Disposable mSubscribeDisposable;
        // Keeps repeated failures from starting more than one retry loop. It is cleared when the loop ends.
        boolean isExcutingProcess = false;

        @Override
        public void onSuccess(IMqttToken asyncActionToken) {
            mIsSubscribed = true;
            if (isFirstSubscribe) {
                isFirstSubscribe = false;
            }
            Mqtt.getInstance().setSubscribed(true);
            Timber.d("Subscribed!");

        }

        @Override
        public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
            mIsSubscribed = false;
            if (exception != null) {
                Timber.e(exception, "Failed to subscribe");
                MobclickAgent.reportError(getActivity(), exception);
            } else {
                Timber.e("Failed to subscribe");
                MobclickAgent.reportError(getActivity(), "Failed to subscribe");
            }
            Mqtt.getInstance().setSubscribed(false);
            if (isExcutingProcess) {
                return;
            }
            isExcutingProcess = true;
            // Ticks at once and then every three seconds, calling subscribeMqtt until a success
            // has set mIsSubscribed. For example, a failure at 0 s gives retries at 0, 3 and 6 s,
            // and the first tick after a success disposes the loop and clears the flag.
            mSubscribeDisposable = Observable.interval(0, 3, TimeUnit.SECONDS)
                    .compose(bindToLifecycle())
                    .compose(SimpleTransformer.create())
                    .subscribe(tick -> {
                        if (mIsSubscribed) {
                            isExcutingProcess = false;
                            mSubscribeDisposable.dispose();
                        } else {
                            subscribeMqtt();
                        }
                    });
        }
    };

    IMqttActionListener mMqttConnectActionListener = new IMqttActionListener() {
        private Disposable mConnectDisposable;
        boolean isExcutingProcess = false;

        @Override
        public void onSuccess(IMqttToken asyncActionToken) {
            mIsConnected = true;
            subscribeMqtt();
        }

        @Override
        public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
            mIsConnected = false;
            if (exception != null) {
                Timber.e(exception, "mqtt连接失败");
                MobclickAgent.reportError(getActivity(), exception);
            } else {
                Timber.e("mqtt连接失败");
                MobclickAgent.reportError(getActivity(), "mqtt连接失败");
            }
            if (isExcutingProcess) {
                return;
            }
            isExcutingProcess = true;
            // Same loop for connecting: each tick calls connectMqtt, which connects again while
            // mIsConnected is false. Once the client reports connected, the next tick disposes the
            // loop and leaves the subscribe to the connect success handler.
            mConnectDisposable = Observable
                    .interval(0, 3, TimeUnit.SECONDS)
                    .compose(bindToLifecycle())
                    .compose(SimpleTransformer.create())
                    .subscribe(tick -> {
                        if (Mqtt.getInstance().isConnected()) {
                            isExcutingProcess = false;
                            mConnectDisposable.dispose();
                        } else {
                            connectMqtt();
                        }
                    });
        }
    };

    MqttCallbackExtended mMqttMessageCallback = new MqttCallbackExtended() {
        @Override
        public void connectComplete(boolean reconnect, String serverURI) {
            // Only reconnects need a resubscribe here; the first connect subscribes through the
            // connect listener.
            if (reconnect)
                subscribeMqtt();
        }

        @Override
        public void connectionLost(Throwable cause) {
            if (cause != null) {
                Timber.e(cause, "connectionLost!");
                MobclickAgent.reportError(getActivity(), cause);
            }
            // Resets both flags so that connectMqtt issues a new connect, after any still-open
            // client is disconnected.
            mIsSubscribed = false;
            mIsConnected = false;
            if (Mqtt.getInstance().isConnected())
                Mqtt.getInstance().disconnect();
            connectMqtt();
        }

        @Override
        public void messageArrived(String topic, MqttMessage message) throws Exception {
            // Passes the payload text to the subclass; the topic and the boolean result are
            // ignored.
            handleMqttMessage(message.toString());
        }

        @Override
        public void deliveryComplete(IMqttDeliveryToken token) {

        }
    };

    /**
     * Implemented by subclasses to act on a message's text; it is called from the client callback
     * for each message that arrives.
     */
    protected abstract boolean handleMqttMessage(String content);
}
