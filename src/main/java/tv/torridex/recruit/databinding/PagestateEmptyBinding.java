/*
 * Binds a relative-layout page-state panel to five values: show, content, createCommand,
 * buttonText and visible. The panel holds an icon, a message text and a StateButton. Each setter
 * stores its value, sets one bit in mDirtyFlags, notifies its property id and asks for a rebind.
 * executeBindings then takes and clears those bits and writes only the changed values into the
 * views. visible shows or hides the whole panel, show does the same for the button alone, and an
 * empty button text falls back to the str_create string resource.
 */
package tv.torridex.recruit.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import tv.torridex.recruit.R;
import tv.torridex.recruit.common.bindings.ViewBindings;
import tv.torridex.recruit.common.command.ReplyCommand;
import tv.torridex.recruit.ui.widget.state.StateButton;

public class PagestateEmptyBinding extends ViewDataBinding
{
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @Nullable
    private String mButtonText;
    @Nullable
    private String mContent;
    @Nullable
    private ReplyCommand mCreateCommand;
    private boolean mShow;
    private boolean mVisible;
    @NonNull
    public final ImageView emptyIcon;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final StateButton mboundView2;
    @NonNull
    public final TextView tvMsgEmpty;
    /**
     * Pending-change bits are 0x1 show, 0x2 content, 0x4 createCommand, 0x8 buttonText, 0x10
     * visible and 0x20 full rebind, and the word is read and written under the instance lock. It
     * starts with every bit set, and the constructor narrows it to 0x20 through invalidateAll.
     */
    private long mDirtyFlags = -1L;
    
    static
    {
        // Only the icon needs an id entry. It lands in slot 3 of the array mapBindings fills,
        // while slots 0 to 2 are the views whose tags the constructor clears.
        PagestateEmptyBinding.sViewsWithIds.put(R.id.empty_icon, 3);
    }
    
