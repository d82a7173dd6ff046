/*
 * Fills one row of a swipeable preach list from a Preach item plus three plain values: status
 * text, text color and a try-preach flag. Only the item is observed, under local id 0, so its own
 * change notifications mark it dirty. The other three values are simply stored by their setters,
 * and each setter sets its own bit in mDirtyFlags and requests a rebind. executeBindings snapshots
 * and clears those bits, derives values from the item, and writes only the views whose inputs are
 * dirty. The delete button and the two swipe menu panes are located by id and exposed, but this
 * binding never writes to them.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tubb.smrv.SwipeHorizontalMenuLayout;

import tv.torridex.recruit.R;
import tv.torridex.recruit.bean.preach.Preach;
import tv.torridex.recruit.common.bindings.ImageViewBindings;
import tv.torridex.recruit.common.manager.TransformationManagers;
import tv.torridex.recruit.ui.widget.image.AspectRatioImageView;

public class ItemPreachBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These three views have ids but no bound expressions. They take array slots 7 to 9, after
        // the tagged views in slots 0 to 6.
        sViewsWithIds.put(R.id.smContentView, 7);
        sViewsWithIds.put(R.id.smMenuViewRight, 8);
        sViewsWithIds.put(R.id.btnDelete, 9);
    }

    @NonNull
    public final TextView btnDelete;
    @NonNull
    public final TextView itemName;
    @NonNull
    public final AspectRatioImageView itemStreamImage;
    @NonNull
    public final TextView itemTitle;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    public final RelativeLayout smContentView;
    @NonNull
    public final LinearLayout smMenuViewRight;
    @NonNull
    public final SwipeHorizontalMenuLayout swipeLayout;
    @NonNull
    public final TextView tvDay;
    // variables
    @Nullable
    private String mStatus;
    @Nullable
    private boolean mShowTryPreach;
    @Nullable
    private Preach mItem;
    @Nullable
    private int mTextColor;
    // dirty flag
    private long mDirtyFlags = -1L;

    public ItemPreachBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observable slot, used only for the Preach item.
        super(bindingComponent, root, 1);
        // Ten slots: 0 to 6 are found by binding tags and 7 to 9 through sViewsWithIds.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        // Views found by id carry no binding tag, so btnDelete, smContentView and smMenuViewRight
        // are not tag-cleared.
        this.btnDelete = (TextView) bindings[9];
        this.itemName = (TextView) bindings[6];
        this.itemName.setTag(null);
        this.itemStreamImage = (AspectRatioImageView) bindings[1];
        this.itemStreamImage.setTag(null);
        this.itemTitle = (TextView) bindings[2];
        this.itemTitle.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.smContentView = (RelativeLayout) bindings[7];
        this.smMenuViewRight = (LinearLayout) bindings[8];
        // The swipe layout is the root view, at slot 0.
        this.swipeLayout = (SwipeHorizontalMenuLayout) bindings[0];
        this.swipeLayout.setTag(null);
        this.tvDay = (TextView) bindings[3];
        this.tvDay.setTag(null);
        setRootTag(root);
        // Forces the first pass to fill every view, even before any variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bits in mDirtyFlags: 0x1 item, 0x2 status, 0x4 textColor, 0x8 showTryPreach and 0x10
            // full refresh. 0x10 lies inside every mask used in executeBindings (0x11, 0x18, 0x12
            // and 0x14).
            mDirtyFlags = 0x10L;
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
        boolean variableSet = true;
        // Each id matches the one its setter passes to notifyPropertyChanged. Values for 62 and 54
        // are unboxed into int and boolean, so a null value throws NullPointerException. Unmatched
        // ids return false.
        if (38 == variableId) {
            setItem((Preach) variable);
        } else if (56 == variableId) {
            setStatus((String) variable);
        } else if (62 == variableId) {
            setTextColor((Integer) variable);
        } else if (54 == variableId) {
            setShowTryPreach((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable Preach Item) {
        // Only the item gets a change listener. Registering a null item drops the listener on the
        // previous one.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Nullable
    public Preach getItem() {
        return mItem;
    }

    public void setStatus(@Nullable String Status) {
        // The status string has no listener, so only this setter marks it dirty. Bit 0x2 rebinds
        // just the text of mboundView5.
        this.mStatus = Status;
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
     * Bit 0x4 recolors both mboundView5 and tvDay.
     */
    public void setTextColor(int TextColor) {
        this.mTextColor = TextColor;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }

    public int getTextColor() {
        return mTextColor;
    }

    /**
     * Bit 0x8 affects only the visibility of mboundView4.
     */
    public void setShowTryPreach(boolean ShowTryPreach) {
        this.mShowTryPreach = ShowTryPreach;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    public boolean getShowTryPreach() {
        return mShowTryPreach;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the item, is ever registered.
        switch (localFieldId) {
            case 0:
                return onChangeItem((Preach) object, fieldId);
        }
        return false;
    }

    private boolean onChangeItem(Preach Item, int fieldId) {
        // Only whole-object notifications (fieldId 0) mark the item dirty. Notifications for
        // single property ids are ignored.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copy and clear under the lock, so changes made during this pass set fresh bits for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int itemStatusEqualsReadyTvDayAndroidGravityCenterTvDayAndroidGravityLeft = 0;
        boolean itemStatusEqualsReady = false;
        int showTryPreachViewVISIBLEViewGONE = 0;
        boolean showTryPreach = mShowTryPreach;
        Preach item = mItem;
        java.lang.String itemStatus = null;
        java.lang.String status = mStatus;
        int itemWatchedCount = 0;
        java.lang.String itemWatchedCountText = null;
        java.lang.String itemTitle = null;
        java.lang.String itemThumbnailUrl = null;
        int textColor = mTextColor;
        java.lang.String itemStartTime = null;

        // A change to the item, or a full refresh, rereads all five item values together and
        // rewrites all five item-driven views.
        if ((dirtyFlags & 0x11L) != 0) {
                // With a null item, the strings stay null and watchedCount stays 0.
                if (item != null) {
                    // read item.startTime
                    itemStartTime = item.getStartTime();
                    // read item.status
                    itemStatus = item.getStatus();
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.thumbnailUrl
                    itemThumbnailUrl = item.getThumbnailUrl();
                    // read item.watchedCount
                    itemWatchedCount = item.getWatchedCount();
                }


                // read "ready".equals(item.status)
                itemStatusEqualsReady = ("ready").equals(itemStatus);
                // Example: a watchedCount of 0, which is also the value when the item is null,
                // puts the text "0" in itemName.
                itemWatchedCountText = java.lang.String.valueOf(itemWatchedCount);
            if((dirtyFlags & 0x11L) != 0) {
                if(itemStatusEqualsReady) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }

                // read "ready".equals(item.status) ? Gravity.CENTER : Gravity.LEFT
                if (itemStatusEqualsReady) {
                    itemStatusEqualsReadyTvDayAndroidGravityCenterTvDayAndroidGravityLeft = android.view.Gravity.CENTER;
                } else {
                    itemStatusEqualsReadyTvDayAndroidGravityCenterTvDayAndroidGravityLeft = android.view.Gravity.LEFT;
                }
        }
        if ((dirtyFlags & 0x18L) != 0) {
                if((dirtyFlags & 0x18L) != 0) {
                    if(showTryPreach) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                // read showTryPreach ? View.VISIBLE : View.GONE
                showTryPreachViewVISIBLEViewGONE = ((showTryPreach) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x11L) != 0) {
            TextViewBindingAdapter.setText(this.itemName, itemWatchedCountText);
            // Passes the thumbnail URL, which is null when there is no item, to loadImage together
            // with R.drawable.img_list_bg and TransformationManagers.round(8).
            ImageViewBindings.loadImage(this.itemStreamImage, itemThumbnailUrl, R.drawable.img_list_bg, TransformationManagers.round(8));
            TextViewBindingAdapter.setText(this.itemTitle, itemTitle);
            // The gravity comes from item.status, but the text of the same view comes from the
            // separate mStatus. So item changes (0x11) and status changes (0x12) update this view
            // independently.
            this.mboundView5.setGravity(itemStatusEqualsReadyTvDayAndroidGravityCenterTvDayAndroidGravityLeft);
            TextViewBindingAdapter.setText(this.tvDay, itemStartTime);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.mboundView4.setVisibility(showTryPreachViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView5, status);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // One color value is applied to both text views.
            this.mboundView5.setTextColor(textColor);
            this.tvDay.setTextColor(textColor);
        }
    }

    @NonNull
    public static ItemPreachBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemPreachBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Lets DataBindingUtil inflate item_preach and optionally attach it to root.
        return (ItemPreachBinding) DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.item_preach, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemPreachBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemPreachBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then bind checks the layout tag.
        return bind(inflater.inflate(R.layout.item_preach, null, false), bindingComponent);
    }

    @NonNull
    public static ItemPreachBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemPreachBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from any other layout, or with no tag, throws RuntimeException before a binding
        // is built.
        if (!"layout/item_preach_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemPreachBinding(bindingComponent, view);
    }
}
