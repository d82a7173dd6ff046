package tv.torridex.recruit.common.mqtt;

import java.util.Iterator;

import org.eclipse.paho.client.mqttv3.MqttMessage;

/**
 * 定义消息仓库以存储和检索消息。
 */

interface MessageStore {

    /**
     * 存储一个消息并返回应该用于删除它的标识符。
     *
     * @param clientHandle 与消息接收客户端相关的句柄。
     * @param topic  消息的主题。
     * @param message 要存储的消息。
     * @return 用于在调用{@link #discardArrived(String, String)}时标识消息的标识符。
     */
    public String storeArrived(String clientHandle, String topic, MqttMessage message);

    /**
     * 丢弃（删除）已通知应用程序的消息。
     *
     * @param clientHandle 与消息接收客户端相关的句柄。
     * @param id 用于在{@link #storeArrived(String, String, MqttMessage)}中标识消息的标识符。
     * @return 符合已删除消息的true / false指示符。
     */
    public boolean discardArrived(String clientHandle, String id);

    /**
     * 获取与给定客户端关联的所有已存储消息。
     *
     * @param clientHandle 与消息接收客户端相关的句柄。
     * @return 与给定客户端句柄关联的消息上的迭代器。
     */
    public Iterator<StoredMessage> getAllArrivedMessages(String clientHandle);

    /**
     * 清除与给定客户端关联的所有已存储消息。
     *
     * @param clientHandle 与消息接收客户端相关的句柄。
     */
    public void clearArrivedMessages(String clientHandle);

    /**
     * 关闭此消息存储。所有与消息存储关联的资源都被释放。
     */
    public void close();

    /**
     * 保存消息的接口。
     */
    public interface StoredMessage {

        /**
         * 检索消息包含的主题。
         *
         * @return 承载消息的主题。
         */
        public String getTopic();

        /**
         * 检索消息。
         *
         * @return 消息。
         */
        public MqttMessage getMessage();

        /**
         * 检索客户端的字符串表示形式的句柄。
         *
         * @return 客户端的字符串句柄。
         */
        public String getClientHandle();

        /**
         * 检索用于标识仓库中消息的标识符。
         *
         * @return 用于标识消息的标识符
         */
        public String getMessageId();
    }

}