    public PagestateEmptyBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root, 0);
        // The casts below depend on this slot order: 0 root, 1 message text, 2 button, 3 icon.
        final Object[] mapBindings = mapBindings(bindingComponent, root, 4, PagestateEmptyBinding.sIncludes, PagestateEmptyBinding.sViewsWithIds);
        this.emptyIcon = (ImageView)mapBindings[3];
        this.mboundView0 = (RelativeLayout)mapBindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (StateButton)mapBindings[2];
        this.mboundView2.setTag(null);
        this.tvMsgEmpty = (TextView)mapBindings[1];
        this.tvMsgEmpty.setTag(null);
        // After the bound views' tags are reset, setRootTag ties this binding to the root view.
        this.setRootTag(root);
        // The first pass writes every value, so with no setter called the panel starts hidden
        // (visible defaults to false) and the button shows the str_create text.
        this.invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment, not an OR, because 0x20 alone matches every mask in
            // executeBindings.
            this.mDirtyFlags = 32L;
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
        if (53 == variableId) {
            this.setShow((Boolean)variable);
            b = true;
        }
        else if (10 == variableId) {
            this.setContent((String)variable);
            b = true;
        }
        else if (12 == variableId) {
            this.setCreateCommand((ReplyCommand)variable);
            b = true;
        }
        else if (7 == variableId) {
            this.setButtonText((String)variable);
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
    
    public void setShow(final boolean mShow) {
        // Each setter stores the field first and then sets its bit under the lock, so a pass that
        // sees the bit also sees the stored value. It then notifies the same id setVariable uses
        // and schedules a rebind.
        this.mShow = mShow;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(53);
        super.requestRebind();
    }
    
    public boolean getShow() {
        return this.mShow;
    }
    
    public void setContent(@Nullable final String mContent) {
        this.mContent = mContent;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(10);
        super.requestRebind();
    }
    
    @Nullable
    public String getContent() {
        return this.mContent;
    }
    
    public void setCreateCommand(@Nullable final ReplyCommand mCreateCommand) {
        this.mCreateCommand = mCreateCommand;
        synchronized (this) {
            this.mDirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(12);
        super.requestRebind();
    }
    
    @Nullable
    public ReplyCommand getCreateCommand() {
        return this.mCreateCommand;
    }
    
    public void setButtonText(@Nullable final String mButtonText) {
        this.mButtonText = mButtonText;
        synchronized (this) {
            this.mDirtyFlags |= 0x8L;
        }
        this.notifyPropertyChanged(7);
        super.requestRebind();
    }
    
    @Nullable
    public String getButtonText() {
        return this.mButtonText;
    }
    
    public void setVisible(final boolean mVisible) {
        this.mVisible = mVisible;
        synchronized (this) {
            this.mDirtyFlags |= 0x10L;
        }
        this.notifyPropertyChanged(73);
        super.requestRebind();
    }
    
    public boolean getVisible() {
        return this.mVisible;
    }
    
    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        // The constructor passes zero observed fields to the superclass, so no field change is
        // ever handled here.
        return false;
    }
    
    @Override
    protected void executeBindings() {
        long mDirtyFlags;
        // Copies and zeroes the flags under the lock. A setter that runs during this pass sets its
        // bit again and causes another pass instead of being lost.
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final boolean mShow = this.mShow;
        final String mContent = this.mContent;
        final ReplyCommand mCreateCommand = this.mCreateCommand;
        final String mButtonText = this.mButtonText;
        final boolean mVisible = this.mVisible;
        int visibility = 0;
        int visibility2;
        // Mask 0x21 means the show bit or the full-rebind bit. show false gives 8 (View.GONE) for
        // the button, and true gives 0 (View.VISIBLE).
        if ((mDirtyFlags & 0x21L) != 0x0L) {
            if (mShow) {
                mDirtyFlags |= 0x200L;
            }
            else {
                mDirtyFlags |= 0x100L;
            }
            if (!mShow) {
                visibility2 = 8;
            }
            else {
                visibility2 = 0;
            }
        }
        else {
            visibility2 = 0;
        }
        boolean b;
        if ((mDirtyFlags & 0x28L) != 0x0L) {
            // For example, a null or "" buttonText makes b false, so the button shows the
            // str_create resource, while "Apply" makes b true and is shown as is.
            b = !TextUtils.isEmpty(mButtonText);
            if (b) {
                mDirtyFlags |= 0x800L;
            }
            else {
                mDirtyFlags |= 0x400L;
            }
        }
        else {
            b = false;
        }
        // Mask 0x30 means visible or full rebind. visible false hides the whole panel with GONE,
        // and true leaves visibility at 0.
        if ((mDirtyFlags & 0x30L) != 0x0L) {
            if (mVisible) {
                mDirtyFlags |= 0x80L;
            }
            else {
                mDirtyFlags |= 0x40L;
            }
            if (!mVisible) {
                visibility = 8;
            }
        }
        String s = null;
        if ((mDirtyFlags & 0x28L) != 0x0L) {
            if (b) {
                s = mButtonText;
            }
            else {
                // The fallback string is read through the button's own resources.
                s = this.mboundView2.getResources().getString(R.string.str_create);
            }
        }
        if ((mDirtyFlags & 0x30L) != 0x0L) {
            this.mboundView0.setVisibility(visibility);
        }
        if ((mDirtyFlags & 0x28L) != 0x0L) {
            TextViewBindingAdapter.setText(this.mboundView2, s);
        }
        // The click handler is rebound only for the createCommand bit or a full rebind. A null
        // command is handed to ViewBindings.clickCommand unchanged.
        if ((0x24L & mDirtyFlags) != 0x0L) {
            ViewBindings.clickCommand(this.mboundView2, mCreateCommand);
        }
        if ((mDirtyFlags & 0x21L) != 0x0L) {
            this.mboundView2.setVisibility(visibility2);
        }
        if ((mDirtyFlags & 0x22L) != 0x0L) {
            // For example, setContent followed by setVisible before a pass leaves flags 0x12. Only
            // the message text and the panel visibility are written, and the button text, click
            // handler and button visibility are left alone.
            TextViewBindingAdapter.setText(this.tvMsgEmpty, mContent);
        }
    }
    
    @NonNull
    public static PagestateEmptyBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b) {
        return inflate(layoutInflater, viewGroup, b, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static PagestateEmptyBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b, @Nullable final DataBindingComponent dataBindingComponent) {
        return (PagestateEmptyBinding)DataBindingUtil.inflate(layoutInflater, R.layout.pagestate_empty, viewGroup, b, dataBindingComponent);
    }
    
    @NonNull
    public static PagestateEmptyBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static PagestateEmptyBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final DataBindingComponent dataBindingComponent) {
        // Without a parent, the layout is inflated detached, and bind checks its root tag.
        return bind(layoutInflater.inflate(R.layout.pagestate_empty, null, false), dataBindingComponent);
    }
    
    @NonNull
    public static PagestateEmptyBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static PagestateEmptyBinding bind(@NonNull final View view, @Nullable final DataBindingComponent dataBindingComponent) {
        // Only a root inflated from this layout carries this tag. Any other view, including an
        // untagged one, throws a RuntimeException.
        if ("layout/pagestate_empty_0".equals(view.getTag())) {
            return new PagestateEmptyBinding(dataBindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
