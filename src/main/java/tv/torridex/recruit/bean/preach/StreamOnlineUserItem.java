/*
 * Represents an online user of a stream for data binding: each setter stores its value and then
 * notifies bound views through a registry held by this object rather than the one in
 * BaseObservable, since both callback methods are overridden to use it. Equality and hash rest on
 * the uuid alone, so lists and sets treat items with the same user id as one.
 */
package tv.torridex.recruit.bean.preach;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.databinding.PropertyChangeRegistry;

import com.google.gson.annotations.SerializedName;

public class StreamOnlineUserItem extends BaseObservable {
    private String displayName;

    @SerializedName("userid")
    private String uuid;

    private String avatarUrl;
    /**
     * Transient, so Gson skips it and a parsed item starts unchecked.
     */
    private transient boolean isChecked;

    @Bindable
    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
        notifyChange(17);
    }

    @Bindable
    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
        notifyChange(71);
    }

    @Bindable
    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
        notifyChange(4);
    }

    @Bindable
    public boolean getIsChecked() {
        return isChecked;
    }

    public void setIsChecked(boolean checked) {
        isChecked = checked;
        notifyChange(31);
    }

    private transient PropertyChangeRegistry propertyChangeRegistry = new PropertyChangeRegistry();

    /**
     * Recreates the registry if it is null before use; add does the same, while remove simply does
     * nothing when there is no registry.
     */
    private void notifyChange(int propertyId) {
        if (propertyChangeRegistry == null) {
            propertyChangeRegistry = new PropertyChangeRegistry();
        }
        propertyChangeRegistry.notifyChange(this, propertyId);
    }

    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        if (propertyChangeRegistry == null) {
            propertyChangeRegistry = new PropertyChangeRegistry();
        }
        propertyChangeRegistry.add(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        if (propertyChangeRegistry != null) {
            propertyChangeRegistry.remove(callback);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if(this == obj){
            return true;
        }
        if(!(obj instanceof StreamOnlineUserItem)){
            return false;
        }
        StreamOnlineUserItem userItem = (StreamOnlineUserItem) obj;
        // Two items with null uuids count as equal, matching hashCode, which gives 0 for a null
        // uuid.
        return this.uuid != null ? this.uuid.equals(userItem.uuid) : userItem.uuid == null;
    }

    @Override
    public int hashCode() {
        return uuid != null ? uuid.hashCode() : 0;
    }
}
