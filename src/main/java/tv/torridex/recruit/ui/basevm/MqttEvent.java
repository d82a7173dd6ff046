/*
 * Plain holder for a chat channel, its URL and a subscribe flag.
 */
package tv.torridex.recruit.ui.basevm;

public class MqttEvent {
    public String chatChannel;
    public String chatUrl;
    public boolean isSubscribe;
}
