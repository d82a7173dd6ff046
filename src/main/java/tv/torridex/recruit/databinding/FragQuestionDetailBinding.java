/*
 * Binds the frag_question_detail layout's views to a QuestionDetailViewModel through Android data
 * binding. The view model and six of its observable fields each hold a local observer slot, and
 * their change callbacks set bits in mDirtyFlags. executeBindings takes and clears those bits
 * under the lock, reads only the values whose bits are set, and pushes them to the comment
 * EditText, the send TextView, two views with opposite visibility and the RecyclerView. Text typed
 * into the EditText goes back into viewModel.commentField through an inverse listener. Instances
 * come from the static inflate and bind factories, which check the root view's tag before calling
 * the constructor.
 */
package tv.torridex.recruit.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import tv.torridex.recruit.R;
import tv.torridex.recruit.common.bindings.ViewBindings;
import tv.torridex.recruit.common.command.ReplyCommand;
import tv.torridex.recruit.ui.fragment.home.QuestionDetailViewModel;

public class FragQuestionDetailBinding extends ViewDataBinding {
    /**
     * Passed to mapBindings as the included layouts; null means this layout embeds no other
     * binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps R.id.layout_edit to index 6, so mapBindings finds that view by id rather than by tag
     * and puts it in bindings[6]. This is why the constructor leaves layoutEdit's tag alone.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.layout_edit, 6);
    }
    // views
    @NonNull
    public final android.widget.EditText itemComment;
    @NonNull
    public final android.widget.TextView itemSend;
    @NonNull
    public final android.widget.RelativeLayout layoutEdit;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    public final android.support.v7.widget.RecyclerView pageComment;
    // variables
    @Nullable
    private QuestionDetailViewModel mViewModel;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener itemCommentandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Reads the EditText's current text and stores it into viewModel.commentField. It does
        // nothing when the view model or that field is null. mViewModel is copied into a local
        // first, so a concurrent setViewModel can't swap it between the null check and the set.
        @Override
        public void onChange() {
            // Inverse of viewModel.commentField
            //         is viewModel.commentField.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(itemComment);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.commentField
            android.databinding.ObservableField<java.lang.String> viewModelCommentField = null;
            // viewModel.commentField != null
            boolean viewModelCommentFieldJavaLangObjectNull = false;
            // viewModel
            QuestionDetailViewModel viewModel = mViewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelCommentField = viewModel.commentField;

                viewModelCommentFieldJavaLangObjectNull = (viewModelCommentField) != (null);
                if (viewModelCommentFieldJavaLangObjectNull) {

                    viewModelCommentField.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * Starts as -1L, every bit set, so everything counts as dirty until invalidateAll replaces it.
     * Bits 0x1 to 0x40 follow the flag mapping at the end of the class, and 0x80 marks a full
     * rebind. Bits 0x100 to 0x2000 exist only in the local copy inside executeBindings.
     */
    private long mDirtyFlags = -1L;

