/*
 * Binds the frag_preach_detail layout to a Preach bean and a PreachDetailViewModel. Setters and
 * observable callbacks record each changed input as a bit in mDirtyFlags, and executeBindings
 * later reads those bits to refresh only the views that depend on them. The bean fills the title,
 * start time, subscriber count and description row. The view model supplies four click commands
 * and an observable Boolean that shows or hides one action row. The title view also writes its
 * text back into the bean through an inverse binding listener, and instances come from the static
 * inflate and bind factories, which check the root view's tag first.
 */
package tv.torridex.recruit.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import tv.torridex.recruit.R;
import tv.torridex.recruit.common.command.ReplyCommand;

public class FragPreachDetailBinding extends ViewDataBinding {
    /**
     * The layout has no included layouts, so mapBindings is given null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only webView is located by resource id and lands in bindings slot 9; slots 0 to 8 are
        // the views whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.webView, 9);
    }
    // views
    @NonNull
    public final android.widget.TextView itemSubscriber1;
    @NonNull
    public final android.widget.TextView itemTitle;
    @NonNull
    public final android.widget.LinearLayout layoutSubscriber1;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Shows the bean's start time.
     */
    @NonNull
    private final android.widget.TextView mboundView2;
    /**
     * The description row, whose visibility follows whether the bean's description is empty.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    /**
     * Click target for shareCommand.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView6;
    /**
     * Click target for editCommand.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView7;
    /**
     * Click target for liveCommand; its visibility also follows isLiveableField.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView8;
    @NonNull
    public final tv.torridex.recruit.ui.widget.webview.ProgressWebView webView;
    // variables
    @Nullable
    private tv.torridex.recruit.bean.preach.Preach mStreamDetail;
    /**
     * Observed in slot 2 (bit 0x4); its isLiveableField is observed separately in slot 1 (bit
     * 0x2).
     */
    @Nullable
    private tv.torridex.recruit.ui.fragment.preach.PreachDetailViewModel mViewModel;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener itemTitleandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of mStreamDetail.title
            //         is mStreamDetail.setTitle((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(itemTitle);
            tv.torridex.recruit.bean.preach.Preach mStreamDetail = FragPreachDetailBinding.this.mStreamDetail;
            // mStreamDetail != null
            boolean mStreamDetailJavaLangObjectNull = false;



