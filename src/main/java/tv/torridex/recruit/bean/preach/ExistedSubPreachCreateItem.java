/*
 * Holds a request body made of a string of stream ids, a parent id and a share title. Each setter
 * returns this so the body can be built in one chain.
 */
package tv.torridex.recruit.bean.preach;

import com.google.gson.annotations.SerializedName;

public class ExistedSubPreachCreateItem {

    /**
     * ids : stream1,stream2
     * parent : stream9527
     * shareTitle : xxxxx
     */

    @SerializedName("ids")
    private String                streamIds;
    /**
     * Gson reads and writes parentId under the key parent, just as streamIds above uses the key
     * ids, so the Java names can change without changing the JSON.
     */
    @SerializedName("parent")
    private String                parentId;
    /**
     * No annotation, so the JSON key is the field name itself.
     */
    private String                shareTitle;

    public String getStreamIds() {
        return streamIds;
    }

    public ExistedSubPreachCreateItem setStreamIds(String streamIds) {
        this.streamIds = streamIds;
        return this;
    }

    public String getParentId() {
        return parentId;
    }

    public ExistedSubPreachCreateItem setParentId(String parentId) {
        this.parentId = parentId;
        return this;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public ExistedSubPreachCreateItem setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
        return this;
    }
}
