/*
 * Connects the views of the menu_center_wk layout to one ResponseCommand<String> variable, so that
 * tapping any of five LinearLayouts hands that command a fixed route string. The constructor finds
 * the views through mapBindings, and the static inflate and bind helpers build instances.
 * setCommand or setVariable stores the command and sets a dirty bit. executeBindings reads and
 * clears mDirtyFlags under a lock on this, then reattaches all five click handlers.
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
import tv.torridex.recruit.common.bindings.ViewBindings;
import tv.torridex.recruit.common.command.ResponseCommand;

public class MenuCenterWkBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slots in the bindings array so that mapBindings can find views that
        // have ids but no binding expression; they take slots 6 to 9, after the tag-located root
        // and func views in 0 to 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.blurlayer, 6);
        sViewsWithIds.put(R.id.pop_rl_click, 7);
        sViewsWithIds.put(R.id.pop_iv_img, 8);
        sViewsWithIds.put(R.id.l2, 9);
    }
    // views
    @NonNull
    public final android.widget.ImageView blurlayer;
    @NonNull
    public final android.widget.LinearLayout func1;
    @NonNull
    public final android.widget.LinearLayout func2;
    @NonNull
    public final android.widget.LinearLayout func3;
    @NonNull
    public final android.widget.LinearLayout func4;
    @NonNull
    public final android.widget.LinearLayout func5;
    @NonNull
    public final android.widget.LinearLayout l2;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    public final android.widget.ImageView popIvImg;
    @NonNull
    public final android.widget.RelativeLayout popRlClick;
    // variables
    @Nullable
    private ResponseCommand<String> mCommand;

    public MenuCenterWkBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 10 is the size of the bindings array, which covers slots 0 to 9.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.blurlayer = (android.widget.ImageView) bindings[6];
        this.func1 = (android.widget.LinearLayout) bindings[3];
        // Views found through their binding tag have that tag cleared after lookup; id-only views
        // such as blurlayer keep theirs.
        this.func1.setTag(null);
        this.func2 = (android.widget.LinearLayout) bindings[4];
        this.func2.setTag(null);
        this.func3 = (android.widget.LinearLayout) bindings[5];
        this.func3.setTag(null);
        this.func4 = (android.widget.LinearLayout) bindings[1];
        this.func4.setTag(null);
        this.func5 = (android.widget.LinearLayout) bindings[2];
        this.func5.setTag(null);
        this.l2 = (android.widget.LinearLayout) bindings[9];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.popIvImg = (android.widget.ImageView) bindings[8];
        this.popRlClick = (android.widget.RelativeLayout) bindings[7];
        setRootTag(root);
        // Schedules a first pass so the click handlers are attached even before any command is
        // set, when mCommand is still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites every bit, including the all-ones start value, with just the
                // full-rebind bit; 0x2 falls inside the 0x3 mask tested in executeBindings.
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
        // Only id 8 names the command variable; any other id returns false and leaves the binding
        // unchanged.
        if (8 == variableId) {
            // An argument that is not a ResponseCommand throws ClassCastException here.
            setCommand((ResponseCommand<String>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCommand(@Nullable ResponseCommand<String> Command) {
        // The field is written outside the lock; only the dirty bit is set under it.
        this.mCommand = Command;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id 8 that setVariable accepts, then schedules the pass that reads
        // mCommand.
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Nullable
    public ResponseCommand<String> getCommand() {
        return mCommand;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound (the constructor passes 0 to super), so field changes
        // never mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing together under the lock means a setCommand that runs meanwhile
        // leaves a fresh bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ResponseCommand<String> command = mCommand;
        // For example, after setCommand alone dirtyFlags is 0x1, and 0x1 & 0x3 is nonzero, so all
        // five handlers are rebound with the new command.
        if ((dirtyFlags & 0x3L) != 0) {
            // Each layout gets the same command with its own route string;
            // ViewBindings.clickCommand decides what a click does.
            ViewBindings.clickCommand(this.func1, command, "/ui/createPreach");
            ViewBindings.clickCommand(this.func2, command, "/ui/createPreaches");
            ViewBindings.clickCommand(this.func3, command, "/ui/createMultiText");
            ViewBindings.clickCommand(this.func4, command, "/ui/ResourceActivity");
            ViewBindings.clickCommand(this.func5, command, "/ui/Srtc");
        }
    }

    @NonNull
    public static MenuCenterWkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MenuCenterWkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        return (MenuCenterWkBinding) DataBindingUtil.inflate(inflater, R.layout.menu_center_wk, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static MenuCenterWkBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MenuCenterWkBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and then goes through bind, so the same root-tag check applies.
        return bind(inflater.inflate(R.layout.menu_center_wk, null, false), bindingComponent);
    }

    @NonNull
    public static MenuCenterWkBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MenuCenterWkBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only a view tagged as the root of menu_center_wk; any other tag, null included,
        // throws.
        if (!"layout/menu_center_wk_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MenuCenterWkBinding(bindingComponent, view);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: command changed
        0x2L: full rebind requested
    */
}
