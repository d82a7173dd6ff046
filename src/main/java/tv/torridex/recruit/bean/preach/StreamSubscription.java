package tv.torridex.recruit.bean.preach;

import java.util.List;

/**
 * 订阅者列表的一页: the subscribers and whether a next page exists.
 */
public class StreamSubscription {

    private List<StreamSubscriptionsItem> items;

    private boolean next;

    public List<StreamSubscriptionsItem> getItems() {
        return items;
    }

    public boolean isNext() {
        return next;
    }
}
