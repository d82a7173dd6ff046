/*
 * Wires three click handlers onto the footer row, one for each command variable, and rebinds only
 * the view whose command changed. The commands are plain values with no observed slots, so changes
 * arrive only through the setters or setVariable. Each setter raises its own bit and requests a
 * rebind. executeBindings takes and clears the bits under the lock and passes each changed command
 * to ViewBindings.clickCommand for its view, and the full-refresh bit 0x8 covers all three.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import tv.torridex.recruit.R;
import tv.torridex.recruit.common.bindings.ViewBindings;
import tv.torridex.recruit.common.command.ReplyCommand;
import tv.torridex.recruit.ui.widget.state.StateButton;

/**
 * Binds the footer row of the sub-course list: add an existing course, create a sub-course, and
 * the order button whose text the adapter sets.
 */
public class ItemEditSubcourseFooterBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because every view this binding keeps has an expression and is found by its binding
     * tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final StateButton btnOrder;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    // variables
    @Nullable
    private ReplyCommand mAddExistedCourseCommand;
    @Nullable
    private ReplyCommand mCreateSubCourseCommand;
    @Nullable
    private ReplyCommand mOrderSeriesCourseCommand;
    // dirty flag
    private long mDirtyFlags = -1L;

    public ItemEditSubcourseFooterBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observed slots, so no command is watched for internal changes.
        super(bindingComponent, root, 0);
        // Four slots: the root row at 0, the two text views at 1 and 2, and the order button at 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.btnOrder = (StateButton) bindings[3];
        this.btnOrder.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Marks everything for the first bind, so each command reaches its view once even while it
        // is still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bits: addExistedCourseCommand 0x1, createSubCourseCommand 0x2,
            // orderSeriesCourseCommand 0x4, full refresh 0x8.
            mDirtyFlags = 0x8L;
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

    /**
     * Ids 1, 13 and 45 select the add, create and order commands, and other ids return false. A
     * value of another type fails its cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            setAddExistedCourseCommand((ReplyCommand) variable);
        } else if (13 == variableId) {
            setCreateSubCourseCommand((ReplyCommand) variable);
        } else if (45 == variableId) {
            setOrderSeriesCourseCommand((ReplyCommand) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the command before raising the bit, so a pass that sees bit 0x1 also reads the new
     * command.
     */
    public void setAddExistedCourseCommand(@Nullable ReplyCommand AddExistedCourseCommand) {
        this.mAddExistedCourseCommand = AddExistedCourseCommand;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of variable id 1, then queues the rebind.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public ReplyCommand getAddExistedCourseCommand() {
        return mAddExistedCourseCommand;
    }

    public void setCreateSubCourseCommand(@Nullable ReplyCommand CreateSubCourseCommand) {
        this.mCreateSubCourseCommand = CreateSubCourseCommand;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Nullable
    public ReplyCommand getCreateSubCourseCommand() {
        return mCreateSubCourseCommand;
    }

    public void setOrderSeriesCourseCommand(@Nullable ReplyCommand OrderSeriesCourseCommand) {
        this.mOrderSeriesCourseCommand = OrderSeriesCourseCommand;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Nullable
    public ReplyCommand getOrderSeriesCourseCommand() {
        return mOrderSeriesCourseCommand;
    }

    /**
     * Nothing is registered, so no field change can arrive here, and false means no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Bits are taken and cleared together, so a setter that runs after this point leaves
            // its bit for the next pass.
            mDirtyFlags = 0;
        }
        ReplyCommand addExistedCourseCommand = mAddExistedCourseCommand;
        ReplyCommand createSubCourseCommand = mCreateSubCourseCommand;
        ReplyCommand orderSeriesCourseCommand = mOrderSeriesCourseCommand;
        // 0x9 means the add command or full refresh. Example: setCreateSubCourseCommand alone
        // leaves 0x2, which misses 0x9 and 0xc and hits 0xa, so only the create view is rewired.
        if ((dirtyFlags & 0x9L) != 0) {
            ViewBindings.clickCommand(this.mboundView1, addExistedCourseCommand);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            ViewBindings.clickCommand(this.mboundView2, createSubCourseCommand);
        }
        // 0xc means the order command or full refresh, so btnOrder is rewired only in those cases.
        if ((dirtyFlags & 0xcL) != 0) {
            ViewBindings.clickCommand(this.btnOrder, orderSeriesCourseCommand);
        }
    }

    @NonNull
    public static ItemEditSubcourseFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemEditSubcourseFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemEditSubcourseFooterBinding) DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.item_edit_subcourse_footer, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemEditSubcourseFooterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemEditSubcourseFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and binds at once, so the tag check in bind still applies.
        return bind(inflater.inflate(R.layout.item_edit_subcourse_footer, null, false), bindingComponent);
    }

    @NonNull
    public static ItemEditSubcourseFooterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemEditSubcourseFooterBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose root tag is not this layout's and throws with the tag that was
        // found.
        if (!"layout/item_edit_subcourse_footer_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemEditSubcourseFooterBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): addExistedCourseCommand
        flag 1 (0x2L): createSubCourseCommand
        flag 2 (0x4L): orderSeriesCourseCommand
        flag 3 (0x8L): null
    flag mapping end*/
}
