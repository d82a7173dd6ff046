/*
 * Binds one subscription row to an observable subscription item: the avatar URL is loaded into an
 * image view with a placeholder, the display name goes into a text view, and a card icon is shown
 * or hidden from the item's hasCard value. setSubscriber registers a listener on the item in
 * observable slot 0, so later property changes arrive in onFieldChange and are mapped to
 * per-property dirty bits. Both the setter and the listener only set bits and request a rebind.
 * executeBindings snapshots and clears the bits, re-reads just the properties whose bits are set,
 * and then updates only the affected views.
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

public class ItemSubscriptionsBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final tv.torridex.recruit.ui.widget.image.AspectRatioImageView mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @Nullable
    private tv.torridex.recruit.bean.preach.StreamSubscriptionsItem mSubscriber;
    // 0x1: subscriber, 0x2: avatarUrl, 0x4: hasCard, 0x8: displayName, 0x10: full rebind
    private long mDirtyFlags = -1L;

    public ItemSubscriptionsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The third argument, 1, reserves one observable slot, which setSubscriber fills as slot
        // 0.
        super(bindingComponent, root, 1);
        // Four views come back: 0 the root layout, 1 the avatar image, 2 the card icon, 3 the name
        // text. No view is found by id, so every index comes from tags.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (tv.torridex.recruit.ui.widget.image.AspectRatioImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Resets to the full-rebind bit 0x10 alone, which every mask in executeBindings
                // includes, so all three child views are refreshed.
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

    /**
     * Only id 61, the id setSubscriber announces, is accepted; other ids return false, and a value
     * that isn't a StreamSubscriptionsItem fails the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (61 == variableId) {
            setSubscriber((tv.torridex.recruit.bean.preach.StreamSubscriptionsItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSubscriber(@Nullable tv.torridex.recruit.bean.preach.StreamSubscriptionsItem Subscriber) {
        // Moves the observer from any previous item to the new one, or drops it on null, before
        // storing the field, so changes on an item no longer bound stop reaching this row.
        updateRegistration(0, Subscriber);
        this.mSubscriber = Subscriber;
        synchronized(this) {
            // 0x1 marks the whole subscriber as replaced; every read mask below includes it, so
            // all three properties are re-read.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }
    @Nullable
    public tv.torridex.recruit.bean.preach.StreamSubscriptionsItem getSubscriber() {
        return mSubscriber;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered slot. A true result from the helper makes the base class
        // schedule a rebind, while false ignores the notification.
        switch (localFieldId) {
            case 0 :
                return onChangeSubscriber((tv.torridex.recruit.bean.preach.StreamSubscriptionsItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSubscriber(tv.torridex.recruit.bean.preach.StreamSubscriptionsItem Subscriber, int fieldId) {
        // Field id 0 reports that all properties changed and is handled like a new subscriber; the
        // other ids each map to one property bit, following the flag legend on mDirtyFlags.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 4) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // Field id 26 sets the hasCard bit 0x4 and id 17 the displayName bit 0x8; any other id
        // returns false and leaves the views alone.
        if (fieldId == 26) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        if (fieldId == 17) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int subscriberHasCardViewVISIBLEViewGONE = 0;
        java.lang.String subscriberAvatarUrl = null;
        java.lang.String subscriberDisplayName = null;
        boolean subscriberHasCard = false;
        tv.torridex.recruit.bean.preach.StreamSubscriptionsItem subscriber = mSubscriber;

        // 0x1f is the union of all five bits; each inner mask joins one property bit with the
        // subscriber bit 0x1 and the full-rebind bit 0x10.
        if ((dirtyFlags & 0x1fL) != 0) {


            // Worked case: a hasCard change alone gives dirtyFlags 0x4, and 0x4 & 0x15 is nonzero
            // while 0x13 and 0x19 both yield zero, so only the icon's visibility is recomputed and
            // set. A null subscriber reads as hasCard false, which yields View.GONE.
            if ((dirtyFlags & 0x15L) != 0) {
                    // read Subscriber.hasCard
                    subscriberHasCard = (subscriber != null) ? subscriber.getHasCard() : false;
                if((dirtyFlags & 0x15L) != 0) {
                    if(subscriberHasCard) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }

                    // read Subscriber.hasCard ? View.VISIBLE : View.GONE
                    subscriberHasCardViewVISIBLEViewGONE = ((subscriberHasCard) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x13L) != 0) {

                    // With a null subscriber the URL stays null and is still passed to loadImage
                    // together with the placeholder drawable.
                    if (subscriber != null) {
                        // read Subscriber.avatarUrl
                        subscriberAvatarUrl = subscriber.getAvatarUrl();
                    }
            }
            if ((dirtyFlags & 0x19L) != 0) {

                    // A null subscriber leaves the name null, and that null is passed to setText.
                    if (subscriber != null) {
                        // read Subscriber.displayName
                        subscriberDisplayName = subscriber.getDisplayName();
                    }
            }
        }
        // Views are written only after all reads and under the same masks, so each view changes
        // exactly when its value was recomputed.
        if ((dirtyFlags & 0x13L) != 0) {

            // Loads the avatar into the aspect-ratio image view with a fixed placeholder drawable
            // and the transformation returned by TransformationManagers.cicle().
            tv.torridex.recruit.common.bindings.ImageViewBindings.loadImage(this.mboundView1, subscriberAvatarUrl, R.drawable.img_original_handpic, tv.torridex.recruit.common.manager.TransformationManagers.cicle());
        }
        if ((dirtyFlags & 0x15L) != 0) {

            this.mboundView2.setVisibility(subscriberHasCardViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView3, subscriberDisplayName);
        }
    }
    @NonNull
    public static ItemSubscriptionsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemSubscriptionsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflation under a parent goes through DataBindingUtil, which returns the binding for
        // this layout.
        return (ItemSubscriptionsBinding)DataBindingUtil.<ItemSubscriptionsBinding>inflate(inflater, tv.torridex.recruit.R.layout.item_subscriptions, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemSubscriptionsBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemSubscriptionsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The parentless path inflates unattached and still passes through bind's tag check.
        return bind(inflater.inflate(tv.torridex.recruit.R.layout.item_subscriptions, null, false), bindingComponent);
    }
    @NonNull
    public static ItemSubscriptionsBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemSubscriptionsBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // Any view not tagged as this layout's root fails here before a binding is constructed.
        if (!"layout/item_subscriptions_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemSubscriptionsBinding(bindingComponent, view);
    }
}