            mStreamDetailJavaLangObjectNull = (mStreamDetail) != (null);
            if (mStreamDetailJavaLangObjectNull) {




                mStreamDetail.setTitle(((java.lang.String) (callbackArg_0)));
            }
        }
    };

    /**
     * Passes 3 as the number of observer slots (0 bean, 1 isLiveableField, 2 view model).
     * mapBindings walks the root and returns ten views by index. The tags used to find the views
     * are then cleared, and invalidateAll schedules the first full bind.
     */
    public FragPreachDetailBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.itemSubscriber1 = (android.widget.TextView) bindings[4];
        this.itemSubscriber1.setTag(null);
        this.itemTitle = (android.widget.TextView) bindings[1];
        this.itemTitle.setTag(null);
        this.layoutSubscriber1 = (android.widget.LinearLayout) bindings[3];
        this.layoutSubscriber1.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.webView = (tv.torridex.recruit.ui.widget.webview.ProgressWebView) bindings[9];
        setRootTag(root);
        // Replaces the field's all-ones starting value with 0x8, the full-refresh bit, before the
        // first pass.
        invalidateAll();
    }

    /**
     * Bit 0x8 satisfies every mask tested in executeBindings (0x9, 0xe, 0xc and 0x8), so the next
     * pass rewrites every view and reinstalls the title watcher.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * True from any recorded change until the executeBindings pass that clears the bits.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes id 60 to setStreamDetail and id 72 to setViewModel; any other id is ignored and
     * reports false. A value of the wrong type fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (60 == variableId) {
            setStreamDetail((tv.torridex.recruit.bean.preach.Preach) variable);
        }
        else if (72 == variableId) {
            setViewModel((tv.torridex.recruit.ui.fragment.preach.PreachDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setStreamDetail(@Nullable tv.torridex.recruit.bean.preach.Preach StreamDetail) {
        // Moves observer slot 0 to the new bean so its change notifications reach onFieldChange;
        // passing null leaves nothing observed in that slot.
        updateRegistration(0, StreamDetail);
        this.mStreamDetail = StreamDetail;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that the variable changed; requestRebind then schedules
        // executeBindings.
        notifyPropertyChanged(60);
        super.requestRebind();
    }
    @Nullable
    public tv.torridex.recruit.bean.preach.Preach getStreamDetail() {
        return mStreamDetail;
    }
    public void setViewModel(@Nullable tv.torridex.recruit.ui.fragment.preach.PreachDetailViewModel ViewModel) {
        // Moves observer slot 2 to the new view model.
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    @Nullable
    public tv.torridex.recruit.ui.fragment.preach.PreachDetailViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Receives change notifications by observer slot and turns each into its dirty bit. Returning
     * true asks the framework to rebind, and an unknown slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeStreamDetail((tv.torridex.recruit.bean.preach.Preach) object, fieldId);
            case 1 :
                return onChangeViewModelIsLiveableField((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModel((tv.torridex.recruit.ui.fragment.preach.PreachDetailViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStreamDetail(tv.torridex.recruit.bean.preach.Preach StreamDetail, int fieldId) {
        // Only a whole-object notification (field id 0) sets bit 0x1; a notification for any other
        // field id returns false and triggers nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsLiveableField(android.databinding.ObservableField<java.lang.Boolean> ViewModelIsLiveableField, int fieldId) {
        // Same rule for the Boolean field: id 0 sets bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(tv.torridex.recruit.ui.fragment.preach.PreachDetailViewModel ViewModel, int fieldId) {
        // Same rule for the view model: id 0 sets bit 0x4.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Takes a snapshot of the dirty bits and clears them under the lock, so a change that arrives
     * mid-pass sets fresh bits for a later pass instead of being lost. Example: setStreamDetail
     * leaves 0x1, which passes only the 0x9 tests, so just the three texts and the description row
     * are rewritten.
     */
    @Override
    protected void executeBindings() {
        // Dirty bits are 0x1 bean, 0x2 isLiveableField, 0x4 view model and 0x8 full refresh; 0x9
        // means bean or full, 0xe live row, 0xc click commands.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both variables are read once, so the whole pass works from one consistent pair.
        tv.torridex.recruit.bean.preach.Preach streamDetail = mStreamDetail;
        tv.torridex.recruit.ui.fragment.preach.PreachDetailViewModel viewModel = mViewModel;
        java.lang.String streamDetailTitle = null;
        java.lang.String streamDetailSubscribeCountStringFormatD = null;
        java.lang.String streamDetailStartTimeStringFormatS = null;
        int streamDetailDescriptionTextUtilsIsEmptyViewGONEViewVISIBLE = 0;
        ReplyCommand viewModelSubscriberCommand = null;
        ReplyCommand viewModelShareCommand = null;
        ReplyCommand viewModelEditCommand = null;
        ReplyCommand viewModelLiveCommand = null;
        int viewModelIsLiveableFieldViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0x9L) != 0) {
                java.lang.String streamDetailGetDescription = null;
                java.lang.String streamDetailGetStartTime = null;
                int streamDetailGetSubscribeCount = 0;

                // With no bean, title and description stay null and the count stays 0, so the
                // title is cleared, the count reads "0" and the description row is hidden.
                if (streamDetail != null) {
                    // read streamDetail.title
                    streamDetailTitle = streamDetail.getTitle();
                    // read streamDetail.description
                    streamDetailGetDescription = streamDetail.getDescription();
                    // read streamDetail.startTime
                    streamDetailGetStartTime = streamDetail.getStartTime();
                    // read streamDetail.subscribeCount
                    streamDetailGetSubscribeCount = streamDetail.getSubscribeCount();
                }

                // read TextUtils.isEmpty(streamDetail.description)
                boolean streamDetailDescriptionTextUtilsIsEmpty = TextUtils.isEmpty(streamDetailGetDescription);
                // read String.format("%s", streamDetail.startTime)
                streamDetailStartTimeStringFormatS = java.lang.String.format("%s", streamDetailGetStartTime);
                // read String.format("%d", streamDetail.subscribeCount)
                streamDetailSubscribeCountStringFormatD = java.lang.String.format("%d", streamDetailGetSubscribeCount);

                if ((dirtyFlags & 0x9L) != 0) {
                    if (streamDetailDescriptionTextUtilsIsEmpty) {
                        dirtyFlags |= 0x80L;
                    }
                    else {
                        dirtyFlags |= 0x40L;
                    }
                }

                // hide the description row when there is no description
                streamDetailDescriptionTextUtilsIsEmptyViewGONEViewVISIBLE = streamDetailDescriptionTextUtilsIsEmpty ? View.GONE : View.VISIBLE;
        }
        // Example: only isLiveableField changed (0x2). This block runs, but the 0xc test below
        // fails, so the commands are neither re-read nor applied, and only mboundView8's
        // visibility changes.
        if ((dirtyFlags & 0xeL) != 0) {

                if (((dirtyFlags & 0xcL) != 0) && (viewModel != null)) {
                    viewModelShareCommand = viewModel.shareCommand;
                    viewModelLiveCommand = viewModel.liveCommand;
                    viewModelEditCommand = viewModel.editCommand;
                    viewModelSubscriberCommand = viewModel.subscriberCommand;
                }

                ObservableField<java.lang.Boolean> viewModelIsLiveableField = null;
                if (viewModel != null) {
                    // read viewModel.isLiveableField
                    viewModelIsLiveableField = viewModel.isLiveableField;
                }
                // Re-points slot 1 at the field of the current view model, or at null, so after a
                // view model swap only the new model's field triggers rebinds.
                updateRegistration(1, viewModelIsLiveableField);

                java.lang.Boolean viewModelIsLiveableFieldGet = null;
                if (viewModelIsLiveableField != null) {
                    // read viewModel.isLiveableField.get()
                    viewModelIsLiveableFieldGet = viewModelIsLiveableField.get();
                }
                // A null field or null value unboxes to false, which hides the live row.
                boolean viewModelIsLiveableFieldGetBooleanSafeUnbox = ViewDataBinding.safeUnbox(viewModelIsLiveableFieldGet);

                if ((dirtyFlags & 0xeL) != 0) {
                    if (viewModelIsLiveableFieldGetBooleanSafeUnbox) {
                        dirtyFlags |= 0x20L;
                    }
                    else {
                        dirtyFlags |= 0x10L;
                    }
                }

                viewModelIsLiveableFieldViewVISIBLEViewGONE = viewModelIsLiveableFieldGetBooleanSafeUnbox ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x9L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.itemSubscriber1, streamDetailSubscribeCountStringFormatD);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.itemTitle, streamDetailTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, streamDetailStartTimeStringFormatS);
            this.mboundView5.setVisibility(streamDetailDescriptionTextUtilsIsEmptyViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Installed only on a full refresh; with the three nulls, only the inverse listener is
            // told about text changes.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.itemTitle, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, itemTitleandroidTextAttrChanged);
        }
        // When the view model is null, null commands are passed to clickCommand for all four rows.
        if ((dirtyFlags & 0xcL) != 0) {
            tv.torridex.recruit.common.bindings.ViewBindings.clickCommand(this.layoutSubscriber1, viewModelSubscriberCommand);
            tv.torridex.recruit.common.bindings.ViewBindings.clickCommand(this.mboundView6, viewModelShareCommand);
            tv.torridex.recruit.common.bindings.ViewBindings.clickCommand(this.mboundView7, viewModelEditCommand);
            tv.torridex.recruit.common.bindings.ViewBindings.clickCommand(this.mboundView8, viewModelLiveCommand);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.mboundView8.setVisibility(viewModelIsLiveableFieldViewVISIBLEViewGONE);
        }
    }
    /**
     * Uses the default binding component.
     */
    @NonNull
    public static FragPreachDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragPreachDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and returns the binding created for it.
        return (FragPreachDetailBinding)DataBindingUtil.<FragPreachDetailBinding>inflate(inflater, tv.torridex.recruit.R.layout.frag_preach_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragPreachDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragPreachDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, then goes through bind so the tag check still applies.
        return bind(inflater.inflate(tv.torridex.recruit.R.layout.frag_preach_detail, null, false), bindingComponent);
    }
    @NonNull
    public static FragPreachDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragPreachDetailBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any view that is not this layout's root, throwing RuntimeException that includes
        // the tag it found.
        if (!"layout/frag_preach_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragPreachDetailBinding(bindingComponent, view);
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
