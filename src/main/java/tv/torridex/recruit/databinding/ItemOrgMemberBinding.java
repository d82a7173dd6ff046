/*
 * Binds a name and an avatar URL onto a member row with one text view and a circle-cropped image.
 * Each setter stores its value, sets a dirty bit under the lock and requests a rebind.
 * executeBindings copies and clears the bits and refreshes only the views those bits cover. Bit
 * 0x1 is name, 0x2 avatar and 0x4 a full invalidation.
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
import tv.torridex.recruit.common.bindings.ImageViewBindings;
import tv.torridex.recruit.common.manager.TransformationManagers;

public class ItemOrgMemberBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * -1 marks everything pending until the constructor's invalidateAll sets the flags to 0x4.
     */
    private long mDirtyFlags = -1;
    @NonNull
    public final TextView itemName;
    @NonNull
    public final ImageView itemStreamImage;
    @NonNull
    private final RelativeLayout mboundView0;
    @Nullable
    private String mName;
    @Nullable
    private String mAvatar;

    /**
     * Takes the three tagged views from root by slot, clears their tags and invalidates so the
     * first bind fills both the name and the image.
     */
    public ItemOrgMemberBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.itemName = (TextView) bindings[2];
        this.itemName.setTag(null);
        this.itemStreamImage = (ImageView) bindings[1];
        this.itemStreamImage.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 falls inside both masks, 0x5 and 0x6, so a full invalidation updates the name
            // and reloads the image. Here 0x4 means full invalidation, while in the four-view
            // member row it is the avatar bit.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Maps each numeric variable id to its setter; the same id is passed to
        // notifyPropertyChanged. An unknown id returns false.
        switch (variableId) {
            case 44: {
                setName((String) variable);
                return true;
            }
            case 3: {
                setAvatar((String) variable);
                return true;
            }
        }
        return false;
    }

    /**
     * The name is stored before bit 0x1 is set, so the next bind reads the new value.
     */
    public void setName(@Nullable String name) {
        this.mName = name;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Nullable
    public String getName() {
        return mName;
    }

    /**
     * Bit 0x2 reaches only the image mask 0x6, so a new avatar reloads the image and leaves the
     * name text alone.
     */
    public void setAvatar(@Nullable String avatar) {
        this.mAvatar = avatar;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Nullable
    public String getAvatar() {
        return mAvatar;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means a setter that runs during the bind triggers a
        // fresh pass instead of being dropped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String name = mName;
        java.lang.String avatar = mAvatar;

        // Example: after setAvatar alone the flags are 0x2. Since 0x2 & 0x5 is zero, the name text
        // stays; 0x2 & 0x6 is nonzero, so the image reloads.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.itemName, name);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The avatar is passed through as is, even when null, along with the
            // img_original_handpic drawable and the circle transformation.
            ImageViewBindings.loadImage(this.itemStreamImage, avatar, R.drawable.img_original_handpic, TransformationManagers.cicle());
        }
    }

    @NonNull
    public static ItemOrgMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemOrgMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil maps item_org_member to this binding class, hence the cast.
        return (ItemOrgMemberBinding) DataBindingUtil.inflate(inflater, R.layout.item_org_member, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemOrgMemberBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemOrgMemberBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then checks the root through bind.
        return bind(inflater.inflate(R.layout.item_org_member, null, false), bindingComponent);
    }

    @NonNull
    public static ItemOrgMemberBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemOrgMemberBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged "layout/item_org_member_0" is accepted. Any other view fails with a
        // RuntimeException that quotes the tag it found.
        if (!"layout/item_org_member_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemOrgMemberBinding(bindingComponent, view);
    }
}
