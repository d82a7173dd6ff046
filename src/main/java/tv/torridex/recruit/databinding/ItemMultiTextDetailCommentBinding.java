/*
 * Binds one comment row in the multi-text detail screen: an avatar, the commenter's display name,
 * the creation time and the content. It also holds delete and reply buttons and a nested
 * RecyclerView, which are only located and never bound. A single MultTextComment variable is set
 * through setComment or setVariable; the setter records a dirty bit and requests a rebind.
 * executeBindings then reads the comment and its UserInfoBean and writes all four bound views
 * together. The static inflate and bind methods create the binding and check the root view's
 * layout tag.
 */
package tv.torridex.recruit.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import tv.torridex.recruit.R;
import tv.torridex.recruit.bean.multitext.MultTextComment;
import tv.torridex.recruit.common.bindings.ImageViewBindings;
import tv.torridex.recruit.common.manager.TransformationManagers;

public class ItemMultiTextDetailCommentBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Views without bound expressions (delete, reply and the nested list) are found by id and
        // placed in slots 5 to 7 of the bindings array.
        sViewsWithIds.put(R.id.item_delete, 5);
        sViewsWithIds.put(R.id.item_reply, 6);
        sViewsWithIds.put(R.id.recyclerView, 7);
    }
    // views
    @NonNull
    public final ImageView avatar;
    @NonNull
    public final TextView itemContent;
    @NonNull
    public final TextView itemDelete;
    @NonNull
    public final TextView itemName;
    @NonNull
    public final TextView itemReply;
    @NonNull
    public final TextView itemTime;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final RecyclerView recyclerView;
    // variables
    @Nullable
    private MultTextComment mComment;

    // holder for pending dirty flags
    private long mDirtyFlags = -1L;

    public ItemMultiTextDetailCommentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // There are 8 slots: 0 is the root LinearLayout, 1 to 4 are the bound avatar, name, time
        // and content, and 5 to 7 come from the id table.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.avatar = (ImageView) bindings[1];
        this.avatar.setTag(null);
        this.itemContent = (TextView) bindings[4];
        this.itemContent.setTag(null);
        this.itemDelete = (TextView) bindings[5];
        this.itemName = (TextView) bindings[2];
        this.itemName.setTag(null);
        this.itemReply = (TextView) bindings[6];
        this.itemTime = (TextView) bindings[3];
        this.itemTime.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerView = (RecyclerView) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the catch-all bit; together with the comment bit 0x1 it forms mask 0x3 in
                // executeBindings, so either a new comment or a full invalidation refreshes every
                // bound view.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 9 is accepted and routed to setComment; any other id returns false and changes
        // nothing.
        if (9 == variableId) {
            setComment((tv.torridex.recruit.bean.multitext.MultTextComment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setComment(@Nullable tv.torridex.recruit.bean.multitext.MultTextComment Comment) {
        this.mComment = Comment;
        synchronized(this) {
            // Bit 0x1 falls in mask 0x3, so replacing the comment rebinds all four views at once;
            // there is no finer split.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Nullable
    public tv.torridex.recruit.bean.multitext.MultTextComment getComment() {
        return mComment;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and clear happen under the lock, so a setComment during this pass
            // leaves its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        tv.torridex.recruit.bean.multitext.MultTextComment.UserInfoBean userInfoBean = null;
        java.lang.String avatarUrlJavalangString = null;
        java.lang.String StringCommentCreatedAt = null;
        java.lang.String displayName = null;
        tv.torridex.recruit.bean.multitext.MultTextComment comment = mComment;
        java.lang.String content = null;
        java.lang.String CommentCreatedAt = null;

        long dirtyFlags_3 = dirtyFlags & 0x3L;
        if (dirtyFlags_3 != 0) {
            // A null comment leaves every field null; String.valueOf then turns the null creation
            // time into the text "null", while the name and avatar URL stay null.
            if (comment != null) {
                // read comment.createdAt
                CommentCreatedAt = comment.getCreatedAt();
                // read comment.content
                content = comment.getContent();
                // read comment.userInfo
                userInfoBean = comment.getUserInfo();
            }

            // read String.valueOf(comment.createdAt)
            StringCommentCreatedAt = String.valueOf(CommentCreatedAt);

            // A missing userInfo leaves the name and avatar URL null, while the content and time
            // still come from the comment.
            if ((userInfoBean) != null) {
                // read comment.userInfo.displayName
                displayName = userInfoBean.getDisplayName();

                // read comment.userInfo.avatarUrl
                avatarUrlJavalangString = userInfoBean.getAvatarUrl();
            }
        }

        // Same mask as above: the block runs for a comment change (0x1) or a full invalidation
        // (0x2).
        if (dirtyFlags_3 != 0) {
            // The avatar loads with the img_original_handpic placeholder and the cicle()
            // transformation.
            ImageViewBindings.loadImage(this.avatar, avatarUrlJavalangString, R.drawable.img_original_handpic, TransformationManagers.cicle());
            TextViewBindingAdapter.setText(this.itemContent, content);
            TextViewBindingAdapter.setText(this.itemName, displayName);
            TextViewBindingAdapter.setText(this.itemTime, StringCommentCreatedAt);
        }
    }
    @NonNull
    public static ItemMultiTextDetailCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemMultiTextDetailCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemMultiTextDetailCommentBinding)DataBindingUtil.<ItemMultiTextDetailCommentBinding>inflate(inflater, tv.torridex.recruit.R.layout.item_multi_text_detail_comment, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemMultiTextDetailCommentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemMultiTextDetailCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and then goes through bind, so the layout tag is checked.
        return bind(inflater.inflate(tv.torridex.recruit.R.layout.item_multi_text_detail_comment, null, false), bindingComponent);
    }
    @NonNull
    public static ItemMultiTextDetailCommentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemMultiTextDetailCommentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root carrying this layout's expected tag is accepted; anything else, null
        // included, throws a RuntimeException that reports the tag found.
        if (!"layout/item_multi_text_detail_comment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemMultiTextDetailCommentBinding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so this never requests a rebind.
        return false;
    }
    /* flag mapping
        flag 0 (0x1L): comment
        flag 1 (0x2L): null
    flag mapping end*/
}
