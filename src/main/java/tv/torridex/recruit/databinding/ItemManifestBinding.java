/*
 * Binds a header bar with a back button, a title text and a function button to values set by
 * callers. Four of the setters store their value, OR a bit into mDirtyFlags and request a rebind;
 * executeBindings later copies and clears the flags and touches only views whose bits are set.
 * Back-button visibility follows whether a back command is present, function-button visibility
 * follows a boolean, and both buttons get their commands through ViewBindings.clickCommand. Views
 * are found by tag, since no id table is given.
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
import tv.torridex.recruit.common.bindings.ViewBindings;
import tv.torridex.recruit.common.command.ReplyCommand;

public class ItemManifestBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With a null id table, mapBindings finds all four views through their tags, so the tagged
     * views in the layout decide the slots.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final ImageView btnBack;
    @NonNull
    public final ImageView btnManifest;
    @NonNull
    private final RelativeLayout mboundView0;
    @Nullable
    private ReplyCommand mBackCommand;
    @Nullable
    private String mFunction;
    @Nullable
    private int mFunctionColor;
    @Nullable
    private ReplyCommand mFunctionCommand;
    @Nullable
    private boolean mFunctionVisible;
    @Nullable
    private boolean mLineInvisible;
    @Nullable
    private String mTitle;
    @Nullable
    private int mTitleBackground;
    @NonNull
    public final TextView tvTitle;
    /**
     * Bits used in executeBindings: 0x2 function command, 0x4 back command, 0x20 title, 0x40
     * function visibility, 0x100 full refresh from invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ItemManifestBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.btnBack = (ImageView) bindings[1];
        // Each located view has its tag cleared after lookup; the views stay reachable through
        // these fields.
        this.btnBack.setTag( null);
        this.btnManifest = (ImageView) bindings[3];
        this.btnManifest.setTag( null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag( null);
        this.tvTitle = (TextView) bindings[2];
        this.tvTitle.setTag( null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is part of every mask tested in executeBindings, so one full refresh
                // rewrites all four bindings.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sends a numeric id to its typed setter and returns false for an unknown id. A known id with
     * a value of the wrong type fails at the cast, and a null for a boolean or int id throws on
     * unboxing.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (39 == variableId) {
            setLineInvisible((boolean) variable);
        }
        else if (22 == variableId) {
            setFunctionCommand((ReplyCommand) variable);
        }
        else if (5 == variableId) {
            setBackCommand((ReplyCommand) variable);
        }
        else if (21 == variableId) {
            setFunctionColor((int) variable);
        }
        else if (65 == variableId) {
            setTitleBackground((int) variable);
        }
        else if (64 == variableId) {
            setTitle((String) variable);
        }
        else if (24 == variableId) {
            setFunctionVisible((boolean) variable);
        }
        else if (20 == variableId) {
            setFunction((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setLineInvisible(boolean LineInvisible) {
        this.mLineInvisible = LineInvisible;
    }
    public boolean getLineInvisible() {
        return mLineInvisible;
    }

    /**
     * Marks 0x2, notifies listeners of property 22, then schedules a rebind; bits build up through
     * OR, so several setters called before the next pass are handled together.
     */
    public void setFunctionCommand(@Nullable ReplyCommand FunctionCommand) {
        this.mFunctionCommand = FunctionCommand;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Nullable
    public ReplyCommand getFunctionCommand() {
        return mFunctionCommand;
    }

    /**
     * Bit 0x4 drives both the back button's visibility and its click command.
     */
    public void setBackCommand(@Nullable ReplyCommand BackCommand) {
        this.mBackCommand = BackCommand;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Nullable
    public ReplyCommand getBackCommand() {
        return mBackCommand;
    }

    public void setFunctionColor(int FunctionColor) {
        this.mFunctionColor = FunctionColor;
    }
    public int getFunctionColor() {
        return mFunctionColor;
    }

    public void setTitleBackground(int TitleBackground) {
        this.mTitleBackground = TitleBackground;
    }
    public int getTitleBackground() {
        return mTitleBackground;
    }

    /**
     * Example: after setTitle alone the flags are 0x20, which matches only the 0x120 mask, so only
     * tvTitle's text is rewritten.
     */
    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }
    @Nullable
    public String getTitle() {
        return mTitle;
    }

    /**
     * Bit 0x40 affects only btnManifest's visibility; its click command is refreshed through bit
     * 0x2.
     */
    public void setFunctionVisible(boolean FunctionVisible) {
        this.mFunctionVisible = FunctionVisible;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    public boolean getFunctionVisible() {
        return mFunctionVisible;
    }

    public void setFunction(@Nullable String Function) {
        this.mFunction = Function;
    }
    @Nullable
    public String getFunction() {
        return mFunction;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared under the lock, so a setter that runs on another
            // thread after this point sets fresh bits and starts a new pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copying fields into locals makes the view writes below use one consistent set of values
        // even if a setter changes a field meanwhile.
        ReplyCommand functionCommand = mFunctionCommand;
        boolean functionVisible = mFunctionVisible;
        ReplyCommand backCommand = mBackCommand;
        java.lang.String title = mTitle;
        int functionVisibleFunctionVisibleViewVISIBLEViewGONE = 0;
        boolean backCommandJavaLangObjectNullInt0 = false;
        int backCommandJavaLangObjectNullViewGONEViewVISIBLE = 0;

        // Bits 0x200 and 0x400 here, and 0x800 and 0x1000 below, are set only in the local copy to
        // record which branch each condition took; they never reach mDirtyFlags.
        if ((dirtyFlags & 0x140L) != 0) {

                if (functionVisible) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
        }

        if ((dirtyFlags & 0x104L) != 0) {

                // A null back command hides the back button: 8 is View.GONE and 0 is View.VISIBLE.
                if (backCommand == null) {
                        backCommandJavaLangObjectNullInt0 = true;
                }


                if ((dirtyFlags & 0x104L) != 0) {
                    if(backCommandJavaLangObjectNullInt0) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }


                if(backCommandJavaLangObjectNullInt0) {
                        backCommandJavaLangObjectNullViewGONEViewVISIBLE = 8;
                }
                else {
                        backCommandJavaLangObjectNullViewGONEViewVISIBLE = 0;
                }
        }
        // Example: setFunctionVisible(false) leaves flags at 0x40; 0x40 & 0x140 is nonzero, the
        // value becomes 8, and btnManifest is set to GONE.
        if ((dirtyFlags & 0x140L) != 0) {
                if(functionVisible) {
                        functionVisibleFunctionVisibleViewVISIBLEViewGONE = 0;
                }
                else {
                        functionVisibleFunctionVisibleViewVISIBLEViewGONE = 8;
                }
        }
        if ((dirtyFlags & 0x104L) != 0) {

            this.btnBack.setVisibility(backCommandJavaLangObjectNullViewGONEViewVISIBLE);
            // clickCommand receives the command even when it is null; in that case the button was
            // just hidden.
            ViewBindings.clickCommand(this.btnBack, backCommand);
        }
        if ((dirtyFlags & 0x140L) != 0) {

            this.btnManifest.setVisibility(functionVisibleFunctionVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x102L) != 0) {

            ViewBindings.clickCommand(this.btnManifest, functionCommand);
        }
        if ((dirtyFlags & 0x120L) != 0) {

            // Passes the title as it is, including null.
            TextViewBindingAdapter.setText(this.tvTitle, title);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @NonNull
    public static ItemManifestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemManifestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemManifestBinding)DataBindingUtil.inflate(inflater, R.layout.item_manifest, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemManifestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemManifestBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_manifest, null, false), bindingComponent);
    }
    @NonNull
    public static ItemManifestBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemManifestBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The required tag ties the view to this layout, so the tag-based slot lookup in the
        // constructor finds the expected widgets.
        if (!"layout/item_manifest_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemManifestBinding(bindingComponent, view);
    }
}
