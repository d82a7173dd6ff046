package tv.torridex.recruit.bean.preach;

/**
 * 观众列表项: a viewer of the live stream, the same entry as StreamOnlineUserItem (equal by user id,
 * so an online-user entry removes its viewer from the audience lists).
 */
public class StreamAudienceItem extends StreamOnlineUserItem {
}
