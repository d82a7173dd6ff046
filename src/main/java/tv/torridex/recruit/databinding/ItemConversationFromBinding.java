/*
 * Binds one row of a conversation list whose username view sits before the time and content views.
 * Setters for content, time, username and avatar URL each OR a bit into mDirtyFlags and request a
 * rebind, and executeBindings snapshots and clears those bits, then writes only the views whose
 * bits are set. setIsQuestion only stores its value, and onFieldChange always reports no change,
 * because this binding declares no observable fields. The inflate and bind factories construct a
 * binding only for a root view tagged with this layout.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import tv.torridex.recruit.R;
import tv.torridex.recruit.common.bindings.ImageViewBindings;
import tv.torridex.recruit.common.manager.TransformationManagers;

public class ItemConversationFromBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView itemAvatar;
    public final TextView itemContent;
    public final TextView itemTime;
    /**
     * Pending-work bits: 0x1 content, 0x2 time, 0x4 username, 0x10 avatar URL and 0x20 full
     * refresh; every mask executeBindings tests includes 0x20.
     */
    private long mDirtyFlags;
    private CharSequence mContent;
    private String mTime;
    private CharSequence mUsername;
    private boolean mIsQuestion;
    private String mAvatarUrl;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView2;
    
    public ItemConversationFromBinding(@NonNull final DataBindingComponent dataBindingComponent, @NonNull final View view) {
        // Passes 0 observable fields to the base class, maps the five tagged views, clears their
        // tags, and calls invalidateAll so the first pass fills them all.
        super(dataBindingComponent, view, 0);
        this.mDirtyFlags = -1L;
        // sViewsWithIds is null, so all five slots come from the layout's binding tags.
        final Object[] mapBindings = ViewDataBinding.mapBindings(dataBindingComponent, view, 5, ItemConversationFromBinding.sIncludes, ItemConversationFromBinding.sViewsWithIds);
        this.itemAvatar = (ImageView)mapBindings[1];
        this.itemAvatar.setTag((Object)null);
        this.itemContent = (TextView)mapBindings[4];
        this.itemContent.setTag((Object)null);
        this.itemTime = (TextView)mapBindings[3];
        this.itemTime.setTag((Object)null);
        this.mboundView0 = (LinearLayout)mapBindings[0];
        this.mboundView0.setTag((Object)null);
        // The username view has no public field and is reachable only through setUsername.
        this.mboundView2 = (TextView)mapBindings[2];
        this.mboundView2.setTag((Object)null);
        this.setRootTag(view);
        this.invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x20 refreshes every view, because each mask in executeBindings contains
            // that bit.
            this.mDirtyFlags = 32L;
        }
        this.requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }
    
    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean handled = true;
        if (10 == variableId) {
            this.setContent((CharSequence)variable);
        }
        else if (63 == variableId) {
            this.setTime((String)variable);
        }
        else if (70 == variableId) {
            this.setUsername((CharSequence)variable);
        }
        else if (34 == variableId) {
            this.setIsQuestion((Boolean)variable);
        }
        else if (4 == variableId) {
            this.setAvatarUrl((String)variable);
        }
        else {
            handled = false;
        }
        return handled;
    }
    
    /**
     * Stores the value, marks bit 0x1 under the lock, notifies listeners with id 10, then
     * schedules a binding pass; the other notifying setters follow the same order with their own
     * bit and id.
     */
    public void setContent(@Nullable final CharSequence mContent) {
        this.mContent = mContent;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(10);
        super.requestRebind();
    }
    
    @Nullable
    public CharSequence getContent() {
        return this.mContent;
    }
    
    public void setTime(@Nullable final String mTime) {
        this.mTime = mTime;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(63);
        super.requestRebind();
    }
    
    @Nullable
    public String getTime() {
        return this.mTime;
    }
    
    public void setUsername(@Nullable final CharSequence mUsername) {
        this.mUsername = mUsername;
        synchronized (this) {
            this.mDirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(70);
        super.requestRebind();
    }
    
    @Nullable
    public CharSequence getUsername() {
        return this.mUsername;
    }
    
    /**
     * Only stores the flag; no dirty bit is set and executeBindings does not read it.
     */
    public void setIsQuestion(final boolean mIsQuestion) {
        this.mIsQuestion = mIsQuestion;
    }
    
    public boolean getIsQuestion() {
        return this.mIsQuestion;
    }
    
    public void setAvatarUrl(@Nullable final String mAvatarUrl) {
        this.mAvatarUrl = mAvatarUrl;
        synchronized (this) {
            this.mDirtyFlags |= 0x10L;
        }
        this.notifyPropertyChanged(4);
        super.requestRebind();
    }
    
    @Nullable
    public String getAvatarUrl() {
        return this.mAvatarUrl;
    }
    
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }
    
    @Override
    protected void executeBindings() {
        long mDirtyFlags;
        // Taking the flags and zeroing them under the lock keeps a concurrent setter's bit for the
        // next pass instead of losing it.
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final CharSequence mContent = this.mContent;
        final String mTime = this.mTime;
        final CharSequence mUsername = this.mUsername;
        final String mAvatarUrl = this.mAvatarUrl;
        // Example: after setTime alone the flags are 0x2, so only timeFlags (0x2 & 0x22) is
        // non-zero and only itemTime is rewritten.
        final long contentFlags = mDirtyFlags & 0x21L;
        final long timeFlags = mDirtyFlags & 0x22L;
        final long usernameFlags = mDirtyFlags & 0x24L;
        // Fires on the avatar bit or full refresh (0x10 | 0x20), loading mAvatarUrl into
        // itemAvatar with the drawable argument and the cicle() transformation.
        if ((mDirtyFlags & 0x30L) != 0x0L) {
            ImageViewBindings.loadImage(this.itemAvatar, mAvatarUrl, R.drawable.img_original_handpic, TransformationManagers.cicle());
        }
        if (contentFlags != 0L) {
            TextViewBindingAdapter.setText(this.itemContent, mContent);
        }
        if (timeFlags != 0L) {
            TextViewBindingAdapter.setText(this.itemTime, mTime);
        }
        if (usernameFlags != 0L) {
            TextViewBindingAdapter.setText(this.mboundView2, mUsername);
        }
    }
    
    @NonNull
    public static ItemConversationFromBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static ItemConversationFromBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToRoot, @Nullable final DataBindingComponent dataBindingComponent) {
        return (ItemConversationFromBinding)DataBindingUtil.inflate(layoutInflater, R.layout.item_conversation_from, viewGroup, attachToRoot, dataBindingComponent);
    }
    
    @NonNull
    public static ItemConversationFromBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static ItemConversationFromBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final DataBindingComponent dataBindingComponent) {
        return bind(layoutInflater.inflate(R.layout.item_conversation_from, (ViewGroup)null, false), dataBindingComponent);
    }
    
    @NonNull
    public static ItemConversationFromBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static ItemConversationFromBinding bind(@NonNull final View view, @Nullable final DataBindingComponent dataBindingComponent) {
        if ("layout/item_conversation_from_0".equals(view.getTag())) {
            return new ItemConversationFromBinding(dataBindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    
    static {
        // No included layouts and no id-only views.
        sIncludes = null;
        sViewsWithIds = null;
    }
}
