/*
 * Integer codes for two page lists, three MAC states and three connection states.
 */
package tv.torridex.recruit.common.constants;

public interface RtcConst {

    int Page_MAC_LIST = 1;

    int Page_AUDIENCE_LIST = 2;

    int MAC_IDLE = 1;

    int MAC_APPLING = 2;

    int MAC_SELECTED = 3;

    int Disconnected = 0;

    int Connecting = 1;

    int Connected = 2;
}
