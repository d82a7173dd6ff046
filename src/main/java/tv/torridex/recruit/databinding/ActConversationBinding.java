/*
 * Binds a conversation screen layout to a ConversationViewModel: a title bar, a message list that
 * can be refreshed, a comment box with a send button, and three overlays for the empty, error and
 * loading page states. Each observable field of the view model marks one bit in mDirtyFlags when
 * it changes, and executeBindings reads that snapshot to push only the affected values into the
 * views. The comment box also writes back the other way, because each text edit is copied into the
 * view model's commentField. The included title and page-state bindings get the same invalidation,
 * lifecycle owner and execution calls as this binding, so they stay in step with it.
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
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import tv.torridex.recruit.R;
import tv.torridex.recruit.common.bindings.RecyclerViewBindings;
import tv.torridex.recruit.common.bindings.ViewBindings;
import tv.torridex.recruit.common.command.ReplyCommand;
import tv.torridex.recruit.ui.activity.message.ConversationViewModel;

public class ActConversationBinding extends ViewDataBinding {
    /**
     * Describes which slots in the mapped view array hold included layouts: slot 0 (the root)
     * includes the title as slot 5, and slot 1 (the frame) includes the three page states as slots
     * 6, 7 and 8.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views found by resource id rather than by binding tag; only the refresh layout is found this
     * way, at slot 9.
     */
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final EditText itemComment;
    @NonNull
    public final TextView itemSend;
    /**
     * Two-way binding listener for the comment box; it is attached once, during the first full
     * rebind.
     */
    private InverseBindingListener itemCommentandroidTextAttrChanged;
    /**
     * Bit set of pending changes: 1 comment, 2 layout manager, 4 adapter, 8 name, 16 page state,
     * 32 pool, 64 view model, 128 full rebind.
     */
    private long mDirtyFlags;
    @Nullable
    private ConversationViewModel mViewModel;
    @Nullable
    private final ItemTitleBinding mboundView0;
    @NonNull
    private final LinearLayout mboundView01;
    @NonNull
    private final FrameLayout mboundView1;
    @Nullable
    private final PagestateEmptyBinding mboundView11;
    @Nullable
    private final PagestateErrorBinding mboundView12;
    @Nullable
    private final PagestateLoadingBinding mboundView13;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    static {
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(10);
        sIncludes = includedLayouts;
        includedLayouts.setIncludes(1, new String[]{"pagestate_empty", "pagestate_error", "pagestate_loading"}, new int[]{6, 7, 8}, new int[]{R.layout.pagestate_empty, R.layout.pagestate_error, R.layout.pagestate_loading});
        sIncludes.setIncludes(0, new String[]{"item_title"}, new int[]{5}, new int[]{R.layout.item_title});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.refreshLayout, 9);
    }

    public ActConversationBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 7 is the number of observable slots (0 to 6) that updateRegistration and
        // onFieldChange use.
        super(bindingComponent, root, 7);
        this.itemCommentandroidTextAttrChanged = new InverseBindingListener() {
            public void onChange() {
                ConversationViewModel viewModel;
                // Reads the text the user just typed. If there is no view model or no
                // commentField, the edit is dropped and nothing is stored.
                String itemCommentandroidTextString = TextViewBindingAdapter.getTextString(ActConversationBinding.this.itemComment);
                viewModel = ActConversationBinding.this.mViewModel;
                if (viewModel != null) {
                    ObservableField<String> observableFieldCommentField = viewModel.commentField;
                    if (observableFieldCommentField != null) {
                        observableFieldCommentField.set(itemCommentandroidTextString);
                    }
                }
            }
        };
        // Every bit is set until invalidateAll below resets the mask to the full-rebind bit.
        this.mDirtyFlags = -1L;
        // The 10 is the size of the view array. The indices used below follow the slot numbers set
        // up in the static block.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.itemComment = (EditText) bindings[3];
        // Clearing the binding tag marks the view as already bound, so it is not mistaken for an
        // unbound layout.
        this.itemComment.setTag((Object) null);
        this.itemSend = (TextView) bindings[4];
        this.itemSend.setTag((Object) null);
        this.mboundView0 = (ItemTitleBinding) bindings[5];
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (LinearLayout) bindings[0];
        this.mboundView01.setTag((Object) null);
        this.mboundView1 = (FrameLayout) bindings[1];
        this.mboundView1.setTag((Object) null);
        this.mboundView11 = (PagestateEmptyBinding) bindings[6];
        setContainedBinding(this.mboundView11);
        this.mboundView12 = (PagestateErrorBinding) bindings[7];
        setContainedBinding(this.mboundView12);
        this.mboundView13 = (PagestateLoadingBinding) bindings[8];
        setContainedBinding(this.mboundView13);
        this.recyclerView = (RecyclerView) bindings[2];
        this.recyclerView.setTag((Object) null);
        // The refresh layout was found by its id and never held a binding tag, so there is no tag
        // to clear here.
        this.refreshLayout = (SwipeRefreshLayout) bindings[9];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Only bit 128 is needed, because every mask tested in executeBindings includes 128,
            // so this one bit forces every view to update.
            this.mDirtyFlags = 128L;
        }
        this.mboundView0.invalidateAll();
        this.mboundView11.invalidateAll();
        this.mboundView12.invalidateAll();
        this.mboundView13.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Own pending changes are checked first. The included bindings are asked only when
            // this binding has none.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.mboundView0.hasPendingBindings() || this.mboundView11.hasPendingBindings() || this.mboundView12.hasPendingBindings() || this.mboundView13.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 72 is handled. Any other id returns false, so the caller can see that
        // the variable does not belong to this layout.
        if (72 != variableId) {
            return false;
        }
        setViewModel((ConversationViewModel) variable);
        return true;
    }

    public void setViewModel(@Nullable ConversationViewModel viewModel) {
        // Slot 6 observes the view model itself. Calling this again with a new model drops the
        // listener on the old one.
        updateRegistration(6, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    @Nullable
    public ConversationViewModel getViewModel() {
        return this.mViewModel;
    }

    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.mboundView0.setLifecycleOwner(lifecycleOwner);
        this.mboundView11.setLifecycleOwner(lifecycleOwner);
        this.mboundView12.setLifecycleOwner(lifecycleOwner);
        this.mboundView13.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * The localFieldId values are the slot numbers passed to updateRegistration. Returning true
     * tells the base class the change matters and a rebind should be scheduled.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelCommentField((ObservableField) object, fieldId);
            case 1:
                return onChangeViewModelLayoutField((ObservableField) object, fieldId);
            case 2:
                return onChangeViewModelAdapterField((ObservableField) object, fieldId);
            case 3:
                return onChangeViewModelNameField((ObservableField) object, fieldId);
            case 4:
                return onChangeViewModelPageState((ObservableInt) object, fieldId);
            case 5:
                return onChangeViewModelPoolField((ObservableField) object, fieldId);
            case 6:
                return onChangeViewModel((ConversationViewModel) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelCommentField(ObservableField<String> observableField, int fieldId) {
        // Field id 0 is what an observable sends when its whole value changes; any other property
        // id is ignored here.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelLayoutField(ObservableField<RecyclerView.LayoutManager> observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelAdapterField(ObservableField<RecyclerView.Adapter> observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelNameField(ObservableField<String> observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelPageState(ObservableInt observableInt, int fieldId) {
        // Unlike the other handlers, this one returns early, but it sets its bit (16) under the
        // same rule of field id 0.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    private boolean onChangeViewModelPoolField(ObservableField<RecyclerView.RecycledViewPool> observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 32;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(ConversationViewModel conversationViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 64;
            }
            return true;
        }
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared inside the lock, so a change that arrives while
            // views are updating sets fresh bits and leads to another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ConversationViewModel viewModel = this.mViewModel;
        boolean emptyVisible;
        boolean loadingVisible;
        String commentFieldGet;
        ReplyCommand errorCommand;
        String nameFieldGet;
        boolean errorVisible;
        ReplyCommand applyCommand;
        ReplyCommand backCommand;
        int recyclerViewVisibility;
        RecyclerView.RecycledViewPool poolFieldGet;
        RecyclerView.Adapter adapterFieldGet;
        RecyclerView.LayoutManager layoutFieldGet;
        // 255 covers every source bit. When none is set, the last else branch leaves every value
        // at its default and no view is touched.
        if ((dirtyFlags & 255) != 0) {
            // 193 is 128 | 64 | 1: a full rebind, a new view model, or a comment change.
            if ((dirtyFlags & 193) != 0) {
                ObservableField<String> commentField;
                if (viewModel != null) {
                    commentField = viewModel.commentField;
                } else {
                    commentField = null;
                }
                // Re-registering slot 0 moves the listener to the current commentField, or removes
                // it when the value is null.
                updateRegistration(0, commentField);
                if (commentField != null) {
                    commentFieldGet = commentField.get();
                } else {
                    commentFieldGet = null;
                }
            } else {
                commentFieldGet = null;
            }
            // The three commands are plain fields, not observables, so they are read again only
            // when the whole model changes (mask 192 = 128 | 64).
            if ((dirtyFlags & 192) != 0 && viewModel != null) {
                errorCommand = viewModel.errorCommand;
                applyCommand = viewModel.applyCommand;
                backCommand = viewModel.backCommand;
            } else {
                errorCommand = null;
                applyCommand = null;
                backCommand = null;
            }
            // 230 is 128 | 64 | 32 | 4 | 2. A change to any one of the layout manager, adapter or
            // pool reloads all three, because they are applied together.
            if ((dirtyFlags & 230) != 0) {
                ObservableField<RecyclerView.Adapter> adapterField;
                ObservableField<RecyclerView.RecycledViewPool> poolField;
                ObservableField<RecyclerView.LayoutManager> layoutField;
                if (viewModel != null) {
                    layoutField = viewModel.layoutField;
                    adapterField = viewModel.adapterField;
                    poolField = viewModel.poolField;
                } else {
                    adapterField = null;
                    poolField = null;
                    layoutField = null;
                }
                updateRegistration(1, layoutField);
                updateRegistration(2, adapterField);
                updateRegistration(5, poolField);
                layoutFieldGet = layoutField != null ? layoutField.get() : null;
                adapterFieldGet = adapterField != null ? adapterField.get() : null;
                if (poolField != null) {
                    poolFieldGet = poolField.get();
                } else {
                    poolFieldGet = null;
                }
            } else {
                layoutFieldGet = null;
                poolFieldGet = null;
                adapterFieldGet = null;
            }
            // 200 is 128 | 64 | 8, covering the title name.
            if ((dirtyFlags & 200) != 0) {
                ObservableField<String> nameField;
                if (viewModel != null) {
                    nameField = viewModel.nameField;
                } else {
                    nameField = null;
                }
                updateRegistration(3, nameField);
                if (nameField != null) {
                    nameFieldGet = nameField.get();
                } else {
                    nameFieldGet = null;
                }
            } else {
                nameFieldGet = null;
            }
            // 208 is 128 | 64 | 16, covering the page state.
            long pageStateDirty = dirtyFlags & 208;
            if (pageStateDirty != 0) {
                ObservableInt pageState;
                if (viewModel != null) {
                    pageState = viewModel.pageState;
                } else {
                    pageState = null;
                }
                updateRegistration(4, pageState);
                int pageStateGet;
                if (pageState != null) {
                    pageStateGet = pageState.get();
                } else {
                    // With no view model the state reads as 0, so the empty overlay shows and the
                    // list is hidden.
                    pageStateGet = 0;
                }
                // 0 = empty, 1 = content, 2 = loading, 3 = error
                boolean contentVisible = pageStateGet == 1;
                emptyVisible = pageStateGet == 0;
                errorVisible = pageStateGet == 3;
                loadingVisible = pageStateGet == 2;
                if (pageStateDirty != 0) {
                    if (contentVisible) {
                        dirtyFlags |= 512;
                    } else {
                        dirtyFlags |= 256;
                    }
                }
                // For example, a state of 3 sets errorVisible, clears the other two flags and sets
                // the list to GONE. Only state 1 shows the list.
                recyclerViewVisibility = contentVisible ? View.VISIBLE : View.GONE;
            } else {
                emptyVisible = false;
                loadingVisible = false;
                // The value 0 here is never applied, because the visibility step below runs only
                // when the 208 mask is set, and that path assigns the real value.
                recyclerViewVisibility = 0;
                errorVisible = false;
            }
        } else {
            emptyVisible = false;
            loadingVisible = false;
            recyclerViewVisibility = 0;
            commentFieldGet = null;
            errorCommand = null;
            layoutFieldGet = null;
            poolFieldGet = null;
            nameFieldGet = null;
            adapterFieldGet = null;
            errorVisible = false;
            applyCommand = null;
            backCommand = null;
        }
        if ((dirtyFlags & 193) != 0) {
            // Writing the same text back into the box (for example after the inverse listener
            // stored it) goes through the binding adapter's setText, which skips the write when
            // the text already matches.
            TextViewBindingAdapter.setText(this.itemComment, commentFieldGet);
        }
        if ((dirtyFlags & 128) != 0) {
            // This runs only on a full rebind, so the watcher is installed once and does not stack
            // up on later passes.
            TextViewBindingAdapter.setTextWatcher(this.itemComment, null, null, null, this.itemCommentandroidTextAttrChanged);
            // The empty overlay's message comes from a string resource, not the view model, so it
            // is set only on a full rebind.
            this.mboundView11.setContent(getRoot().getResources().getString(R.string.str_pagestate_empty));
        }
        if ((dirtyFlags & 192) != 0) {
            // With a null view model these calls receive null commands; what the button does then
            // depends on ViewBindings.clickCommand.
            ViewBindings.clickCommand(this.itemSend, applyCommand);
            this.mboundView0.setBackCommand(backCommand);
            this.mboundView12.setCommand(errorCommand);
        }
        if ((dirtyFlags & 200) != 0) {
            this.mboundView0.setTitle(nameFieldGet);
        }
        // The four visibility outputs are applied together so exactly one of list, empty, error or
        // loading is shown for states 0 to 3. Any other state value hides all four.
        if ((dirtyFlags & 208) != 0) {
            this.mboundView11.setVisible(emptyVisible);
            this.mboundView12.setVisible(errorVisible);
            this.mboundView13.setVisible(loadingVisible);
            this.recyclerView.setVisibility(recyclerViewVisibility);
        }
        if ((dirtyFlags & 230) != 0) {
            // The manager, pool and adapter are handed over in one call; any of them may be null
            // when the view model or its field is absent.
            RecyclerViewBindings.initializeModel(this.recyclerView, layoutFieldGet, poolFieldGet, adapterFieldGet);
        }
        // The included bindings run after this binding has pushed values into them, so they show
        // the new title, commands and visibility in the same frame.
        executeBindingsOn(this.mboundView0);
        executeBindingsOn(this.mboundView11);
        executeBindingsOn(this.mboundView12);
        executeBindingsOn(this.mboundView13);
    }

    @NonNull
    public static ActConversationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActConversationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The layout is inflated through DataBindingUtil, which builds the binding from the layout
        // id and may attach the result to root.
        return (ActConversationBinding) DataBindingUtil.inflate(inflater, R.layout.act_conversation, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActConversationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActConversationBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The layout is inflated with no parent and then passed through bind, so the root's tag
        // check still applies.
        return bind(inflater.inflate(R.layout.act_conversation, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static ActConversationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActConversationBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root view must carry the layout's binding tag. Any other tag, or none, means the
        // view was not inflated from this layout, and the method throws.
        if ("layout/act_conversation_0".equals(view.getTag())) {
            return new ActConversationBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
