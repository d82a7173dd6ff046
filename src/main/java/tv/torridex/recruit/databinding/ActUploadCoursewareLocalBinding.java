/*
 * Binds the local-courseware-upload screen (a root LinearLayout, two TextViews and an included
 * title layout) to an UploadCoursewareLocalViewModel. Setting the view model, or a change to its
 * wifiField or addressField, sets a bit in mDirtyFlags and asks for a rebind. executeBindings
 * later takes and clears those bits and updates only the views whose bits are set. The view model
 * and its two ObservableFields are observed as local slots 2, 0 and 1, and their changes come back
 * through onFieldChange. The included title binding gets the same lifecycle owner and is
 * invalidated, checked for pending work and executed together with this one.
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
import tv.torridex.recruit.ui.activity.resource.UploadCoursewareLocalViewModel;

public class ActUploadCoursewareLocalBinding extends ViewDataBinding {
    /**
     * Describes one included layout, item_title, placed at binding index 3 inside the root at
     * index 0; it is filled in by the static block.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Stays null because the layout has no views that are kept only for their id.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    /**
     * Binding for the included title layout; it receives the back command, the title and the title
     * background.
     */
    @Nullable
    private final ItemTitleBinding mboundView3;
    @Nullable
    private UploadCoursewareLocalViewModel mViewModel;
    /**
     * Bits: 1 means wifiField changed, 2 means addressField changed, 4 means the view model was
     * set or changed, 8 means full refresh. The constructor's invalidateAll replaces the -1 start
     * value with 8.
     */
    private long mDirtyFlags = -1L;

    public ActUploadCoursewareLocalBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the number of observable slots used with updateRegistration: 0 for wifiField, 1 for
        // addressField, 2 for the view model.
        super(bindingComponent, root, 3);
        // Collects the 4 bound views by index; the included binding lands at index 3.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView3 = (ItemTitleBinding)bindings[3];
       // Registers the included binding as a child so that it is rebound along with this one.
       this.setContainedBinding(this.mboundView3);
        this.mboundView0 = (LinearLayout)bindings[0];
       // Each bound view's tag is cleared once the view has been found.
       this.mboundView0.setTag((Object)null);
        this.mboundView1 = (TextView)bindings[1];
       this.mboundView1.setTag((Object)null);
        this.mboundView2 = (TextView)bindings[2];
       this.mboundView2.setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only bit 8 is set, and every mask in executeBindings includes 8, so all views are
            // refreshed; this is an assignment, so any bits already set are replaced.
            this.mDirtyFlags = 8L;
        }

        // The included title layout keeps its own flags, so it needs its own full refresh.
        this.mboundView3.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        // Pending work in the included title binding also counts as pending work for this one.
        if (this.mboundView3.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 72 is accepted; any other id returns false, which tells the caller this
        // layout lacks that variable.
        if (72 == variableId) {
            this.setViewModel((UploadCoursewareLocalViewModel)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setViewModel(@Nullable UploadCoursewareLocalViewModel ViewModel) {
       // Observes the new view model in slot 2 in place of the previous one, so its property
       // changes reach onChangeViewModel; passing null stops the observation.
       this.updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 4 falls under masks 13, 14 and 12, so both texts and the back command are read
            // again; it is not in mask 8, so the fixed title is left alone.
            this.mDirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(72);
        super.requestRebind();
    }

    @Nullable
    public UploadCoursewareLocalViewModel getViewModel() {
        return this.mViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
       this.mboundView3.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration; returning true signals that
        // a rebind is needed.
        switch(localFieldId) {
            case 0:
                return this.onChangeViewModelWifiField((ObservableField)object, fieldId);
            case 1:
                return this.onChangeViewModelAddressField((ObservableField)object, fieldId);
            case 2:
                return this.onChangeViewModel((UploadCoursewareLocalViewModel)object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelWifiField(ObservableField<String> ViewModelWifiField, int fieldId) {
        // Only fieldId 0 marks the wifi text dirty; any other id is ignored and returns false, so
        // no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onChangeViewModelAddressField(ObservableField<String> ViewModelAddressField, int fieldId) {
        // Same rule as for the wifi field, here setting bit 2 for the address text.
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 2L;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onChangeViewModel(UploadCoursewareLocalViewModel ViewModel, int fieldId) {
        // Same rule again, setting bit 4 so that everything read from the view model is refreshed.
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 4L;
                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change that arrives during
            // this pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
             mDirtyFlags = 0L;
        }
        String viewModelWifiFieldGet = null;
        ReplyCommand viewModelBackCommand = null;
        ObservableField<String> viewModelWifiField = null;
        String viewModelAddressFieldGet = null;
        UploadCoursewareLocalViewModel viewModel = mViewModel;
        ObservableField<String> viewModelAddressField = null;
        // 15 covers all four bits; with none set, only the included binding runs.
        if ((dirtyFlags & 15L) != 0L) {
            // Mask 13 is 8|4|1. For example, a wifiField change alone gives flags 1: 1&13 = 1, so
            // the wifi text is read again, while 1&14 and 1&12 are 0, so the address text and back
            // command stay as they are.
            if ((dirtyFlags & 13L) != 0L) {
                if (viewModel != null) {
                    viewModelWifiField = viewModel.wifiField;
                }
               // Registers slot 0 again against the current field object, so a replaced field or
               // view model is observed from now on; with a null view model the field is null and
               // the text passed on is null.
               this.updateRegistration(0, viewModelWifiField);
                if (viewModelWifiField != null) {
                    viewModelWifiFieldGet = viewModelWifiField.get();
                }
            }

            // Mask 14 is 8|4|2, which covers a full refresh, a new view model or an addressField
            // change.
            if ((dirtyFlags & 14L) != 0L) {
                if (viewModel != null) {
                    viewModelAddressField = viewModel.addressField;
                }
               this.updateRegistration(1, viewModelAddressField);
                if (viewModelAddressField != null) {
                    viewModelAddressFieldGet = viewModelAddressField.get();
                }
            }

            // Mask 12 is 8|4: backCommand is a plain field that is not observed, so it is read
            // only when the view model is set or on a full refresh.
            if ((dirtyFlags & 12L) != 0L && viewModel != null) {
                viewModelBackCommand = viewModel.backCommand;
            }
        }

        if ((dirtyFlags & 12L) != 0L) {
           this.mboundView3.setBackCommand(viewModelBackCommand);
        }

        if ((dirtyFlags & 8L) != 0L) {
           // The title text and background come from fixed resources, so they are applied only on
           // a full refresh (bit 8).
           this.mboundView3.setTitle(this.getRoot().getResources().getString(R.string.str_label_uploadlocal));
           this.mboundView3.setTitleBackground(this.getColorFromResource(this.getRoot(), R.color.cl_fafafa));
        }

        if ((dirtyFlags & 13L) != 0L) {
            // The wifi value goes to TextViewBindings.onHtmlText together with the
            // str_format_wifiname format string.
            TextViewBindings.onHtmlText(this.mboundView1, this.mboundView1.getResources().getString(R.string.str_format_wifiname), viewModelWifiFieldGet);
        }

        if ((dirtyFlags & 14L) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView2, viewModelAddressFieldGet);
        }

       // Runs the included title binding's pending bindings in this same pass.
       executeBindingsOn(this.mboundView3);
    }

    @NonNull
    public static ActUploadCoursewareLocalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (ActUploadCoursewareLocalBinding)inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActUploadCoursewareLocalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates act_upload_courseware_local through DataBindingUtil, which creates this binding
        // for the inflated root.
        return (ActUploadCoursewareLocalBinding)DataBindingUtil.inflate(inflater, R.layout.act_upload_courseware_local, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActUploadCoursewareLocalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActUploadCoursewareLocalBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and binds the root view directly.
        return bind(inflater.inflate(R.layout.act_upload_courseware_local, (ViewGroup)null, false), bindingComponent);
    }

    @NonNull
    public static ActUploadCoursewareLocalBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActUploadCoursewareLocalBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root tag must equal this layout's tag string; any other view makes bind throw
        // RuntimeException.
        if (!"layout/act_upload_courseware_local_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActUploadCoursewareLocalBinding(bindingComponent, view);
        }
    }

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"item_title"}, new int[]{3}, new int[]{R.layout.item_title});
        sViewsWithIds = null;
    }
}
