/*
 * Binds the dialog_try_preach layout to typed view fields. The static table gives eight view ids
 * binding slots 1 to 8. The constructor walks the inflated tree once to fill those slots, plus the
 * root in slot 0, and callers then read the public fields directly. Every static inflate and bind
 * entry point ends in the constructor, either through DataBindingUtil or through bind, which first
 * checks the root's layout tag. The binding holds no variables or observed fields, so its dirty
 * state is a single bit that invalidateAll sets and executeBindings clears without updating any
 * view.
 */
package tv.torridex.recruit.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class DialogTryPreachBinding extends android.databinding.ViewDataBinding {

    /**
     * There are no included layouts, so mapBindings works from the id table alone.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Keys are view ids and values are slot indices in the array that mapBindings returns;
        // slot 0 is kept for the root, so the indices here start at 1.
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
     * Starts with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll narrows it to the single 0x1 bit.
     */
    private long mDirtyFlags = -1;

    public DialogTryPreachBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Nine slots cover the root plus the eight ids in sViewsWithIds; each cast below must
        // match the widget type the layout uses for that id, or construction throws
        // ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.ivDialogClose = (android.widget.ImageView) bindings[1];
        this.llButton = (android.widget.LinearLayout) bindings[6];
        this.llText1 = (android.widget.LinearLayout) bindings[3];
        this.llText2 = (android.widget.LinearLayout) bindings[4];
        this.llText3 = (android.widget.LinearLayout) bindings[5];
        this.rlTryPreach = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag once it has been mapped; setRootTag below then associates the root
        // with this binding.
        this.rlTryPreach.setTag(null);
        this.tvDontShowAgain = (android.widget.TextView) bindings[7];
        this.tvIKnow = (android.widget.TextView) bindings[8];
        this.tvPreachNeedKnow = (android.widget.TextView) bindings[2];
        setRootTag(root);
        // Leaves one dirty bit set and schedules a rebind, so hasPendingBindings returns true
        // until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, which executeBindings reads and resets under the same
        // monitor.
        synchronized (this) {
            mDirtyFlags = 0x1L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any id and value without storing either, and returns true for every call.
        boolean variableSet = true;
        return variableSet;
    }



    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call declared zero observed fields, so there is no case to handle, and
        // returning false requests no rebind.
        switch (localFieldId) {
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        // Taking and zeroing the flags under the lock ends the pending state; no view is updated
        // here.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static DialogTryPreachBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates with the default binding component held by DataBindingUtil.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogTryPreachBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<DialogTryPreachBinding>inflate(inflater, tv.torridex.recruit.R.layout.dialog_try_preach, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DialogTryPreachBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogTryPreachBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, then goes through bind, so the root tag
        // check applies on this path too.
        return bind(inflater.inflate(tv.torridex.recruit.R.layout.dialog_try_preach, null, false), bindingComponent);
    }

    @NonNull
    public static DialogTryPreachBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogTryPreachBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Calling equals on the literal makes a null tag fail the check as well, so a view without
        // this layout's marker gets a RuntimeException instead of a mis-cast binding.
        if (!"layout/dialog_try_preach_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogTryPreachBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
