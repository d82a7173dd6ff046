/*
 * Binds the act_func_player layout: a root RelativeLayout holding a StandardPlayer, which is
 * exposed as the public player field. There are no variables or observed fields, so the dirty flag
 * only records that a first bind is pending, and executeBindings clears it without writing to any
 * view. The inflate variants hand off either to DataBindingUtil.inflate or to bind, and bind
 * checks the root's tag before running the constructor, which picks out both views by their slot
 * index.
 */
package tv.torridex.recruit.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import tv.torridex.player.StandardPlayer;
import tv.torridex.recruit.R;

public class ActFuncPlayerBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps the player view id to slot 1 of the bindings array; slot 0 is the root, which is why
     * mapBindings is asked for 2 slots.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.player, 1);
    }

    // views

    @NonNull
    public final StandardPlayer player;

    @NonNull

    private final RelativeLayout mboundView0;

    /**
     * Starts with every bit set and is replaced by 1 in the constructor's invalidateAll; any
     * nonzero value counts as a pending bind.
     */
    private long mDirtyFlags = -1L;

    public ActFuncPlayerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root
    ) {
        // No observable slots are reserved, matching an onFieldChange that reports no change.
        super(bindingComponent, root, 0);

        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);

        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clearing the root's tag means a second call to bind on this same view fails the tag
        // check.
        this.mboundView0.setTag(null);

        this.player = (StandardPlayer) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;

        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only resets the flag under the lock; with no variables there is nothing to write, but
        // clearing it lets hasPendingBindings return false afterwards.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActFuncPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }


    @NonNull
    public static ActFuncPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                               boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActFuncPlayerBinding) DataBindingUtil.inflate(inflater, R.layout.act_func_player, root, attachToRoot, bindingComponent);

    }

    @NonNull
    public static ActFuncPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());

    }

    @NonNull
    public static ActFuncPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {

        // Inflates with no parent and no attachment, then passes the detached view to bind.
        return bind(inflater.inflate(R.layout.act_func_player, null, false), bindingComponent);

    }

    @NonNull
    public static ActFuncPlayerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());

    }

    @NonNull
    public static ActFuncPlayerBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {

        // Only a root inflated from act_func_player carries this tag; any other view, or a root
        // already bound (its tag was cleared), throws.
        if (!"layout/act_func_player_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }

        return new ActFuncPlayerBinding(bindingComponent, view);

    }


}
