/*
 * Connects the item_comment layout's views to eight settable values and writes changed values into
 * those views. Each setter that affects a view stores its value, ORs a bit into mDirtyFlags while
 * holding the object lock, and requests a rebind. executeBindings later takes and clears the flags
 * in one locked step and updates only the views whose mask overlaps them. Bit 256 means "refresh
 * everything" and is part of every view mask, so invalidateAll, called from the constructor, makes
 * the first pass write all bound views. Instances come from the static inflate and bind methods,
 * which check the root view's layout tag.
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
import tv.torridex.recruit.bean.preach.Comment;
import tv.torridex.recruit.common.bindings.ImageViewBindings;
import tv.torridex.recruit.common.manager.TransformationManagers;

public class ItemCommentBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps the badge and item_status ids to slots 6 and 7, filled in by the static block, so
     * mapBindings finds those two views by id rather than by binding tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView badge;
    @NonNull
    public final TextView itemComment;
    @NonNull
    public final TextView itemContent;
    @NonNull
    public final TextView itemContentReply;
    @NonNull
    public final TextView itemStatus;
    @NonNull
    public final TextView itemTime;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @Nullable
    private String mAvatarUrl;
    @Nullable
    private Comment mComment;
    @Nullable
    private boolean mIsQuestion;
    @Nullable
    private boolean mIsReply;
    @Nullable
    private CharSequence mMComment;
    @Nullable
    private CharSequence mMReply;
    @Nullable
    private CharSequence mMUser;
    @Nullable
    private String mTime;
    /**
     * Bits changed since the last executeBindings pass: 1 Comment field change, 2 mReply, 4
     * isReply, 8 time, 16 mComment, 64 avatar, 128 mUser, 256 full refresh. Always read and
     * written while synchronized on this; the starting -1 is replaced by invalidateAll in the
     * constructor.
     */
    private long mDirtyFlags = -1;

    public ItemCommentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 1 gives one observed-field slot, which onFieldChange handles as slot 0, a
        // Comment.
        super(bindingComponent, root, 1);
        // Collects the layout's 8 views into an array indexed by slot; slots 6 and 7 come from
        // sViewsWithIds, the rest from the views' binding tags.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.badge = (TextView) bindings[6];
        this.itemComment = (TextView) bindings[5];
        // Each view found by tag has that tag cleared; badge and itemStatus, found by id, are left
        // as they are.
        this.itemComment.setTag(null);
        this.itemContent = (TextView) bindings[2];
        this.itemContent.setTag(null);
        this.itemContentReply = (TextView) bindings[4];
        this.itemContentReply.setTag(null);
        this.itemStatus = (TextView) bindings[7];
        this.itemTime = (TextView) bindings[3];
        this.itemTime.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags rather than ORing them, because bit 256 alone matches every view
            // mask in executeBindings.
            this.mDirtyFlags = 256;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Routes a value by property id to its typed setter and returns false for an id this layout
     * does not handle. A null given for either Boolean id throws NullPointerException on unboxing,
     * and a value of the wrong type throws ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (42 == variableId) {
            setMReply((CharSequence) variable);
        } else if (35 == variableId) {
            setIsReply(((Boolean) variable).booleanValue());
        } else if (63 == variableId) {
            setTime((String) variable);
        } else if (41 == variableId) {
            setMComment((CharSequence) variable);
        } else if (9 == variableId) {
            setComment((Comment) variable);
        } else if (34 == variableId) {
            setIsQuestion(((Boolean) variable).booleanValue());
        } else if (4 == variableId) {
            setAvatarUrl((String) variable);
        } else if (43 == variableId) {
            setMUser((CharSequence) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Each view-affecting setter follows the same order: store the value, set its bit under the
     * lock, notify listeners of the property id, then request a rebind, so the later pass sees
     * both the new value and its bit.
     */
    public void setMReply(@Nullable CharSequence MReply) {
        this.mMReply = MReply;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Nullable
    public CharSequence getMReply() {
        return this.mMReply;
    }

    public void setIsReply(boolean IsReply) {
        this.mIsReply = IsReply;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    public boolean getIsReply() {
        return this.mIsReply;
    }

    public void setTime(@Nullable String Time) {
        this.mTime = Time;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    @Nullable
    public String getTime() {
        return this.mTime;
    }

    public void setMComment(@Nullable CharSequence MComment) {
        this.mMComment = MComment;
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Nullable
    public CharSequence getMComment() {
        return this.mMComment;
    }

    /**
     * Only stores the reference; executeBindings reads neither this nor mIsQuestion, so no bit is
     * set and no rebind is requested.
     */
    public void setComment(@Nullable Comment Comment) {
        this.mComment = Comment;
    }

    @Nullable
    public Comment getComment() {
        return this.mComment;
    }

    public void setIsQuestion(boolean IsQuestion) {
        this.mIsQuestion = IsQuestion;
    }

    public boolean getIsQuestion() {
        return this.mIsQuestion;
    }

    public void setAvatarUrl(@Nullable String AvatarUrl) {
        this.mAvatarUrl = AvatarUrl;
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Nullable
    public String getAvatarUrl() {
        return this.mAvatarUrl;
    }

    public void setMUser(@Nullable CharSequence MUser) {
        this.mMUser = MUser;
        synchronized (this) {
            this.mDirtyFlags |= 128;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Nullable
    public CharSequence getMUser() {
        return this.mMUser;
    }

    /**
     * Only slot 0, the Comment, is observed; any other slot reports no change.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeComment((Comment) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeComment(Comment Comment, int fieldId) {
        // A change with field id 0 sets bit 1 and reports it as handled; any other field id is
        // ignored.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        int mIsReplyViewGONE = 0;
        CharSequence mMReply;
        boolean mIsReply;
        String time;
        CharSequence mMComment;
        String mAvatarUrl;
        CharSequence mMUser;
        // Copying and zeroing the flags in one locked step means a setter that runs during this
        // pass sets its bit again and causes another pass, so its change is not lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        mMReply = this.mMReply;
        mIsReply = this.mIsReply;
        time = this.mTime;
        mMComment = this.mMComment;
        mAvatarUrl = this.mAvatarUrl;
        mMUser = this.mMUser;
        // When bit 4 or 256 is set, the local copy also gets 1024 for a reply or 512 otherwise;
        // the mDirtyFlags field itself is not changed here.
        if (!((260 & dirtyFlags) == 0 || (260 & dirtyFlags) == 0)) {
            if (mIsReply) {
                dirtyFlags |= 1024;
            } else {
                dirtyFlags |= 512;
            }
        }
        // 8 is View.GONE and 0 is View.VISIBLE, so the reply text is hidden and takes no space
        // unless mIsReply is true.
        if (!mIsReply) {
            mIsReplyViewGONE = 8;
        }
        // Each mask pairs one value bit with 256, for example 272 = 256 + 16. After setMReply
        // alone the flags are 2: 2 & 258 updates itemContentReply, while 2 & 272 is 0, so
        // itemComment keeps its text.
        if ((dirtyFlags & 272) != 0) {
            TextViewBindingAdapter.setText(this.itemComment, mMComment);
        }
        if ((dirtyFlags & 384) != 0) {
            TextViewBindingAdapter.setText(this.itemContent, mMUser);
        }
        if ((dirtyFlags & 258) != 0) {
            TextViewBindingAdapter.setText(this.itemContentReply, mMReply);
        }
        if ((dirtyFlags & 260) != 0) {
            this.itemContentReply.setVisibility(mIsReplyViewGONE);
        }
        if ((dirtyFlags & 264) != 0) {
            TextViewBindingAdapter.setText(this.itemTime, time);
        }
        // Runs on bit 64 or 256 and hands the avatar URL, the img_original_handpic drawable and
        // the TransformationManagers.cicle() transformation to ImageViewBindings.loadImage for the
        // first image view.
        if ((dirtyFlags & 320) != 0) {
            ImageViewBindings.loadImage(this.mboundView1, mAvatarUrl, R.drawable.img_original_handpic, TransformationManagers.cicle());
        }
    }

    @NonNull
    public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil, so the parent and attachToRoot decide where the new
        // view goes.
        return (ItemCommentBinding) DataBindingUtil.inflate(inflater, R.layout.item_comment, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and then binds, so the inflated root must carry the tag that
        // bind checks.
        return bind(inflater.inflate(R.layout.item_comment, null, false), bindingComponent);
    }

    @NonNull
    public static ItemCommentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCommentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any view whose tag is not this layout's tag, including a view with no tag, causes a
        // RuntimeException that shows the tag found.
        if ("layout/item_comment_0".equals(view.getTag())) {
            return new ItemCommentBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.badge, 6);
        sViewsWithIds.put(R.id.item_status, 7);
    }
}
