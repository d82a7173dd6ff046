/*
 * Binds a dialog layout with an avatar image, a name text and a title text to three plain
 * variables: avatarUrl, username and content. Each setter stores its value, sets one bit in
 * mDirtyFlags and requests a rebind. executeBindings then takes and clears the bits and updates
 * only the matching views. Nothing is observed, so the values on screen change only through these
 * setters or invalidateAll. The buttons and dividers are exposed as public fields with no bindings
 * of their own.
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

public class DialogForbidCommnentBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views with no binding expression to binding indices 4 to 10, so that
     * mapBindings can find them.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final TextView btnDelete;
    @NonNull
    public final TextView btnIngore;
    @NonNull
    public final TextView btnNeg;
    @NonNull
    public final TextView btnPos;
    @NonNull
    public final ImageView itemAvatar;
    @NonNull
    public final LinearLayout lLayoutBg;
    @NonNull
    public final TextView txtName;
    @NonNull
    public final TextView txtTitle;
    @NonNull
    public final View viewDivider;
    @NonNull
    public final View viewDividerDelete;
    @NonNull
    public final View viewDividerIngore;
    /**
     * Bits: 1 means content, 2 means username, 4 means avatarUrl, 8 means full refresh; the
     * constructor's invalidateAll replaces the -1 start value with 8.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private String mAvatarUrl;
    @Nullable
    private CharSequence mContent;
    @Nullable
    private CharSequence mUsername;

    static {
        sViewsWithIds.put(R.id.btn_pos, 4);
        sViewsWithIds.put(R.id.view_divider, 5);
        sViewsWithIds.put(R.id.btn_neg, 6);
        sViewsWithIds.put(R.id.view_dividerIngore, 7);
        sViewsWithIds.put(R.id.btn_ingore, 8);
        sViewsWithIds.put(R.id.view_dividerDelete, 9);
        sViewsWithIds.put(R.id.btn_delete, 10);
    }

    public DialogForbidCommnentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 0 observable slots, so no value here is watched for changes.
        super(bindingComponent, root, 0);
        // 11 binding slots: indices 0 to 3 are bound views, and 4 to 10 come from sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.btnDelete = (TextView)bindings[10];
        this.btnIngore = (TextView)bindings[8];
        this.btnNeg = (TextView)bindings[6];
        this.btnPos = (TextView)bindings[4];
        this.itemAvatar = (ImageView)bindings[1];
       this.itemAvatar.setTag((Object)null);
        this.lLayoutBg = (LinearLayout)bindings[0];
       this.lLayoutBg.setTag((Object)null);
        this.txtName = (TextView)bindings[2];
       this.txtName.setTag((Object)null);
        this.txtTitle = (TextView)bindings[3];
       this.txtTitle.setTag((Object)null);
        this.viewDivider = (View)bindings[5];
        this.viewDividerDelete = (View)bindings[9];
        this.viewDividerIngore = (View)bindings[7];
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 8 is in every mask used by executeBindings, so all three bound views are
            // refreshed.
            this.mDirtyFlags = 8L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 10, 70 and 4 go to setContent, setUsername and setAvatarUrl; any other id returns
        // false.
        if (10 == variableId) {
            this.setContent((CharSequence)variable);
        } else if (70 == variableId) {
            this.setUsername((CharSequence)variable);
        } else if (4 == variableId) {
            this.setAvatarUrl((String)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setContent(@Nullable CharSequence Content) {
        this.mContent = Content;
        synchronized(this) {
            // Bit 1 appears only in mask 9, so only txtTitle is rebound.
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Nullable
    public CharSequence getContent() {
        return this.mContent;
    }

    public void setUsername(@Nullable CharSequence Username) {
        this.mUsername = Username;
        synchronized(this) {
            // Bit 2 appears only in mask 10, so only txtName is rebound.
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(70);
        super.requestRebind();
    }

    @Nullable
    public CharSequence getUsername() {
        return this.mUsername;
    }

    public void setAvatarUrl(@Nullable String AvatarUrl) {
        this.mAvatarUrl = AvatarUrl;
        synchronized(this) {
            // Bit 4 appears only in mask 12, so only the avatar image is loaded again.
            this.mDirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Nullable
    public String getAvatarUrl() {
        return this.mAvatarUrl;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is no field change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized(this) {
            // Copy and clear under the lock, so setter calls made during this pass set bits for
            // the next one.
            dirtyFlags = mDirtyFlags;
             mDirtyFlags = 0L;
        }
        CharSequence username = mUsername;
        CharSequence content = mContent;
        String avatarUrl = mAvatarUrl;
        // Mask 9 is 8|1 and mask 10 is 8|2. For example, setUsername followed by setContent before
        // a pass gives flags 3: 3&9 and 3&10 are nonzero while 3&12 is 0, so both texts update and
        // the avatar is not loaded again.
        long contentFlags = dirtyFlags & 9L;
        long usernameFlags = dirtyFlags & 10L;
        if ((dirtyFlags & 12L) != 0L) {
            // The avatar URL, which may be null, goes to ImageViewBindings.loadImage with the
            // img_original_handpic drawable and TransformationManagers.cicle().
            ImageViewBindings.loadImage(this.itemAvatar, avatarUrl, R.drawable.img_original_handpic, TransformationManagers.cicle());
        }

        if (usernameFlags != 0L) {
            TextViewBindingAdapter.setText(this.txtName, username);
        }

        if (contentFlags != 0L) {
            TextViewBindingAdapter.setText(this.txtTitle, content);
        }

    }

    @NonNull
    public static DialogForbidCommnentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (DialogForbidCommnentBinding)inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogForbidCommnentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates dialog_forbid_commnent through DataBindingUtil, which builds this binding for
        // the root.
        return (DialogForbidCommnentBinding)DataBindingUtil.inflate(inflater, R.layout.dialog_forbid_commnent, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DialogForbidCommnentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogForbidCommnentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and binds the root view directly.
        return bind(inflater.inflate(R.layout.dialog_forbid_commnent, (ViewGroup)null, false), bindingComponent);
    }

    @NonNull
    public static DialogForbidCommnentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogForbidCommnentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws RuntimeException unless the root tag equals the dialog_forbid_commnent layout tag
        // string.
        if (!"layout/dialog_forbid_commnent_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new DialogForbidCommnentBinding(bindingComponent, view);
        }
    }
}
