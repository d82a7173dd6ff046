/*
 * Compile-time constants for debug logging, back-press exit timing, the database key and the MQTT
 * timeout.
 */
package tv.torridex.recruit;

/**
 * 配置文件.
 */
public interface AppConfig {

    /**是否是debug模式*/
    boolean DEBUG = false;

    /**双击返回退出app的时间*/
    long CLICKS = 1;

    /**数据库密钥*/
    String DataBase_AES = "YOUR_DATABASE_AES_KEY";

    long Mqtt_TimeOut = 3;  //mqtt发送mRequest超时时间

}
