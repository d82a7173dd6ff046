/*
 * Binds a MultiTextItem and a separate status string onto a list row of five views: a title, a
 * view count, a status label and a rounded image. Each setter stores its value, ORs a bit into
 * mDirtyFlags under the object lock and requests a rebind. executeBindings later copies and clears
 * those bits and updates only the views whose bits are set. Bit 0x1 tracks the item, 0x2 the
 * status text and 0x8 a full invalidation, so item-driven views refresh on mask 0x9 and the status
 * text on 0xa. The item's own status chooses the label's background, gravity, size and color,
 * while the label's words come from the status variable.
 */
package tv.torridex.recruit.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import tv.torridex.recruit.R;
import tv.torridex.recruit.bean.multitext.MultiTextItem;
import tv.torridex.recruit.common.bindings.ImageViewBindings;
import tv.torridex.recruit.common.manager.TransformationManagers;
import tv.torridex.recruit.ui.widget.image.AspectRatioImageView;

public class ItemNewBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts with every bit set, so hasPendingBindings reports true until the constructor's
     * invalidateAll narrows the flags to 0x8.
     */
    private long mDirtyFlags = -1;
    @Nullable
    private MultiTextItem mItem;
    @NonNull
    public final TextView itemName;
    @NonNull
    public final AspectRatioImageView itemStreamImage;
    @NonNull
    public final TextView itemTitle;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final TextView mboundView3;
    @Nullable
    private int mStatusColor;
    @Nullable
    private String mStatus;

    /**
     * Takes the five tagged views from root by the slot each holds in the layout and clears their
     * tags. It ends with invalidateAll so the first bind fills every view.
     */
    public ItemNewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.itemName = (TextView) bindings[4];
        this.itemName.setTag(null);
        this.itemStreamImage = (AspectRatioImageView) bindings[1];
        this.itemStreamImage.setTag(null);
        this.itemTitle = (TextView) bindings[2];
        this.itemTitle.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, since 0x8 alone falls inside all three masks
            // executeBindings tests (0x9, 0xa and 0x8).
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
        // Routes a value by numeric variable id to its setter; each id matches the one that setter
        // passes to notifyPropertyChanged. An unknown id returns false, so the caller can tell
        // this layout has no such variable.
        switch (variableId) {
            case 38: {
                setItem((MultiTextItem) variable);
                return true;
            }
            case 56: {
                setStatus((String) variable);
                return true;
            }
            case 58: {
                setStatusColor((Integer) variable);
                return true;
            }
        }
        return false;
    }

    /**
     * The item is stored before bit 0x1 is set, so a bind that sees the flag also sees the new
     * value.
     */
    public void setItem(@Nullable MultiTextItem Item) {
        this.mItem = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Nullable
    public MultiTextItem getItem() {
        return mItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void setStatus(@Nullable String status) {
        this.mStatus = status;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Nullable
    public String getStatus() {
        return mStatus;
    }

    /**
     * Stores the value only: no dirty bit is set and no rebind is requested.
     */
    public void setStatusColor(int statusColor) {
        this.mStatusColor = statusColor;
    }

    public int getStatusColor() {
        return mStatusColor;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags inside the lock means a setter that runs during this bind
        // sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int javaLangStringItemView = 0;
        String itemStatus = null;
        java.lang.String stringValueOfItemView = null;
        float editTextStatusAndroidNumbers10EditTextStatusAndroidNumbers13 = 0f;
        boolean itemStatusEqualsPending = false;
        boolean itemStatusEqualsReady = false;
        // Fields are read once into locals, so the whole pass works from one consistent snapshot.
        tv.torridex.recruit.bean.multitext.MultiTextItem item = mItem;
        java.lang.String itemTitle = null;
        boolean itemStatusEqualsReadyOrPending = false;
        Drawable mboundView3AndroidDrawableBgCoursenewRectNormalMboundView3AndroidDrawableNull = null;
        int textViewGravity = 0;
        boolean itemStatusEqualsLive = false;
        int colorClApp = 0;
        java.lang.String status = mStatus;

        // With a null item, status and title become null and the view count 0, so the name view
        // shows "0".
        if ((dirtyFlags & 0x9L) != 0) {
            // read item != null ? item.status : null
            itemStatus = ((item) != (null)) ? (item.getStatus()) : (null);
            // read item != null ? item.view : 0
            javaLangStringItemView = (item) != (null) ? (item.getView()) : (0);
            // read item != null ? item.title : null
            itemTitle = (item) != (null) ? (item.getTitle()) : (null);
            itemStatusEqualsReady = "ready".equals(itemStatus);
            itemStatusEqualsPending = "pending".equals(itemStatus);
            stringValueOfItemView = java.lang.String.valueOf(javaLangStringItemView);

            // These bits record which branch each derived value took; further down only 0x400 is
            // tested.
            if (itemStatusEqualsReady) {
                dirtyFlags |= 0x20L;
                dirtyFlags |= 0x80L;
                dirtyFlags |= 0x8000L;
            } else {
                dirtyFlags |= 0x10L;
                dirtyFlags |= 0x40L;
                dirtyFlags |= 0x4000L;
            }
            if (itemStatusEqualsPending) {
                dirtyFlags |= 0x200L;
            } else {
                dirtyFlags |= 0x100L;
            }

            // Example: item status "ready" gives the bg_coursenew_rect_normal background, gravity
            // 17 (Gravity.CENTER), the sp_10 text size and the green color. Status "pending" gives
            // no background, gravity 3 (Gravity.LEFT), sp_13 and green.
            if (itemStatusEqualsReady) {
                mboundView3AndroidDrawableBgCoursenewRectNormalMboundView3AndroidDrawableNull = getDrawableFromResource(mboundView3, R.drawable.bg_coursenew_rect_normal);
            } else {
                mboundView3AndroidDrawableBgCoursenewRectNormalMboundView3AndroidDrawableNull = null;
            }

            if (itemStatusEqualsReady) {
                textViewGravity = 17;
            } else {
                textViewGravity = 3;
            }

            if (itemStatusEqualsReady) {
                editTextStatusAndroidNumbers10EditTextStatusAndroidNumbers13 = mboundView3.getResources().getDimension(R.dimen.sp_10);
            } else {
                editTextStatusAndroidNumbers10EditTextStatusAndroidNumbers13 = mboundView3.getResources().getDimension(R.dimen.sp_13);
            }
        }
        if ((dirtyFlags & 0x9L) != 0) {
            itemStatusEqualsReadyOrPending = itemStatusEqualsReady || itemStatusEqualsPending;
            // 0x400 marks that "live" still has to be checked
            if (itemStatusEqualsReadyOrPending) {
                dirtyFlags |= 0x800L;
            } else {
                dirtyFlags |= 0x400L;
            }
        }
        // When this check is skipped, itemStatusEqualsLive stays false. That does no harm, because
        // 0x400 is unset only when "ready" or "pending" already matched and made the OR below
        // true.
        if ((dirtyFlags & 0x400L) != 0) {
            // read "live".equals(item.status)
            itemStatusEqualsLive = "live".equals(itemStatus);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // ready, pending and live are shown in green, everything else in grey
            boolean statusHighlighted = itemStatusEqualsReadyOrPending || itemStatusEqualsLive;
            if (statusHighlighted) {
                dirtyFlags |= 0x2000L;
            } else {
                dirtyFlags |= 0x1000L;
            }

            if (statusHighlighted) {
                // Example: a status such as null or "closed" fails all three checks. The label
                // then gets cl_868686 and, as with "pending", no background, gravity 3 and sp_13.
                colorClApp = getColorFromResource(mboundView3, R.color.cl_app_green);
            } else {
                colorClApp = getColorFromResource(mboundView3, R.color.cl_868686);
            }
        }

        // All item-derived values are written together, so an item change or a full invalidation
        // refreshes the title, the count and all label styling at once.
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.itemName, stringValueOfItemView);
            TextViewBindingAdapter.setText(this.itemTitle, itemTitle);
            ViewBindingAdapter.setBackground(this.mboundView3, mboundView3AndroidDrawableBgCoursenewRectNormalMboundView3AndroidDrawableNull);
            this.mboundView3.setGravity(textViewGravity);
            this.mboundView3.setTextColor(colorClApp);
            TextViewBindingAdapter.setTextSize(this.mboundView3, editTextStatusAndroidNumbers10EditTextStatusAndroidNumbers13);
        }
        // Runs only on a full invalidation. It passes a null URL, the img_list_bg drawable and a
        // rounding of 8 to ImageViewBindings, so setting a new item leaves the image untouched.
        if ((dirtyFlags & 0x8L) != 0) {
            ImageViewBindings.loadImage(this.itemStreamImage, (java.lang.String) null, R.drawable.img_list_bg, TransformationManagers.round(8));
        }
        // The label text follows the status variable (bit 0x2), not item.status, so the words
        // shown and the styling can come from different values.
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, status);
        }
    }

    @NonNull
    public static ItemNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil maps item_new to this binding class, hence the cast.
        return (ItemNewBinding) DataBindingUtil.inflate(inflater, R.layout.item_new, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and passes the view to bind, which checks the root tag.
        return bind(inflater.inflate(R.layout.item_new, null, false), bindingComponent);
    }

    @NonNull
    public static ItemNewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemNewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root carrying the tag "layout/item_new_0" is accepted. Any other view fails with
        // a RuntimeException that quotes the tag it found.
        if (!"layout/item_new_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemNewBinding(bindingComponent, view);
    }
}
