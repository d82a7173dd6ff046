package tv.torridex.recruit.bean.preach;

import android.databinding.BaseObservable;

/**
 * 评论列表项 (observed by the comment rows): result holds the raw message JSON; type tells the
 * parser where it came from (1 local, 2 MQTT, 3 the HTTP history).
 */
public class Comment extends BaseObservable {

    private final int type;

    private final String result;

    public Comment(int type, String result) {
        this.type = type;
        this.result = result;
    }

    public int getType() {
        return type;
    }

    public String getResult() {
        return result;
    }
}
