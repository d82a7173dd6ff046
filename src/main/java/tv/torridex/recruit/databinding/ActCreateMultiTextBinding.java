/*
 * Binds the act_create_multi_text layout to a CreateMultiTextViewModel. The constructor finds the
 * views and marks everything dirty. setViewModel and the observed-field callbacks set bits in
 * mDirtyFlags, and executeBindings reads and clears those bits so it pushes only the affected
 * values into the views. Bit 0x1 tracks coverField, 0x2 titleField, 0x4 the view model itself and
 * 0x8 a full rebind. The title EditText also writes back: its inverse listener copies typed text
 * into viewModel.titleField. The static inflate and bind factories build instances, and bind
 * rejects a view whose tag does not name this layout.
 */
package tv.torridex.recruit.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import tv.torridex.recruit.R;

public class ActCreateMultiTextBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These three views carry an id but no binding expression, so they are looked up by id and
        // stored at indexes 9 to 11 of the mapBindings array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_save, 9);
        sViewsWithIds.put(R.id.label, 10);
        sViewsWithIds.put(R.id.item_cover, 11);
    }
    // views
    @NonNull
    public final android.widget.ImageView appendImage;
    @NonNull
    public final android.widget.ImageView btnBack;
    @NonNull
    public final android.widget.RelativeLayout itemCover;
    @NonNull
    public final android.widget.LinearLayout label;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final tv.torridex.recruit.ui.widget.image.AspectRatioImageView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    public final android.widget.TextView setting;
    @NonNull
    public final android.widget.EditText title;
    @NonNull
    public final android.widget.TextView titlePreview;
    @NonNull
    public final android.widget.TextView titleSave;
    @NonNull
    public final android.widget.TextView tvTitle;
    // variables
    @Nullable
    private tv.torridex.recruit.ui.activity.multiText.CreateMultiTextViewModel mViewModel;
    // listeners
    private android.databinding.InverseBindingListener titleandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Runs when the title EditText's text changes. It reads the current text as a String and
        // stores it in the view model's titleField.
        @Override
        public void onChange() {
            // Inverse of viewModel.titleField.get()
            //         is viewModel.titleField.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(title);
            // localize variables for thread safety
            // viewModel.titleField
            android.databinding.ObservableField<java.lang.String> viewModelTitleField = null;
            // viewModel.titleField != null
            boolean viewModelTitleFieldJavaLangObjectNull = false;
            // viewModel
            tv.torridex.recruit.ui.activity.multiText.CreateMultiTextViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            // If there is no view model or no titleField yet, the typed text is dropped, so text
            // entered before setViewModel is not kept.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelTitleField = viewModel.titleField;

                viewModelTitleFieldJavaLangObjectNull = (viewModelTitleField) != (null);
                if (viewModelTitleFieldJavaLangObjectNull) {




                    // Setting the field fires onChangeViewModelTitleField, which raises bit 0x2.
                    // The next executeBindings then writes the same text back into title.
                    viewModelTitleField.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // state field
    private long mDirtyFlags = -1;

    public ActCreateMultiTextBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // 3 is the number of observable slots. It matches local field ids 0 to 2 in onFieldChange:
        // coverField, titleField and the view model.
        super(bindingComponent, root, 3);
        // 12 is the size of the returned view array, indexes 0 to 11. Views that hold a binding
        // have their tag cleared below. itemCover, label and titleSave come from sViewsWithIds,
        // and their tags are left alone.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.appendImage = (android.widget.ImageView) bindings[8];
        this.appendImage.setTag(null);
        this.btnBack = (android.widget.ImageView) bindings[1];
        this.btnBack.setTag(null);
        this.itemCover = (android.widget.RelativeLayout) bindings[11];
        this.label = (android.widget.LinearLayout) bindings[10];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (tv.torridex.recruit.ui.widget.image.AspectRatioImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.setting = (android.widget.TextView) bindings[5];
        this.setting.setTag(null);
        this.title = (android.widget.EditText) bindings[7];
        this.title.setTag(null);
        this.titlePreview = (android.widget.TextView) bindings[3];
        this.titlePreview.setTag(null);
        this.titleSave = (android.widget.TextView) bindings[9];
        this.tvTitle = (android.widget.TextView) bindings[2];
        this.tvTitle.setTag(null);
        setRootTag(root);
        // Marking everything dirty makes the first executeBindings apply every binding, including
        // the one-time text watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. 0x8 alone overlaps every mask tested in
                // executeBindings (0xc, 0xd, 0xe and 0x8), so no other bit is needed.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, from a field, the view model or a full invalidation, means a rebind is
            // still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // variable id of viewModel
        if (72 == variableId) {
            setViewModel((tv.torridex.recruit.ui.activity.multiText.CreateMultiTextViewModel) variable);
        }
        else {
            // An unknown id returns false, which tells the caller this layout has no such
            // variable.
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable tv.torridex.recruit.ui.activity.multiText.CreateMultiTextViewModel ViewModel) {
        // Moves the slot-2 observer to the new view model, or drops it when null is passed, so the
        // model's later property changes reach onChangeViewModel.
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 is inside masks 0xc, 0xd and 0xe, so the commands, the cover and the title are
            // all reread. It is not inside the 0x8-only check, so the text watcher is not attached
            // again.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    @Nullable
    public tv.torridex.recruit.ui.activity.multiText.CreateMultiTextViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers follow the updateRegistration calls: 0 is coverField, 1 is titleField
        // and 2 is the view model. Any other slot returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCoverField((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelTitleField((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModel((tv.torridex.recruit.ui.activity.multiText.CreateMultiTextViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCoverField(android.databinding.ObservableField<java.lang.String> ViewModelCoverField, int fieldId) {
        // Only fieldId 0 marks the cover dirty; any other id returns false. A true result lets the
        // base class schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitleField(android.databinding.ObservableField<java.lang.String> ViewModelTitleField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(tv.torridex.recruit.ui.activity.multiText.CreateMultiTextViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are snapshotted and cleared inside the lock. A change that arrives while
            // the views are being updated then sets fresh bits for a later pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTitleFieldGet = null;
        int viewModelCoverFieldJavaLangObjectNullViewGONEViewVISIBLE = 0;
        tv.torridex.recruit.ui.activity.multiText.CreateMultiTextViewModel viewModel = mViewModel;
        java.lang.String stringValueOfViewRootGetContextGetStringViewModelCreateRString = null;
        android.databinding.ObservableField<java.lang.String> viewModelCoverField = null;
        int viewModelPageFromInt0 = 0;
        tv.torridex.recruit.common.command.ReplyCommand viewModelAddMediaCommand = null;
        tv.torridex.recruit.common.command.ReplyCommand viewModelBackCommand = null;
        tv.torridex.recruit.common.command.ReplyCommand viewModelPreviewCommand = null;
        java.lang.String viewModelCoverFieldJavaLangObjectNull = null;
        android.databinding.ObservableField<java.lang.String> viewModelTitleField = null;
        boolean viewModelCreate = false;
        tv.torridex.recruit.common.command.ReplyCommand viewModelCoverCommand = null;
        boolean viewModelCoverFieldJavaLangObjectNull1 = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelCoverFieldJavaLangObjectNull = false;

        // Mask 0xc means the view model changed or a full rebind is due. With a null view model,
        // pageFrom stays 0, so the title shows the create string. For example, pageFrom 1 picks
        // str_edit_multi_text.
        if ((dirtyFlags & 0xcL) != 0) {

                if (viewModel != null) {
                    // read viewModel.addMediaCommand
                    viewModelAddMediaCommand = viewModel.addMediaCommand;
                    // read viewModel.previewCommand
                    viewModelPreviewCommand = viewModel.previewCommand;
                    // read viewModel.coverCommand
                    viewModelCoverCommand = viewModel.coverCommand;
                    // read viewModel.backCommand
                    viewModelBackCommand = viewModel.backCommand;
                    // read viewModel.pageFrom
                    viewModelPageFromInt0 = viewModel.pageFrom;
                }


                // read viewModel.pageFrom == 0
                viewModelCreate = (viewModelPageFromInt0) == (0);
            if((dirtyFlags & 0xcL) != 0) {
                if(viewModelCreate) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read viewModel.pageFrom == 0 ? R.string.str_ceate_multi_text : R.string.str_edit_multi_text
                stringValueOfViewRootGetContextGetStringViewModelCreateRString = ((viewModelCreate) ? (tvTitle.getResources().getString(R.string.str_ceate_multi_text)) : (tvTitle.getResources().getString(R.string.str_edit_multi_text)));
        }
        // Mask 0xd covers a coverField change (0x1), a view model change (0x4) or a full rebind
        // (0x8).
        if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.coverField
                    viewModelCoverField = viewModel.coverField;
                }
                // Re-registers slot 0 on the current coverField instance. A replaced field is then
                // observed and the old one is released; null unregisters the slot.
                updateRegistration(0, viewModelCoverField);


                if (viewModelCoverField != null) {
                    // read viewModel.coverField.get()
                    viewModelCoverFieldJavaLangObjectNull = viewModelCoverField.get();
                }


                // read viewModel.coverField.get() != null
                viewModelCoverFieldJavaLangObjectNull1 = (viewModelCoverFieldJavaLangObjectNull) != (null);
                // For example, a cover value "a.jpg" is non-null and gives 8 (GONE). A null cover,
                // or a missing view model or field, gives 0 (VISIBLE).
                androidxDatabindingViewDataBindingSafeUnboxViewModelCoverFieldJavaLangObjectNull = viewModelCoverFieldJavaLangObjectNull1;
            if((dirtyFlags & 0xdL) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxViewModelCoverFieldJavaLangObjectNull) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read viewModel.coverField.get() != null ? View.GONE : View.VISIBLE
                viewModelCoverFieldJavaLangObjectNullViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelCoverFieldJavaLangObjectNull) ? (8) : (0));
        }
        // Mask 0xe covers a titleField change (0x2), a view model change or a full rebind.
        if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.titleField
                    viewModelTitleField = viewModel.titleField;
                }
                // Same re-registration as slot 0, here for titleField in slot 1, so edits to the
                // field object the model currently holds trigger onChangeViewModelTitleField.
                updateRegistration(1, viewModelTitleField);


                if (viewModelTitleField != null) {
                    // read viewModel.titleField.get()
                    viewModelTitleFieldGet = viewModelTitleField.get();
                }
        }
        // batch finished
        if ((dirtyFlags & 0xcL) != 0) {

            // When the view model is null these commands are null and are passed through as-is to
            // clickCommand.
            tv.torridex.recruit.common.bindings.ViewBindings.clickCommand(this.appendImage, viewModelAddMediaCommand);
            tv.torridex.recruit.common.bindings.ViewBindings.clickCommand(this.btnBack, viewModelBackCommand);
            tv.torridex.recruit.common.bindings.ViewBindings.clickCommand(this.mboundView4, viewModelCoverCommand);
            tv.torridex.recruit.common.bindings.ViewBindings.clickCommand(this.titlePreview, viewModelPreviewCommand);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, stringValueOfViewRootGetContextGetStringViewModelCreateRString);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The cover string goes to loadImage unchanged, even when it is null, with 0 and a
            // null transformation factory.
            tv.torridex.recruit.common.bindings.ImageViewBindings.loadImage(this.mboundView4, viewModelCoverFieldJavaLangObjectNull, 0, (tv.torridex.recruit.common.manager.TransformationManagers.TransformationFactory)null);
            // mboundView6 and setting share one visibility value: both are hidden once a cover
            // exists and shown while it is null.
            this.mboundView6.setVisibility(viewModelCoverFieldJavaLangObjectNullViewGONEViewVISIBLE);
            this.setting.setVisibility(viewModelCoverFieldJavaLangObjectNullViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Text typed by the user comes back here through titleField. The data binding setText
            // adapter compares against the current text and skips an unchanged value, which keeps
            // the write-back from looping.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.title, viewModelTitleFieldGet);
        }
        // Only a full invalidation sets 0x8, in the constructor or a later invalidateAll. So the
        // inverse listener is attached on the first pass and not on each field change.
        if ((dirtyFlags & 0x8L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.title, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, titleandroidTextAttrChanged);
        }
    }

    @NonNull
    public static ActCreateMultiTextBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Uses the app-wide default binding component.
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActCreateMultiTextBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then checks the root's tag through bind.
        return bind(inflater.inflate(tv.torridex.recruit.R.layout.act_create_multi_text, null, false), bindingComponent);
    }
    @NonNull
    public static ActCreateMultiTextBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActCreateMultiTextBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Delegates to DataBindingUtil, which creates the binding for this layout id under the
        // given parent.
        return android.databinding.DataBindingUtil.<ActCreateMultiTextBinding>inflate(inflater, tv.torridex.recruit.R.layout.act_create_multi_text, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActCreateMultiTextBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActCreateMultiTextBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the tag this layout is built with. Any other view, or one with no
        // tag, throws before any field is assigned.
        if (!"layout/act_create_multi_text_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActCreateMultiTextBinding(bindingComponent, view);
    }
}
