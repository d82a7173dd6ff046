/*
 * Connects the item_comment_question layout's avatar image, user name text and content text to
 * settable values. Setters for content, user name and avatar store the value, OR in bit 1, 2 or 8
 * while holding the lock, and request a rebind. executeBindings takes and clears the flags and
 * updates only the matching views. Bit 16 is a full refresh that is included in all three masks
 * and is set by invalidateAll from the constructor. Static inflate and bind methods create
 * instances after checking the root view's layout tag.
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
import tv.torridex.recruit.common.bindings.ImageViewBindings;
import tv.torridex.recruit.common.manager.TransformationManagers;
import tv.torridex.recruit.ui.widget.textview.MTextView;

public class ItemCommentQuestionBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * No views are looked up by id; all four are found through their binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final ImageView itemAvatar;
    @NonNull
    public final MTextView itemContent;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final TextView mboundView2;
    @Nullable
    private String mAvatarUrl;
    @Nullable
    private CharSequence mContent;
    @Nullable
    private boolean mIsQuestion;
    @Nullable
    private CharSequence mUsername;
    /**
     * Bits: 1 content, 2 username, 8 avatar, 16 full refresh. Guarded by synchronizing on this;
     * the starting -1 is replaced by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1;

    public ItemCommentQuestionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observed-field slots, so onFieldChange never has a change to handle.
        super(bindingComponent, root, 0);
        // Collects the 4 tagged views into slots 0 to 3 and then clears each one's tag.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.itemAvatar = (ImageView) bindings[1];
        this.itemAvatar.setTag(null);
        this.itemContent = (MTextView) bindings[3];
        this.itemContent.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Setting only bit 16 is enough, because each of the three masks in executeBindings
            // contains it.
            this.mDirtyFlags = 16;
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
     * Returns false for an unknown id. A null given for the Boolean id throws NullPointerException
     * on unboxing, and a value of the wrong type throws ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (10 == variableId) {
            setContent((CharSequence) variable);
        } else if (70 == variableId) {
            setUsername((CharSequence) variable);
        } else if (34 == variableId) {
            setIsQuestion(((Boolean) variable).booleanValue());
        } else if (4 == variableId) {
            setAvatarUrl((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the value, sets bit 1 under the lock, notifies property 10, then requests a rebind;
     * the other view setters follow the same order with their own bits.
     */
    public void setContent(@Nullable CharSequence Content) {
        this.mContent = Content;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Nullable
    public CharSequence getContent() {
        return this.mContent;
    }

    public void setUsername(@Nullable CharSequence Username) {
        this.mUsername = Username;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }

    @Nullable
    public CharSequence getUsername() {
        return this.mUsername;
    }

    /**
     * Only stores the value; executeBindings never reads it, so bit 4 is never set and no rebind
     * is requested.
     */
    public void setIsQuestion(boolean IsQuestion) {
        this.mIsQuestion = IsQuestion;
    }

    public boolean getIsQuestion() {
        return this.mIsQuestion;
    }

    public void setAvatarUrl(@Nullable String AvatarUrl) {
        this.mAvatarUrl = AvatarUrl;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Nullable
    public String getAvatarUrl() {
        return this.mAvatarUrl;
    }

    /**
     * No slots are observed, so every change reports false.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    protected void executeBindings() {
        long dirtyFlags;
        CharSequence mContent;
        CharSequence mUsername;
        String avatarUrl;
        // Taking and zeroing the flags together means a setter that runs during the pass sets a
        // fresh bit and triggers another pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        mContent = this.mContent;
        mUsername = this.mUsername;
        avatarUrl = this.mAvatarUrl;
        // 24 = 16 + 8. After setAvatarUrl alone the flags are 8, so the image reloads, but 8 & 17
        // and 8 & 18 are both 0 and neither text changes.
        if ((24 & dirtyFlags) != 0) {
            ImageViewBindings.loadImage(this.itemAvatar, avatarUrl, R.drawable.img_original_handpic, TransformationManagers.cicle());
        }
        if ((dirtyFlags & 17) != 0) {
            // The content goes through MTextView.setMText with false as its third argument, not
            // through the plain TextView adapter used for the user name.
            MTextView.setMText(this.itemContent, mContent, false);
        }
        if ((dirtyFlags & 18) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, mUsername);
        }
    }

    @NonNull
    public static ItemCommentQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCommentQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemCommentQuestionBinding) DataBindingUtil.inflate(inflater, R.layout.item_comment_question, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemCommentQuestionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCommentQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and then binds, so the inflated root must carry the tag that
        // bind checks.
        return bind(inflater.inflate(R.layout.item_comment_question, null, false), bindingComponent);
    }

    @NonNull
    public static ItemCommentQuestionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCommentQuestionBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose tag differs from this layout's tag, including an untagged view, causes a
        // RuntimeException that shows the tag found.
        if ("layout/item_comment_question_0".equals(view.getTag())) {
            return new ItemCommentQuestionBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
