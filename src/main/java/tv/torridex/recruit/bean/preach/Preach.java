/*
 * Holds one broadcast's data as mapped from JSON by Gson using the field names, with three keys
 * renamed by @SerializedName, and carries it between Android components as a Parcelable. A Parcel
 * holds no field names, so the Parcel constructor and writeToParcel must visit the fields in
 * exactly the same order and with the same types. Data-binding callbacks live in a registry of
 * this class's own, which notifyChange(int) feeds and subclasses such as ChooseCourseItem call.
 * equals and hashCode cover most content fields, and compareByStartTime orders instances by the
 * timestamp of their start time.
 */
package tv.torridex.recruit.bean.preach;

import android.databinding.BaseObservable;
import android.databinding.PropertyChangeRegistry;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

import tv.torridex.recruit.bean.ads.AdsItem;
import tv.torridex.recruit.bean.user.UserItem;
import tv.torridex.recruit.common.util.TimeUtils;

public class Preach extends BaseObservable implements Parcelable {

    /**
     * Gson maps the JSON key id to this field; ChooseCourseItem bases its equals and hashCode on
     * this value alone.
     */
    @SerializedName("id")
    private String streamId;

    private String title;
    private String shareTitle;
    private String category;
    /**
     * Parcelled through UserItem's own Parcelable code and compared with its equals.
     */
    private UserItem user;
    private String startTime;
    private String duration;
    private String description;
    private String scope;
    /**
     * Gson uses the JSON key pwd for this field; passWord further down is a separate field, since
     * Java names are case-sensitive, and keeps its own name as key.
     */
    @SerializedName("pwd")
    private String password;
    private int sort;
    private String status;
    /**
     * charge and dstPercent are compared with Double.compare in equals, so NaN equals NaN while
     * 0.0 and -0.0 differ.
     */
    private double charge;
    private String series;
    /**
     * Parcelled as a string list; getStreamUrls hands out this same list, so edits made through it
     * change this object and its equals and hashCode results.
     */
    private List<String> streamUrls;
    private String thumbnailUrl;
    private String uploadUrl;
    private String team;
    /**
     * Gson maps the JSON key subcount to this field.
     */
    @SerializedName("subcount")
    private int subscribeCount;
    private boolean isReplay;
    private boolean isFreeWatch;
    private int watchedCount;
    private String zsbOrg;

    private double dstPercent;
    private int maxBitrate;
    private int maxKeyframe;
    private boolean useAdaptiveBitrate;

    private String chatUrl;
    private String chatChannel;
    private boolean isSubOrOwn;

    private String shareUrl;
    /**
     * Parcelled through AdsItem's own Parcelable code and compared with its equals.
     */
    private AdsItem adv;
    private boolean isAppendChild;
    private String childType;
    /**
     * Separate from the series string: both setters are named setSeries and Java picks one by
     * argument type, so setSeries(true) sets this flag and setSeries("x") sets the string.
     */
    private boolean isSeries;

    /**
     * Accessors for area, tag, isTest and parent, whose fields are declared further down.
     */
    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getTag() {
        return tag;
    }

    /**
     * Writes the tag field although it is named setType; the matching getter is getTag. Like the
     * cdn, msg, clientId, userName and passWord setters and setArea, it returns void instead of
     * this.
     */
    public void setType(String tag) {
        this.tag = tag;
    }

    public boolean isTest() {
        return isTest;
    }

    /**
     * Returns this so calls chain, as do the setters for the fields declared before area.
     */
    public Preach setTest(boolean test) {
        isTest = test;
        return this;
    }

    public String getParent() {
        return parent;
    }

    public Preach setParent(String parent) {
        this.parent = parent;
        return this;
    }

    private String parent;
    private boolean isTest;
    private String area;
    private String tag;

    /**
     * cdn, msg, clientId, userName and passWord are parcelled last, in this order, and equals and
     * hashCode ignore them, so two objects that differ only in these fields still count as equal.
     */
    private String cdn;
    private String msg;
    private String clientId;
    private String userName;
    private String passWord;

    public String getCdn() {
        return cdn;
    }

