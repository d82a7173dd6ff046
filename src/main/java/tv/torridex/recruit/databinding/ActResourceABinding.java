/*
 * Binds a resource screen's root LinearLayout to a ResourceAViewModel by setting the layout's
 * foreground from the model's observable drawable field. Slot 0 observes that field and slot 1
 * observes the view model. Changes to either one, or a full invalidation, set a bit in mDirtyFlags
 * and request a rebind. executeBindings then re-reads the drawable and applies it. The content and
 * divider views are only looked up and exposed, never updated.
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

import tv.torridex.recruit.R;
import tv.torridex.recruit.ui.activity.resource.ResourceAViewModel;

public class ActResourceABinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Content and divider carry no binding tag, so they are found by id at indexes 1 and 2,
        // and their tags are never cleared.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content, 1);
        sViewsWithIds.put(R.id.divider, 2);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final View divider;
    @NonNull
    public final FrameLayout content;
    // variables
    @Nullable
    private ResourceAViewModel mViewModel;
    /* flag mapping
        flag 0 (0x1L): viewModel.foregroundColor
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidate all
    flag mapping end*/
    private long mDirtyFlags = -1L;

    public ActResourceABinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two observable slots: 0 for the foreground field and 1 for the view model.
        super(bindingComponent, root, 2);
        // Three view entries, which differs from the two observable slots above: the root at 0
        // plus the two id-mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.content = (FrameLayout) bindings[1];
        this.divider = (View) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        // Only the root was found by tag, so only its tag is cleared.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x4 is inside the 0x7 mask tested in executeBindings, so a full invalidation
                // re-applies the foreground.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Starts at -1L, so this reports true until the first executeBindings clears the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 72 is accepted; any other id returns false.
        if (72 == variableId) {
            setViewModel((ResourceAViewModel) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    public void setViewModel(@Nullable ResourceAViewModel ViewModel) {
        // Moves the slot 1 listener to the new view model; null only removes it.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    @Nullable
    public ResourceAViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the foreground field and slot 1 is the view model; any other slot returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelForegroundColor((ObservableField<Drawable>) object, fieldId);
            case 1 :
                return onChangeViewModel((ResourceAViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelForegroundColor(ObservableField<Drawable> ViewModelForegroundColor, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 marks the field dirty; any other id is ignored and no rebind follows.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModel(ResourceAViewModel ViewModel, int fieldId) {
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
        // Flags are taken and cleared under the lock so changes during binding are kept for the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        Drawable viewModelForegroundColorGet = null;
        ObservableField<Drawable> viewModelForegroundColor = null;
        ResourceAViewModel viewModel = mViewModel;

        // 0x7 covers all three bits, so any change re-reads the drawable. For example, replacing
        // the view model sets 0x2, which passes this test.
        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    viewModelForegroundColor = viewModel.foregroundColor;
                }
            // Re-registering follows the field object the current view model holds; a null view
            // model unregisters slot 0.
            updateRegistration(0, viewModelForegroundColor);

                if (viewModelForegroundColor != null) {
                    viewModelForegroundColorGet = viewModelForegroundColor.get();
                }
        }
        // This uses the same mask as the read above. When the view model or its field is null, a
        // null drawable is applied and clears the foreground.
        if ((dirtyFlags & 0x7L) != 0) {
            // setForeground on a LinearLayout needs API 23
            if(getBuildSdkInt() >= 23) { this.rootLayout.setForeground(viewModelForegroundColorGet); }
        }
    }

    @NonNull
    public static ActResourceABinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActResourceABinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil with the given parent and casts the binding it creates.
        return (ActResourceABinding) DataBindingUtil.inflate(inflater, R.layout.act_resource_a, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActResourceABinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActResourceABinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and passes the view through bind's tag check.
        return bind(inflater.inflate(R.layout.act_resource_a, null, false), bindingComponent);
    }

    @NonNull
    public static ActResourceABinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActResourceABinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag, otherwise a RuntimeException reports the tag
        // actually found.
        if (!"layout/act_resource_a_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActResourceABinding(bindingComponent, view);
    }
}
