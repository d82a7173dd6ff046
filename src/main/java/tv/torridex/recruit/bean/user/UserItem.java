/*
 * Carries a user's id, display name and avatar URL and can be passed through an Android Parcel;
 * writeToParcel and the Parcel constructor must handle the three strings in the same order, and
 * CREATOR lets the platform rebuild single instances and arrays.
 */
package tv.torridex.recruit.bean.user;

import android.os.Parcel;
import android.os.Parcelable;

public class UserItem implements Parcelable {
    private String id;
    private String displayName;
    private String avatarUrl;


    public String getId() {
        return id;
    }

    public UserItem setId(String id) {
        this.id = id;
        return this;
    }

    public String getDisplayName() {
        return displayName;
    }

    public UserItem setDisplayName(String displayName) {
        this.displayName = displayName;
        return this;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public UserItem setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
        return this;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order matches the read order in UserItem(Parcel): id, displayName, avatarUrl;
        // adding a field means changing both places at the same position.
        dest.writeString(this.id);
        dest.writeString(this.displayName);
        dest.writeString(this.avatarUrl);
    }

    public UserItem() {
    }

    protected UserItem(Parcel in) {
        this.id = in.readString();
        this.displayName = in.readString();
        this.avatarUrl = in.readString();
    }

    public static final Parcelable.Creator<UserItem> CREATOR = new Parcelable.Creator<UserItem>() {
        @Override
        public UserItem createFromParcel(Parcel source) {
            return new UserItem(source);
        }

        @Override
        public UserItem[] newArray(int size) {
            return new UserItem[size];
        }
    };
}
