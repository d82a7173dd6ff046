/*
 * Keeps a chat fragment's views in step with a PreachChatViewModel. The comment box is two-way
 * bound to commentField, two views get click commands, two more views switch visibility on
 * commentVisibilityField, and the comment list's RecyclerView is set up from the layout, adapter
 * and pool fields. Each observable the binding watches reports through onFieldChange, which ORs
 * one bit into mDirtyFlags under a lock and asks for a rebind. executeBindings then takes and
 * clears those bits, reads only the view model values that the set bits touch, and writes them to
 * the views. The constructor's invalidateAll makes sure the first pass updates every view.
 */
package tv.torridex.recruit.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import tv.torridex.recruit.R;
import tv.torridex.recruit.common.bindings.RecyclerViewBindings;
import tv.torridex.recruit.common.bindings.ViewBindings;
import tv.torridex.recruit.common.command.ReplyCommand;
import tv.torridex.recruit.ui.fragment.preach.PreachChatViewModel;

public class FragPreachChatBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final EditText itemComment;
    @NonNull
    public final TextView itemSend;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final LinearLayout mboundView3;
    @NonNull
    public final RecyclerView pageComment;
    /**
     * Runs when the user edits itemComment; it is attached in executeBindings. It copies the
     * current text into viewModel.commentField and drops the text if either the view model or the
     * field is null. Setting the field notifies registration slot 1, which sets bit 0x2 and
     * schedules a rebind that writes the text back to the view.
     */
    private InverseBindingListener itemCommentandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // inverse binding: viewModel.commentField.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(itemComment);
            // localize variables for thread safety
            // viewModel.commentField
            ObservableField<String> viewModelCommentField = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.commentField != null
            boolean viewModelCommentFieldJavaLangObjectNull = false;
            // viewModel
            PreachChatViewModel viewModel = mViewModel;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelCommentField = viewModel.commentField;

                viewModelCommentFieldJavaLangObjectNull = (viewModelCommentField) != (null);
                if (viewModelCommentFieldJavaLangObjectNull) {




                    viewModelCommentField.set((callbackArg_0));
                }
            }
        }
    };
    /**
     * Bitmask of pending changes, with bit meanings listed in the flag mapping at the end of the
     * class, and guarded by synchronized(this). It starts as all ones, but the constructor's
     * invalidateAll replaces that with 0x80.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private PreachChatViewModel mViewModel;

    public FragPreachChatBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 7 matches the observable registration slots 0 to 6 that updateRegistration and
        // onFieldChange use.
        super(bindingComponent, root, 7);
        // Six views are mapped by index: 0 root, 1 pageComment, 2 and 3 the unnamed views, 4
        // itemComment, 5 itemSend.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.itemComment = (EditText) bindings[4];
        // Each mapped view's tag is cleared once mapBindings has used it to locate the view.
        this.itemComment.setTag(null);
        this.itemSend = (TextView) bindings[5];
        this.itemSend.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.pageComment = (RecyclerView) bindings[1];
        this.pageComment.setTag(null);
        setRootTag(root);
        // Sets bit 0x80 and schedules a bind, so the first executeBindings runs every branch,
        // including the one-time text watcher setup.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // This is an assignment, not an OR. Nothing is lost, because 0x80 falls inside
                // every mask that executeBindings tests.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit left over from a change that has not yet been bound counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other variable id leaves the binding untouched and returns false.
        if (72 == variableId) {
            setViewModel((PreachChatViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable PreachChatViewModel ViewModel) {
        // Slot 6 listens to the view model object itself; passing a new model, or null, moves or
        // removes that listener.
        updateRegistration(6, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x40 is inside every mask used below (0xc2, 0xdc, 0xc0, 0xe1, 0xe0), so a new view
            // model refreshes every view. The text watcher is the exception, since it is gated on
            // 0x80 alone.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    @Nullable
    public PreachChatViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration, and slot n sets bit 1<<n.
        // For example, slot 5 (commentVisibilityField) sets 0x20. Returning true makes the base
        // class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCommentHintField((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelCommentField((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModelLayoutField((ObservableField<RecyclerView.LayoutManager>) object, fieldId);
            case 3 :
                return onChangeViewModelAdapterField((ObservableField<RecyclerView.Adapter>) object, fieldId);
            case 4 :
                return onChangeViewModelPoolField((ObservableField<RecyclerView.RecycledViewPool>) object, fieldId);
            case 5 :
                return onChangeViewModelCommentVisibilityField((ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeViewModel((PreachChatViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCommentHintField(ObservableField<String> ViewModelCommentHintField, int fieldId) {
        // Field id 0 is the whole-object notification that ObservableField.set sends; any other id
        // is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCommentField(ObservableField<String> ViewModelCommentField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLayoutField(ObservableField<RecyclerView.LayoutManager> ViewModelLayoutField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAdapterField(ObservableField<RecyclerView.Adapter> ViewModelAdapterField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPoolField(ObservableField<RecyclerView.RecycledViewPool> ViewModelPoolField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCommentVisibilityField(ObservableBoolean ViewModelCommentVisibilityField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(PreachChatViewModel ViewModel, int fieldId) {
        // Only whole-object notifications (id 0) from the view model cause a rebind; notifications
        // for a single property return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock, so a change that arrives during this
        // pass sets fresh bits for the next pass rather than being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel.commentNormalCommand
        ReplyCommand viewModelCommentNormalCommand = null;
        // viewModel.applyCommand
        ReplyCommand viewModelApplyCommand = null;
        // viewModel
        PreachChatViewModel viewModel = mViewModel;
        // viewModel.poolField
        ObservableField<RecyclerView.RecycledViewPool> viewModelPoolField = null;
        // viewModel.poolField.get()
        RecyclerView.RecycledViewPool viewModelPoolFieldGet = null;
        // viewModel.commentField
        ObservableField<String> viewModelCommentField = null;
        // viewModel.layoutField
        ObservableField<RecyclerView.LayoutManager> viewModelLayoutField = null;
        // viewModel.adapterField
        ObservableField<RecyclerView.Adapter> viewModelAdapterField = null;
        // viewModel.commentVisibilityField.get() ? View.VISIBLE : View.GONE
        int viewModelCommentVisibilityFieldGetViewVISIBLE = 0;
        // viewModel.adapterField.get()
        RecyclerView.Adapter viewModelAdapterFieldGet = null;
        // viewModel.commentField.get()
        String viewModelCommentFieldGet = null;
        // viewModel.commentVisibilityField.get() ? View.GONE : View.VISIBLE
        int viewModelCommentVisibilityFieldGetViewGONE = 0;
        // viewModel.commentVisibilityField.get()
        boolean viewModelCommentVisibilityFieldGet = false;
        // viewModel.commentVisibilityField
        ObservableBoolean viewModelCommentVisibilityField = null;
        // viewModel.commentHintField.get()
        String viewModelCommentHintFieldGet = null;
        // viewModel.commentHintField
        ObservableField<String> viewModelCommentHintField = null;
        // viewModel.layoutField.get()
        RecyclerView.LayoutManager viewModelLayoutFieldGet = null;

        // 0xff covers bits 0 to 7: any watched source or a full invalidation.
        if ((dirtyFlags & 0xffL) != 0) {


            // 0xc2 is commentField (0x2), the view model (0x40) or a full invalidation (0x80).
            if ((dirtyFlags & 0xc2L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.commentField
                        viewModelCommentField = viewModel.commentField;
                    }
                    // Points slot 1 at the current field, or at null to stop listening, so that
                    // later set() calls reach onChangeViewModelCommentField.
                    updateRegistration(1, viewModelCommentField);


                    if (viewModelCommentField != null) {
                        // read viewModel.commentField.get()
                        viewModelCommentFieldGet = viewModelCommentField.get();
                    }
            }
            // 0xdc is layout (0x4), adapter (0x8), pool (0x10), view model or full invalidation.
            // All three fields are read together because initializeModel needs all three at once.
            if ((dirtyFlags & 0xdcL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.layoutField
                        viewModelLayoutField = viewModel.layoutField;
                        // read viewModel.adapterField
                        viewModelAdapterField = viewModel.adapterField;
                        // read viewModel.poolField
                        viewModelPoolField = viewModel.poolField;
                    }
                    updateRegistration(2, viewModelLayoutField);
                    updateRegistration(3, viewModelAdapterField);
                    updateRegistration(4, viewModelPoolField);


                    if (viewModelLayoutField != null) {
                        // read viewModel.layoutField.get()
                        viewModelLayoutFieldGet = viewModelLayoutField.get();
                    }
                    if (viewModelAdapterField != null) {
                        // read viewModel.adapterField.get()
                        viewModelAdapterFieldGet = viewModelAdapterField.get();
                    }
                    if (viewModelPoolField != null) {
                        // read viewModel.poolField.get()
                        viewModelPoolFieldGet = viewModelPoolField.get();
                    }
            }
            // The commands are plain fields that nothing observes, so only a new view model or a
            // full invalidation reads them again.
            if ((dirtyFlags & 0xc0L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.applyCommand
                        viewModelApplyCommand = viewModel.applyCommand;
                        // read viewModel.commentNormalCommand
                        viewModelCommentNormalCommand = viewModel.commentNormalCommand;
                    }
            }
            // 0xe1 includes the hint bit 0x1 as well as visibility 0x20, because which hint is
            // shown depends on the visibility value.
            if ((dirtyFlags & 0xe1L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.commentVisibilityField
                        viewModelCommentVisibilityField = viewModel.commentVisibilityField;
                    }
                    updateRegistration(5, viewModelCommentVisibilityField);


                    if (viewModelCommentVisibilityField != null) {
                        // read viewModel.commentVisibilityField.get()
                        viewModelCommentVisibilityFieldGet = viewModelCommentVisibilityField.get();
                    }
                if((dirtyFlags & 0xe0L) != 0) {
                    if(viewModelCommentVisibilityFieldGet) {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x1000L;
                    }
                }
                // 0x400 records that visibility is false and gates reading commentHintField below;
                // 0x800 records true.
                if((dirtyFlags & 0xe1L) != 0) {
                    if(viewModelCommentVisibilityFieldGet) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                    // read viewModel.commentVisibilityField.get() ? View.GONE : View.VISIBLE
                    viewModelCommentVisibilityFieldGetViewGONE = ((viewModelCommentVisibilityFieldGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read viewModel.commentVisibilityField.get() ? View.VISIBLE : View.GONE
                    viewModelCommentVisibilityFieldGetViewVISIBLE = ((viewModelCommentVisibilityFieldGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x400L) != 0) {


                if (viewModel != null) {
                    // read viewModel.commentHintField
                    viewModelCommentHintField = viewModel.commentHintField;
                }
                updateRegistration(0, viewModelCommentHintField);


                if (viewModelCommentHintField != null) {
                    // read viewModel.commentHintField.get()
                    viewModelCommentHintFieldGet = viewModelCommentHintField.get();
                }
        }

        if ((dirtyFlags & 0xe1L) != 0) {

            // When visibility is true, the hint is the str_hint_saysomething resource instead, and
            // any value read from the hint field is overwritten.
            if(viewModelCommentVisibilityFieldGet) {
                viewModelCommentHintFieldGet = this.itemComment.getResources().getString(R.string.str_hint_saysomething);
            }
        }
        if ((dirtyFlags & 0xe1L) != 0) {

            // The hint is null when visibility is false and the view model or its hint field is
            // null.
            this.itemComment.setHint(viewModelCommentHintFieldGet);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            TextViewBindingAdapter.setText(this.itemComment, viewModelCommentFieldGet);
        }
        if ((dirtyFlags & 0x80L) != 0) {

            // Attached only when bit 0x80 is set. setViewModel does not re-attach it, but the
            // listener reads mViewModel each time it fires, so it always writes to the current
            // model.
            TextViewBindingAdapter.setTextWatcher(this.itemComment, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, itemCommentandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            // Both commands are null when there is no view model.
            ViewBindings.clickCommand(this.itemSend, viewModelApplyCommand);
            ViewBindings.clickCommand(this.mboundView2, viewModelCommentNormalCommand);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            this.mboundView2.setVisibility(viewModelCommentVisibilityFieldGetViewVISIBLE);
            this.mboundView3.setVisibility(viewModelCommentVisibilityFieldGetViewGONE);
        }
        if ((dirtyFlags & 0xdcL) != 0) {



                // Runs again whenever any one of the three fields changes, always passing fresh
                // values for all three.
                RecyclerViewBindings.initializeModel(this.pageComment, viewModelLayoutFieldGet, viewModelPoolFieldGet, viewModelAdapterFieldGet);
        }
    }

    @NonNull
    public static FragPreachChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragPreachChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragPreachChatBinding)DataBindingUtil.<FragPreachChatBinding>inflate(inflater, R.layout.frag_preach_chat, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragPreachChatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragPreachChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates the layout with no parent, then checks and binds its root.
        return bind(inflater.inflate(R.layout.frag_preach_chat, null, false), bindingComponent);
    }
    @NonNull
    public static FragPreachChatBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragPreachChatBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects a view whose tag does not mark it as this layout's root, throwing
        // RuntimeException with the tag it found.
        if (!"layout/frag_preach_chat_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragPreachChatBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.commentHintField
        flag 1 (0x2L): viewModel.commentField
        flag 2 (0x4L): viewModel.layoutField
        flag 3 (0x8L): viewModel.adapterField
        flag 4 (0x10L): viewModel.poolField
        flag 5 (0x20L): viewModel.commentVisibilityField
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
        flag 8 (0x100L): viewModel.commentVisibilityField.get() is false
        flag 9 (0x200L): viewModel.commentVisibilityField.get() is true
        flag 10 (0x400L): viewModel.commentVisibilityField.get() is false
        flag 11 (0x800L): viewModel.commentVisibilityField.get() is true
        flag 12 (0x1000L): viewModel.commentVisibilityField.get() is false
        flag 13 (0x2000L): viewModel.commentVisibilityField.get() is true
    flag mapping end*/
}
