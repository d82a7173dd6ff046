/*
 * Binds the preach-question screen to a PreachQuestionViewModel: a comment EditText with two-way
 * text, a send view, an edit bar, a RecyclerView and an included empty-page binding. Setting the
 * view model, or a change in any of its seven observable fields, sets a bit in mDirtyFlags and
 * requests a rebind. executeBindings later snapshots and clears those bits, re-reads only the
 * affected fields, moves listeners onto the current field objects and pushes the values into the
 * views. Text typed into the EditText flows back into the view model's commentField through an
 * inverse listener. All dirty-flag access is synchronized on the binding, and the included binding
 * is invalidated, rebound and given the lifecycle owner along with this one.
 */
package tv.torridex.recruit.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableBoolean;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import tv.torridex.recruit.R;
import tv.torridex.recruit.common.bindings.RecyclerViewBindings;
import tv.torridex.recruit.common.bindings.ViewBindings;
import tv.torridex.recruit.common.command.ReplyCommand;
import tv.torridex.recruit.ui.fragment.preach.PreachQuestionViewModel;

public class FragPreachQuestionBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final EditText itemComment;
    @NonNull
    public final TextView itemSend;
    @NonNull
    public final RelativeLayout layoutEdit;
    @Nullable
    private final PagestateEmptyBinding mboundView01;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final RecyclerView pageComment;
    @Nullable
    private PreachQuestionViewModel mViewModel;
    /**
     * Bit map of pending work: 0x1 to 0x40 stand for the seven observable fields, in the order of
     * the onFieldChange ids 0 to 6. 0x80 is the view model itself and 0x100 means rebind
     * everything. Higher bits are only ever set on the local copy inside executeBindings.
     */
    private long mDirtyFlags;
    /**
     * Built once in the constructor and attached to itemComment on a full rebind. Each edit copies
     * the EditText text into the view model's commentField, and does nothing while the view model
     * or that field is null.
     */
    private InverseBindingListener itemCommentandroidTextAttrChanged;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // Slot 0 (the root) includes the pagestate_empty layout, whose binding lands in
        // mapBindings slot 5. The six slots cover the root, the four tagged views and this
        // include.
        sIncludes.setIncludes(0, new String[]{"pagestate_empty"}, new int[]{5}, new int[]{R.layout.pagestate_empty});
        sViewsWithIds = null;
    }

    public FragPreachQuestionBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Eight listener slots back the local field ids 0 to 7 used by updateRegistration and
        // onFieldChange.
        super(bindingComponent, root, 8);
        this.itemCommentandroidTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                final String itemCommentandroidTextAttr = TextViewBindingAdapter.getTextString(FragPreachQuestionBinding.this.itemComment);
                final PreachQuestionViewModel viewModel = FragPreachQuestionBinding.this.mViewModel;
                if (viewModel != null) {
                    final ObservableField<String> commentField = viewModel.commentField;
                    if (commentField != null) {
                        commentField.set(itemCommentandroidTextAttr);
                    }
                }
            }
        };
        // Starts with every bit set; the invalidateAll call at the end of the constructor replaces
        // this with 0x100.
        this.mDirtyFlags = -1L;
        // Views come back by slot: 0 root, 1 layoutEdit, 2 itemComment, 3 itemSend, 4 pageComment,
        // 5 the included binding. Each tag is set to null afterwards, once it has been used to
        // find its view.
        final Object[] mapBindings = mapBindings(bindingComponent, root, 6, FragPreachQuestionBinding.sIncludes, FragPreachQuestionBinding.sViewsWithIds);
        this.itemComment = (EditText) mapBindings[2];
        this.itemComment.setTag((Object) null);
        this.itemSend = (TextView) mapBindings[3];
        this.itemSend.setTag((Object) null);
        this.layoutEdit = (RelativeLayout) mapBindings[1];
        this.layoutEdit.setTag((Object) null);
        this.mboundView0 = (RelativeLayout) mapBindings[0];
        this.mboundView0.setTag((Object) null);
        this.mboundView01 = (PagestateEmptyBinding) mapBindings[5];
        // Links the include to this binding as its container, so it is rebound as part of this
        // binding's cycle.
        this.setContainedBinding((ViewDataBinding) this.mboundView01);
        this.pageComment = (RecyclerView) mapBindings[4];
        this.pageComment.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Only 0x100 is set, but every mask in executeBindings includes it. The next pass
            // therefore reapplies all values, plus the one-time text watcher and the empty-page
            // text.
            this.mDirtyFlags = 256L;
        }
        this.mboundView01.invalidateAll();
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the included empty-page binding also counts as pending here.
        if (this.mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(final int n, @Nullable final Object o) {
        boolean b = true;
        // 72 is the id that setViewModel reports through notifyPropertyChanged. Any other id is
        // rejected by returning false.
        if (72 == n) {
            this.setViewModel((PreachQuestionViewModel) o);
        } else {
            b = false;
        }
        return b;
    }

    public void setViewModel(@Nullable final PreachQuestionViewModel mViewModel) {
        // Moves the slot-7 listener from the old view model to the new one (or drops it for null),
        // then marks 0x80. Every mask contains 0x80, so all values derived from the view model are
        // re-read.
        this.updateRegistration(7, mViewModel);
        this.mViewModel = mViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x80L;
        }
        this.notifyPropertyChanged(72);
        super.requestRebind();
    }

    @Nullable
    public PreachQuestionViewModel getViewModel() {
        return this.mViewModel;
    }

    public void setLifecycleOwner(@Nullable final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * n is the local field id given to updateRegistration and n2 is the property id. Each handler
     * marks its bit only for a whole-object change (n2 == 0); a notification for a specific
     * property returns false and causes no rebind.
     */
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        switch (n) {
            default: {
                return false;
            }
            case 0: {
                return this.onChangeViewModelCommentHintField((ObservableField<String>) o, n2);
            }
            case 1: {
                return this.onChangeViewModelCommentField((ObservableField<String>) o, n2);
            }
            case 2: {
                return this.onChangeViewModelLayoutField((ObservableField<RecyclerView.LayoutManager>) o, n2);
            }
            case 3: {
                return this.onChangeViewModelAdapterField((ObservableField<RecyclerView.Adapter>) o, n2);
            }
            case 4: {
                return this.onChangeViewModelPageState((ObservableInt) o, n2);
            }
            case 5: {
                return this.onChangeViewModelPoolField((ObservableField<RecyclerView.RecycledViewPool>) o, n2);
            }
            case 6: {
                return this.onChangeViewModelCommentVisibilityField((ObservableBoolean) o, n2);
            }
            case 7: {
                return this.onChangeViewModel((PreachQuestionViewModel) o, n2);
            }
        }
    }

    private boolean onChangeViewModelCommentHintField(final ObservableField<String> observableField, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelCommentField(final ObservableField<String> observableField, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelLayoutField(final ObservableField<RecyclerView.LayoutManager> observableField, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelAdapterField(final ObservableField<RecyclerView.Adapter> observableField, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelPageState(final ObservableInt observableInt, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelPoolField(final ObservableField<RecyclerView.RecycledViewPool> observableField, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x20L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelCommentVisibilityField(final ObservableBoolean observableBoolean, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x40L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModel(final PreachQuestionViewModel preachQuestionViewModel, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x80L;
                return true;
            }
        }
        return false;
    }

    protected void executeBindings() {
        long mDirtyFlags;
        // The flags are copied and cleared under the lock. A change that arrives while the views
        // are being updated therefore sets fresh bits and triggers another pass instead of being
        // lost.
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final PreachQuestionViewModel mViewModel = this.mViewModel;
        String commentText = null;
        int editVisibility = 0;
        RecyclerView.LayoutManager layoutManager = null;
        int pageVisibility = 0;
        boolean emptyVisible = false;
        boolean commentVisible = false;
        RecyclerView.Adapter adapter = null;
        RecyclerView.RecycledViewPool pool = null;
        ReplyCommand applyCommand = null;
        // 0x1FF covers every source bit. With none of them set, all reads below are skipped and
        // only the included binding's pass runs.
        if ((mDirtyFlags & 0x1FFL) != 0x0L) {
            // 0x182 means the comment field, the view model or a full rebind. updateRegistration
            // moves the slot-1 listener onto the current field, so a later set() on that field
            // marks 0x2.
            if ((mDirtyFlags & 0x182L) != 0x0L) {
                ObservableField<String> commentField = null;
                if (mViewModel != null) {
                    commentField = mViewModel.commentField;
                }
                this.updateRegistration(1, commentField);
                if (commentField != null) {
                    commentText = commentField.get();
                }
            }
            // 0x1AC groups the layout manager (0x4), adapter (0x8) and pool (0x20) with the
            // view-model and full-rebind bits. All three are handed to the RecyclerView together,
            // so a change in any one re-reads and re-applies all three.
            if ((mDirtyFlags & 0x1ACL) != 0x0L) {
                ObservableField<RecyclerView.LayoutManager> layoutField = null;
                ObservableField<RecyclerView.Adapter> adapterField = null;
                ObservableField<RecyclerView.RecycledViewPool> poolField = null;
                if (mViewModel != null) {
                    layoutField = mViewModel.layoutField;
                    adapterField = mViewModel.adapterField;
                    poolField = mViewModel.poolField;
                }
                this.updateRegistration(2, layoutField);
                this.updateRegistration(3, adapterField);
                this.updateRegistration(5, poolField);
                if (layoutField != null) {
                    layoutManager = layoutField.get();
                }
                if (adapterField != null) {
                    adapter = adapterField.get();
                }
                if (poolField != null) {
                    pool = poolField.get();
                }
            }
            // The command is not observed, so it is only re-read when the view model itself
            // changes or on a full rebind.
            if ((mDirtyFlags & 0x180L) != 0x0L && mViewModel != null) {
                applyCommand = mViewModel.applyCommand;
            }
            // Page state traced: 0 gives emptyVisible true and the list GONE (8); 1 gives
            // emptyVisible false and the list VISIBLE (0); any other value gives false and GONE. A
            // missing pageState is read as 0.
            if ((mDirtyFlags & 0x190L) != 0x0L) {
                ObservableInt pageState = null;
                if (mViewModel != null) {
                    pageState = mViewModel.pageState;
                }
                this.updateRegistration(4, pageState);
                int get;
                if (pageState != null) {
                    get = pageState.get();
                }
                else {
                    get = 0;
                }
                final boolean hasContent = get == 1;
                emptyVisible = get == 0;
                if ((mDirtyFlags & 0x190L) != 0x0L) {
                    if (hasContent) {
                        mDirtyFlags |= 0x1000L;
                    }
                    else {
                        mDirtyFlags |= 0x800L;
                    }
                }
                pageVisibility = hasContent ? 0 : 8;
            }
            // 0x1C1 includes the hint field's bit 0x1 because the hint choice depends on
            // commentVisible. The flag is therefore re-read even when only the hint changed.
            if ((mDirtyFlags & 0x1C1L) != 0x0L) {
                ObservableBoolean commentVisibilityField = null;
                if (mViewModel != null) {
                    commentVisibilityField = mViewModel.commentVisibilityField;
                }
                this.updateRegistration(6, commentVisibilityField);
                if (commentVisibilityField != null) {
                    commentVisible = commentVisibilityField.get();
                }
                if ((mDirtyFlags & 0x1C0L) != 0x0L) {
                    if (commentVisible) {
                        mDirtyFlags |= 0x400L;
                    }
                    else {
                        mDirtyFlags |= 0x200L;
                    }
                }
                // 0x2000 (commentVisible false) is the bit that makes the block below read the
                // view model's hint field.
                if ((mDirtyFlags & 0x1C1L) != 0x0L) {
                    if (commentVisible) {
                        mDirtyFlags |= 0x4000L;
                    }
                    else {
                        mDirtyFlags |= 0x2000L;
                    }
                }
                if ((mDirtyFlags & 0x1C0L) != 0x0L) {
                    // The edit bar is the inverse of the flag: true gives GONE (8) and false gives
                    // VISIBLE (0).
                    editVisibility = commentVisible ? 8 : 0;
                }
            }
        }
        // The view model's hint is only read when the default prompt is not used
        String commentHint = null;
        if ((mDirtyFlags & 0x2000L) != 0x0L) {
            ObservableField<String> commentHintField = null;
            if (mViewModel != null) {
                commentHintField = mViewModel.commentHintField;
            }
            // Slot 0 is only re-registered on this path, so while commentVisible is true the hint
            // field's registration stays as it was.
            this.updateRegistration(0, commentHintField);
            if (commentHintField != null) {
                commentHint = commentHintField.get();
            }
        }
        // Example: commentVisible true gives the str_hint_saysomething string. False keeps the
        // view model's hint, which is null when the view model or field is null. Outside this mask
        // the hint is set to null and setHint is not called.
        if ((mDirtyFlags & 0x1C1L) != 0x0L) {
            if (commentVisible) {
                commentHint = this.itemComment.getResources().getString(R.string.str_hint_saysomething);
            }
        }
        else {
            commentHint = null;
        }
        if ((mDirtyFlags & 0x1C1L) != 0x0L) {
            this.itemComment.setHint(commentHint);
        }
        if ((mDirtyFlags & 0x182L) != 0x0L) {
            // TextViewBindingAdapter.setText skips text equal to what is shown, so the echo from
            // the inverse listener writing commentField does not reset the caret.
            TextViewBindingAdapter.setText(this.itemComment, commentText);
        }
        // Only a full rebind attaches the text watcher and sets the empty-page message, since
        // neither depends on an observable value.
        if ((mDirtyFlags & 0x100L) != 0x0L) {
            TextViewBindingAdapter.setTextWatcher(this.itemComment, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, this.itemCommentandroidTextAttrChanged);
            this.mboundView01.setContent(this.getRoot().getResources().getString(R.string.str_pagestate_empty));
        }
        if ((mDirtyFlags & 0x180L) != 0x0L) {
            // applyCommand is null when there is no view model, and it is passed to
            // ViewBindings.clickCommand as is.
            ViewBindings.clickCommand((View)this.itemSend, applyCommand);
        }
        if ((mDirtyFlags & 0x1C0L) != 0x0L) {
            this.layoutEdit.setVisibility(editVisibility);
        }
        if ((mDirtyFlags & 0x190L) != 0x0L) {
            this.mboundView01.setVisible(emptyVisible);
            this.pageComment.setVisibility(pageVisibility);
        }
        if ((mDirtyFlags & 0x1ACL) != 0x0L) {
            // The layout manager, pool and adapter are passed together, and any of them may be
            // null if the view model or its field is missing.
            RecyclerViewBindings.initializeModel(this.pageComment, layoutManager, pool, adapter);
        }
        // The include is rebound last, after setVisible and setContent above have queued its own
        // changes.
        this.executeBindingsOn((ViewDataBinding)this.mboundView01);
    }

    @NonNull
    public static FragPreachQuestionBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b) {
        // Uses the default component. With attach false, the parent only supplies layout params.
        return inflate(layoutInflater, viewGroup, b, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragPreachQuestionBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b, @Nullable final DataBindingComponent dataBindingComponent) {
        return DataBindingUtil.<FragPreachQuestionBinding>inflate(layoutInflater, R.layout.frag_preach_question, viewGroup, b, dataBindingComponent);
    }

    @NonNull
    public static FragPreachQuestionBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragPreachQuestionBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final DataBindingComponent dataBindingComponent) {
        // Inflates with no parent, so the root's XML layout params are not applied, and then
        // checks the tag in bind.
        return bind(layoutInflater.inflate(R.layout.frag_preach_question, (ViewGroup) null, false), dataBindingComponent);
    }

    @NonNull
    public static FragPreachQuestionBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragPreachQuestionBinding bind(@NonNull final View view, @Nullable final DataBindingComponent dataBindingComponent) {
        // The root tag marks which layout the view came from. A view from any other layout, or one
        // with no tag, throws.
        if ("layout/frag_preach_question_0".equals(view.getTag())) {
            return new FragPreachQuestionBinding(dataBindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
