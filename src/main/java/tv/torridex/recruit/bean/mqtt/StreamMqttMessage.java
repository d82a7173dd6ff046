/*
 * Holds one stream message as a flat set of fields: the sender id and an int user type, a uuid,
 * the stream, its content and type, and the sender's display name, avatar and creation time as
 * text. Most setters return this for chaining, but setUser_type and setUuid return void, so they
 * must be called outside a chain.
 */
package tv.torridex.recruit.bean.mqtt;

import com.google.gson.annotations.SerializedName;

public class StreamMqttMessage {
    /**
     * Field names such as user_type and createdat are used as they are spelled, so under Gson's
     * default naming they match JSON keys with the same spelling.
     */
    private int user_type;
    private String user;
    private String uuid;
    private String stream;
    private String content;
    private String type;
    private String displayName;
    /**
     * The annotation names the same key as the field itself, so it changes nothing under default
     * naming but keeps the key fixed if a naming policy is set.
     */
    @SerializedName("avatarurl")
    private String avatarurl;
    private String  createdat;

    public int getUser_type() {
        return user_type;
    }

    public void setUser_type(int user_type) {
        this.user_type = user_type;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getUser() {
        return user;
    }

    public StreamMqttMessage setUser(String user) {
        this.user = user;
        return this;
    }

    public String getStream() {
        return stream;
    }

    public StreamMqttMessage setStream(String stream) {
        this.stream = stream;
        return this;
    }

    public String getContent() {
        return content;
    }

    public StreamMqttMessage setContent(String content) {
        this.content = content;
        return this;
    }

    public String getType() {
        return type;
    }

    public StreamMqttMessage setType(String type) {
        this.type = type;
        return this;
    }

    public String getDisplayName() {
        return displayName;
    }

    public StreamMqttMessage setDisplayName(String displayName) {
        this.displayName = displayName;
        return this;
    }

    public String getAvatarurl() {
        return avatarurl;
    }

    public StreamMqttMessage setAvatarurl(String avatarurl) {
        this.avatarurl = avatarurl;
        return this;
    }

    public String getCreatedat() {
        return createdat;
    }

    public StreamMqttMessage setCreatedat(String createdat) {
        this.createdat = createdat;
        return this;
    }
}
