/*
 * Collects the values for creating a scheduled broadcast through setters that each return this, so
 * one chained expression can fill the whole request. Most fields have a getter, but a few are
 * exposed only under names that differ from the field. Apart from the setters storing their
 * arguments, the class does no checking or conversion.
 */
package tv.torridex.recruit.bean.preach;

public class OrderPreachCreateItem {

    /**
     * area : "pvg","ktm" //香港(ctu)，马来西亚(ktm)，加利福尼亚(pvg)
     * tag : "[\"type1\"]" //type1通用直播类型,type3（法律咨询，政治）直播，type2（美惠直播）
     * notReplay : false //false 直播结束后可以看回顾，true不能观看回顾
     * streamUrl : rtmp://live.example/live/stream23 //推流地址
     * title : 直播标题
     * description : 直播描述
     * series : 系列
     * startTime : 2018-12-10 17:48:00T+8 //直播的起始时间
     * thumbnailUrl : http://images.example:8200/image/test.jpg //直播的封面链接
     * isFreeWatch : true //是否免费观看
     */

    private String area;
    /**
     * The tag field is read and written only through getType and setType; no accessor is named
     * after the field itself.
     */
    private String tag;
    private boolean notReplay;
    /**
     * Has a setter but no getter in this class.
     */
    private String streamUrl;
    private String title;
    private String description;
    private String series;
    private String startTime;
    private String thumbnailUrl;
    /**
     * Exposed as isFreeWatch and setFreeWatch; the field and the getter can share a name because
     * one is a method.
     */
    private boolean isFreeWatch;
    private String parent;
    /**
     * Read back through getTest rather than an is-prefixed getter, and set with setTest.
     */
    private boolean isTest;

    public String getArea() {
        return area;
    }

    public OrderPreachCreateItem setArea(String area) {
        this.area = area;
        return this;
    }

    public String getType() {
        return tag;
    }

    public OrderPreachCreateItem setType(String type) {
        this.tag = type;
        return this;
    }

    public boolean isNotReplay() {
        return notReplay;
    }

    public OrderPreachCreateItem setNotReplay(boolean notReplay) {
        this.notReplay = notReplay;
        return this;
    }

    public OrderPreachCreateItem setStreamUrl(String streamUrl) {
        this.streamUrl = streamUrl;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public OrderPreachCreateItem setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getDescription() {
        return description;
    }

    public OrderPreachCreateItem setDescription(String description) {
        this.description = description;
        return this;
    }

    public String getSeries() {
        return series;
    }

    public OrderPreachCreateItem setSeries(String series) {
        this.series = series;
        return this;
    }

    public String getStartTime() {
        return startTime;
    }

    public OrderPreachCreateItem setStartTime(String startTime) {
        this.startTime = startTime;
        return this;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public OrderPreachCreateItem setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
        return this;
    }

    public boolean isFreeWatch() {
        return isFreeWatch;
    }

    public OrderPreachCreateItem setFreeWatch(boolean freeWatch) {
        isFreeWatch = freeWatch;
        return this;
    }

    public OrderPreachCreateItem setTest(boolean test) {
        isTest = test;
        return this;
    }

    public boolean getTest() {
        return isTest;
    }

    public String getParent() {
        return parent;
    }

    public OrderPreachCreateItem setParent(String parent) {
        this.parent = parent;
        return this;
    }
}
