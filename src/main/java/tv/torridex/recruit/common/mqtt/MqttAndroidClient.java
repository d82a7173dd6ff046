package tv.torridex.recruit.common.mqtt;

import android.content.Context;

/**
 * The MQTT client Mqtt and ContestMqtt use: Paho's Android service client (this package also holds
 * its MessageStore), which runs the connection in org.eclipse.paho.android.service.MqttService.
 */
public class MqttAndroidClient extends org.eclipse.paho.android.service.MqttAndroidClient {

    public MqttAndroidClient(Context context, String serverURI, String clientId) {
        super(context, serverURI, clientId);
    }
}
