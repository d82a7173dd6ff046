/*
 * Int codes for the action that follows phone binding, with -1 meaning no request is pending.
 */
package tv.torridex.recruit.common.constants;

public class BindPhoneAction {
    /**
     * 无绑定请求
     */
    public static final int BIND_PHONE_NULL_ACTION = -1;

    /**
     * 绑定手机
     */
    public static final int  SUBSCRIBE = 1;

    /**
     * 完善个人资料
     */
    public static final int PERSON_ACCOUNT = 2;

    /**
     * 开启个人统计
     */
    public static final int STATISTICS=3;

    /**
     * SUBSCRIBER_NUMBER is 0, a value used by none of the action codes above, including -1.
     */
    public static final int SUBSCRIBER_NUMBER=0;
}
