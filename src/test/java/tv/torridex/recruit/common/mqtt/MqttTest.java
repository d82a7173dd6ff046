package tv.torridex.recruit.common.mqtt;

import android.app.Application;

import org.eclipse.paho.android.service.MqttService;
import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import tv.torridex.recruit.host.AppDriver;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MqttTest {

    private final AppDriver driver = new AppDriver();

    /**
     * Checks up to 50 times with 100 ms pumps in between, about five seconds, then asserts once
     * more so a failure names what never happened.
     */
    private void await(BooleanSupplier condition, String what) {
        for (int i = 0; i < 50 && !condition.getAsBoolean(); i++) driver.pump(100);
        assertTrue(what, condition.getAsBoolean());
    }

    @Test
    public void connectSubscribePublishAndDisconnectAgainstTheBroker() throws Exception {
        Application app = AppDriver.prepare();
        AppDriver.provideService(MqttService.class);
        String channel = "stream_mqtt_" + System.nanoTime();
        // Copy-on-write lists because message callbacks may add from client threads while the test
        // thread reads.
        List<String> teacherGot = new CopyOnWriteArrayList<>();
        List<String> audienceGot = new CopyOnWriteArrayList<>();

        Mqtt mqtt = Mqtt.getInstance();
        mqtt.initialize(app, "tcp://127.0.0.1:1883", "teacher" + System.nanoTime());
        mqtt.setMqttCallback(new MqttCallbackExtended() {
            @Override
            public void connectComplete(boolean reconnect, String serverURI) {
            }

            @Override
            public void connectionLost(Throwable cause) {
            }

            @Override
            public void messageArrived(String topic, MqttMessage message) {
                teacherGot.add(new String(message.getPayload()));
            }

            @Override
            public void deliveryComplete(IMqttDeliveryToken token) {
            }
        });
        MqttConnectOptions options = new MqttConnectOptions();
        options.setUserName("13800000001");
        options.setPassword("token".toCharArray());
        // Both listener callbacks are empty; success is judged by polling isConnected instead.
        mqtt.connect(options, new IMqttActionListener() {
            @Override
            public void onSuccess(IMqttToken asyncActionToken) {
            }

            @Override
            public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
            }
        });
        await(mqtt::isConnected, "connected");
        mqtt.subscribe(channel);
        await(mqtt::isSubscribed, "subscribed");

        MqttClient audience = new MqttClient("tcp://127.0.0.1:1883", "audience" + System.nanoTime(), new MemoryPersistence());
        audience.connect();
        // QoS 2 for both subscribe and publish, so each message is delivered exactly once.
        audience.subscribe(channel, 2, (topic, message) -> audienceGot.add(new String(message.getPayload())));
        audience.publish(channel, "{\"type\":\"question\"}".getBytes(), 2, false);
        // Shows that the singleton's subscription receives what another client publishes on the
        // topic.
        await(() -> teacherGot.contains("{\"type\":\"question\"}"), "the audience's question reached the teacher");

        // publish is given only the payload; the audience receiving it shows it goes to the topic
        // the singleton subscribed to.
        mqtt.publish("{\"type\":\"message\"}");
        await(() -> audienceGot.contains("{\"type\":\"message\"}"), "the teacher's message reached the audience");

        mqtt.unsubscribe();
        // isSubscribed must be false straight after unsubscribe with no waiting, whereas the
        // disconnect gets 300 ms of pumping before isConnected is checked.
        assertFalse(mqtt.isSubscribed());
        mqtt.disconnect();
        driver.pump(300);
        assertFalse(mqtt.isConnected());
        audience.disconnect();
    }
}
