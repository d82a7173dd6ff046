/*
 * Connects the act_preach layout's views to a PreachViewModel and keeps them in step with it. The
 * constructor locates the views, setViewModel stores and observes the model, and each observed
 * change sets a bit in mDirtyFlags. executeBindings later reads those bits and pushes only the
 * affected values into the views. Each observed object has a local slot 0 to 5 whose bit follows
 * the flag mapping at the end of the class, and bit 0x40 forces a full rebind. The title binds
 * both ways: titleTextAttrChanged copies edits in titleText back into the current Preach, while
 * clicks on the back button, player and share icon go to the model's commands through
 * ViewBindings.clickCommand.
 */
package tv.torridex.recruit.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import tv.torridex.recruit.R;
import tv.torridex.recruit.common.bindings.ViewBindings;
import tv.torridex.recruit.ui.activity.preach.PreachViewModel;

public class ActPreachBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        // The layout has no included layouts, so mapBindings gets null for includes.
        includes = null;
        // Views that have an id but no bound expression get map slots 6 to 9, after the six bound
        // views at 0 to 5, and the constructor reads each one back from the same index.
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(R.id.item_layout_title, 6);
        viewsWithIds.put(R.id.player_layout, 7);
        viewsWithIds.put(R.id.tabs, 8);
        viewsWithIds.put(R.id.viewPager, 9);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout itemLayoutTitle;
    /**
     * Private views are written only by executeBindings. The public ones are exposed to callers,
     * and that includes the four id-only views that have no binding at all.
     */
    @NonNull
    private final android.widget.FrameLayout frameLayout;
    @NonNull
    private final android.widget.ImageView backButton;
    @NonNull
    private final android.widget.TextView titleText;
    @NonNull
    public final tv.torridex.player.single.StandardPlayer player;
    @NonNull
    public final tv.torridex.player.ratio.RatioFrameLayout playerLayout;
    @NonNull
    public final android.widget.ImageView streamShare;
    @NonNull
    public final android.widget.TextView streamStatus;
    @NonNull
    public final net.lucode.hackware.magicindicator.MagicIndicator tabs;
    @NonNull
    public final android.support.v4.view.ViewPager viewPager;
    // variables
    @Nullable
    private PreachViewModel mViewModel;

    /**
     * Runs when titleText's text changes and writes the new string into the Preach held by
     * viewModel.streamDetailField, which makes the title binding two-way.
     */
    private android.databinding.InverseBindingListener titleTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.streamDetailField.get().title
            //         is viewModel.streamDetailField.get().setTitle((String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(titleText);
            // localize variables for thread safety
            // viewModel
            tv.torridex.recruit.ui.activity.preach.PreachViewModel viewModel = mViewModel;
            // viewModel.streamDetailField
            android.databinding.ObservableField<tv.torridex.recruit.bean.preach.Preach> viewModelStreamDetailField = null;
            // viewModel.streamDetailField != null
            boolean viewModelStreamDetailFieldJavaLangObjectNull = false;
            // viewModel.streamDetailField.get() != null
            boolean viewModelPreachJavaLangObjectNull = false;
            // viewModel.streamDetailField.get()
            tv.torridex.recruit.bean.preach.Preach viewModelPreach = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            // Each link of viewModel.streamDetailField.get() is null-checked in turn, and if any
            // link is missing the edit is dropped without being stored anywhere.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelStreamDetailField = viewModel.streamDetailField;

                viewModelStreamDetailFieldJavaLangObjectNull = (viewModelStreamDetailField) != (null);
                if (viewModelStreamDetailFieldJavaLangObjectNull) {

                    viewModelPreach = viewModelStreamDetailField.get();

                    viewModelPreachJavaLangObjectNull = (viewModelPreach) != (null);
                    if (viewModelPreachJavaLangObjectNull) {

                        viewModelPreach.setTitle(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };

    public ActPreachBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6 is the number of observed local slots, matching onFieldChange cases 0 to 5.
        super(bindingComponent, root, 6);
        // There are 10 slots in all: bound views at 0 to 5 and id-only views at 6 to 9.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, includes, viewsWithIds);
        this.itemLayoutTitle = (android.widget.LinearLayout) bindings[6];
        this.frameLayout = (android.widget.FrameLayout) bindings[0];
        // Tags on bound views are needed only to find them while mapping, so they are cleared once
        // each view is assigned.
        this.frameLayout.setTag(null);
        this.backButton = (android.widget.ImageView) bindings[1];
        this.backButton.setTag(null);
        this.titleText = (android.widget.TextView) bindings[2];
        this.titleText.setTag(null);
        this.player = (tv.torridex.player.single.StandardPlayer) bindings[4];
        this.player.setTag(null);
        this.playerLayout = (tv.torridex.player.ratio.RatioFrameLayout) bindings[7];
        this.streamShare = (android.widget.ImageView) bindings[3];
        this.streamShare.setTag(null);
        this.streamStatus = (android.widget.TextView) bindings[5];
        this.streamStatus.setTag(null);
        this.tabs = (net.lucode.hackware.magicindicator.MagicIndicator) bindings[8];
        this.viewPager = (android.support.v4.view.ViewPager) bindings[9];
        setRootTag(root);
        // Starts from the full-rebind flag so the first executeBindings writes every view and
        // installs the title text watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x40 is part of every mask executeBindings tests, so
                // this bit alone makes every block run.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, meaning a change was recorded but executeBindings has not
            // yet consumed it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 72 is accepted; any other id returns false, telling the caller the
        // variable does not belong to this layout.
        if (72 == variableId) {
            setViewModel((tv.torridex.recruit.ui.activity.preach.PreachViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * A null model is allowed: every read in executeBindings is null-guarded, so the views just
     * receive null values.
     */
    public void setViewModel(@Nullable PreachViewModel ViewModel) {
        // Observes the new model in slot 5, replacing any listener on the previous model, before
        // the field is stored.
        updateRegistration(5, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x20 appears in every mask except the bare 0x40, so a new model rereads all
            // values and commands but does not reinstall the text watcher.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    @Nullable
    public PreachViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration, and each case sets that slot's
        // bit. For example, a change on streamStatusColor (slot 3) sets 0x8.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelStreamState((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelForegroundColor((android.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 2 :
                return onChangeViewModelStreamDetailFieldGet((tv.torridex.recruit.bean.preach.Preach) object, fieldId);
            case 3 :
                return onChangeViewModelStreamStatusColor((android.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 4 :
                return onChangeViewModelStreamDetailField((android.databinding.ObservableField<tv.torridex.recruit.bean.preach.Preach>) object, fieldId);
            case 5 :
                return onChangeViewModel((tv.torridex.recruit.ui.activity.preach.PreachViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelStreamState(android.databinding.ObservableField<java.lang.String> ViewModelStreamState, int fieldId) {
        // In each of the six handlers only fieldId 0 marks the flag; a notification for any other
        // property id returns false and leaves the views untouched.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelForegroundColor(android.databinding.ObservableField<android.graphics.drawable.Drawable> ViewModelForegroundColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 watches the Preach object itself, so a change inside the current Preach is caught
     * even when the field still holds the same instance.
     */
    private boolean onChangeViewModelStreamDetailFieldGet(tv.torridex.recruit.bean.preach.Preach ViewModelStreamDetailFieldGet, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStreamStatusColor(android.databinding.ObservableField<android.graphics.drawable.Drawable> ViewModelStreamStatusColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStreamDetailField(android.databinding.ObservableField<tv.torridex.recruit.bean.preach.Preach> ViewModelStreamDetailField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(tv.torridex.recruit.ui.activity.preach.PreachViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a change that arrives while views are being
            // written sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelStreamStateGet = null;
        android.databinding.ObservableField<tv.torridex.recruit.bean.preach.Preach> viewModelStreamDetailField = null;
        java.lang.String viewModelStreamTitle = null;
        tv.torridex.recruit.bean.preach.Preach viewModelStreamDetailFieldGet1 = null;
        android.databinding.ObservableField<android.graphics.drawable.Drawable> viewModelStreamStatusColor = null;
        // The model is read once into a local, so a concurrent setViewModel cannot swap it partway
        // through one pass.
        tv.torridex.recruit.ui.activity.preach.PreachViewModel viewModel = mViewModel;
        android.graphics.drawable.Drawable viewModelForegroundColorGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelStreamState = null;
        android.databinding.ObservableField<android.graphics.drawable.Drawable> viewModelForegroundColor = null;
        tv.torridex.recruit.common.command.ReplyCommand playerCommand = null;
        tv.torridex.recruit.common.command.ReplyCommand backCommand = null;
        android.graphics.drawable.Drawable viewModelStreamStatusColorGet1 = null;
        tv.torridex.recruit.common.command.ReplyCommand pushCommand = null;

        // Each mask joins a value's own bit with 0x20 (model replaced) and 0x40 (full rebind).
        // Example: if only streamState changed, dirtyFlags is 0x1. Then 0x1 & 0x61 is non-zero, so
        // the status text is reread, while 0x1 & 0x62 is 0, so the foreground is skipped.
        if ((dirtyFlags & 0x60L) != 0) {

                if (viewModel != null) {
                    // read viewModel.pushCommand
                    pushCommand = viewModel.pushCommand;
                    // read viewModel.playerCommand
                    playerCommand = viewModel.playerCommand;
                    // read viewModel.backCommand
                    backCommand = viewModel.backCommand;
                }
        }
        if ((dirtyFlags & 0x61L) != 0) {

                if (viewModel != null) {
                    // read viewModel.streamState
                    viewModelStreamState = viewModel.streamState;
                }
                // Registering again on every pass keeps slot 0 on the field the current model
                // holds; with no model, null is passed.
                updateRegistration(0, viewModelStreamState);

                if (viewModelStreamState != null) {
                    // read viewModel.streamState.get()
                    viewModelStreamStateGet = viewModelStreamState.get();
                }
        }
        if ((dirtyFlags & 0x62L) != 0) {

                if (viewModel != null) {
                    // read viewModel.foregroundColor
                    viewModelForegroundColor = viewModel.foregroundColor;
                }
                updateRegistration(1, viewModelForegroundColor);

                if (viewModelForegroundColor != null) {
                    // read viewModel.foregroundColor.get()
                    viewModelForegroundColorGet = viewModelForegroundColor.get();
                }
        }
        // 0x74 covers the model, the field and the Preach inside it, because the title depends on
        // all three links.
        if ((dirtyFlags & 0x74L) != 0) {

                if (viewModel != null) {
                    // read viewModel.streamDetailField
                    viewModelStreamDetailField = viewModel.streamDetailField;
                }
                // The field is registered before its value, so swapping the Preach (bit 0x10)
                // leads here, reads the new instance and moves slot 2's observation onto it.
                updateRegistration(4, viewModelStreamDetailField);

                if (viewModelStreamDetailField != null) {
                    // read viewModel.streamDetailField.get()
                    viewModelStreamDetailFieldGet1 = viewModelStreamDetailField.get();
                }
                updateRegistration(2, viewModelStreamDetailFieldGet1);

                if (viewModelStreamDetailFieldGet1 != null) {
                    // read viewModel.streamDetailField.get().title
                    viewModelStreamTitle = viewModelStreamDetailFieldGet1.getTitle();
                }
        }
        if ((dirtyFlags & 0x68L) != 0) {

                if (viewModel != null) {
                    // read viewModel.streamStatusColor
                    viewModelStreamStatusColor = viewModel.streamStatusColor;
                }
                updateRegistration(3, viewModelStreamStatusColor);

                if (viewModelStreamStatusColor != null) {
                    // read viewModel.streamStatusColor.get()
                    viewModelStreamStatusColorGet1 = viewModelStreamStatusColor.get();
                }
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // With no model or no field this passes a null drawable, which clears the foreground.
            this.frameLayout.setForeground(viewModelForegroundColorGet);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            // The three click targets share one mask because the commands are plain model fields
            // that change only when the model itself is replaced.
            ViewBindings.clickCommand(this.backButton, backCommand);
            ViewBindings.clickCommand(this.player, playerCommand);
            ViewBindings.clickCommand(this.streamShare, pushCommand);
        }
        if ((dirtyFlags & 0x74L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelStreamTitle);
        }
        if ((dirtyFlags & 0x40L) != 0) {

            // Installed only on a full rebind because the listener object never changes; after
            // that, every edit of titleText runs titleTextAttrChanged.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.titleText, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, titleTextAttrChanged);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // The status badge background follows streamStatusColor, and its text follows
            // streamState in the next block.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.streamStatus, viewModelStreamStatusColorGet1);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.streamStatus, viewModelStreamStateGet);
        }
    }

    @NonNull
    public static ActPreachBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActPreachBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Goes through DataBindingUtil, which inflates act_preach under root and maps it to this
        // binding class.
        return (ActPreachBinding) DataBindingUtil.inflate(inflater, R.layout.act_preach, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActPreachBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActPreachBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates the layout detached, with no parent, then binds the resulting view directly.
        return bind(inflater.inflate(R.layout.act_preach, null, false), bindingComponent);
    }

    @NonNull
    public static ActPreachBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActPreachBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose root tag does not mark it as inflated from act_preach, throwing a
        // RuntimeException that reports the tag found.
        if (!"layout/act_preach_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActPreachBinding(bindingComponent, view);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.streamState
        flag 1 (0x2L): viewModel.foregroundColor
        flag 2 (0x4L): viewModel.streamDetailField.get()
        flag 3 (0x8L): viewModel.streamStatusColor
        flag 4 (0x10L): viewModel.streamDetailField
        flag 5 (0x20L): viewModel
    flag mapping end*/
}
