package tv.torridex.recruit.bean.preach;

import android.databinding.BaseObservable;

/**
 * 订阅者 of a stream (/api/user), observed by its list row; hasCard tells whether the subscriber
 * left a card (shown as a badge).
 */
public class StreamSubscriptionsItem extends BaseObservable {

    private String id;
    private String displayName;
    private String avatarUrl;
    private boolean hasCard;

    public String getId() {
        return id;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public boolean getHasCard() {
        return hasCard;
    }
}
