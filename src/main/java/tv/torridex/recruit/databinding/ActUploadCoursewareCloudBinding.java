/*
 * Binds the cloud-upload screen layout to an UploadCoursewareCloudViewModel. The included title
 * bar gets the back command plus a fixed title and background. One TextView shows the view model's
 * addressField, and another shows a fixed steps string through TextViewBindings.onHtmlText.
 * Setting the view model or a change in addressField sets bit 0x2 or 0x1 in mDirtyFlags and asks
 * for a rebind, and bit 0x4 marks the constant setup. executeBindings takes and clears the bits,
 * re-reads only what they cover, and finishes with the included title's bindings.
 */
package tv.torridex.recruit.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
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
import tv.torridex.recruit.common.command.ReplyCommand;
import tv.torridex.recruit.ui.activity.resource.UploadCoursewareCloudViewModel;

public class ActUploadCoursewareCloudBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four slots: the root, the address text, the steps text, and the included item_title at
        // index 3. No views are looked up by id.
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
    private final TextView mboundView2;
    // variables
    @Nullable
    private UploadCoursewareCloudViewModel mViewModel;

    public ActUploadCoursewareCloudBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Observable slots 0 and 1 hold addressField and the view model.
        super(bindingComponent, root, 2);
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView21 = (ItemTitleBinding) bindings[3];
        setContainedBinding(this.mboundView21);

        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);


        setRootTag(root);
        // Replaces the all-ones starting flags with the constant bit and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This overwrites pending bits. 0x4 falls inside both 0x7 and 0x6, so a full pass
                // still refreshes everything.
                mDirtyFlags = 0x4L;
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
        if (mboundView21.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 72 is accepted. Other ids return false, and a value of the wrong type fails the
        // cast.
        if (72 == variableId) {
            setViewModel((UploadCoursewareCloudViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable UploadCoursewareCloudViewModel ViewModel) {
        // Moves the slot 1 listener from the previous view model to this one. Null only
        // unregisters.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    @Nullable
    public UploadCoursewareCloudViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView21.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is addressField and slot 1 the view model, matching the updateRegistration calls.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAddressField((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModel((tv.torridex.recruit.ui.activity.resource.UploadCoursewareCloudViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelAddressField(android.databinding.ObservableField<java.lang.String> ViewModelAddressField, int fieldId) {
        // Only fieldId 0 marks the address text dirty. Other ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(tv.torridex.recruit.ui.activity.resource.UploadCoursewareCloudViewModel ViewModel, int fieldId) {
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
            dirtyFlags = mDirtyFlags;
            // Snapshotting and clearing under the lock keeps a change made mid-pass for the next
            // pass.
            mDirtyFlags = 0;
        }
        tv.torridex.recruit.ui.activity.resource.UploadCoursewareCloudViewModel viewModel = mViewModel;
        android.databinding.ObservableField<java.lang.String> viewModelAddressField = null;
        java.lang.String viewModelAddressFieldGet = null;
        ReplyCommand viewModelBackCommand = null;

        // The outer 0x7 test passes on any bit, so addressField is re-read and re-registered on
        // any change. The nested 0x6 test skips the back command when only the address changed.
        if ((dirtyFlags & 0x7L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.addressField
                        viewModelAddressField = viewModel.addressField;
                    }
                    updateRegistration(0, viewModelAddressField);


                    if (viewModelAddressField != null) {
                        // read viewModel.addressField.get()
                        viewModelAddressFieldGet = viewModelAddressField.get();
                    }

            // Example: dirtyFlags 0x1 passes the outer test, but 0x1 & 0x6 is 0, so
            // viewModelBackCommand stays null and is not applied below either.
            if ((dirtyFlags & 0x6L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.backCommand
                        viewModelBackCommand = viewModel.backCommand;
                    }
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // With no view model, null is passed as the back command.
            this.mboundView21.setBackCommand(viewModelBackCommand);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView21.setTitle(getRoot().getResources().getString(R.string.str_label_uploadcloud));
            this.mboundView21.setTitleBackground(getColorFromResource(getRoot(), R.color.cl_fafafa));
            // The steps text is bound only on the constant pass, with a null format and the string
            // resource as the value.
            tv.torridex.recruit.common.bindings.TextViewBindings.onHtmlText(this.mboundView2, (java.lang.String) null, this.mboundView2.getResources().getString(R.string.str_label_uploadcloudsteps));
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // A null view model or field passes null to TextViewBindingAdapter.setText.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelAddressFieldGet);
        }
        // Runs the included title's pending bindings after its back command, title and background
        // were set above.
        executeBindingsOn(mboundView21);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.addressField
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/

    @NonNull
    public static ActUploadCoursewareCloudBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActUploadCoursewareCloudBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActUploadCoursewareCloudBinding) DataBindingUtil.inflate(inflater, R.layout.act_upload_courseware_cloud, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActUploadCoursewareCloudBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActUploadCoursewareCloudBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then hands the root to bind for the tag check.
        return bind(inflater.inflate(R.layout.act_upload_courseware_cloud, null, false), bindingComponent);
    }
    @NonNull
    public static ActUploadCoursewareCloudBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActUploadCoursewareCloudBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root without this layout's tag throws RuntimeException rather than being bound.
        if (!"layout/act_upload_courseware_cloud_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActUploadCoursewareCloudBinding(bindingComponent, view);
    }
}