    public FragQuestionDetailBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 7 given to the super constructor sizes local observer slots 0 to 6, used by
        // updateRegistration and onFieldChange. The 7 given to mapBindings is the number of views,
        // indices 0 to 6.
        super(bindingComponent, root, 7);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.itemComment = (android.widget.EditText) bindings[3];
        // Clears the tag that mapBindings used to locate this view; the same is done for every
        // view found by tag.
        this.itemComment.setTag(null);
        this.itemSend = (android.widget.TextView) bindings[4];
        this.itemSend.setTag(null);
        this.layoutEdit = (android.widget.RelativeLayout) bindings[6];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.pageComment = (android.support.v7.widget.RecyclerView) bindings[5];
        this.pageComment.setTag(null);
        // Records this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Sets bit 0x80 so the first executeBindings runs every step, including the one-time text
        // watcher setup.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing. Every mask tested in executeBindings except 0x400
                // includes 0x80, and 0x400 is derived inside the pass, so this bit alone refreshes
                // everything.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True whenever any bit is pending; there are no included bindings to check as well.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for any variable id other than the view model's, so the caller knows this
     * binding doesn't own that variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 72: generated id of the "viewModel" variable
        if (72 == variableId) {
            setViewModel((QuestionDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Registers the new view model in slot 6, which drops the listener on the old one, stores it,
     * and marks 0x40. Every mask except the watcher-only 0x80 contains 0x40, so all values read
     * from the view model are re-read on the next pass.
     */
    public void setViewModel(@Nullable QuestionDetailViewModel ViewModel) {
        updateRegistration(6, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    @Nullable
    public QuestionDetailViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Dispatches by local slot to the handler that sets that slot's bit. The slot numbers must
     * match the updateRegistration calls in executeBindings: 0 hint, 1 comment, 2 layout, 3
     * adapter, 4 pool, 5 visibility, 6 the view model. A true result asks for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCommentHintField((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelCommentField((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelLayoutField((android.databinding.ObservableField<android.support.v7.widget.RecyclerView.LayoutManager>) object, fieldId);
            case 3 :
                return onChangeViewModelAdapterField((android.databinding.ObservableField<android.support.v7.widget.RecyclerView.Adapter>) object, fieldId);
            case 4 :
                return onChangeViewModelPoolField((android.databinding.ObservableField<android.support.v7.widget.RecyclerView.RecycledViewPool>) object, fieldId);
            case 5 :
                return onChangeViewModelCommentVisibilityField((android.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeViewModel((QuestionDetailViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Like each handler below, this reacts only to fieldId 0, a change of the whole observable,
     * and sets bit 1 << slot, here 0x1. Any other property id returns false and causes no rebind.
     */
    private boolean onChangeViewModelCommentHintField(android.databinding.ObservableField<java.lang.String> ViewModelCommentHintField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCommentField(android.databinding.ObservableField<java.lang.String> ViewModelCommentField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLayoutField(android.databinding.ObservableField<android.support.v7.widget.RecyclerView.LayoutManager> ViewModelLayoutField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAdapterField(android.databinding.ObservableField<android.support.v7.widget.RecyclerView.Adapter> ViewModelAdapterField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPoolField(android.databinding.ObservableField<android.support.v7.widget.RecyclerView.RecycledViewPool> ViewModelPoolField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCommentVisibilityField(android.databinding.ObservableBoolean ViewModelCommentVisibilityField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * The view model's members are read as plain fields, so only a whole-object notification
     * (fieldId 0) marks 0x40 and forces them all to be re-read.
     */
    private boolean onChangeViewModel(QuestionDetailViewModel ViewModel, int fieldId) {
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
        synchronized(this) {
            // Takes the bits and clears them in one locked step. Changes that arrive during the
            // pass set fresh bits and cause another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelCommentVisibilityFieldViewModelCommentVisibilityFieldGet = false;
        java.lang.String viewModelCommentHintFieldViewModelCommentHintFieldGet = null;
        int commentvisibilityViewVISIBLEViewGONE = 0;
        int commentvisibilityViewGONEViewVISIBLE = 0;
        android.databinding.ObservableField<java.lang.String> viewModelCommentHintField = null;
        android.databinding.ObservableField<java.lang.String> viewModelCommentField = null;
        java.lang.String viewModelCommentFieldViewModelCommentFieldGet = null;
        android.databinding.ObservableField<android.support.v7.widget.RecyclerView.LayoutManager> viewModelLayoutField = null;
        android.support.v7.widget.RecyclerView.LayoutManager viewModelLayoutFieldViewModelLayoutFieldGet = null;
        android.databinding.ObservableField<android.support.v7.widget.RecyclerView.Adapter> viewModelAdapterField = null;
        android.support.v7.widget.RecyclerView.Adapter viewModelAdapterFieldViewModelAdapterFieldGet = null;
        android.databinding.ObservableField<android.support.v7.widget.RecyclerView.RecycledViewPool> viewModelPoolField = null;
        android.support.v7.widget.RecyclerView.RecycledViewPool viewModelPoolFieldViewModelPoolFieldGet = null;
        android.databinding.ObservableBoolean viewModelCommentVisibilityField = null;
        ReplyCommand viewModelApplyCommand = null;
        ReplyCommand viewModelCommentNormalCommand = null;
        java.lang.String viewModelCommentVisibilityFieldGetItemCommentAndroidStringStrHintSaysomethingViewModelCommentHintFieldGet = null;
        QuestionDetailViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0xffL) != 0) {

            // 0xc2 is commentField (0x2) plus view model (0x40) plus full rebind (0x80).
            if ((dirtyFlags & 0xc2L) != 0) {
                if (viewModel != null) {
                    // read viewModel.commentField
                    viewModelCommentField = viewModel.commentField;
                }
                // Runs even when the field is null, which unregisters slot 1 if the view model or
                // its commentField has gone away.
                updateRegistration(1, viewModelCommentField);

                if (viewModelCommentField != null) {
                    // read viewModel.commentField.get()
                    viewModelCommentFieldViewModelCommentFieldGet = viewModelCommentField.get();
                }
            }
            // 0xdc covers layout 0x4, adapter 0x8 and pool 0x10 plus 0x40 and 0x80. A change to
            // any one of the three re-reads all three, because initializeModel takes them
            // together.
            if ((dirtyFlags & 0xdcL) != 0) {
                if (viewModel != null) {
                    viewModelLayoutField = viewModel.layoutField;
                    viewModelAdapterField = viewModel.adapterField;
                    viewModelPoolField = viewModel.poolField;
                }
                updateRegistration(2, viewModelLayoutField);
                updateRegistration(3, viewModelAdapterField);
                updateRegistration(4, viewModelPoolField);

                if (viewModelLayoutField != null) {
                    // read viewModel.layoutField.get()
                    viewModelLayoutFieldViewModelLayoutFieldGet = viewModelLayoutField.get();
                }

                if (viewModelAdapterField != null) {
                    // read viewModel.adapterField.get()
                    viewModelAdapterFieldViewModelAdapterFieldGet = viewModelAdapterField.get();
                }

                if (viewModelPoolField != null) {
                    // read viewModel.poolField.get()
                    viewModelPoolFieldViewModelPoolFieldGet = viewModelPoolField.get();
                }
            }
            // The commands are not observable, so they are refreshed only when the view model
            // changes or on a full rebind.
            if ((dirtyFlags & 0xc0L) != 0) {

                if (viewModel != null) {
                    // read viewModel.applyCommand
                    viewModelApplyCommand = viewModel.applyCommand;
                    // read viewModel.commentNormalCommand
                    viewModelCommentNormalCommand = viewModel.commentNormalCommand;
                }
            }
            // 0xe1 adds the hint bit 0x1 to 0xe0. The visibility value is also read when only the
            // hint changed, because the hint expression depends on it.
            if ((dirtyFlags & 0xe1L) != 0) {

                if (viewModel != null) {
                    // read viewModel.commentVisibilityField
                    viewModelCommentVisibilityField = viewModel.commentVisibilityField;
                }
                updateRegistration(5, viewModelCommentVisibilityField);

                if (viewModelCommentVisibilityField != null) {
                    // read viewModel.commentVisibilityField.get()
                    viewModelCommentVisibilityFieldViewModelCommentVisibilityFieldGet = viewModelCommentVisibilityField.get();
                }
            // 0xe0 excludes the hint bit. These local-only bits record which branch the visibility
            // took: 0x200 and 0x2000 for true, 0x100 and 0x1000 for false.
            if((dirtyFlags & 0xe0L) != 0) {
                if(viewModelCommentVisibilityFieldViewModelCommentVisibilityFieldGet) {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x1000L;
                }
            }
            // 0x400 marks the false branch and gates reading the hint field below. Example: a
            // hint-only change gives 0x1, which passes the 0xe1 test; with visibility false,
            // dirtyFlags becomes 0x401 and the hint field is read.
            if((dirtyFlags & 0xe1L) != 0) {
                if(viewModelCommentVisibilityFieldViewModelCommentVisibilityFieldGet) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }

            // Two opposite values. With visibility true, mboundView1 is VISIBLE and mboundView2 is
            // GONE; with false, the reverse.
            if((dirtyFlags & 0xe0L) != 0) {
                // read viewModel.commentVisibilityField.get() ? View.VISIBLE : View.GONE
                commentvisibilityViewVISIBLEViewGONE = ((viewModelCommentVisibilityFieldViewModelCommentVisibilityFieldGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read viewModel.commentVisibilityField.get() ? View.GONE : View.VISIBLE
                commentvisibilityViewGONEViewVISIBLE = ((viewModelCommentVisibilityFieldViewModelCommentVisibilityFieldGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            }
        }
        // the hint field is only read while the comment input is hidden
        if ((dirtyFlags & 0x400L) != 0) {

                // While visibility is true this block is skipped, so the hint field is neither
                // read nor re-registered and its local stays null.
                if (viewModel != null) {
                    // read viewModel.commentHintField
                    viewModelCommentHintField = viewModel.commentHintField;
                }
                updateRegistration(0, viewModelCommentHintField);

                if (viewModelCommentHintField != null) {
                    // read viewModel.commentHintField.get()
                    viewModelCommentHintFieldViewModelCommentHintFieldGet = viewModelCommentHintField.get();
                }
        }

        // True picks the str_hint_saysomething string resource; false picks commentHintField's
        // value, which is null if that field is null.
        if ((dirtyFlags & 0xe1L) != 0) {

                // read viewModel.commentVisibilityField.get() ? @string/str_hint_saysomething : viewModel.commentHintField.get()
                viewModelCommentVisibilityFieldGetItemCommentAndroidStringStrHintSaysomethingViewModelCommentHintFieldGet = ((viewModelCommentVisibilityFieldViewModelCommentVisibilityFieldGet) ? (itemComment.getResources().getString(R.string.str_hint_saysomething)) : (viewModelCommentHintFieldViewModelCommentHintFieldGet));
        }
        // batch finished
        if ((dirtyFlags & 0xe1L) != 0) {

            this.itemComment.setHint(viewModelCommentVisibilityFieldGetItemCommentAndroidStringStrHintSaysomethingViewModelCommentHintFieldGet);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            // The library's setText adapter leaves the EditText untouched when the text is
            // unchanged, so the inverse listener writing commentField doesn't start a loop.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.itemComment, viewModelCommentFieldViewModelCommentFieldGet);
        }
        // 0x80 is set only by invalidateAll, so the inverse text listener is attached on the first
        // pass and not again on every view-model change.
        if ((dirtyFlags & 0x80L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.itemComment, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, itemCommentandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            // Both click commands are rebound together whenever 0x40 or 0x80 is set, and may be
            // null when there is no view model.
            ViewBindings.clickCommand(this.itemSend, viewModelApplyCommand);
            ViewBindings.clickCommand(this.mboundView1, viewModelCommentNormalCommand);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            this.mboundView1.setVisibility(commentvisibilityViewVISIBLEViewGONE);
            this.mboundView2.setVisibility(commentvisibilityViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xdcL) != 0) {

            // Passes the layout manager, pool and adapter in that order; each may be null if its
            // field or the view model is null.
            tv.torridex.recruit.common.bindings.RecyclerViewBindings.initializeModel(this.pageComment, viewModelLayoutFieldViewModelLayoutFieldGet, viewModelPoolFieldViewModelPoolFieldGet, viewModelAdapterFieldViewModelAdapterFieldGet);
        }
    }

    /**
     * Uses the default binding component; the other overloads below follow the same pattern.
     */
    @NonNull
    public static FragQuestionDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragQuestionDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Lets DataBindingUtil inflate the layout and build its binding, which is then cast to
        // this class.
        return (FragQuestionDetailBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, tv.torridex.recruit.R.layout.frag_question_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragQuestionDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragQuestionDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and without attaching, then checks the tag and binds through
        // bind.
        return bind(inflater.inflate(tv.torridex.recruit.R.layout.frag_question_detail, null, false), bindingComponent);
    }
    @NonNull
    public static FragQuestionDetailBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragQuestionDetailBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the tag "layout/frag_question_detail_0". Any other view, including
        // one with no tag, gets a RuntimeException that names the tag found.
        if (!"layout/frag_question_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragQuestionDetailBinding(bindingComponent, view);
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
    flag mapping end*/
}
