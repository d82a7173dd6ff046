/*
 * Holds one entry of a question listing: a StreamInfo plus an unread count and a total, with
 * StreamInfo carrying a list of ExtInfo entries that each repeat a stream id, title, creation
 * time, unread count and total of their own. Every setter returns its own object so calls can be
 * chained. StreamInfo and ExtInfo are inner, not static, classes, so creating one in code needs an
 * enclosing PreachQuestionListItem instance.
 */
package tv.torridex.recruit.bean.preach;

import java.util.List;

public class PreachQuestionListItem {
    private StreamInfo streamInfo;
    /**
     * Unread count and total for the entry as a whole; each ExtInfo carries its own pair at the
     * nested level, and nothing here keeps the two levels in step.
     */
    private int unreadCount;

    public int getTotal() {
        return total;
    }

    public PreachQuestionListItem setTotal(int total) {
        this.total = total;
        return this;
    }

    private int total;

    public int getUnreadCount() {
        return unreadCount;
    }

    public PreachQuestionListItem setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
        return this;
    }

    public StreamInfo getStreamInfo() {
        return streamInfo;
    }

    public PreachQuestionListItem setStreamInfo(StreamInfo streamInfo) {
        this.streamInfo = streamInfo;
        return this;
    }

    /**
     * Because it is inner, constructing one in code takes the form outerItem.new StreamInfo(), and
     * each instance holds a reference to its enclosing item.
     */
    public class StreamInfo {
        private String streamId;
        private String coverUrl;
        private String title;
        private String createdAt;
        private String type;

        public String getType() {
            return type;
        }

        public StreamInfo setType(String type) {
            this.type = type;
            return this;
        }

        public List<ExtInfo> getExtInfo() {
            return ExtInfo;
        }

        public StreamInfo setExtInfo(List<ExtInfo> extInfo) {
            // ExtInfo here names the field, not the class, because Java reads a simple name in an
            // expression as a variable first; the list reference is stored without a copy.
            ExtInfo = extInfo;
            return this;
        }

        private List<ExtInfo> ExtInfo;

        public String getStreamId() {
            return streamId;
        }

        public StreamInfo setStreamId(String streamId) {
            this.streamId = streamId;
            return this;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public StreamInfo setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
            return this;
        }

        public String getTitle() {
            return title;
        }

        public StreamInfo setTitle(String title) {
            this.title = title;
            return this;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public StreamInfo setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
            return this;
        }
    }

    public class ExtInfo{
        private String streamId;
        private String title;
        private String createdAt;
        private int unreadCount;
        private int total;

        public String getStreamId() {
            return streamId;
        }

        public ExtInfo setStreamId(String streamId) {
            this.streamId = streamId;
            return this;
        }

        public String getTitle() {
            return title;
        }

        public ExtInfo setTitle(String title) {
            this.title = title;
            return this;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public ExtInfo setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
            return this;
        }

        public int getUnreadCount() {
            return unreadCount;
        }

        public ExtInfo setUnreadCount(int unreadCount) {
            this.unreadCount = unreadCount;
            return this;
        }

        public int getTotal() {
            return total;
        }

        public ExtInfo setTotal(int total) {
            this.total = total;
            return this;
        }
    }
}
