/*
 * Wraps one MQTT client behind a lazily created singleton. initialize must run first, because most
 * methods do nothing or return false while the client is null; then come connect and subscribe,
 * and subscribe only acts once connected. A failed subscription through the built-in listener
 * starts a 3-second polling loop that retries the remembered channel until a success sets the
 * shared isSubscribed flag. publish sends to that same remembered channel.
 */
package tv.torridex.recruit.common.mqtt;

import android.app.Application;
import android.content.Context;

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

import tv.torridex.recruit.data.http.transformer.SimpleTransformer;

public class ContestMqtt {
    private MqttAndroidClient sMqttClient;
    private String mChannel;
    /**
     * Holds the retry loop so that the tick which sees isSubscribed can dispose it.
     */
    private Disposable mSubscribeDisposable;
    private boolean isSubscribed;

    private IMqttActionListener mMqttSubscribeActionListener = new IMqttActionListener() {

        // Set once the first failure starts the loop and never reset here, so later failures,
        // including those from the loop's own retries, only log.
        boolean isExcutingProcess = false;

        @Override
        public void onSuccess(IMqttToken asyncActionToken) {
            isSubscribed = true;
        }

        @Override
        public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
            isSubscribed = false;

            if (exception != null) {
                Timber.e(exception, "Failed to subscribe");
            } else {
                Timber.e("Failed to subscribe");
            }

            if(isExcutingProcess){
                return;
            }

            // interval(0, 3, SECONDS) ticks at once and then every 3 seconds. Each tick at 0 s, 3
            // s and 6 s calls subscribe again until onSuccess sets isSubscribed, and the next tick
            // then disposes the loop.
            mSubscribeDisposable = Observable.interval(0, 3, TimeUnit.SECONDS)
                    .compose(new SimpleTransformer<>())
                    .subscribe(itervel -> {
                        if(isSubscribed){
                            mSubscribeDisposable.dispose();
                        }else{
                            subscribe(mChannel);
                        }
                    });
            isExcutingProcess = true;
        }
    };

    private ContestMqtt(){}

    public static ContestMqtt getInstance(){
        return Builder.sMqtt;
    }

    public void initialize(Application application, String uri, String clientId) {
        synchronized (ContestMqtt.class) {
            // Only the first call creates the client; later calls with another uri or clientId are
            // ignored until removeClient clears the field.
            if (sMqttClient == null) {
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
        // The connection is checked too, because nothing in this class clears the flag when the
        // connection drops.
        return sMqttClient != null && sMqttClient.isConnected() && isSubscribed;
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
                // The channel is recorded only when connected; unsubscribe, publish and the retry
                // loop all reuse it.
                mChannel = channel;

                // QoS 2 requests exactly-once delivery; the result arrives asynchronously at the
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

                // With a caller-supplied listener, isSubscribed is not updated and no retry loop
                // runs.
                sMqttClient.subscribe(channel, 2, null, listener);
            }
        } catch (MqttException e) {
            e.printStackTrace();
        }
    }

    public void unsubscribe() {
        // Cleared before the request is attempted, even when not connected.
        isSubscribed = false;
        try {
            if (isConnected()) {
                sMqttClient.unsubscribe(mChannel);
            }
        } catch (MqttException e) {
            e.printStackTrace();
        }
    }

    public void disconnect() {
        try {
            if (sMqttClient != null) {
                sMqttClient.disconnect();
            }
        } catch (MqttException e) {
            e.printStackTrace();
        }
    }

    public void removeClient(){
        try{
            if(sMqttClient != null){
                sMqttClient.close();
                // If close throws IllegalArgumentException, this assignment is skipped and the
                // client stays set.
                sMqttClient = null;
            }
        }catch (IllegalArgumentException e){
            e.printStackTrace();
        }
    }

    public void publish(String payload){
        try {
            if (sMqttClient != null && sMqttClient.isConnected()) {
                // Sent at QoS 2, not retained; getBytes uses the platform default charset.
                sMqttClient.publish(mChannel, payload.getBytes(), 2, false);
            }
        } catch (MqttException e) {
            e.printStackTrace();
        }
    }


    /**
     * The JVM creates sMqtt once, on the first getInstance call.
     */
    private static class Builder {
        static ContestMqtt sMqtt = new ContestMqtt();
    }
}
