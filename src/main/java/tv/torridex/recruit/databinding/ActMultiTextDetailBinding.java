/*
 * Binds the views of the act_multi_text_detail layout, plus its three included layouts, to one
 * MultiTextDetailViewModel. Each observable field of the view model is registered under a local id
 * from 0 to 9. A change to one of them sets its own bit in mDirtyFlags and leads to a rebind, and
 * executeBindings then pushes only the values whose bits are set into the views. Text typed into
 * the EditText flows the other way, into the view model's replyField. mDirtyFlags is shared
 * between the change callbacks and the binding pass, so every read or write of it happens under
 * synchronized(this).
 */
package tv.torridex.recruit.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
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
import tv.torridex.recruit.ui.activity.multiText.MultiTextDetailViewModel;
import tv.torridex.recruit.ui.widget.detailScrool.DetailRecyclerView;
import tv.torridex.recruit.ui.widget.detailScrool.DetailScrollView;
import tv.torridex.recruit.ui.widget.detailScrool.DetailWebView;
import tv.torridex.recruit.ui.widget.state.StateButton;

public class ActMultiTextDetailBinding extends ViewDataBinding {
    /**
     * Holds 12 binding slots. Slots 8, 9 and 10 hold the three included layouts, set up in the
     * static block below.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(12);
    /**
     * Only the web view needs an id lookup here. It is mapped to slot 11, which is why webview
     * keeps its tag and is never cleared in the constructor.
     */
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final EditText editText;
    @NonNull
    public final StateButton itemReply;
    @NonNull
    public final LinearLayout layoutEdit;
    @Nullable
    private final ItemTitleBinding mboundView0;
    @NonNull
    private final LinearLayout mboundView01;
    @NonNull
    private final DetailScrollView mboundView1;
    @Nullable
    private final PagestateEmptyBinding mboundView11;
    @Nullable
    private final PagestateErrorBinding mboundView12;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    public final DetailRecyclerView recyclerView;
    @NonNull
    public final DetailWebView webview;
    /**
     * One shared listener instance. executeBindings attaches it to editText once, during the full
     * pass.
     */
    private InverseBindingListener editTextandroidTextAttrChanged = new EditTextTextAttrChangedListener();
    /**
     * Starts with every bit set, so any check made before the first pass counts as pending. The
     * constructor's invalidateAll then replaces this with the full-rebind bit 1024.
     */
    private long mDirtyFlags = -1;
    @Nullable
    private MultiTextDetailViewModel mViewModel;

    static {
        sIncludes.setIncludes(1, new String[]{"pagestate_empty", "pagestate_error"}, new int[]{9, 10},
                new int[]{R.layout.pagestate_empty, R.layout.pagestate_error});
        sIncludes.setIncludes(0, new String[]{"item_title"}, new int[]{8}, new int[]{R.layout.item_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.webview, 11);
    }

    /**
     * Copies the EditText's current text into viewModel.replyField whenever the text changes. This
     * gives two-way binding of the reply box.
     */
    class EditTextTextAttrChangedListener implements InverseBindingListener {
        EditTextTextAttrChangedListener() {
        }

        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(ActMultiTextDetailBinding.this.editText);
            MultiTextDetailViewModel viewModel = ActMultiTextDetailBinding.this.mViewModel;
            // With no view model, or a null replyField, the typed text is dropped and nothing is
            // stored.
            if ((viewModel != null ? 1 : null) != null) {
                ObservableField<String> observableField = viewModel.replyField;
                if ((observableField != null ? 1 : null) != null) {
                    // Setting the field notifies observers, which sets dirty bit 256 and writes
                    // the same text back to editText in the next pass.
                    observableField.set(textString);
                }
            }
        }
    }

