/*
 * Binds one list row of the multi-text list: a swipe layout whose content shows a cover image,
 * title, formatted time, watch count and a status label, with a right-side menu holding a delete
 * button. Callers set the row's MultiTextItem, a status string and a status color, either directly
 * or through setVariable. Each setter records a dirty bit and requests a rebind, and
 * executeBindings later reads those bits and writes only the affected values into the views. The
 * item's own status decides whether the watch count or the status label is visible, while the
 * label's text and color come from the separate variables. The static inflate and bind methods
 * create the binding for a view.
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
import tv.torridex.recruit.bean.multitext.MultiTextItem;
import tv.torridex.recruit.common.bindings.ImageViewBindings;
import tv.torridex.recruit.common.manager.TransformationManagers;
import tv.torridex.recruit.common.util.TimeUtils;
import tv.torridex.recruit.ui.widget.image.AspectRatioImageView;

public class ItemMultiTextContentBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.smContentView, 6);
        sViewsWithIds.put(R.id.smMenuViewRight, 7);
        sViewsWithIds.put(R.id.btnDelete, 8);
    }
    // views
    @NonNull
    public final TextView btnDelete;
    @NonNull
    public final AspectRatioImageView itemStreamImage;
    @NonNull
    public final TextView itemTime;
    @NonNull
    public final TextView itemTitle;
    @NonNull
    public final TextView itemWatchCount;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    public final RelativeLayout smContentView;
    @NonNull
    public final LinearLayout smMenuViewRight;
    @NonNull
    public final SwipeHorizontalMenuLayout swipeLayout;
    // variables
    @Nullable
    private MultiTextItem mItem;
    @Nullable
    private String mStatus;
    @Nullable
    private int mStatusColor;

    // holder for pending dirty flags
    private long mDirtyFlags = -1L;

    public ItemMultiTextContentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // mapBindings walks the root's hierarchy and fills a 9-slot array; the indices cast below
        // must agree with the layout's numbering and with the id table above.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.btnDelete = (TextView) bindings[8];
        this.itemStreamImage = (AspectRatioImageView) bindings[1];
        // Views that carry bound expressions have their tag cleared with setTag(null) once found;
        // btnDelete, smContentView and smMenuViewRight, reached by id, keep theirs.
        this.itemStreamImage.setTag(null);
        this.itemTime = (TextView) bindings[5];
        this.itemTime.setTag(null);
        this.itemTitle = (TextView) bindings[2];
        this.itemTitle.setTag(null);
        this.itemWatchCount = (TextView) bindings[4];
        this.itemWatchCount.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.smContentView = (RelativeLayout) bindings[6];
        this.smMenuViewRight = (LinearLayout) bindings[7];
        this.swipeLayout = (SwipeHorizontalMenuLayout) bindings[0];
        this.swipeLayout.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills every view, even before any
        // variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the catch-all bit from the flag table at the end of the class; it
                // replaces any pending bits rather than adding to them, and it matches all three
                // masks tested in executeBindings (0x9, 0xa, 0xc), so every view is refreshed.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit, including the catch-all 0x8, means a rebind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Routes the numeric variable ids to their setters: 38 to item, 56 to status, 58 to
        // statusColor; any other id stores nothing and returns false.
        if (38 == variableId) {
            setItem((tv.torridex.recruit.bean.multitext.MultiTextItem) variable);
        }
        else if (56 == variableId) {
            setStatus((java.lang.String) variable);
        }
        else if (58 == variableId) {
            // The Integer is unboxed for the int setter, so a null passed for id 58 throws
            // NullPointerException.
            setStatusColor((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable tv.torridex.recruit.bean.multitext.MultiTextItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 feeds mask 0x9, so a new item refreshes the image, title, time, watch count
            // and both visibilities, but not the status text or color.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    @Nullable
    public tv.torridex.recruit.bean.multitext.MultiTextItem getItem() {
        return mItem;
    }
    public void setStatus(@Nullable String Status) {
        this.mStatus = Status;
        synchronized(this) {
            // Bit 0x2 only hits mask 0xa, so setting the status alone rewrites just the status
            // label's text.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }
    @Nullable
    public String getStatus() {
        return mStatus;
    }
    public void setStatusColor(int StatusColor) {
        this.mStatusColor = StatusColor;
        synchronized(this) {
            // Bit 0x4 only hits mask 0xc, so only the status label's color is reapplied.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }
    public int getStatusColor() {
        return mStatusColor;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are read and cleared together under the lock, so a setter running during this
            // pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String coverUrlJavalangString = null;
        java.lang.String StringViewCountItemi = null;
        java.lang.String srcTimeJavalangString = null;
        // Variables are copied to locals once, so all views in this pass see one consistent set of
        // values.
        tv.torridex.recruit.bean.multitext.MultiTextItem item1 = mItem;
        int watchCountVisibility = 0;
        int statusVisibility = 0;
        java.lang.String titleJavalangString = null;
        java.lang.String status = mStatus;
        int statusColor = mStatusColor;
        java.lang.String MDChinaTimesrcTime = null;

        long dirtyFlags_9 = dirtyFlags & 0x9L;
        if (dirtyFlags_9 != 0) {
            java.lang.String status1 = null;
            int viewItemi = 0;
            // With a null item every string stays null and the view count stays 0, so the watch
            // count shows "0"; because a null status is not "pass", the status label is the one
            // made visible.
            if (item1 != null) {
                // read item.srcTime
                srcTimeJavalangString = item1.getSrcTime();
                // read item.status
                status1 = item1.getStatus();
                // read item.view
                viewItemi = item1.getView();
                // read item.title
                titleJavalangString = item1.getTitle();
                // read item.coverUrl
                coverUrlJavalangString = item1.getCoverUrl();
            }

            MDChinaTimesrcTime = TimeUtils.formatMDChinaTime(srcTimeJavalangString);
            // Putting the literal on the left keeps a null status from throwing; only the exact
            // lowercase "pass" counts as passed.
            boolean status2 = "pass".equals(status1);
            StringViewCountItemi = String.valueOf(viewItemi);
            if (status2) {
                dirtyFlags |= 0x20L | 0x80L;
            }
            else {
                dirtyFlags |= 0x10L | 0x40L;
            }
            // String.valueOf on a null reference yields the text "null", so a null formatted time
            // is displayed as that word.
            MDChinaTimesrcTime = String.valueOf(MDChinaTimesrcTime);
            // a passed item shows its watch count instead of the status label
            statusVisibility = (status2) ? (8) : (0);
            // 0 and 8 are View.VISIBLE and View.GONE: for "pass" the label becomes GONE and the
            // count VISIBLE, and any other status gives the reverse.
            watchCountVisibility = (status2) ? (0) : (8);
        }

        if ((dirtyFlags & 0x9L) != 0) {
            // The cover loads with the img_list_bg placeholder and a round(8) transformation; a
            // null URL is still handed to ImageViewBindings.loadImage.
            ImageViewBindings.loadImage(this.itemStreamImage, coverUrlJavalangString, R.drawable.img_list_bg, TransformationManagers.round(8));
            TextViewBindingAdapter.setText(this.itemTime, MDChinaTimesrcTime);
            TextViewBindingAdapter.setText(this.itemTitle, titleJavalangString);
            TextViewBindingAdapter.setText(this.itemWatchCount, StringViewCountItemi);
            this.itemWatchCount.setVisibility(watchCountVisibility);
            this.mboundView3.setVisibility(statusVisibility);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, status);
        }
        // Status text and color are applied separately: after only setStatusColor the bits are
        // 0x4, and since 0x4 & 0x9 and 0x4 & 0xa are both 0, only this block runs.
        if ((dirtyFlags & 0xcL) != 0) {
            this.mboundView3.setTextColor(statusColor);
        }
    }
    @NonNull
    public static ItemMultiTextContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component held by DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemMultiTextContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemMultiTextContentBinding)DataBindingUtil.<ItemMultiTextContentBinding>inflate(inflater, tv.torridex.recruit.R.layout.item_multi_text_content, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemMultiTextContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemMultiTextContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and routes through bind, so the root's layout tag is checked
        // before the binding is built.
        return bind(inflater.inflate(tv.torridex.recruit.R.layout.item_multi_text_content, null, false), bindingComponent);
    }
    @NonNull
    public static ItemMultiTextContentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemMultiTextContentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any root whose tag is not the expected layout tag, so a view from another layout
        // cannot be bound here; a null tag also throws.
        if (!"layout/item_multi_text_content_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemMultiTextContentBinding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the constructor passes 0), so field changes never
        // trigger a rebind here.
        return false;
    }
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): status
        flag 2 (0x4L): statusColor
        flag 3 (0x8L): null
    flag mapping end*/
}
