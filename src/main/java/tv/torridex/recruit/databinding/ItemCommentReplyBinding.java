/*
 * Binds one comment-reply list row. Setters store the avatar URL, time, user text, comment text,
 * reply text and a reply flag, and each notifying setter ORs its own bit into mDirtyFlags and
 * requests a rebind. executeBindings later snapshots and clears those bits, then pushes only the
 * affected values into the views and shows or hides the reply text according to the flag.
 * Instances come from the inflate and bind factories, which construct a binding only for a root
 * view carrying this layout's tag. Setters and the binding pass share mDirtyFlags, so every read
 * or write of it is synchronized on the instance.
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
import tv.torridex.recruit.bean.preach.Comment;
import tv.torridex.recruit.common.bindings.ImageViewBindings;
import tv.torridex.recruit.common.manager.TransformationManagers;

public class ItemCommentReplyBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView avatar;
    public final TextView badge;
    public final TextView itemComment;
    public final TextView itemContent;
    public final TextView itemContentReply;
    public final TextView itemStatus;
    public final TextView itemTime;
    public final RelativeLayout label;
    private CharSequence mMComment;
    private CharSequence mMReply;
    private CharSequence mMUser;
    /**
     * Pending-work bits: 0x1 Comment field change, 0x2 reply text, 0x4 reply flag, 0x8 time, 0x10
     * comment text, 0x40 avatar URL, 0x80 user text and 0x100 full refresh; 0x200 or 0x400 is
     * added to a local copy during binding to record which reply branch was taken.
     */
    private long mDirtyFlags;
    @Nullable
    private Comment mComment;
    private boolean mIsReply;
    private String mTime;
    private boolean mIsQuestion;
    private String mAvatarUrl;
    @NonNull
    private final RelativeLayout mboundView0;
    
    /**
     * Passes 1 to the base class as the number of observable fields it tracks, collects the nine
     * views, clears their binding tags, and ends with invalidateAll so the first pass fills every
     * bound view.
     */
    public ItemCommentReplyBinding(@NonNull final DataBindingComponent dataBindingComponent, @NonNull final View view) {
        super(dataBindingComponent, view, 1);
        this.mDirtyFlags = -1L;
        // Builds a nine-slot array: slots 0 to 5 come from the layout's binding tags, and slots 6
        // to 8 from the ids listed in sViewsWithIds.
        final Object[] mapBindings = ViewDataBinding.mapBindings(dataBindingComponent, view, 9, ItemCommentReplyBinding.sIncludes, ItemCommentReplyBinding.sViewsWithIds);
        this.avatar = (ImageView)mapBindings[1];
        this.avatar.setTag((Object)null);
        // badge, itemStatus and label are only looked up by id and are never written in
        // executeBindings, so their tags are left as they are.
        this.badge = (TextView)mapBindings[7];
        this.itemComment = (TextView)mapBindings[5];
        this.itemComment.setTag((Object)null);
        this.itemContent = (TextView)mapBindings[2];
        this.itemContent.setTag((Object)null);
        this.itemContentReply = (TextView)mapBindings[4];
        this.itemContentReply.setTag((Object)null);
        this.itemStatus = (TextView)mapBindings[8];
        this.itemTime = (TextView)mapBindings[3];
        this.itemTime.setTag((Object)null);
        this.label = (RelativeLayout)mapBindings[6];
        this.mboundView0 = (RelativeLayout)mapBindings[0];
        this.mboundView0.setTag((Object)null);
        // Stores this binding on the root view so later lookups for the same view find it.
        this.setRootTag(view);
        this.invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x100 instead of OR-ing still refreshes everything, because 0x100 is part
            // of every mask executeBindings tests.
            this.mDirtyFlags = 256L;
        }
        this.requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }
    
    /**
     * Routes a variable id to its typed setter and returns false for an id this layout does not
     * handle; a value of the wrong type fails at the cast with ClassCastException, and a null for
     * id 35 or 34 throws when the Boolean is unboxed.
     */
    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean handled = true;
        if (42 == variableId) {
            this.setMReply((CharSequence)variable);
        }
        else if (35 == variableId) {
            this.setIsReply((Boolean)variable);
        }
        else if (63 == variableId) {
            this.setTime((String)variable);
        }
        else if (41 == variableId) {
            this.setMComment((CharSequence)variable);
        }
        else if (9 == variableId) {
            this.setComment((Comment)variable);
        }
        else if (34 == variableId) {
            this.setIsQuestion((Boolean)variable);
        }
        else if (4 == variableId) {
            this.setAvatarUrl((String)variable);
        }
        else if (43 == variableId) {
            this.setMUser((CharSequence)variable);
        }
        else {
            handled = false;
        }
        return handled;
    }
    
    /**
     * Notifying setters follow one order: store the value, OR the setter's own bit under the lock,
     * notify listeners with the same id setVariable routes on, then schedule a pass; bits from
     * several setters accumulate until that pass runs.
     */
    public void setMReply(@Nullable final CharSequence mMReply) {
        this.mMReply = mMReply;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(42);
        super.requestRebind();
    }
    
    @Nullable
    public CharSequence getMReply() {
        return this.mMReply;
    }
    
    public void setIsReply(final boolean mIsReply) {
        this.mIsReply = mIsReply;
        synchronized (this) {
            this.mDirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(35);
        super.requestRebind();
    }
    
    public boolean getIsReply() {
        return this.mIsReply;
    }
    
    public void setTime(@Nullable final String mTime) {
        this.mTime = mTime;
        synchronized (this) {
            this.mDirtyFlags |= 0x8L;
        }
        this.notifyPropertyChanged(63);
        super.requestRebind();
    }
    
    @Nullable
    public String getTime() {
        return this.mTime;
    }
    
    public void setMComment(@Nullable final CharSequence mMComment) {
        this.mMComment = mMComment;
        synchronized (this) {
            this.mDirtyFlags |= 0x10L;
        }
        this.notifyPropertyChanged(41);
        super.requestRebind();
    }
    
    @Nullable
    public CharSequence getMComment() {
        return this.mMComment;
    }
    
    public void setComment(@Nullable final Comment mComment) {
        this.mComment = mComment;
    }
    
    @Nullable
    public Comment getComment() {
        return this.mComment;
    }
    
    public void setIsQuestion(final boolean mIsQuestion) {
        this.mIsQuestion = mIsQuestion;
    }
    
    public boolean getIsQuestion() {
        return this.mIsQuestion;
    }
    
    public void setAvatarUrl(@Nullable final String mAvatarUrl) {
        this.mAvatarUrl = mAvatarUrl;
        synchronized (this) {
            this.mDirtyFlags |= 0x40L;
        }
        this.notifyPropertyChanged(4);
        super.requestRebind();
    }
    
    @Nullable
    public String getAvatarUrl() {
        return this.mAvatarUrl;
    }
    
    public void setMUser(@Nullable final CharSequence mMUser) {
        this.mMUser = mMUser;
        synchronized (this) {
            this.mDirtyFlags |= 0x80L;
        }
        this.notifyPropertyChanged(43);
        super.requestRebind();
    }
    
    @Nullable
    public CharSequence getMUser() {
        return this.mMUser;
    }
    
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            default: {
                return false;
            }
            case 0: {
                return this.onChangeComment((Comment)object, fieldId);
            }
        }
    }
    
    /**
     * Only fieldId 0 sets bit 0x1 and returns true, telling the base class the row needs
     * rebinding; any other property id is ignored.
     */
    private boolean onChangeComment(final Comment comment, final int fieldId) {
        switch (fieldId) {
            default: {
                return false;
            }
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
    }
    
    @Override
    protected void executeBindings() {
        long mDirtyFlags;
        // Copying and zeroing the flags under the lock means a setter that runs while views are
        // being updated sets a fresh bit and schedules another pass instead of having its bit
        // wiped.
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final CharSequence mMReply = this.mMReply;
        final boolean mIsReply = this.mIsReply;
        final String mTime = this.mTime;
        final CharSequence mMComment = this.mMComment;
        final String mAvatarUrl = this.mAvatarUrl;
        final CharSequence mMUser = this.mMUser;
        // Example: setIsReply(false) leaves flags at 0x4, so 0x4 & 0x104 = 0x4, the branch records
        // 0x200, visibility becomes 8 (View.GONE) and the reply text is hidden; after
        // invalidateAll, 0x100 alone also enters this block.
        final long replyFlags = mDirtyFlags & 0x104L;
        int visibility = 0;
        if (replyFlags != 0L) {
            long updatedFlags = 0L;
            markBranch: {
                if (replyFlags != 0L) {
                    if (mIsReply) {
                        updatedFlags = (mDirtyFlags | 0x400L);
                        break markBranch;
                    }
                    updatedFlags = (mDirtyFlags | 0x200L);
                    break markBranch;
                }
            }
            mDirtyFlags = updatedFlags;
            if (!mIsReply) {
                visibility = 8;
            }
        }
        final long timeFlags = mDirtyFlags & 0x108L;
        final long commentFlags = mDirtyFlags & 0x110L;
        final long userFlags = mDirtyFlags & 0x180L;
        // Fires on the avatar bit or full refresh (0x40 | 0x100), loading mAvatarUrl into avatar
        // with the drawable argument and the transformation from TransformationManagers.cicle().
        if ((mDirtyFlags & 0x140L) != 0x0L) {
            ImageViewBindings.loadImage(this.avatar, mAvatarUrl, R.drawable.img_original_handpic, TransformationManagers.cicle());
        }
        if (commentFlags != 0L) {
            TextViewBindingAdapter.setText(this.itemComment, mMComment);
        }
        if (userFlags != 0L) {
            TextViewBindingAdapter.setText(this.itemContent, mMUser);
        }
        // Reply text and reply visibility use separate masks (0x102 and 0x104), so changing only
        // the flag shows or hides itemContentReply without setting its text again.
        if ((0x102L & mDirtyFlags) != 0x0L) {
            TextViewBindingAdapter.setText(this.itemContentReply, mMReply);
        }
        if ((mDirtyFlags & 0x104L) != 0x0L) {
            this.itemContentReply.setVisibility(visibility);
        }
        if (timeFlags != 0L) {
            TextViewBindingAdapter.setText(this.itemTime, mTime);
        }
    }
    
    @NonNull
    public static ItemCommentReplyBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static ItemCommentReplyBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToRoot, @Nullable final DataBindingComponent dataBindingComponent) {
        return (ItemCommentReplyBinding)DataBindingUtil.inflate(layoutInflater, R.layout.item_comment_reply, viewGroup, attachToRoot, dataBindingComponent);
    }
    
    @NonNull
    public static ItemCommentReplyBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static ItemCommentReplyBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final DataBindingComponent dataBindingComponent) {
        return bind(layoutInflater.inflate(R.layout.item_comment_reply, (ViewGroup)null, false), dataBindingComponent);
    }
    
    @NonNull
    public static ItemCommentReplyBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static ItemCommentReplyBinding bind(@NonNull final View view, @Nullable final DataBindingComponent dataBindingComponent) {
        if ("layout/item_comment_reply_0".equals(view.getTag())) {
            return new ItemCommentReplyBinding(dataBindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    
    static {
        // No included layouts; the three ids map badge, item_status and label to slots 6, 7 and 8.
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(R.id.label, 6);
        ItemCommentReplyBinding.sViewsWithIds.put(R.id.badge, 7);
        ItemCommentReplyBinding.sViewsWithIds.put(R.id.item_status, 8);
    }
}
