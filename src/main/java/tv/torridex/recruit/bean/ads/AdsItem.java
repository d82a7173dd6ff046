/*
 * Carries one ad entry and lets it travel between Android components as a Parcelable.
 * writeToParcel flattens the five fields, and the Parcel constructor, reached through CREATOR,
 * reads them back in the same order.
 */
package tv.torridex.recruit.bean.ads;

import android.os.Parcel;
import android.os.Parcelable;

public class AdsItem implements Parcelable{

    /**
     * Android looks up this static CREATOR to rebuild items, and arrays of items, from a Parcel.
     */
    public static final Creator<AdsItem> CREATOR = new Creator<AdsItem>() {
        @Override
        public AdsItem createFromParcel(Parcel in) {
            return new AdsItem(in);
        }

        @Override
        public AdsItem[] newArray(int size) {
            return new AdsItem[size];
        }
    };

    private String title;
    private String link;
    private String picUrl;
    private boolean show;
    private int countDown;


    public String getTitle() {
        return title;
    }

    public AdsItem setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getLink() {
        return link;
    }

    public AdsItem setLink(String link) {
        this.link = link;
        return this;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public AdsItem setPicUrl(String picUrl) {
        this.picUrl = picUrl;
        return this;
    }

    public boolean isShow() {
        return show;
    }

    public AdsItem setShow(boolean show) {
        this.show = show;
        return this;
    }

    public int getCountDown() {
        return countDown;
    }

    public AdsItem setCountDown(int countDown) {
        this.countDown = countDown;
        return this;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(link);
        dest.writeString(picUrl);
        // show goes out as a single byte, 1 for true and 0 for false, and is read back as true for
        // any non-zero byte.
        dest.writeByte((byte) (show ? 1 : 0));
        dest.writeInt(countDown);
    }

    public AdsItem() {
    }

    /**
     * Reads must follow the exact order of writeToParcel: title, link, picUrl, the show byte, then
     * countDown. A new field has to be added at the same place in both methods.
     */
    protected AdsItem(Parcel in) {
        title = in.readString();
        link = in.readString();
        picUrl = in.readString();
        show = in.readByte() != 0;
        countDown = in.readInt();
    }

}
