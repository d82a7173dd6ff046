package tv.torridex.recruit.host;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;

import java.util.Properties;

/** The MQTT broker the app's chat and questions talk to: Moquette on 127.0.0.1:1883. */
public final class Broker {

    private static Server server;

    private Broker() {
    }

    public static synchronized void start() {
        if (server != null) {
            return;
        }
        Properties props = new Properties();
        props.setProperty("host", "127.0.0.1");
        props.setProperty("port", "1883");
        props.setProperty("websocket_port", "0");
        props.setProperty("allow_anonymous", "true");
        props.setProperty("persistence_enabled", "false");
        try {
            Server s = new Server();
            s.startServer(new MemoryConfig(props));
            server = s;
        } catch (java.io.IOException | RuntimeException e) {
            // already running on this machine (another test JVM): the app talks to that one
        }
    }
}
