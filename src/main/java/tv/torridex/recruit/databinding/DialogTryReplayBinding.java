/*
 * Binds the dialog_try_replay layout to typed view fields. It uses the same id-to-slot table,
 * widget types and field names as DialogTryPreachBinding; only the layout resource and the root
 * tag that bind checks differ. Every inflate or bind path reaches the constructor, which fills
 * nine slots from the tree once and leaves callers to use the public fields. With no variables or
 * observed fields, the dirty state is one bit, set by invalidateAll and cleared by
 * executeBindings.
 */
package tv.torridex.recruit.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class DialogTryReplayBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to a slot from 1 to 8 in the mapBindings result; slot 0 holds the root
        // RelativeLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(tv.torridex.recruit.R.id.iv_dialog_close, 1);
        sViewsWithIds.put(tv.torridex.recruit.R.id.tv_preach_need_know, 2);
        sViewsWithIds.put(tv.torridex.recruit.R.id.ll_text1, 3);
        sViewsWithIds.put(tv.torridex.recruit.R.id.ll_text2, 4);
        sViewsWithIds.put(tv.torridex.recruit.R.id.ll_text3, 5);
        sViewsWithIds.put(tv.torridex.recruit.R.id.ll_button, 6);
        sViewsWithIds.put(tv.torridex.recruit.R.id.tv_dont_show_again, 7);
        sViewsWithIds.put(tv.torridex.recruit.R.id.tv_i_know, 8);
    }

    @NonNull
    public final android.widget.ImageView ivDialogClose;
    @NonNull
    public final android.widget.LinearLayout llButton;
    @NonNull
    public final android.widget.LinearLayout llText1;
    @NonNull
    public final android.widget.LinearLayout llText2;
    @NonNull
    public final android.widget.LinearLayout llText3;
    @NonNull
    public final android.widget.TextView tvDontShowAgain;
    @NonNull
    public final android.widget.TextView tvIKnow;
    @NonNull
    public final android.widget.TextView tvPreachNeedKnow;
    @NonNull
    public final android.widget.RelativeLayout rlTryPreach;
    /**
     * All bits are set at first; the constructor's invalidateAll replaces this value with 0x1.
     */
    private long mDirtyFlags = -1;

    public DialogTryReplayBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // A count of 9 covers root slot 0 and the eight mapped ids; if the view at one of these
        // ids has a different widget type, the matching cast throws.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.ivDialogClose = (android.widget.ImageView) bindings[1];
        this.llButton = (android.widget.LinearLayout) bindings[6];
        this.llText1 = (android.widget.LinearLayout) bindings[3];
        this.llText2 = (android.widget.LinearLayout) bindings[4];
        this.llText3 = (android.widget.LinearLayout) bindings[5];
        this.rlTryPreach = (android.widget.RelativeLayout) bindings[0];
        // The tag is cleared after mapping; setRootTag then tags the root with this binding.
        this.rlTryPreach.setTag(null);
        this.tvDontShowAgain = (android.widget.TextView) bindings[7];
        this.tvIKnow = (android.widget.TextView) bindings[8];
        this.tvPreachNeedKnow = (android.widget.TextView) bindings[2];
        setRootTag(root);
        // Leaves one dirty bit set and requests a rebind, so the binding reports pending work
        // until the next executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that invalidateAll and executeBindings use, so it sees either
        // the set bit or the cleared value.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable is stored; any id is answered with true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call declared zero observed fields, so there is no case to handle, and
        // returning false means no rebind.
        switch (localFieldId) {
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        // The snapshot-and-reset under the lock clears the pending bit; no view is updated here.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static DialogTryReplayBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogTryReplayBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // On the parent-aware path, DataBindingUtil inflates the layout and builds the binding.
        return android.databinding.DataBindingUtil.<DialogTryReplayBinding>inflate(inflater, tv.torridex.recruit.R.layout.dialog_try_replay, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DialogTryReplayBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogTryReplayBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, then calls bind, which verifies the dialog_try_replay root tag.
        return bind(inflater.inflate(tv.torridex.recruit.R.layout.dialog_try_replay, null, false), bindingComponent);
    }

    @NonNull
    public static DialogTryReplayBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogTryReplayBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Rejects a null or foreign tag, for example a root inflated from dialog_try_preach, with
        // a RuntimeException that includes the tag it found.
        if (!"layout/dialog_try_replay_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogTryReplayBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
