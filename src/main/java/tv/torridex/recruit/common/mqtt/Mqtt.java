/*
 * Wraps one MQTT client behind a lazily created singleton and adds msgPush, which fills a
 * StreamMqttMessage from the stored user and publishes it as JSON to the subscribed channel.
 * initialize creates the client, then connect and subscribe follow, and subscribe only acts once
 * connected. A failed subscription through the built-in listener starts a retry every 3 seconds
 * until the shared isSubscribe flag is set. disconnect also drops the client, so initialize has to
 * run again before the next connect.
 */
package tv.torridex.recruit.common.mqtt;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import org.eclipse.paho.android.service.MqttAndroidClient;
import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;

import timber.log.Timber;

import tv.torridex.recruit.bean.mqtt.StreamMqttMessage;
import tv.torridex.recruit.bean.user.UserInfo;
import tv.torridex.recruit.common.util.DBUtils;
import tv.torridex.recruit.common.util.JsonUtils;
import tv.torridex.recruit.common.util.TimeUtils;
import tv.torridex.recruit.common.util.crash.LogWriter;
import tv.torridex.recruit.data.http.transformer.SimpleTransformer;

public class Mqtt {
    private MqttAndroidClient sMqttClient;
    private boolean isSubscribe = false;
    private String mChannel;
    private IMqttActionListener mMqttSubscribeActionListener = new IMqttActionListener() {
        private Disposable mSubscribeDisposable;
        boolean isFirstSubscribe = true;
        // Set when the first failure starts the loop and never cleared, so only one loop runs and
        // later failures just log.
        boolean isExcutingProcess = false;

        @Override
        public void onSuccess(IMqttToken asyncActionToken) {
            isSubscribe = true;
            if(isFirstSubscribe){
                isFirstSubscribe = false;
            }
        }

        @Override
        public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
            isSubscribe = false;
            if (exception != null) {
                Timber.e(exception, "Failed to subscribe");
            } else {
                Timber.e("Failed to subscribe");
            }

            if(isExcutingProcess){
                return;
            }

            // interval(3, SECONDS) waits before its first tick, so a failure at 0 s brings retries
            // at 3 s, 6 s and onward until onSuccess sets isSubscribe and the next tick disposes
            // the loop.
            mSubscribeDisposable = Observable.interval(3, TimeUnit.SECONDS)
                    .compose(new SimpleTransformer<>())
                    .subscribe(itervel -> {
                        if(isSubscribe){
                            mSubscribeDisposable.dispose();
                        }else{
                            subscribe(mChannel);
                        }
                    });
            isExcutingProcess = true;
        }
    };

    private Mqtt(){
        Log.e("MQTT", "new");
    }

    public static Mqtt getInstance(){
        return Builder.sMqtt;
    }

    public void initialize(Application application, String uri, String clientId) {
        synchronized (Mqtt.class) {
            // Only the first call after construction, disconnect or removeClient creates a client;
            // otherwise uri and clientId are ignored.
            if (sMqttClient == null) {
                Log.e("MQTT", "init");
                sMqttClient = new MqttAndroidClient(application.getApplicationContext(), uri, clientId);
            }
        }
    }

    public void setMqttCallback(MqttCallbackExtended callback) {
        if (sMqttClient != null) {
            sMqttClient.setCallback(callback);
        }
    }

    public void registerResources(Context context) {
        if (sMqttClient != null) {
            sMqttClient.registerResources(context);
        }
    }

    public void unregisterResources() {
        if (sMqttClient != null) {
            sMqttClient.unregisterResources();
        }
    }

    public boolean isConnected() {
        return sMqttClient != null && sMqttClient.isConnected();
    }

    public boolean isSubscribed() {
        // Nothing in this class clears isSubscribe when the connection drops, so the connection is
        // checked as well.
        return isConnected() && isSubscribe;
    }

    public void setSubscribed(boolean isSub) {
        // Besides this setter, only the built-in listener, unsubscribe and disconnect write the
        // flag; callers that subscribe with their own listener can record the outcome here.
        isSubscribe = isSub;
    }

    public void connect(MqttConnectOptions options, IMqttActionListener listener) {
        try {
            if (sMqttClient != null) {
                sMqttClient.connect(options, null, listener);
            }
        } catch (MqttException e) {
            e.printStackTrace();
        }
    }

    public void subscribe(String channel) {
        try {
            if (isConnected()) {
                // Recorded only while connected; offline, the call does nothing, and a running
                // retry loop just tries again on its next tick.
                mChannel = channel;

                // QoS 2 requests exactly-once delivery; the outcome arrives asynchronously at the
                // shared listener.
                sMqttClient.subscribe(channel, 2, null, mMqttSubscribeActionListener);
            }
        } catch (MqttException e) {
            e.printStackTrace();
        }
    }

    public void subscribe(String channel, IMqttActionListener listener) {
        try {
            if (isConnected()) {
                mChannel = channel;

                sMqttClient.subscribe(channel, 2, null, listener);
            }
        } catch (MqttException e) {
            e.printStackTrace();
        }
    }

    public void unsubscribe() {
        try {
            if (isConnected()) {
                sMqttClient.unsubscribe(mChannel);
                // Cleared only after the request is sent while connected; offline, isSubscribe
                // keeps its value.
                isSubscribe = false;
            }
        } catch (MqttException e) {
            e.printStackTrace();
        }
    }

    public void disconnect() {
        try {
            if (sMqttClient != null) {
                sMqttClient.disconnect();
                isSubscribe = false;
                // If disconnect throws, this line and the next are skipped and the client is kept.
                sMqttClient = null;
            }
        } catch (MqttException e) {
            e.printStackTrace();
        }
    }

    public void removeClient(){
        try{
            if(sMqttClient != null){
                sMqttClient.close();
                // Skipped if close throws, leaving the client set.
                sMqttClient = null;
            }
        }catch (IllegalArgumentException e){
            e.printStackTrace();
        }
    }

    public void publish(String payload){
        try {
            if (sMqttClient != null && sMqttClient.isConnected()) {
                // Sent at QoS 2, not retained, using the platform default charset.
                sMqttClient.publish(mChannel, payload.getBytes(), 2, false);
            }
        } catch (MqttException e) {
            e.printStackTrace();
        }
    }

    public void msgPush(String roomId,String type,String content){
        // Returns without publishing or logging when no user is stored.
        UserInfo userInfo = DBUtils.getInstance().getUserInfo();
        if(userInfo == null){
            return;
        }
        StreamMqttMessage msg = new StreamMqttMessage();
        msg.setUser(userInfo.getUid());
        msg.setAvatarurl(userInfo.getAvatarUrl());
        msg.setContent(content);
        msg.setDisplayName(userInfo.getDisplayName());
        msg.setType(type);
        msg.setStream(roomId);
        msg.setCreatedat(TimeUtils.getTimeByTimestamp(System.currentTimeMillis()));
        // The uid with the current millis appended as text, for example uid "u42" at 1234 ms gives
        // "u421234".
        msg.setUuid(userInfo.getUid() + System.currentTimeMillis());
        msg.setUser_type(1);
        // publish skips silently when not connected, yet the next line still writes the message to
        // the log.
        publish(JsonUtils.toJson(msg));
        LogWriter.writeLog("MQTT-send",JsonUtils.toJson(msg));
    }

    private static class Builder {
        /**
         * The JVM creates sMqtt once, on the first getInstance call.
         */
        static Mqtt sMqtt = new Mqtt();
    }
}
