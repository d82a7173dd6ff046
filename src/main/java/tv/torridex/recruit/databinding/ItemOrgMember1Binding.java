/*
 * Binds three strings (phone, name and avatar URL) onto a member row with two text views and a
 * circle-cropped image. Each setter stores its value, sets its own dirty bit under the lock and
 * requests a rebind. executeBindings copies and clears the bits and refreshes only the matching
 * views. Bit 0x1 is phone, 0x2 name, 0x4 avatar and 0x8 a full invalidation, so each view's mask
 * pairs its own bit with 0x8.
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

public class ItemOrgMember1Binding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * -1 has every bit set, so pending bindings report true until the constructor's invalidateAll
     * replaces it with 0x8.
     */
    private long mDirtyFlags = -1;
    @Nullable
    private String mPhone;
    @NonNull
    public final TextView itemName;
    @NonNull
    public final TextView itemPhone;
    @NonNull
    public final ImageView itemStreamImage;
    @NonNull
    private final RelativeLayout mboundView0;
    @Nullable
    private String mName;
    @Nullable
    private String mAvatar;

    /**
     * Takes the four tagged views from root by slot, clears their tags and calls invalidateAll so
     * the first bind fills every view.
     */
    public ItemOrgMember1Binding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.itemName = (TextView) bindings[2];
        this.itemName.setTag(null);
        this.itemPhone = (TextView) bindings[3];
        this.itemPhone.setTag(null);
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
            // 0x8 falls inside all three masks (0xa, 0x9 and 0xc), so a full invalidation
            // refreshes the name, the phone and the image.
            mDirtyFlags = 0x8L;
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
        // Maps each numeric variable id to its setter; the same id goes to notifyPropertyChanged.
        // An unrecognized id returns false.
        switch (variableId) {
            case 48: {
                setPhone((String) variable);
                return true;
            }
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
     * The phone is stored before bit 0x1 is set, so the pending bind reads the new value.
     */
    public void setPhone(@Nullable String phone) {
        this.mPhone = phone;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }

    @Nullable
    public String getPhone() {
        return mPhone;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void setName(@Nullable String name) {
        this.mName = name;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Nullable
    public String getName() {
        return mName;
    }

    /**
     * Bit 0x4 reaches only the image mask 0xc, so changing the avatar reloads the image without
     * rewriting either text.
     */
    public void setAvatar(@Nullable String avatar) {
        this.mAvatar = avatar;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Nullable
    public String getAvatar() {
        return mAvatar;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means a setter running mid-bind sets new bits and
        // schedules another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String phone = mPhone;
        java.lang.String name = mName;
        java.lang.String avatar = mAvatar;

        // Example: after setName alone the flags are 0x2. Since 0x2 & 0xa is nonzero, the name
        // updates; 0x2 & 0x9 and 0x2 & 0xc are zero, so the phone and the image stay as they are.
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.itemName, name);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.itemPhone, phone);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // The avatar is passed through as is, even when null, together with the
            // img_original_handpic drawable and the circle transformation.
            ImageViewBindings.loadImage(this.itemStreamImage, avatar, R.drawable.img_original_handpic, TransformationManagers.cicle());
        }
    }

    @NonNull
    public static ItemOrgMember1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemOrgMember1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil maps item_org_member_1 to this binding class, hence the cast.
        return (ItemOrgMember1Binding) DataBindingUtil.inflate(inflater, R.layout.item_org_member_1, root, attachToRoot,
                bindingComponent);
    }

    @NonNull
    public static ItemOrgMember1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemOrgMember1Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then checks the view through bind.
        return bind(inflater.inflate(R.layout.item_org_member_1, null, false), bindingComponent);
    }

    @NonNull
    public static ItemOrgMember1Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemOrgMember1Binding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged "layout/item_org_member_1_0" is accepted. Any other view fails with a
        // RuntimeException that quotes the tag it found.
        if (!"layout/item_org_member_1_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemOrgMember1Binding(bindingComponent, view);
    }
}
