/*
 * Binds one message row from one MessageItem: a circular avatar image, the sender's display name,
 * a formatted time and the message text. setItem stores the item, sets dirty bit 0x1 and requests
 * a rebind. executeBindings then reads createdAt, msg and the nested user info, guarding each read
 * against a null item or null user info, and writes all four views in one step. Status and status
 * color have plain setters and getters only.
 */
package tv.torridex.recruit.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import tv.torridex.recruit.R;
import tv.torridex.recruit.bean.message.MessageItem;
import tv.torridex.recruit.common.bindings.ImageViewBindings;
import tv.torridex.recruit.common.manager.TransformationManagers;
import tv.torridex.recruit.common.util.TimeUtils;

public class ItemMsgBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final TextView content;
    @NonNull
    public final TextView itemName;
    @NonNull
    public final ImageView itemStreamImage;
    @NonNull
    public final TextView itemTime;
    @NonNull
    private final RelativeLayout mboundView0;
    @Nullable
    private MessageItem mItem;
    @Nullable
    private String mStatus;
    @Nullable
    private int mStatusColor;
    /**
     * Bit 0x1 marks a new item and 0x8 a full refresh from invalidateAll; executeBindings tests
     * both through mask 0x9.
     */
    private long mDirtyFlags = -1L;

    public ItemMsgBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five slots: the root at 0, then image, time, name and content at 1 to 4, found by tag
        // because sViewsWithIds is null.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.content = (TextView) bindings[4];
        this.content.setTag( null);
        this.itemName = (TextView) bindings[3];
        this.itemName.setTag( null);
        this.itemStreamImage = (ImageView) bindings[1];
        this.itemStreamImage.setTag( null);
        this.itemTime = (TextView) bindings[2];
        this.itemTime.setTag( null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag( null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * A known int id given a null value throws on unboxing at the cast to int; an unknown id
     * returns false.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (38 == variableId) {
            setItem((MessageItem) variable);
        }
        else if (56 == variableId) {
            setStatus((String) variable);
        }
        else if (58 == variableId) {
            setStatusColor((int) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets 0x1, notifies property 38 and schedules a rebind, after which every view in the row is
     * redrawn from the new item.
     */
    public void setItem(@Nullable MessageItem Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    @Nullable
    public MessageItem getItem() {
        return mItem;
    }

    public void setStatus(@Nullable String Status) {
        this.mStatus = Status;
    }
    @Nullable
    public String getStatus() {
        return mStatus;
    }

    public void setStatusColor(int StatusColor) {
        this.mStatusColor = StatusColor;
    }
    public int getStatusColor() {
        return mStatusColor;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The locals below start as null, so a null item or null user info leaves them null rather
        // than carrying earlier values.
        MessageItem item = mItem;
        java.lang.String itemCreatedAtItemJavaLangObjectNullViewModelFormateFormateGetCurrentYearTimeItemCreatedAt = null;
        java.lang.String itemMsgItemJavaLangObjectNullItemMsg = null;
        java.lang.String itemCreatedAt = null;
        MessageItem.userInfo itemUserMore = null;
        java.lang.String itemUserMoreAvatarUrl = null;
        java.lang.String itemMsg = null;
        java.lang.String itemUserMoreDisplayName = null;

        if ((dirtyFlags & 0x9L) != 0) {


                // With a null item, createdAt stays null and is still passed to
                // TimeUtils.getCurrentYearTime, whose result String.valueOf turns into text.
                if (item != null) {
                    // read item.createdAt
                    itemCreatedAt = item.getCreatedAt();
                }
            // read TimeUtils.getCurrentYearTime(item.createdAt)
            itemCreatedAtItemJavaLangObjectNullViewModelFormateFormateGetCurrentYearTimeItemCreatedAt = TimeUtils.getCurrentYearTime(itemCreatedAt);
            // read String.valueOf(TimeUtils.getCurrentYearTime(item.createdAt))
            itemCreatedAtItemJavaLangObjectNullViewModelFormateFormateGetCurrentYearTimeItemCreatedAt = String.valueOf(itemCreatedAtItemJavaLangObjectNullViewModelFormateFormateGetCurrentYearTimeItemCreatedAt);
                // If item is null, itemMsg stays null and String.valueOf turns it into the text
                // "null", which the content view then shows.
                if (item != null) {
                    // read item.msg
                    itemMsg = item.getMsg();
                }
            // read String.valueOf(item.msg)
            itemMsgItemJavaLangObjectNullItemMsg = String.valueOf(itemMsg);
                if (item != null) {
                    // read item.userMore
                    itemUserMore = item.getUserMore();
                }


                // Name and avatar URL stay null when either the item or its user info is null; the
                // name view then gets null and the image loader gets a null URL.
                if (itemUserMore != null) {
                        // read item.userMore.avatarUrl
                        itemUserMoreAvatarUrl = itemUserMore.getAvatarUrl();
                        // read item.userMore.displayName
                        itemUserMoreDisplayName = itemUserMore.getDisplayName();
                }
        }
        // Uses the same mask as above: either the item bit or the full-refresh bit rewrites all
        // four views together.
        if ((dirtyFlags & 0x9L) != 0) {

            TextViewBindingAdapter.setText(this.content, itemMsgItemJavaLangObjectNullItemMsg);
            TextViewBindingAdapter.setText(this.itemName, itemUserMoreDisplayName);
            // Passes the avatar URL together with the img_original_handpic drawable and the
            // TransformationManagers.cicle() transformation to ImageViewBindings.loadImage.
            ImageViewBindings.loadImage(this.itemStreamImage, itemUserMoreAvatarUrl, R.drawable.img_original_handpic, TransformationManagers.cicle());
            TextViewBindingAdapter.setText(this.itemTime, itemCreatedAtItemJavaLangObjectNullViewModelFormateFormateGetCurrentYearTimeItemCreatedAt);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @NonNull
    public static ItemMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemMsgBinding)DataBindingUtil.inflate(inflater, R.layout.item_msg, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemMsgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_msg, null, false), bindingComponent);
    }
    @NonNull
    public static ItemMsgBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemMsgBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any view whose tag is not this layout's tag is rejected before the constructor runs its
        // tag-based slot lookup.
        if (!"layout/item_msg_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemMsgBinding(bindingComponent, view);
    }
}
