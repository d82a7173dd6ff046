/*
 * Binds a relative-layout error panel whose StateButton runs a ReplyCommand when clicked. Two
 * values feed it: command (bit 0x1) and visible (bit 0x2), with 0x4 meaning full rebind. Setters
 * store the value, mark its bit, notify and request a rebind. executeBindings then reads and
 * clears the bits and updates only the affected views, hiding the panel with GONE when visible is
 * false. Static inflate and bind methods build instances and reject a root whose tag is not this
 * layout's.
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

import tv.torridex.recruit.R;
import tv.torridex.recruit.common.bindings.ViewBindings;
import tv.torridex.recruit.common.command.ReplyCommand;
import tv.torridex.recruit.ui.widget.state.StateButton;

public class PagestateErrorBinding extends ViewDataBinding
{
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    private ReplyCommand mCommand;
    private boolean mVisible;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final StateButton mboundView1;
    private long mDirtyFlags = -1L;
    
    static {
        sIncludes = null;
        // There is no id map, since both views used come through the two-slot array filled below.
        sViewsWithIds = null;
    }
    
    public PagestateErrorBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root, 0);
        // Slot 0 is the root panel and slot 1 the button, and both tags are cleared once found.
        final Object[] mapBindings = mapBindings(bindingComponent, root, 2, PagestateErrorBinding.sIncludes, PagestateErrorBinding.sViewsWithIds);
        this.mboundView0 = (RelativeLayout)mapBindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (StateButton)mapBindings[1];
        this.mboundView1.setTag(null);
        this.setRootTag(root);
        // The full-rebind bit makes the first pass apply both values. Until setVisible(true) is
        // called, visible is false, so the panel starts hidden.
        this.invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment, because 0x4 alone matches both masks in executeBindings.
            this.mDirtyFlags = 4L;
        }
        this.requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }
    
    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean b;
        // Id 8 takes a command and accepts null, while id 73 unboxes a Boolean, so null there
        // throws. Any other id returns false.
        if (8 == variableId) {
            this.setCommand((ReplyCommand)variable);
            b = true;
        }
        else {
            b = false;
            if (73 == variableId) {
                this.setVisible((Boolean)variable);
                b = true;
            }
        }
        return b;
    }
    
    public void setCommand(@Nullable final ReplyCommand mCommand) {
        this.mCommand = mCommand;
        synchronized (this) {
            // Bit 0x1 is picked up by mask 0x5, which rebinds the click handler.
            this.mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(8);
        super.requestRebind();
    }
    
    @Nullable
    public ReplyCommand getCommand() {
        return this.mCommand;
    }
    
    public void setVisible(final boolean mVisible) {
        this.mVisible = mVisible;
        synchronized (this) {
            // Bit 0x2 is picked up by mask 0x6, which rewrites the panel visibility.
            this.mDirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(73);
        super.requestRebind();
    }
    
    public boolean getVisible() {
        return this.mVisible;
    }
    
    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }
    
    @Override
    protected void executeBindings() {
        long mDirtyFlags;
        // Takes and clears the flags under the lock, so a setter that runs mid-pass triggers a
        // further pass.
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final ReplyCommand replyCommand = this.mCommand;
        final boolean b = this.mVisible;
        int n3 = 0;
        // For example, setVisible(true) leaves flags 0x2. The panel gets VISIBLE (0), while the
        // click handler is left alone because 0x2 & 0x5 is 0.
        if ((mDirtyFlags & 0x6L) != 0x0L) {
            if (b) {
                mDirtyFlags |= 0x10L;
            }
            else {
                mDirtyFlags |= 0x8L;
            }
            if (!b) {
                n3 = 8;
            }
        }
        if ((mDirtyFlags & 0x6L) != 0x0L) {
            this.mboundView0.setVisibility(n3);
        }
        if ((mDirtyFlags & 0x5L) != 0x0L) {
            // Mask 0x5 means the command bit or full rebind, and a null command is passed on
            // unchanged.
            ViewBindings.clickCommand(this.mboundView1, replyCommand);
        }
    }
    
    @NonNull
    public static PagestateErrorBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b) {
        return inflate(layoutInflater, viewGroup, b, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static PagestateErrorBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b, @Nullable final DataBindingComponent dataBindingComponent) {
        // Inflates into the given parent, attaching when b is true.
        return (PagestateErrorBinding)DataBindingUtil.inflate(layoutInflater, R.layout.pagestate_error, viewGroup, b, dataBindingComponent);
    }
    
    @NonNull
    public static PagestateErrorBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static PagestateErrorBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final DataBindingComponent dataBindingComponent) {
        // Inflates detached, then bind checks the root tag.
        return bind(layoutInflater.inflate(R.layout.pagestate_error, null, false), dataBindingComponent);
    }
    
    @NonNull
    public static PagestateErrorBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static PagestateErrorBinding bind(@NonNull final View view, @Nullable final DataBindingComponent dataBindingComponent) {
        // A view without this exact tag throws a RuntimeException instead of producing a binding.
        if ("layout/pagestate_error_0".equals(view.getTag())) {
            return new PagestateErrorBinding(dataBindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