    /**
     * The view must carry the tag checked in bind. The constructor pulls each view out of the
     * mapped slot array and drops the layout tags from the bound views.
     */
    public ActMultiTextDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the number of local observable ids, 0 to 9, that onFieldChange dispatches on.
        super(bindingComponent, root, 10);
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.editText = (EditText) bindings[6];
        this.editText.setTag(null);
        this.itemReply = (StateButton) bindings[7];
        this.itemReply.setTag(null);
        this.layoutEdit = (LinearLayout) bindings[5];
        this.layoutEdit.setTag(null);
        // The included bindings are registered as contained bindings, so they are linked to this
        // binding rather than run on their own.
        this.mboundView0 = (ItemTitleBinding) bindings[8];
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        this.mboundView1 = (DetailScrollView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (PagestateEmptyBinding) bindings[9];
        setContainedBinding(this.mboundView11);
        this.mboundView12 = (PagestateErrorBinding) bindings[10];
        setContainedBinding(this.mboundView12);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.recyclerView = (DetailRecyclerView) bindings[4];
        this.recyclerView.setTag(null);
        this.webview = (DetailWebView) bindings[11];
        setRootTag(root);
        // Schedules the first full bind, so the views show the view model's values once one is
        // set.
        invalidateAll();
    }

    /**
     * Sets only bit 1024. Every dirty mask in executeBindings includes 1024, so the next pass
     * re-reads every field and also runs the one-time setup block.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1024;
        }
        // The included bindings keep their own flags and must be invalidated separately.
        this.mboundView0.invalidateAll();
        this.mboundView11.invalidateAll();
        this.mboundView12.invalidateAll();
        requestRebind();
    }

    /**
     * Pending if this binding has any dirty bit, or if any of the three included bindings still
     * has work.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.mboundView0.hasPendingBindings()) {
            return true;
        } else if (this.mboundView11.hasPendingBindings()) {
            return true;
        } else {
            if (this.mboundView12.hasPendingBindings()) {
                return true;
            }
            return false;
        }
    }

    /**
     * Accepts only variable id 72, the same id setViewModel reports through notifyPropertyChanged.
     * Any other id returns false and leaves the binding as it is.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (72 != variableId) {
            return false;
        }
        setViewModel((MultiTextDetailViewModel) variable);
        return true;
    }

    public void setViewModel(@Nullable MultiTextDetailViewModel viewModel) {
        // Registering under id 9 swaps the listener from any earlier view model to this one. A
        // later notifyChange on the view model reaches onChangeViewModel.
        updateRegistration(9, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 512 is part of every field mask, so replacing the view model re-reads all fields
            // and re-registers each observable in the next pass.
            this.mDirtyFlags |= 512;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    @Nullable
    public MultiTextDetailViewModel getViewModel() {
        return this.mViewModel;
    }

    /**
     * Passed on to the included bindings, so they observe the same lifecycle as this one.
     */
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.mboundView0.setLifecycleOwner(lifecycleOwner);
        this.mboundView11.setLifecycleOwner(lifecycleOwner);
        this.mboundView12.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Routes a change to a handler by the local id used in updateRegistration. For example, id 6
     * is pageState and id 8 is replyField. An unknown id returns false.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelReplyShowField((ObservableField) object, fieldId);
            case 1:
                return onChangeViewModelLayoutField((ObservableField) object, fieldId);
            case 2:
                return onChangeViewModelTimeField((ObservableField) object, fieldId);
            case 3:
                return onChangeViewModelAdapterField((ObservableField) object, fieldId);
            case 4:
                return onChangeViewModelTitleField((ObservableField) object, fieldId);
            case 5:
                return onChangeViewModelReplyHintField((ObservableField) object, fieldId);
            case 6:
                return onChangeViewModelPageState((ObservableInt) object, fieldId);
            case 7:
                return onChangeViewModelPoolField((ObservableField) object, fieldId);
            case 8:
                return onChangeViewModelReplyField((ObservableField) object, fieldId);
            case 9:
                return onChangeViewModel((MultiTextDetailViewModel) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Each handler below reacts only to fieldId 0, the whole-value change. Any other id returns
     * false and leaves the flags alone. On fieldId 0 it ORs in one bit: 1 replyShow, 2 layout, 4
     * time, 8 adapter, 16 title, 32 hint, 64 pageState, 128 pool, 256 reply, 512 view model.
     */
    private boolean onChangeViewModelReplyShowField(ObservableField<Boolean> ViewModelReplyShowField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeViewModelLayoutField(ObservableField<RecyclerView.LayoutManager> ViewModelLayoutField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeViewModelTimeField(ObservableField<String> ViewModelTimeField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeViewModelAdapterField(ObservableField<RecyclerView.Adapter> ViewModelAdapterField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    private boolean onChangeViewModelTitleField(ObservableField<String> ViewModelTitleField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    private boolean onChangeViewModelReplyHintField(ObservableField<String> ViewModelReplyHintField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        return true;
    }

    private boolean onChangeViewModelPageState(ObservableInt ViewModelPageState, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        return true;
    }

    private boolean onChangeViewModelPoolField(ObservableField<RecyclerView.RecycledViewPool> ViewModelPoolField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 128;
        }
        return true;
    }

    private boolean onChangeViewModelReplyField(ObservableField<String> ViewModelReplyField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 256;
        }
        return true;
    }

    /**
     * A whole-object change on the view model sets 512, the same bit setViewModel uses, forcing
     * every field to be re-read.
     */
    private boolean onChangeViewModel(MultiTextDetailViewModel ViewModel, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 512;
        }
        return true;
    }

    protected void executeBindings() {
        long dirtyFlags;
        // Takes the flags and clears them in one locked step. A change that arrives during this
        // pass sets a fresh bit and causes another pass rather than being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        int viewModelReplyShowFieldVisibility = 0;
        ReplyCommand viewModelReplyCommand = null;
        String viewModelReplyField2 = null;
        String viewModelReplyHintField = null;
        RecyclerView.LayoutManager layoutField = null;
        ReplyCommand viewModelErrorCommand = null;
        RecyclerView.Adapter viewModelAdapterField2 = null;
        RecyclerView.RecycledViewPool viewModelPoolField2 = null;
        String viewModelTimeField2 = null;
        String viewModelTitleField2 = null;
        boolean emptyVisible = false;
        boolean errorVisible = false;
        int recyclerViewVisibility = 0;
        ReplyCommand viewModelBackCommand = null;
        MultiTextDetailViewModel viewModel = this.mViewModel;
        // 2047 covers bits 0 to 10. If none is set, no view model values are read, but the
        // included bindings are still run at the end.
        if ((2047 & dirtyFlags) != 0) {
            // Each mask is one field bit plus 512 and 1024. Example: a title change alone gives
            // flags 16, and 16 & 1552 is non-zero while the other masks give 0. Only the title is
            // read and set.
            if ((dirtyFlags & 1536) != 0 && viewModel != null) {
                viewModelReplyCommand = viewModel.replyCommand;
                viewModelErrorCommand = viewModel.errorCommand;
                viewModelBackCommand = viewModel.backCommand;
            }
            // Commands have no bit of their own. They are refreshed only when the view model is
            // set or on a full rebind, so reassigning a command field later is not picked up.
            if ((dirtyFlags & 1537) != 0) {
                ObservableField<Boolean> viewModelReplyShowField;
                if (viewModel != null) {
                    viewModelReplyShowField = viewModel.replyShowField;
                } else {
                    viewModelReplyShowField = null;
                }
                updateRegistration(0, viewModelReplyShowField);
                // A null field or a null Boolean unboxes to false, so the edit row is hidden when
                // there is no view model.
                boolean viewModelReplyShowFieldGet = safeUnbox(viewModelReplyShowField != null ? viewModelReplyShowField.get() : null);
                if ((dirtyFlags & 1537) != 0) {
                    if (viewModelReplyShowFieldGet) {
                        dirtyFlags |= 16384;
                    } else {
                        dirtyFlags |= 8192;
                    }
                }
                if (viewModelReplyShowFieldGet) {
                    viewModelReplyShowFieldVisibility = View.VISIBLE;
                } else {
                    viewModelReplyShowFieldVisibility = View.GONE;
                }
            }
            // 1674 is 2 + 8 + 128 + 1536. A change to any of the layout manager, adapter or pool
            // re-reads all three, because they are applied together in one call.
            if ((dirtyFlags & 1674) != 0) {
                ObservableField<RecyclerView.LayoutManager> observableField;
                ObservableField<RecyclerView.Adapter> adapterField;
                ObservableField<RecyclerView.RecycledViewPool> observableField2;
                if (viewModel != null) {
                    observableField = viewModel.layoutField;
                } else {
                    observableField = null;
                }
                if (viewModel != null) {
                    adapterField = viewModel.adapterField;
                } else {
                    adapterField = null;
                }
                if (viewModel != null) {
                    observableField2 = viewModel.poolField;
                } else {
                    observableField2 = null;
                }
                // Each updateRegistration moves the listener to the field currently on the view
                // model, or removes it when the field is null.
                updateRegistration(1, observableField);
                updateRegistration(3, adapterField);
                updateRegistration(7, observableField2);
                if (observableField != null) {
                    layoutField = observableField.get();
                }
                if (adapterField != null) {
                    viewModelAdapterField2 = adapterField.get();
                }
                if (observableField2 != null) {
                    viewModelPoolField2 = observableField2.get();
                }
            }
            if ((dirtyFlags & 1540) != 0) {
                ObservableField<String> viewModelTimeField3;
                if (viewModel != null) {
                    viewModelTimeField3 = viewModel.timeField;
                } else {
                    viewModelTimeField3 = null;
                }
                updateRegistration(2, viewModelTimeField3);
                if (viewModelTimeField3 != null) {
                    viewModelTimeField2 = viewModelTimeField3.get();
                }
            }
            if ((dirtyFlags & 1552) != 0) {
                ObservableField<String> viewModelTitleField3;
                if (viewModel != null) {
                    viewModelTitleField3 = viewModel.titleField;
                } else {
                    viewModelTitleField3 = null;
                }
                updateRegistration(4, viewModelTitleField3);
                if (viewModelTitleField3 != null) {
                    viewModelTitleField2 = viewModelTitleField3.get();
                }
            }
            if ((dirtyFlags & 1568) != 0) {
                ObservableField<String> viewModelReplyHintField2;
                if (viewModel != null) {
                    viewModelReplyHintField2 = viewModel.replyHintField;
                } else {
                    viewModelReplyHintField2 = null;
                }
                updateRegistration(5, viewModelReplyHintField2);
                if (viewModelReplyHintField2 != null) {
                    viewModelReplyHintField = viewModelReplyHintField2.get();
                }
            }
            if ((dirtyFlags & 1600) != 0) {
                ObservableInt observableInt;
                if (viewModel != null) {
                    observableInt = viewModel.pageState;
                } else {
                    observableInt = null;
                }
                updateRegistration(6, observableInt);
                // Defaults to 0 when there is no pageState, which per the rule above shows the
                // empty page. Example: state 3 gives emptyVisible false, errorVisible true and the
                // list GONE. State 2 matches none of the three, so all three are hidden.
                int viewModelPageStateGet = 0;
                if (observableInt != null) {
                    viewModelPageStateGet = observableInt.get();
                }
                // page state: 0 shows the empty page, 1 the list, 3 the error page
                int contentVisible = viewModelPageStateGet == 1 ? 1 : 0;
                emptyVisible = viewModelPageStateGet == 0;
                errorVisible = viewModelPageStateGet == 3;
                if ((dirtyFlags & 1600) != 0) {
                    if (contentVisible != 0) {
                        dirtyFlags |= 4096;
                    } else {
                        dirtyFlags |= 2048;
                    }
                }
                if (contentVisible != 0) {
                    recyclerViewVisibility = View.VISIBLE;
                } else {
                    recyclerViewVisibility = View.GONE;
                }
            }
            // 1792 is 256 + 1536.
            if ((dirtyFlags & 1792) != 0) {
                ObservableField<String> viewModelReplyField3;
                if (viewModel != null) {
                    viewModelReplyField3 = viewModel.replyField;
                } else {
                    viewModelReplyField3 = null;
                }
                updateRegistration(8, viewModelReplyField3);
                if (viewModelReplyField3 != null) {
                    viewModelReplyField2 = viewModelReplyField3.get();
                }
            }
        }
        // Uses the same mask as the hint read above, so a null hint is written only when the hint
        // field is null or missing.
        if ((dirtyFlags & 1568) != 0) {
            this.editText.setHint(viewModelReplyHintField);
        }
        // This write also runs after the user's own typing has updated replyField, through the
        // inverse listener.
        if ((dirtyFlags & 1792) != 0) {
            TextViewBindingAdapter.setText(this.editText, viewModelReplyField2);
        }
        if ((dirtyFlags & 1024) != 0) {
            // Attached only on a full rebind, so the listener is not added again on every pass.
            TextViewBindingAdapter.setTextWatcher(this.editText, null, null, null, this.editTextandroidTextAttrChanged);
            // The title and empty-page text come from string resources, not from the view model,
            // so they are set only once per full rebind.
            this.mboundView0.setTitle(getRoot().getResources().getString(R.string.str_multi_text));
            this.mboundView11.setContent(getRoot().getResources().getString(R.string.str_pagestate_empty));
        }
        // Wires the reply button, the back action in the title bar and the retry on the error page
        // to the view model's commands. These are null when no view model is set.
        if ((dirtyFlags & 1536) != 0) {
            ViewBindings.clickCommand(this.itemReply, viewModelReplyCommand);
            this.mboundView0.setBackCommand(viewModelBackCommand);
            this.mboundView12.setCommand(viewModelErrorCommand);
        }
        if ((dirtyFlags & 1537) != 0) {
            this.layoutEdit.setVisibility(viewModelReplyShowFieldVisibility);
        }
        // The three visibilities are written together, so exactly one state's view, or none, is
        // shown.
        if ((dirtyFlags & 1600) != 0) {
            this.mboundView11.setVisible(emptyVisible);
            this.mboundView12.setVisible(errorVisible);
            this.recyclerView.setVisibility(recyclerViewVisibility);
        }
        if ((dirtyFlags & 1552) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, viewModelTitleField2);
        }
        if ((dirtyFlags & 1540) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, viewModelTimeField2);
        }
        // Applies the layout manager, pool and adapter in a single call, using whatever values
        // were read above. Any of them can be null.
        if ((dirtyFlags & 1674) != 0) {
            RecyclerViewBindings.initializeModel(this.recyclerView, layoutField, viewModelPoolField2, viewModelAdapterField2);
        }
        // Lets each included binding apply its own pending values after this binding has set its
        // inputs.
        executeBindingsOn(this.mboundView0);
        executeBindingsOn(this.mboundView11);
        executeBindingsOn(this.mboundView12);
    }

    /**
     * Inflates with the default binding component.
     */
    @NonNull
    public static ActMultiTextDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActMultiTextDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActMultiTextDetailBinding) DataBindingUtil.inflate(inflater, R.layout.act_multi_text_detail, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActMultiTextDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActMultiTextDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and then runs bind, so the root tag check in bind applies here
        // too.
        return bind(inflater.inflate(R.layout.act_multi_text_detail, null, false), bindingComponent);
    }

    @NonNull
    public static ActMultiTextDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActMultiTextDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view that carries this layout's tag is accepted. Any other view, or a view with
        // no tag, makes it throw a RuntimeException showing the tag it found.
        if ("layout/act_multi_text_detail_0".equals(view.getTag())) {
            return new ActMultiTextDetailBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
