/*
 * Holds an unread count for one count type. getCount and setCount read and write the field named
 * unread, and setCount, unlike setCountType, returns nothing.
 */
package tv.torridex.recruit.bean.message;

public class MessageCountResult {
    private String countType;
    private int unread;

    public String getCountType() {
        return countType;
    }

    public MessageCountResult setCountType(String countType) {
        this.countType = countType;
        return this;
    }

    public int getCount() {
        return unread;
    }

    public void setCount(int unread) {
        this.unread = unread;
    }
}
