/*
 * Binds the item_question_detail layout to seven values: three CharSequence texts, a time string,
 * an avatar URL and two booleans. Each setter stores its value, sets one bit in mDirtyFlags,
 * raises the matching property id and asks for a rebind, and setVariable routes the same numeric
 * ids to those setters. executeBindings later takes and clears the dirty bits under a lock, then
 * updates only the views whose mask meets a set bit. A single setter therefore touches one view,
 * while the 0x80 bit from invalidateAll refreshes them all. Instances come from the inflate
 * overloads or from bind, which rejects a view without this layout's root tag.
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

public class ItemQuestionDetailBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps R.id.badge to slot 6 of the array that mapBindings fills, so a view with no bound
     * expression is still found by its id; slots 0 to 5 hold the views the layout marks for
     * binding.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.badge, 6);
    }
    // views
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
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    /**
     * Starts at -1L with every bit set, so bindings are pending from the start; the constructor's
     * invalidateAll then replaces it with 0x80, a bit that every mask in executeBindings contains.
     */
    private long mDirtyFlags = -1L;

    public ItemQuestionDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count 7 sizes the array to slots 0 to 6; the casts below expect a LinearLayout at
        // slot 0, an ImageView at slot 1 and TextViews at slots 2 to 6.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.badge = (android.widget.TextView) bindings[6];
        this.itemComment = (android.widget.TextView) bindings[4];
        // Each view found through its binding tag has that tag cleared once captured; badge, found
        // only by id, is left as it is.
        this.itemComment.setTag(null);
        this.itemContent = (android.widget.TextView) bindings[2];
        this.itemContent.setTag(null);
        this.itemContentReply = (android.widget.TextView) bindings[5];
        this.itemContentReply.setTag(null);
        this.itemTime = (android.widget.TextView) bindings[3];
        this.itemTime.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        // Ties the root view to this binding; invalidateAll then queues the first full pass over
        // every view.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Assigns rather than ORs 0x80, so pending single bits are dropped; this loses nothing,
     * because 0x80 is part of every view mask and the next pass rewrites everything.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    /**
     * True while any bit is set, including the all-ones starting value; false only after
     * executeBindings has zeroed the flags and no setter has run since.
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
     * Matches an id against the same numbers the setters pass to notifyPropertyChanged and returns
     * false for any other id. A value of the wrong type fails at the cast, and null for id 35 or
     * 34 throws NullPointerException when unboxed to boolean.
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
     * Each setter follows the same order: store, set its bit under the lock, notify, request a
     * rebind. The views change only later in executeBindings, so several setters in a row can be
     * served by one pass that sees all their bits.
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
     * Bit 0x2 drives the visibility of itemComment, not any text.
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
     * Only stores the value: it sets no dirty bit, sends no notification and requests no rebind,
     * and executeBindings never reads it, so no view changes.
     */
    public void setIsQuestion(boolean isQuestion) {
        this.mIsQuestion = isQuestion;
    }
    public boolean getIsQuestion() {
        return mIsQuestion;
    }
    /**
     * Bit 0x20 together with 0x80 makes up the 0xa0 mask that starts the image load.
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
     * The user text is written to itemContent under mask 0xc0.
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
     * There are no observable fields to watch, so every change callback returns false and causes
     * no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Copies and zeroes mDirtyFlags inside the lock, so a setter that runs during the pass sets
     * its bit again and is caught by the next pass. Each view is then written only when its mask
     * meets a set bit. For example, after setTime alone dirtyFlags is 0x4, only mask 0x84 matches,
     * and only itemTime changes.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are read into locals once, so every view written in this pass sees the same set
        // of values.
        java.lang.CharSequence mReply = mMReply;
        boolean isReply = mIsReply;
        java.lang.String time = mTime;
        java.lang.CharSequence mComment = mMComment;
        java.lang.String avatarUrl = mAvatarUrl;
        java.lang.CharSequence mUser = mMUser;
        int age1Viewgone = 0;

        // Fires on a new isReply (0x2) or a full refresh (0x80); the 0x200 or 0x100 bit records
        // the branch taken in the local copy only.
        if ((dirtyFlags & 0x82L) != 0) {



                if (isReply) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }


        // isReply true shows itemComment; false gives View.GONE, so the view also takes no space
        // in the row.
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

            // Uses the same 0x82 mask as the block above, so age1Viewgone has always been computed
            // before it is applied here.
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

            // Runs on a new avatar URL or a full refresh. It passes the URL, the
            // img_original_handpic drawable and the result of TransformationManagers.cicle() to
            // ImageViewBindings.loadImage.
            ImageViewBindings.loadImage(this.mboundView1, avatarUrl, R.drawable.img_original_handpic, TransformationManagers.cicle());
        }
    }
    /**
     * Adds the default component and defers to the four-argument form, where DataBindingUtil
     * inflates item_question_detail and builds the binding.
     */
    @NonNull
    public static ItemQuestionDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemQuestionDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemQuestionDetailBinding>inflate(inflater, tv.torridex.recruit.R.layout.item_question_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemQuestionDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and does not attach, so the root's layout params are not applied,
     * then checks the root tag through bind.
     */
    @NonNull
    public static ItemQuestionDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(tv.torridex.recruit.R.layout.item_question_detail, null, false), bindingComponent);
    }
    @NonNull
    public static ItemQuestionDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Accepts only a view whose tag equals this layout's root tag string; any other tag, null
     * included, throws a RuntimeException that quotes the tag found.
     */
    @NonNull
    public static ItemQuestionDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/item_question_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemQuestionDetailBinding(bindingComponent, view);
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
