/*
 * Holds one text entry with its id, an int view, a source time, a cover URL, an organisation name
 * and id, a type, a title, content, a status and exoInfo. Every setter returns this, so an item
 * can be built in one chain. Only the default constructor exists, so unset fields stay null and
 * view stays 0.
 */
package tv.torridex.recruit.bean.multitext;

public class MultiTextItem {

    private String id;
    /**
     * This is the only numeric field; it defaults to 0 when not set, so a zero cannot be told
     * apart from a missing value.
     */
    private int view;
    /**
     * srcTime, the ids and status are all kept as untouched strings, and any parsing or checking
     * is left to callers.
     */
    private String srcTime;
    private String coverUrl;
    private String orgName;
    private String orgId;
    private String type;
    private String title;
    private String content;
    private String status;
    private String exoInfo;

    public String getExoInfo() {
        return exoInfo;
    }

    public MultiTextItem setExoInfo(String exoInfo) {
        this.exoInfo = exoInfo;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public MultiTextItem setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getStatus() {
        return status;
    }

    public MultiTextItem setStatus(String status) {
        this.status = status;
        return this;
    }

    public String getId() {
        return id;
    }

    public MultiTextItem setId(String id) {
        this.id = id;
        return this;
    }

    public int getView() {
        return view;
    }

    public MultiTextItem setView(int view) {
        this.view = view;
        return this;
    }

    public String getSrcTime() {
        return srcTime;
    }

    public MultiTextItem setSrcTime(String srcTime) {
        this.srcTime = srcTime;
        return this;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public MultiTextItem setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
        return this;
    }

    public String getOrgName() {
        return orgName;
    }

    public MultiTextItem setOrgName(String orgName) {
        this.orgName = orgName;
        return this;
    }

    public String getOrgId() {
        return orgId;
    }

    public MultiTextItem setOrgId(String orgId) {
        this.orgId = orgId;
        return this;
    }

    public String getType() {
        return type;
    }

    public MultiTextItem setType(String type) {
        this.type = type;
        return this;
    }

    public String getContent() {
        return content;
    }

    public MultiTextItem setContent(String content) {
        this.content = content;
        return this;
    }
}