    public void setCdn(String cdn) {
        this.cdn = cdn;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassWord() {
        return passWord;
    }

    public void setPassWord(String passWord) {
        this.passWord = passWord;
    }

    /**
     * Protected, so outside this package only subclasses can call it; it sets nothing, so fields
     * start at Java defaults (null, 0, false), except propertyChangeRegistry, whose initializer
     * still runs.
     */
    protected Preach() {

    }

    /**
     * Rebuilds an instance from a Parcel that writeToParcel filled. Each read must match the write
     * at the same position in type and order, or every later field is read from the wrong bytes.
     */
    protected Preach(Parcel in) {
        // isTest is read here first and again after parent, mirroring its two writes; the second
        // read overwrites the first with the same value. Dropping either read, or the matching
        // write on the other side, shifts every field after it.
        isTest = in.readByte() != 0;
        streamId = in.readString();
        title = in.readString();
        shareTitle = in.readString();
        category = in.readString();
        // Passing UserItem's class loader lets the Parcel find that class's CREATOR when it
        // rebuilds the nested object; adv below uses the same pattern with AdsItem.
        user = in.readParcelable(UserItem.class.getClassLoader());
        startTime = in.readString();
        duration = in.readString();
        description = in.readString();
        scope = in.readString();
        password = in.readString();
        sort = in.readInt();
        status = in.readString();
        charge = in.readDouble();
        series = in.readString();
        // Comes back as an ArrayList whatever List type was written, and as null if null was
        // written.
        streamUrls = in.createStringArrayList();
        thumbnailUrl = in.readString();
        uploadUrl = in.readString();
        team = in.readString();
        subscribeCount = in.readInt();
        // Each boolean travels as one byte, 1 for true and 0 for false; any nonzero byte reads
        // back as true.
        isReplay = in.readByte() != 0;
        isFreeWatch = in.readByte() != 0;
        watchedCount = in.readInt();
        zsbOrg = in.readString();
        dstPercent = in.readDouble();
        maxBitrate = in.readInt();
        maxKeyframe = in.readInt();
        useAdaptiveBitrate = in.readByte() != 0;
        chatUrl = in.readString();
        chatChannel = in.readString();
        isSubOrOwn = in.readByte() != 0;
        shareUrl = in.readString();
        adv = in.readParcelable(AdsItem.class.getClassLoader());
        isAppendChild = in.readByte() != 0;
        childType = in.readString();
        isSeries = in.readByte() != 0;
        parent = in.readString();
        isTest = in.readByte() != 0;
        area = in.readString();
        tag = in.readString();
        cdn = in.readString();
        msg = in.readString();
        clientId = in.readString();
        userName = in.readString();
        passWord = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Preach(Parcel) constructor read for read; a new field has
        // to be added at the same position on both sides, most easily at the end of each.
        dest.writeByte((byte) (isTest ? 1 : 0));
        dest.writeString(streamId);
        dest.writeString(title);
        dest.writeString(shareTitle);
        dest.writeString(category);
        // flags are passed on to the nested Parcelable writes of user and adv.
        dest.writeParcelable(user, flags);
        dest.writeString(startTime);
        dest.writeString(duration);
        dest.writeString(description);
        dest.writeString(scope);
        dest.writeString(password);
        dest.writeInt(sort);
        dest.writeString(status);
        dest.writeDouble(charge);
        dest.writeString(series);
        dest.writeStringList(streamUrls);
        dest.writeString(thumbnailUrl);
        dest.writeString(uploadUrl);
        dest.writeString(team);
        dest.writeInt(subscribeCount);
        dest.writeByte((byte) (isReplay ? 1 : 0));
        dest.writeByte((byte) (isFreeWatch ? 1 : 0));
        dest.writeInt(watchedCount);
        dest.writeString(zsbOrg);
        dest.writeDouble(dstPercent);
        dest.writeInt(maxBitrate);
        dest.writeInt(maxKeyframe);
        dest.writeByte((byte) (useAdaptiveBitrate ? 1 : 0));
        dest.writeString(chatUrl);
        dest.writeString(chatChannel);
        dest.writeByte((byte) (isSubOrOwn ? 1 : 0));
        dest.writeString(shareUrl);
        dest.writeParcelable(adv, flags);
        dest.writeByte((byte) (isAppendChild ? 1 : 0));
        dest.writeString(childType);
        dest.writeByte((byte) (isSeries ? 1 : 0));
        dest.writeString(parent);
        // This second write of isTest has to stay, because the constructor reads a byte at this
        // position too.
        dest.writeByte((byte) (isTest ? 1 : 0));
        dest.writeString(area);
        dest.writeString(tag);
        dest.writeString(cdn);
        dest.writeString(msg);
        dest.writeString(clientId);
        dest.writeString(userName);
        dest.writeString(passWord);
    }

    /**
     * Returns 0 because nothing flattened here is a special object such as a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this to rebuild instances: createFromParcel delegates to the Parcel
     * constructor, and newArray returns an array of the given size filled with nulls.
     */
    public static final Parcelable.Creator<Preach> CREATOR = new Parcelable.Creator<Preach>() {
        @Override
        public Preach createFromParcel(Parcel in) {
            return new Preach(in);
        }

        @Override
        public Preach[] newArray(int size) {
            return new Preach[size];
        }
    };

    /**
     * Notifies registered listeners that the property has changed.
     *
     * @param fieldId The generated BR id for the Bindable field.
     */
    protected void notifyChange(int fieldId) {
        // The registry is null only after setPropertyChangeRegistry(null); it is recreated empty
        // here and then told to report fieldId to every registered callback.
        // ChooseCourseItem.setIsChosen calls this with its binding id.
        if (propertyChangeRegistry == null) {
            propertyChangeRegistry = new PropertyChangeRegistry();
        }
        propertyChangeRegistry.notifyChange(this, fieldId);
    }

    /**
     * Adds a callback to listen for property changes of this object.
     *
     * @param callback The callback to start listening.
     */
    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        // Callbacks go into this class's own registry, not BaseObservable's, because this override
        // does not call super; change notices reach them only through notifyChange(int).
        if (propertyChangeRegistry == null) {
            propertyChangeRegistry = new PropertyChangeRegistry();
        }
        propertyChangeRegistry.add(callback);
    }

