/*
 * Binds the local-upload screen layout to an UploadCoursewareViewModel. The included title bar
 * gets the view model's back command, a fixed title and a background colour. A StateButton gets
 * nextStepCommand, and a TextView shows wifiField through a format string resource. Changes arrive
 * as dirty bits: 0x1 for wifiField, 0x2 for the view model and 0x8 for the constant setup.
 * executeBindings consumes these bits on the next pass, re-applies only the affected groups, then
 * runs the included title's bindings. setVariable also accepts a boolean FunctionInvisible, which
 * is stored and returned by its getter.
 */
package tv.torridex.recruit.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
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
import tv.torridex.recruit.common.bindings.TextViewBindings;
import tv.torridex.recruit.common.bindings.ViewBindings;
import tv.torridex.recruit.common.command.ReplyCommand;
import tv.torridex.recruit.ui.activity.resource.UploadCoursewareViewModel;
import tv.torridex.recruit.ui.widget.state.StateButton;

public class ActUploadCoursewareBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four slots: 0 to 2 are the root, the text and the button, and 3 is the included
        // item_title inside root 0. No views are looked up by id here.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[] {"item_title"}, new int[] {3}, new int[] {R.layout.item_title});
        sViewsWithIds = null;
    }
    @Nullable
    private final ItemTitleBinding mboundView21;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final StateButton mboundView2;
    // variables
    private boolean mFunctionInvisible;
    @Nullable
    private UploadCoursewareViewModel mViewModel;

    public ActUploadCoursewareBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Observable slots 0 and 1 hold wifiField and the view model.
        super(bindingComponent, root, 2);
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView21 = (ItemTitleBinding) bindings[3];
        setContainedBinding(this.mboundView21);

        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (StateButton) bindings[2];
        this.mboundView2.setTag(null);


        setRootTag(root);
        // Sets the constant bit 0x8 and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This overwrites any pending bits. The masks 0xb and 0xa both contain 0x8, so a
                // full pass still re-reads everything.
                mDirtyFlags = 0x8L;
        }
        mboundView21.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work is still pending while the included title has unbound changes.
        if (mboundView21.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            // Id 23 carries a Boolean that is unboxed for setFunctionInvisible. Passing null for
            // it throws NullPointerException on unboxing.
            if (23 == variableId) {
                setFunctionInvisible((Boolean) variable);
            }
            else if (72 == variableId) {
                setViewModel((UploadCoursewareViewModel) variable);
            }
            else {
                // Any id other than 23 or 72 returns false to tell the caller the variable was not
                // bound here.
                variableSet = false;
            }
            return variableSet;
    }

    public void setFunctionInvisible(boolean FunctionInvisible) {
        this.mFunctionInvisible = FunctionInvisible;
    }
    public boolean getFunctionInvisible() {
        return mFunctionInvisible;
    }

    public void setViewModel(@Nullable UploadCoursewareViewModel ViewModel) {
        // Slot 1 now listens to the new view model, and the listener on the old one is removed. A
        // null view model only unregisters.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Reports the change under id 72, the same id setVariable routes to this method.
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    @Nullable
    public UploadCoursewareViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView21.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is wifiField and slot 1 the view model, as registered by executeBindings and
        // setViewModel.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelWifiField((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModel((tv.torridex.recruit.ui.activity.resource.UploadCoursewareViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelWifiField(android.databinding.ObservableField<java.lang.String> ViewModelWifiField, int fieldId) {
        // Only fieldId 0 marks the wifi text dirty. Other property ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(tv.torridex.recruit.ui.activity.resource.UploadCoursewareViewModel ViewModel, int fieldId) {
        // A fieldId 0 change on the view model sets 0x2, which re-reads the commands and wifiField
        // on the next pass.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock lets a change made during the pass set new bits
            // for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        tv.torridex.recruit.ui.activity.resource.UploadCoursewareViewModel viewModel = mViewModel;
        android.databinding.ObservableField<java.lang.String> viewModelWifiField = null;
        java.lang.String viewModelWifiFieldGet = null;
        ReplyCommand viewModelNextStepCommand = null;
        ReplyCommand viewModelBackCommand = null;

        // 0xb is the wifiField, view model and constant bits. The field is re-read and
        // re-registered on any of them, so swapping view models moves the listener to the new
        // field.
        if ((dirtyFlags & 0xbL) != 0) {



                if (viewModel != null) {
                    // read viewModel.wifiField
                    viewModelWifiField = viewModel.wifiField;
                }
                updateRegistration(0, viewModelWifiField);


                if (viewModelWifiField != null) {
                    // read viewModel.wifiField.get()
                    viewModelWifiFieldGet = viewModelWifiField.get();
                }
        }
        // 0xa leaves out 0x1. A wifi change alone gives dirtyFlags 0x1 and 0x1 & 0xa = 0, so the
        // commands are neither re-read nor re-bound.
        if ((dirtyFlags & 0xaL) != 0) {



                if (viewModel != null) {
                    // read viewModel.nextStepCommand
                    viewModelNextStepCommand = viewModel.nextStepCommand;
                    // read viewModel.backCommand
                    viewModelBackCommand = viewModel.backCommand;
                }
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // Without a view model, both commands are passed on as null.
            this.mboundView21.setBackCommand(viewModelBackCommand);
            tv.torridex.recruit.common.bindings.ViewBindings.clickCommand(this.mboundView2, viewModelNextStepCommand);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView21.setTitle(getRoot().getResources().getString(R.string.str_label_uploadlocal));
            // The title and its background colour are set only on the constant pass.
            this.mboundView21.setTitleBackground(getColorFromResource(getRoot(), R.color.cl_fafafa));
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // On each wifi change, the format string is read from the text view's resources and
            // passed to onHtmlText with the current value. That value is null when the view model
            // or field is null.
            tv.torridex.recruit.common.bindings.TextViewBindings.onHtmlText(this.mboundView1, this.mboundView1.getResources().getString(R.string.str_format_wifiname), viewModelWifiFieldGet);
        }
        // Runs the included title's pending bindings after its back command, title and background
        // were set above.
        executeBindingsOn(mboundView21);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.wifiField
        flag 1 (0x2L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/

    @NonNull
    public static ActUploadCoursewareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActUploadCoursewareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActUploadCoursewareBinding) DataBindingUtil.inflate(inflater, R.layout.act_upload_courseware, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActUploadCoursewareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActUploadCoursewareBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then hands the root to bind for the tag check.
        return bind(inflater.inflate(R.layout.act_upload_courseware, null, false), bindingComponent);
    }
    @NonNull
    public static ActUploadCoursewareBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActUploadCoursewareBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root without this layout's tag throws RuntimeException instead of being bound.
        if (!"layout/act_upload_courseware_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActUploadCoursewareBinding(bindingComponent, view);
    }
}
