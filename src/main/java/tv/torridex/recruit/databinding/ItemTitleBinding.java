/*
 * Binds a title-bar layout of a back image, a title text and a function text to values set from
 * outside. Setters that feed the views store the value, set one bit in mDirtyFlags under the
 * object lock, notify their property id and request a rebind. executeBindings later takes and
 * clears those bits and updates only the views whose masks overlap them. Bit 256, set by
 * invalidateAll, is part of every mask, so a full invalidation refreshes every bound view.
 * Instances come from the static inflate and bind methods, which end in the constructor.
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

public class ItemTitleBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView btnBack;
    /**
     * Pending-change bits: 2 function command, 4 back command, 32 title, 64 function-invisible
     * flag, 128 function text and 256 everything; the higher bits 512 to 16384 are added only to
     * executeBindings' local copy.
     */
    private long mDirtyFlags;
    @Nullable
    private ReplyCommand mBackCommand;
    @Nullable
    private String mFunction;
    @Nullable
    private boolean mFunctionInvisible;
    @Nullable
    private boolean mLineInvisible;
    @Nullable
    private String mTitle;
    @Nullable
    private int mFunctionColor;
    @Nullable
    private int mTitleBackground;
    @NonNull
    public final TextView titleFunction;
    @NonNull
    public final TextView tvTitle;
    @Nullable
    private ReplyCommand mFunctionCommand;
    @NonNull
    private final RelativeLayout mboundView0;

    public void setLineInvisible(boolean lineInvisible) {
        mLineInvisible = lineInvisible;
    }

    public boolean getLineInvisible() {
        return this.mLineInvisible;
    }

    public void setFunctionCommand(@Nullable ReplyCommand functionCommand) {
        this.mFunctionCommand = functionCommand;
        // The lock keeps this bit from being lost between executeBindings reading the flag word
        // and zeroing it.
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }

        // 22 is the same id that setVariable routes to this setter; the rebind is only scheduled,
        // so the click action on titleFunction changes on the next executeBindings, not here.
        this.notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Nullable
    public ReplyCommand getFunctionCommand() {
        return this.mFunctionCommand;
    }

    /**
     * A null command also hides the back button on the next pass (visibility GONE), not only its
     * click action.
     */
    public void setBackCommand(@Nullable ReplyCommand backCommand) {
        this.mBackCommand = backCommand;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Nullable
    public ReplyCommand getBackCommand() {
        return this.mBackCommand;
    }

    public void setFunctionColor(int functionColor) {
        mFunctionColor = functionColor;
    }

    public int getFunctionColor() {
        return this.mFunctionColor;
    }

    public void setTitleBackground(int titleBackground) {
        mTitleBackground = titleBackground;
    }

    public int getTitleBackground() {
        return this.mTitleBackground;
    }

    public void setTitle(@Nullable String title) {
        this.mTitle = title;
        synchronized (this) {
            // Bit 32 appears only in the 288 mask, so a title change rewrites tvTitle and nothing
            // else.
            this.mDirtyFlags |= 32L;
        }

        this.notifyPropertyChanged(64);
        super.requestRebind();
    }

    @Nullable
    public String getTitle() {
        return this.mTitle;
    }

    /**
     * Affects titleFunction only while a function text is set; with null text the view stays
     * INVISIBLE whatever this flag says.
     */
    public void setFunctionInvisible(boolean functionInvisible) {
        mFunctionInvisible = functionInvisible;
        synchronized (this) {
            this.mDirtyFlags |= 64L;
        }

        this.notifyPropertyChanged(23);
        super.requestRebind();
    }

    public boolean getFunctionInvisible() {
        return this.mFunctionInvisible;
    }

    public void setFunction(@Nullable String function) {
        this.mFunction = function;
        synchronized (this) {
            // Bit 128 drives both the text (mask 384) and the visibility (mask 448) of
            // titleFunction.
            this.mDirtyFlags |= 128L;
        }

        this.notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Nullable
    public String getFunction() {
        return this.mFunction;
    }

    /**
     * Copies and clears the flags in one locked step, then reads every variable into locals so
     * each view sees the same snapshot; a setter running during this pass leaves its bit in
     * mDirtyFlags for the next one.
     */
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        ReplyCommand functionCommand = this.mFunctionCommand;
        ReplyCommand backCommand = this.mBackCommand;
        String title = this.mTitle;
        boolean functionInvisible = this.mFunctionInvisible;
        String function = this.mFunction;
        int backVisibility = 0;
        int functionVisibility = 0;
        boolean functionMissing = false;
        int invisibleVisibility = 0;

        // 260 = 256|4: back command changed or full refresh. Example: setBackCommand(null) gives
        // backVisibility 8 (GONE); any non-null command gives 0 (VISIBLE).
        if ((dirtyFlags & 260L) != 0L) {
            boolean backMissing = backCommand == null;
            if ((dirtyFlags & 260L) != 0L) {
                if (backMissing) {
                    dirtyFlags |= 16384L;
                } else {
                    dirtyFlags |= 8192L;
                }
            }

            backVisibility = backMissing ? 8 : 0;
        }

        // 448 = 256|128|64. Bit 2048 marks a non-null function text, so the next block, and only
        // that block, works out the effect of the invisible flag.
        if ((dirtyFlags & 448L) != 0L) {
            functionMissing = function == null;
            if ((dirtyFlags & 448L) != 0L) {
                if (functionMissing) {
                    dirtyFlags |= 4096L;
                } else {
                    dirtyFlags |= 2048L;
                }
            }
        }

        // only evaluated when a function text is present
        if ((dirtyFlags & 2048L) != 0L) {
            boolean invisible = ViewDataBinding.safeUnbox(functionInvisible);
            if ((dirtyFlags & 2048L) != 0L) {
                if (invisible) {
                    dirtyFlags |= 1024L;
                } else {
                    dirtyFlags |= 512L;
                }
            }

            // 4 is INVISIBLE, which keeps the view's space in the layout, unlike the GONE used for
            // the back button.
            invisibleVisibility = invisible ? 4 : 0;
        }

        // Example: function "Save" with functionInvisible false gives 0 (shown), with true gives
        // 4; function null gives 4 whatever the flag, because invisibleVisibility is not computed
        // then.
        if ((dirtyFlags & 448L) != 0L) {
            functionVisibility = functionMissing ? 4 : invisibleVisibility;
        }

        if ((260L & dirtyFlags) != 0L) {
            this.btnBack.setVisibility(backVisibility);
            // The click command is rebound under the same mask as the visibility, so both always
            // come from the same backCommand snapshot.
            ViewBindings.clickCommand(this.btnBack, backCommand);
        }

        if ((dirtyFlags & 384L) != 0L) {
            // 384 = 256|128: the text follows the function string only, and a null string is
            // passed to the adapter as is.
            TextViewBindingAdapter.setText(this.titleFunction, function);
        }

        if ((448L & dirtyFlags) != 0L) {
            this.titleFunction.setVisibility(functionVisibility);
        }

        if ((dirtyFlags & 258L) != 0L) {
            // 258 = 256|2: the function command is reattached independently of the text or its
            // visibility.
            ViewBindings.clickCommand(this.titleFunction, functionCommand);
        }

        if ((dirtyFlags & 288L) != 0L) {
            TextViewBindingAdapter.setText(this.tvTitle, title);
        }

    }

    /**
     * Replaces the flags with 256 rather than OR-ing them in; since 256 is in every mask, the next
     * pass writes every bound view.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 256L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Routes generic variable ids to the typed setters and reports whether the id belongs to this
     * layout. A wrong value type throws ClassCastException, and a null for a Boolean or Integer id
     * throws NullPointerException when it is unboxed.
     */
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean handled = false;
        if (39 == variableId) {
            this.setLineInvisible((Boolean) value);
            handled = true;
        } else if (22 == variableId) {
            this.setFunctionCommand((ReplyCommand) value);
            handled = true;
        } else if (5 == variableId) {
            this.setBackCommand((ReplyCommand) value);
            handled = true;
        } else if (21 == variableId) {
            this.setFunctionColor((Integer) value);
            handled = true;
        } else if (65 == variableId) {
            this.setTitleBackground((Integer) value);
            handled = true;
        } else if (64 == variableId) {
            this.setTitle((String) value);
            handled = true;
        } else if (23 == variableId) {
            this.setFunctionInvisible((Boolean) value);
            handled = true;
        } else if (20 == variableId) {
            this.setFunction((String) value);
            handled = true;
        }

        return handled;
    }

    /**
     * The constructor registers zero observable slots, so no field change can mark this binding
     * dirty.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    /**
     * bindings holds four views in tag order: 0 root, 1 tvTitle, 2 btnBack, 3 titleFunction. Tags
     * are cleared once mapping has used them, and invalidateAll then replaces the -1 flags with
     * 256 and schedules the first full bind.
     */
    public ItemTitleBinding(@NonNull DataBindingComponent component, @NonNull View view) {
        super(component, view, 0);
        this.mDirtyFlags = -1L;
        Object[] bindings = mapBindings(component, view, 4, sIncludes, sViewsWithIds);
        this.btnBack = (ImageView) bindings[2];
        this.btnBack.setTag((Object) null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag((Object) null);
        this.titleFunction = (TextView) bindings[3];
        this.titleFunction.setTag((Object) null);
        this.tvTitle = (TextView) bindings[1];
        this.tvTitle.setTag((Object) null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @NonNull
    public static ItemTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return (ItemTitleBinding) DataBindingUtil.inflate(inflater, R.layout.item_title, root, attachToRoot, component);
    }

    @NonNull
    public static ItemTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        return bind(inflater.inflate(R.layout.item_title, (ViewGroup) null, false), component);
    }

    @NonNull
    public static ItemTitleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemTitleBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        if (!"layout/item_title_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new ItemTitleBinding(component, view);
        }
    }

    static {
        // Both are null: every bound view is found through its binding tag, none through a plain
        // id.
        sIncludes = null;
        sViewsWithIds = null;
    }

}
