/*
 * Groups one comment with its replies and tracks the latest creation time among them in
 * lastModifyTime. addReply keeps that time current as replies arrive, and compareByCreateTime uses
 * it to sort groups so the most recently active one comes first.
 */
package tv.torridex.recruit.bean.multitext;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import tv.torridex.recruit.common.util.TimeUtils;

public class MultiTextReplyComment {
    private MultTextComment comment;
    private String lastModifyTime;
    private List<MultTextComment> replys;

    public String getLastModifyTime() {
        return lastModifyTime;
    }

    public MultiTextReplyComment setLastModifyTime(String lastModifyTime) {
        this.lastModifyTime = lastModifyTime;
        return this;
    }

    public MultTextComment getComment() {
        return comment;
    }

    public MultiTextReplyComment setComment(MultTextComment comment) {
        this.comment = comment;
        return this;
    }

    public List<MultTextComment> getReplys() {
        return replys;
    }

    public MultiTextReplyComment setReplys(List<MultTextComment> replys) {
        this.replys = replys;
        return this;
    }

    /**
     * comment must be non-null: its createdAt seeds lastModifyTime, and the reply list starts out
     * empty.
     */
    public MultiTextReplyComment(MultTextComment comment) {
        this.comment = comment;
        this.lastModifyTime = comment.getCreatedAt();
        this.replys = new ArrayList<>();
    }

    public void addReply(MultTextComment reply) {
        // If setReplys(null) was called, both overloads skip the reply entirely, including the
        // time update.
        if (this.replys != null) {
            // The stored time only moves forward. With lastModifyTime at 100 and a reply at 150,
            // it becomes 150, while a reply at 90 leaves it at 100; the reply is added in either
            // case.
            if (TimeUtils.getTimeStamp(lastModifyTime) < TimeUtils.getTimeStamp(reply.getCreatedAt()))
                this.lastModifyTime = reply.getCreatedAt();
            this.replys.add(reply);
        }
    }

    public void addReply(int index, MultTextComment reply) {
        if (this.replys != null) {
            if (TimeUtils.getTimeStamp(lastModifyTime) < TimeUtils.getTimeStamp(reply.getCreatedAt()))
                this.lastModifyTime = reply.getCreatedAt();
            this.replys.add(index, reply);
        }
    }


    /**
     * Removes every reply whose id equals id, using the iterator so the list can shrink while it
     * is walked. lastModifyTime is left unchanged.
     */
    public void removeReplyById(String id) {
        if (this.replys != null) {
            Iterator<MultTextComment> iterator = replys.iterator();
            while (iterator.hasNext()) {
                MultTextComment item = iterator.next();
                if (item.getId().contentEquals(id))
                {
                    iterator.remove();
                }
            }
        }
    }

    // 按回复更新时间降序排列
    public static int compareByCreateTime(MultiTextReplyComment u1,
                                          MultiTextReplyComment u2) {
        if (u1 == null || u2 == null)
            return 0;
        // u2 is passed first, so u1 at 100 and u2 at 200 gives a positive result, and u2 sorts
        // ahead of u1.
        return Long.compare(TimeUtils.getTimeStamp(u2.getLastModifyTime()), TimeUtils.getTimeStamp(u1.getLastModifyTime()));
    }
}
