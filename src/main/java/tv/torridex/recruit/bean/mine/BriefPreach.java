/*
 * Holds one recruitment stream as listed for the user: id, title, cover image, creation time and
 * member count.
 */
package tv.torridex.recruit.bean.mine;

/**
 * 招生宣讲 (/api-gkb/briefUser/GetStreams): a stream and how many members it recruited.
 */
public class BriefPreach {

    private String id;
    private String title;
    private String thumbnailUrl;
    private String createdAt;
    /**
     * An int, so a missing count reads as 0.
     */
    private int subNum;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public int getSubNum() {
        return subNum;
    }

}
