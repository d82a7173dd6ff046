/*
 * Connects the main-screen layout's views to a HomeViewModel. setViewModel stores the view model
 * and starts watching it, and listeners on the view model and its foregroundColor field set bits
 * in mDirtyFlags. requestRebind later runs executeBindings, which takes those bits and updates
 * only the views they affect. The foreground drawable goes onto the root LinearLayout, and the
 * view model's changePageCommand goes onto the RadioGroup. The static inflate and bind factories
 * build instances and check that the layout's root tag matches.
 */
package tv.torridex.recruit.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import tv.torridex.recruit.R;
import tv.torridex.recruit.ui.fragment.home.HomeViewModel;

public class FragMainBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps three view ids to binding-array slots 2 to 4. Slots 0 and 1 are filled from tagged
     * views instead.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.preach, 2);
        sViewsWithIds.put(R.id.multiText, 3);
        sViewsWithIds.put(R.id.content, 4);
    }

    private final LinearLayout mboundView0;

    private final RadioGroup mboundView1;

    @NonNull public final FrameLayout content;

    @NonNull public final RadioButton multiText;

    @NonNull public final RadioButton preach;

    @Nullable private HomeViewModel mViewModel;

    /**
     * Pending-work bits: 0x1 means the foregroundColor field changed, 0x2 means the view model was
     * replaced or reported a whole-object change, and 0x4 means full invalidation. It starts at -1
     * (all bits), and the constructor's invalidateAll narrows it to 0x4. Every access locks on
     * this.
     */
    private long mDirtyFlags = -1;
    public FragMainBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the number of observable slots. Slot 0 is the foregroundColor field and slot 1
        // is the view model, which are the ids onFieldChange switches on.
        super(bindingComponent, root, 2);
        // Collects five views into an array whose indexes match the fields assigned below.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.content = (FrameLayout) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (RadioGroup) bindings[1];
        this.mboundView1.setTag(null);
        this.multiText = (RadioButton) bindings[3];
        this.preach = (RadioButton) bindings[2];
        setRootTag(root);
        // Schedules the first full pass, so every bound view is set even before a view model
        // arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        // Only variable id 72 is accepted and sent to setViewModel. Any other id returns false,
        // and a value of the wrong type fails the cast.
        if (72 == variableId) {
            setViewModel((HomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable HomeViewModel viewModel) {
        // Registers slot 1 on the new view model, so a whole-object change reported by it reaches
        // onChangeViewModel and sets bit 0x2.
        updateRegistration(1, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    @Nullable
    public HomeViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration. An unknown slot returns
        // false and triggers no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelForegroundColor((ObservableField<Drawable>) object, fieldId);
            case 1 :
                return onChangeViewModel((HomeViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelForegroundColor(ObservableField<Drawable> ViewModelForegroundColor, int fieldId) {
        switch (fieldId) {
            // Only property id 0 marks the field dirty. Any other id returns false and leaves the
            // flags alone.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModel(HomeViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the flags and clears them under the lock, so a change that arrives during this
        // pass sets fresh bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.graphics.drawable.Drawable viewModelForegroundColorColor = null;
        tv.torridex.recruit.ui.fragment.home.HomeViewModel viewModel = mViewModel;
        tv.torridex.recruit.common.command.ResponseCommand viewModelChangePageCommand = null;
        android.databinding.ObservableField<android.graphics.drawable.Drawable> viewModelForegroundColor = null;

        // Any of the three bits re-reads the drawable. For example, if only 0x1 is set (the
        // foreground changed), this block runs but the 0x6 blocks below skip, so the command is
        // not re-applied.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.foregroundColor
                    viewModelForegroundColor = viewModel.foregroundColor;
                }
                // Points slot 0 at the current view model's field, or at null when there is no
                // view model.
                updateRegistration(0, viewModelForegroundColor);


                if (viewModelForegroundColor != null) {
                    // read viewModel.foregroundColor.get()
                    viewModelForegroundColorColor = viewModelForegroundColor.get();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {



                if (viewModel != null) {
                    // read viewModel.changePageCommand
                    viewModelChangePageCommand = viewModel.changePageCommand;
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // View.setForeground exists only from API level 23, so on older devices the foreground
            // is never applied.
            if (getBuildSdkInt() >= 23) {
                this.mboundView0.setForeground(viewModelForegroundColorColor);
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The command is applied only when the view model changed or on full invalidation. A
            // null view model passes a null command.
            tv.torridex.recruit.common.bindings.RadioGroupBindings.onCheckedChangeCommand(this.mboundView1, viewModelChangePageCommand);
        }
    }
    @NonNull
    public static FragMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Lets DataBindingUtil inflate the layout with an optional parent and attach flag.
        return DataBindingUtil.<FragMainBinding>inflate(inflater, tv.torridex.recruit.R.layout.frag_main, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then goes through bind so the root tag is checked.
        return bind(inflater.inflate(tv.torridex.recruit.R.layout.frag_main, null, false), bindingComponent);
    }
    @NonNull
    public static FragMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragMainBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root view's tag must equal this layout marker, or a RuntimeException reports the
        // actual tag.
        if (!"layout/frag_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragMainBinding(bindingComponent, view);
    }
}
