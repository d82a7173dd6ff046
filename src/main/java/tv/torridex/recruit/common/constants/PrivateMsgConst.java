/*
 * Private-message type code 1, with Limit 6 and UpdateLimit 5.
 */
package tv.torridex.recruit.common.constants;

public interface PrivateMsgConst {

    int Msg_Type = 1;
    int Limit = 6;
    int UpdateLimit = 5;
}
