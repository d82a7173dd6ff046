/*
 * Collects what is needed to create a text entry: a title, a cover URL, content, a status and a
 * tages array of int values. Its setters return this for chaining.
 */
package tv.torridex.recruit.bean.multitext;

public class MultiTextCreateItem {
    private String title;
    private String coverUrl;
    private String content;
    private String status;
    /**
     * The array is stored and returned by reference rather than copied, so later edits made by the
     * caller change this item too.
     */
    private int[] tages;

    public String getTitle() {
        return title;
    }

    public MultiTextCreateItem setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public MultiTextCreateItem setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
        return this;
    }

    public String getContent() {
        return content;
    }

    public MultiTextCreateItem setContent(String content) {
        this.content = content;
        return this;
    }

    public String getStatus() {
        return status;
    }

    public MultiTextCreateItem setStatus(String status) {
        this.status = status;
        return this;
    }

    public int[] getTages() {
        return tages;
    }

    public MultiTextCreateItem setTages(int[] tages) {
        this.tages = tages;
        return this;
    }
}
