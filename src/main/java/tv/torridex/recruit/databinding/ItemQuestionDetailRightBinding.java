/*
 * Binds the item_question_detail_right layout to the same seven values: reply, comment and user
 * texts, a time string, an avatar URL and two booleans. Setters record a dirty bit, notify their
 * property id and request a rebind, and setVariable routes numeric ids to them. The later
 * executeBindings pass snapshots and clears those bits and writes only the views whose mask
 * matches. Unlike the left-hand variant, its root is a RelativeLayout, and an extra
 * RelativeLayout, avtatar, is located by id alone. The inflate overloads and bind build instances,
 * and bind rejects views without this layout's root tag.
 */
package tv.torridex.recruit.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import tv.torridex.recruit.R;
import tv.torridex.recruit.common.bindings.ImageViewBindings;
import tv.torridex.recruit.common.manager.TransformationManagers;

public class ItemQuestionDetailRightBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps R.id.avtatar and R.id.badge to slots 6 and 7 of the mapBindings array, so both views
     * are found by id although no expression binds them.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.avtatar, 6);
        sViewsWithIds.put(R.id.badge, 7);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout avtatar;
    @NonNull
    public final android.widget.TextView badge;
    @NonNull
    public final android.widget.TextView itemComment;
    @NonNull
    public final android.widget.TextView itemContent;
    @NonNull
    public final android.widget.TextView itemContentReply;
    @NonNull
    public final android.widget.TextView itemTime;
    // variables
    @Nullable
    private java.lang.CharSequence mMReply;
    @Nullable
    private boolean mIsReply;
    @Nullable
    private java.lang.String mTime;
    @Nullable
    private java.lang.CharSequence mMComment;
    @Nullable
    private boolean mIsQuestion;
    @Nullable
    private java.lang.String mAvatarUrl;
    @Nullable
    private java.lang.CharSequence mMUser;
    // values
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    /**
     * All ones at first, so bindings are pending from construction; invalidateAll narrows this to
     * 0x80, the full-refresh bit included in every mask below.
     */
    private long mDirtyFlags = -1L;

    public ItemQuestionDetailRightBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count 8 sizes the array to slots 0 to 7; the casts that follow expect
        // RelativeLayouts at slots 0 and 6, an ImageView at 1 and TextViews at 2 to 5 and 7.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.avtatar = (android.widget.RelativeLayout) bindings[6];
        this.badge = (android.widget.TextView) bindings[7];
        this.itemComment = (android.widget.TextView) bindings[4];
        // Views captured through binding tags have those tags cleared; avtatar and badge, found by
        // id, are left untouched.
        this.itemComment.setTag(null);
        this.itemContent = (android.widget.TextView) bindings[2];
        this.itemContent.setTag(null);
        this.itemContentReply = (android.widget.TextView) bindings[5];
        this.itemContentReply.setTag(null);
        this.itemTime = (android.widget.TextView) bindings[3];
        this.itemTime.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        // Ties the root to this binding; invalidateAll then schedules the first pass, which
        // rewrites every bound view.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Overwrites the flags with 0x80 instead of ORing it in; single pending bits are dropped
     * safely, since 0x80 is part of every view mask.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit remains, including the initial -1L; it becomes false once
     * executeBindings zeroes the flags and stays so until a setter or invalidateAll runs.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Uses the same ids the setters notify with and returns false for any unknown id. A wrongly
     * typed value fails at its cast, and null for the boolean ids 35 and 34 throws
     * NullPointerException on unboxing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (42 == variableId) {
            setMReply((java.lang.CharSequence) variable);
        }
        else if (35 == variableId) {
            setIsReply((boolean) variable);
        }
        else if (63 == variableId) {
            setTime((java.lang.String) variable);
        }
        else if (41 == variableId) {
            setMComment((java.lang.CharSequence) variable);
        }
        else if (34 == variableId) {
            setIsQuestion((boolean) variable);
        }
        else if (4 == variableId) {
            setAvatarUrl((java.lang.String) variable);
        }
        else if (43 == variableId) {
            setMUser((java.lang.CharSequence) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The pattern is: store, OR in the bit under the lock, notify id 42, request a rebind; the
     * view text itself is written later by executeBindings under mask 0x81.
     */
    public void setMReply(@Nullable java.lang.CharSequence mReply) {
        this.mMReply = mReply;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }
    @Nullable
    public java.lang.CharSequence getMReply() {
        return mMReply;
    }
    /**
     * Bit 0x2 controls only whether itemComment is visible.
     */
    public void setIsReply(boolean isReply) {
        this.mIsReply = isReply;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }
    public boolean getIsReply() {
        return mIsReply;
    }
    public void setTime(@Nullable java.lang.String time) {
        this.mTime = time;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }
    @Nullable
    public java.lang.String getTime() {
        return mTime;
    }
    public void setMComment(@Nullable java.lang.CharSequence mComment) {
        this.mMComment = mComment;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }
    @Nullable
    public java.lang.CharSequence getMComment() {
        return mMComment;
    }
    /**
     * Stores the value without a dirty bit, notification or rebind request, and executeBindings
     * does not read it, so no view reflects it.
     */
    public void setIsQuestion(boolean isQuestion) {
        this.mIsQuestion = isQuestion;
    }
    public boolean getIsQuestion() {
        return mIsQuestion;
    }
    /**
     * Bit 0x20 meets mask 0xa0 in executeBindings, which starts the avatar image load.
     */
    public void setAvatarUrl(@Nullable java.lang.String avatarUrl) {
        this.mAvatarUrl = avatarUrl;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Nullable
    public java.lang.String getAvatarUrl() {
        return mAvatarUrl;
    }
    /**
     * Bit 0x40 meets mask 0xc0, which writes this text to itemContent.
     */
    public void setMUser(@Nullable java.lang.CharSequence mUser) {
        this.mMUser = mUser;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }
    @Nullable
    public java.lang.CharSequence getMUser() {
        return mMUser;
    }

    /**
     * No observable field is registered, so every callback returns false and schedules nothing.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Reads and zeroes mDirtyFlags as one locked step; a setter that runs mid-pass sets its bit
     * again, so its change is handled by the next pass instead of being lost. For example, after
     * setMComment alone the snapshot is 0x8, only mask 0x88 matches, and only the text of
     * itemComment is rewritten, not its visibility.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reading every field once into locals keeps the values used in this pass consistent with
        // one another.
        java.lang.CharSequence mReply = mMReply;
        boolean isReply = mIsReply;
        java.lang.String time = mTime;
        java.lang.CharSequence mComment = mMComment;
        java.lang.String avatarUrl = mAvatarUrl;
        java.lang.CharSequence mUser = mMUser;
        int age1Viewgone = 0;

        // Mask 0x82 covers a new isReply or a full refresh; the branch bit 0x200 or 0x100 is set
        // on the local snapshot only.
        if ((dirtyFlags & 0x82L) != 0) {



                if (isReply) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }


        // isReply true maps to View.VISIBLE; false maps to View.GONE, which removes itemComment
        // from the layout space.
        if(isReply) {
            age1Viewgone = android.view.View.VISIBLE;
        } else {
            age1Viewgone = android.view.View.GONE;
        }
        }



        if ((dirtyFlags & 0x88L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.itemComment, mComment);
        }
        if ((dirtyFlags & 0x82L) != 0) {

            // Guarded by the same 0x82 mask as the computation above, so the visibility applied
            // here is always the freshly computed one.
            this.itemComment.setVisibility(age1Viewgone);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.itemContent, mUser);
        }
        if ((dirtyFlags & 0x81L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.itemContentReply, mReply);
        }
        if ((dirtyFlags & 0x84L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.itemTime, time);
        }
        if ((dirtyFlags & 0xa0L) != 0) {

            // On a new avatar URL or a full refresh, this hands the URL, the img_original_handpic
            // drawable and the TransformationManagers.cicle() result to
            // ImageViewBindings.loadImage.
            ImageViewBindings.loadImage(this.mboundView1, avatarUrl, R.drawable.img_original_handpic, TransformationManagers.cicle());
        }
    }
    /**
     * Supplies the default component; DataBindingUtil then inflates item_question_detail_right and
     * creates the binding in the four-argument form.
     */
    @NonNull
    public static ItemQuestionDetailRightBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemQuestionDetailRightBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemQuestionDetailRightBinding>inflate(inflater, tv.torridex.recruit.R.layout.item_question_detail_right, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemQuestionDetailRightBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates without a parent and does not attach, so the root's layout params go unused, then
     * validates the root tag through bind.
     */
    @NonNull
    public static ItemQuestionDetailRightBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(tv.torridex.recruit.R.layout.item_question_detail_right, null, false), bindingComponent);
    }
    @NonNull
    public static ItemQuestionDetailRightBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Only a view tagged exactly with this layout's root tag string is accepted; any other tag,
     * null included, raises a RuntimeException showing the tag found.
     */
    @NonNull
    public static ItemQuestionDetailRightBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/item_question_detail_right_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemQuestionDetailRightBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): mReply
        flag 1 (0x2L): isReply
        flag 2 (0x4L): time
        flag 3 (0x8L): mComment
        flag 4 (0x10L): isQuestion
        flag 5 (0x20L): avatarUrl
        flag 6 (0x40L): mUser
        flag 7 (0x80L): null
        flag 8 (0x100L): isReply false branch
        flag 9 (0x200L): isReply true branch
    flag mapping end*/
}
