package tv.torridex.recruit.bean.preach;

/**
 * MQTT "audience_num" message: {"type": "audience_num", "metainfo": "7"}, metainfo being the
 * number of viewers.
 */
public class AudienceMessage {

    private String type;

    private String metainfo;

    public String getMetaInfo() {
        return metainfo;
    }
}