    /**
     * Removes a callback that was added to listen for changes.
     *
     * @param callback The callback to remove.
     */
    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        // With no registry there is nothing to remove, so none is created here.
        if (propertyChangeRegistry != null) {
            propertyChangeRegistry.remove(callback);
        }
    }

    /**
     * transient keeps the registry out of Java serialization, and Gson skips transient fields by
     * default. It is not parcelled either, so an instance rebuilt from a Parcel starts with a
     * fresh, empty registry from this initializer.
     */
    protected transient PropertyChangeRegistry propertyChangeRegistry = new PropertyChangeRegistry();

    public PropertyChangeRegistry getPropertyChangeRegistry() {
        return propertyChangeRegistry;
    }

    /**
     * Replacing the registry drops every callback held by the old one. A null is accepted, and the
     * next notifyChange or addOnPropertyChangedCallback creates a new empty registry.
     */
    public void setPropertyChangeRegistry(PropertyChangeRegistry propertyChangeRegistry) {
        this.propertyChangeRegistry = propertyChangeRegistry;
    }

    public String getStreamId() {
        return streamId;
    }

    public Preach setStreamId(String streamId) {
        this.streamId = streamId;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public Preach setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public Preach setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
        return this;
    }

    public String getCategory() {
        return category;
    }

    public Preach setCategory(String category) {
        this.category = category;
        return this;
    }

    public UserItem getUser() {
        return user;
    }

    public Preach setUser(UserItem user) {
        this.user = user;
        return this;
    }

    public String getStartTime() {
        return startTime;
    }

    public Preach setStartTime(String startTime) {
        this.startTime = startTime;
        return this;
    }

    public String getDuration() {
        return duration;
    }

    public Preach setDuration(String duration) {
        this.duration = duration;
        return this;
    }

    public String getDescription() {
        return description;
    }

    public Preach setDescription(String description) {
        this.description = description;
        return this;
    }

    public String getScope() {
        return scope;
    }

    public Preach setScope(String scope) {
        this.scope = scope;
        return this;
    }

    public String getPassword() {
        return password;
    }

    public Preach setPassword(String password) {
        this.password = password;
        return this;
    }

    public int getSort() {
        return sort;
    }

    public Preach setSort(int sort) {
        this.sort = sort;
        return this;
    }

    public String getStatus() {
        return status;
    }

    public Preach setStatus(String status) {
        this.status = status;
        return this;
    }

    public double getCharge() {
        return charge;
    }

    public Preach setCharge(double charge) {
        this.charge = charge;
        return this;
    }

    public String getSeries() {
        return series;
    }

    public Preach setSeries(String series) {
        this.series = series;
        return this;
    }

    public List<String> getStreamUrls() {
        return streamUrls;
    }

    public Preach setStreamUrls(List<String> streamUrls) {
        this.streamUrls = streamUrls;
        return this;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public Preach setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
        return this;
    }

    public String getUploadUrl() {
        return uploadUrl;
    }

    public Preach setUploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
        return this;
    }

    public String getTeam() {
        return team;
    }

    public Preach setTeam(String team) {
        this.team = team;
        return this;
    }

    public int getSubscribeCount() {
        return subscribeCount;
    }

    public Preach setSubscribeCount(int subscribeCount) {
        this.subscribeCount = subscribeCount;
        return this;
    }

    public boolean isReplay() {
        return isReplay;
    }

    public Preach setReplay(boolean replay) {
        isReplay = replay;
        return this;
    }

    public boolean isFreeWatch() {
        return isFreeWatch;
    }

    public Preach setFreeWatch(boolean freeWatch) {
        isFreeWatch = freeWatch;
        return this;
    }

    public int getWatchedCount() {
        return watchedCount;
    }

    public Preach setWatchedCount(int watchedCount) {
        this.watchedCount = watchedCount;
        return this;
    }

    public String getZsbOrg() {
        return zsbOrg;
    }

    public Preach setZsbOrg(String zsbOrg) {
        this.zsbOrg = zsbOrg;
        return this;
    }

    public double getDstPercent() {
        return dstPercent;
    }

    public Preach setDstPercent(double dstPercent) {
        this.dstPercent = dstPercent;
        return this;
    }

    public int getMaxBitrate() {
        return maxBitrate;
    }

    public Preach setMaxBitrate(int maxBitrate) {
        this.maxBitrate = maxBitrate;
        return this;
    }

    public int getMaxKeyframe() {
        return maxKeyframe;
    }

    public Preach setMaxKeyframe(int maxKeyframe) {
        this.maxKeyframe = maxKeyframe;
        return this;
    }

    public boolean isUseAdaptiveBitrate() {
        return useAdaptiveBitrate;
    }

    public Preach setUseAdaptiveBitrate(boolean useAdaptiveBitrate) {
        this.useAdaptiveBitrate = useAdaptiveBitrate;
        return this;
    }

    public String getChatUrl() {
        return chatUrl;
    }

    public Preach setChatUrl(String chatUrl) {
        this.chatUrl = chatUrl;
        return this;
    }

    public String getChatChannel() {
        return chatChannel;
    }

    public Preach setChatChannel(String chatChannel) {
        this.chatChannel = chatChannel;
        return this;
    }

    public boolean isSubOrOwn() {
        return isSubOrOwn;
    }

    public Preach setSubOrOwn(boolean subOrOwn) {
        isSubOrOwn = subOrOwn;
        return this;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public Preach setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
        return this;
    }

    public AdsItem getAdv() {
        return adv;
    }

    public Preach setAdv(AdsItem adv) {
        this.adv = adv;
        return this;
    }

    public boolean isAppendChild() {
        return isAppendChild;
    }

    public Preach setAppendChild(boolean appendChild) {
        isAppendChild = appendChild;
        return this;
    }

    public String getChildType() {
        return childType;
    }

    public Preach setChildType(String childType) {
        this.childType = childType;
        return this;
    }

    public boolean isSeries() {
        return isSeries;
    }

    public Preach setSeries(boolean series) {
        isSeries = series;
        return this;
    }

    /**
     * Uses getClass rather than instanceof, so objects of different runtime classes, for example a
     * Preach and a ChooseCourseItem, are never equal here.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Preach preach = (Preach) o;
        // Primitives are compared with ==, doubles with Double.compare, and references with the
        // null-safe Objects.equals; isTest is boxed to use it.
        return sort == preach.sort &&
                Double.compare(preach.charge, charge) == 0 &&
                subscribeCount == preach.subscribeCount &&
                isReplay == preach.isReplay &&
                isFreeWatch == preach.isFreeWatch &&
                watchedCount == preach.watchedCount &&
                Double.compare(preach.dstPercent, dstPercent) == 0 &&
                maxBitrate == preach.maxBitrate &&
                maxKeyframe == preach.maxKeyframe &&
                useAdaptiveBitrate == preach.useAdaptiveBitrate &&
                isSubOrOwn == preach.isSubOrOwn &&
                isAppendChild == preach.isAppendChild &&
                isSeries == preach.isSeries &&
                Objects.equals(streamId, preach.streamId) &&
                Objects.equals(title, preach.title) &&
                Objects.equals(shareTitle, preach.shareTitle) &&
                Objects.equals(category, preach.category) &&
                Objects.equals(user, preach.user) &&
                Objects.equals(startTime, preach.startTime) &&
                Objects.equals(duration, preach.duration) &&
                Objects.equals(description, preach.description) &&
                Objects.equals(scope, preach.scope) &&
                Objects.equals(password, preach.password) &&
                Objects.equals(status, preach.status) &&
                Objects.equals(series, preach.series) &&
                Objects.equals(streamUrls, preach.streamUrls) &&
                Objects.equals(thumbnailUrl, preach.thumbnailUrl) &&
                Objects.equals(uploadUrl, preach.uploadUrl) &&
                Objects.equals(team, preach.team) &&
                Objects.equals(zsbOrg, preach.zsbOrg) &&
                Objects.equals(chatUrl, preach.chatUrl) &&
                Objects.equals(chatChannel, preach.chatChannel) &&
                Objects.equals(shareUrl, preach.shareUrl) &&
                Objects.equals(adv, preach.adv) &&
                Objects.equals(childType, preach.childType) &&
                Objects.equals(parent, preach.parent) &&
                Objects.equals(isTest, preach.isTest) &&
                Objects.equals(area, preach.area) &&
                Objects.equals(tag, preach.tag);
    }

    /**
     * Hashes a subset of the fields that equals compares, leaving out area and tag, so equal
     * objects still get equal hashes. Changing any hashed field while the object is in a HashSet
     * or is a HashMap key means it can no longer be found there.
     */
    @Override
    public int hashCode() {
        return Objects.hash(streamId, title, shareTitle, category, user, startTime, duration, description, scope, password, sort, status, charge, series, streamUrls, thumbnailUrl, uploadUrl, team, subscribeCount, isReplay, isFreeWatch, watchedCount, zsbOrg, dstPercent, maxBitrate, maxKeyframe, useAdaptiveBitrate, chatUrl, chatChannel, isSubOrOwn, shareUrl, adv, isAppendChild, childType, isSeries, parent, isTest);
    }

    /**
     * Static comparator usable as Preach::compareByStartTime. It turns each start time string into
     * a long with TimeUtils.getTimeStamp and compares the two with Long.compare; stamps 1000 and
     * 2000 give -1, so preach1 sorts first.
     */
    public static int compareByStartTime(Preach preach1, Preach preach2) {
        // A null start time on preach1 throws a NullPointerException at this equals call, before
        // any timestamp is computed.
        if (preach1.getStartTime().equals(preach2.getStartTime())) {
            return Long.compare(TimeUtils.getTimeStamp(preach1.getStartTime()), TimeUtils.getTimeStamp(preach2.getStartTime()));
        }

        // Reached when the two strings differ; the order then follows the timestamps, not the
        // string order.
        return Long.compare(TimeUtils.getTimeStamp(preach1.getStartTime()), TimeUtils.getTimeStamp(preach2.getStartTime()));
    }
}
