/*
 * MQTT server URI templates, event and topic name strings, codes for where a message came from,
 * and the delivery QoS level.
 */
package tv.torridex.recruit.common.constants;

public interface MqttConst {

    /**
     * Format templates: String.format with a host replaces %s, giving a TCP URI on port 1883 or an
     * SSL URI on port 8883, the standard MQTT ports.
     */
    String Server_TCP = "tcp://%s:1883";
    String Server_SSL = "ssl://%s:8883";

    String Mqtt_Local = "local";

    /**
     * Mqtt_Question and MsgType_Question share the literal "question". Mqtt_Message and
     * MsgType_Message share "message".
     */
    String Mqtt_Question = "question";
    String Mqtt_Message = "message";
    String Mqtt_Answer = "answer";
    String Mqtt_ThumbUp = "thumbUp";
    String Mqtt_AudienceNum = "audience_num";
    String Mqtt_StreamClosed = "stream_closed";
    String Mqtt_UserJoin = "user.join";
    String Mqtt_UserLeave = "user.leave";
    String Mqtt_UserStatus = "user.status";
    String Mqtt_StreamStatus = "stream.status";
    String Mqtt_StreamStatus_Pause = "stream.pause";
    String Mqtt_StreamStatus_Publish = "stream.publish";
    String Mqtt_StreamStatus_Unpublish = "stream.unpublish";

    String Mqtt_RTCApply = "rtc.apply";
    String Mqtt_RTCCancel = "rtc.cancel";
    String Mqtt_RTCAccept = "rtc.accept";
    String Mqtt_user_delete_message = "deleteMsg";
    String Mqtt_user_forbid = "pubForbid";
    String MsgType_Question = "question";
    String MsgType_Message = "message";

    /**
     * Message origin codes: local 1, MQTT 2, HTTP 3.
     */
    int Msg_Local = 1;
    int Msg_Mqtt = 2;
    int Msg_Http = 3;

    /**
     * In MQTT, QoS 2 is the exactly-once delivery level.
     */
    int QOS = 2;

}
