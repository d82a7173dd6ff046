/*
 * Binds one system-message row: title, time and content strings are copied into three text views,
 * and the row's image is given a fixed icon. Each of those three setters marks its own dirty bit
 * and requests a rebind. executeBindings snapshots and clears the flags under the lock and writes
 * only the text views whose own bit or the full-rebind bit is set. The icon is drawn only on a
 * full rebind, which the constructor triggers, and the static inflate and bind methods check the
 * layout tag before building an instance.
 */
package tv.torridex.recruit.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import tv.torridex.recruit.R;

public class ItemSystemMessageBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final android.widget.TextView content;
    @NonNull
    public final android.widget.TextView itemName;
    @NonNull
    public final android.widget.ImageView itemStreamImage;
    @NonNull
    public final android.widget.TextView itemTime;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @Nullable
    private String mStatus;
    @Nullable
    private int mStatusColor;
    @Nullable
    private String mContent;
    @Nullable
    private String mTitle;
    @Nullable
    private String mTime;
    // 0x4: content, 0x8: title, 0x10: time, 0x20: full rebind
    private long mDirtyFlags = -1L;

    public ItemSystemMessageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five views in tag order: 0 the root, 1 the image, 2 itemName, 3 itemTime, 4 content. The
        // assignments below follow that order rather than the field order.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.content = (android.widget.TextView) bindings[4];
        this.content.setTag(null);
        this.itemName = (android.widget.TextView) bindings[2];
        this.itemName.setTag(null);
        this.itemStreamImage = (android.widget.ImageView) bindings[1];
        this.itemStreamImage.setTag(null);
        this.itemTime = (android.widget.TextView) bindings[3];
        this.itemTime.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The full rebind queued here is what puts the icon in place, because none of the
        // per-field setters touches the full-rebind bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Keeps only 0x20; every mask in executeBindings contains it, so each view,
                // including the icon, is redone.
                mDirtyFlags = 0x20L;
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

    /**
     * Dispatches on numeric ids, where 10, 64 and 63 match the ids that setContent, setTitle and
     * setTime announce. Unknown ids return false, and a value of the wrong type throws
     * ClassCastException on the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (56 == variableId) {
            setStatus((String) variable);
        }
        else if (58 == variableId) {
            setStatusColor((Integer) variable);
        }
        else if (10 == variableId) {
            setContent((String) variable);
        }
        else if (64 == variableId) {
            setTitle((String) variable);
        }
        else if (63 == variableId) {
            setTime((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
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
    public void setContent(@Nullable String Content) {
        this.mContent = Content;
        synchronized(this) {
            // Content uses bit 0x4; the lock pairs with the one in executeBindings, so a bit set
            // here is not lost when that pass clears the flags.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Nullable
    public String getContent() {
        return mContent;
    }
    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized(this) {
            // Title uses bit 0x8, which executeBindings applies to itemName; there is no view
            // named title.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }
    @Nullable
    public String getTitle() {
        return mTitle;
    }
    public void setTime(@Nullable String Time) {
        this.mTime = Time;
        synchronized(this) {
            // Time uses bit 0x10, matched by the 0x30 mask that writes itemTime.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }
    @Nullable
    public String getTime() {
        return mTime;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are read after the flags are taken, so a setter that ran before the snapshot
        // is seen with its latest value.
        java.lang.String content = mContent;
        java.lang.String title = mTitle;
        java.lang.String time = mTime;

        // Each mask pairs one field bit with the full bit 0x20; after setTime alone, dirtyFlags is
        // 0x10, so only 0x30 matches and only itemTime is written.
        if ((dirtyFlags & 0x24L) != 0) {
            TextViewBindingAdapter.setText(this.content, content);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            TextViewBindingAdapter.setText(this.itemName, title);
        }
        // The call passes a null URL together with the icon_msg_xt drawable and the
        // TransformationManagers.cicle() transformation.
        if ((dirtyFlags & 0x20L) != 0) {
            // fixed placeholder icon, only set on a full rebind
            tv.torridex.recruit.common.bindings.ImageViewBindings.loadImage(this.itemStreamImage, (java.lang.String) null, R.drawable.icon_msg_xt, tv.torridex.recruit.common.manager.TransformationManagers.cicle());
        }
        if ((dirtyFlags & 0x30L) != 0) {
            TextViewBindingAdapter.setText(this.itemTime, time);
        }
    }
    @NonNull
    public static ItemSystemMessageBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemSystemMessageBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflation under a parent is delegated to DataBindingUtil, which honours attachToRoot.
        return (ItemSystemMessageBinding)DataBindingUtil.<ItemSystemMessageBinding>inflate(inflater, tv.torridex.recruit.R.layout.item_system_message, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemSystemMessageBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemSystemMessageBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and unattached, then relies on bind to verify the root tag.
        return bind(inflater.inflate(tv.torridex.recruit.R.layout.item_system_message, null, false), bindingComponent);
    }
    @NonNull
    public static ItemSystemMessageBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemSystemMessageBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose tag doesn't name this layout's root aborts with a RuntimeException that
        // includes the tag it found.
        if (!"layout/item_system_message_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemSystemMessageBinding(bindingComponent, view);
    }
}
