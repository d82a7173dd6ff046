/*
 * Binds the act_preaches layout to a PreachesViewModel and a separate Preach variable
 * (streamDetail). Wires five click commands, the title and thumbnail, the visibility of the
 * bottom, live and share sections, the stream-status text and background, and the root's
 * foreground. Setters and observable callbacks only set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes those bits and refreshes just the views whose mask overlaps them.
 * Edits to the title text flow back into the view model's Preach through an inverse listener.
 * Views with ids but no expressions are exposed as public fields, and a binding is obtained
 * through inflate or bind, which checks the root's tag.
 */
package tv.torridex.recruit.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.MagicIndicator;

import tv.torridex.player.ratio.RatioFrameLayout;
import tv.torridex.recruit.R;
import tv.torridex.recruit.bean.preach.Preach;
import tv.torridex.recruit.common.bindings.ImageViewBindings;
import tv.torridex.recruit.common.bindings.ViewBindings;
import tv.torridex.recruit.common.manager.TransformationManagers;
import tv.torridex.recruit.ui.activity.preach.PreachesViewModel;
import tv.torridex.recruit.ui.widget.image.AspectRatioImageView;

public class ActPreachesBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives the four views that have ids but no binding expression the slots 10 to 13 in the array
     * returned by mapBindings, so the constructor can pick them out by index.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.item_layout_title, 10);
        sViewsWithIds.put(R.id.player_layout, 11);
        sViewsWithIds.put(R.id.tabs, 12);
        sViewsWithIds.put(R.id.viewPager, 13);
    }
    @Nullable
    private Preach mStreamDetail;
    @Nullable
    private PreachesViewModel mViewModel;
    @NonNull
    private final LinearLayout bottomLayout;
    @NonNull
    private final LinearLayout liveLayout;
    @NonNull
    private final LinearLayout shareLayout;
    @NonNull
    private final LinearLayout editLayout;
    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    private final ImageView backButton;
    @NonNull
    private final TextView titleText;
    /**
     * Inverse binding for titleText: whenever the text changes, its current string is written into
     * the title of the Preach held by viewModel.streamDetailField.
     */
    private InverseBindingListener titleTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.streamDetailField.get().title
            //         is viewModel.streamDetailField.get().setTitle((java.lang.String) callbackArg_0)
            java.lang.String streamDetailFieldTitle = TextViewBindingAdapter.getTextString(titleText);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.streamDetailField != null
            boolean viewModelStreamDetailFieldJavaLangObjectNull = false;
            // viewModel.streamDetailField.get()
            tv.torridex.recruit.bean.preach.Preach viewModelStreamDetailFieldGet = null;
            // viewModel.streamDetailField
            android.databinding.ObservableField<tv.torridex.recruit.bean.preach.Preach> viewModelStreamDetailField = null;
            // viewModel.streamDetailField.get() != null
            boolean viewModelStreamDetailFieldGetJavaLangObjectNull = false;
            // viewModel
            tv.torridex.recruit.ui.activity.preach.PreachesViewModel viewModel = mViewModel;

            // Each link of viewModel.streamDetailField.get() is checked in turn; if the view
            // model, the field or the Preach is null, the edited text is dropped and nothing is
            // stored.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelStreamDetailField = viewModel.streamDetailField;
                viewModelStreamDetailFieldJavaLangObjectNull = (viewModelStreamDetailField) != (null);
                if (viewModelStreamDetailFieldJavaLangObjectNull) {
                    viewModelStreamDetailFieldGet = viewModelStreamDetailField.get();
                    viewModelStreamDetailFieldGetJavaLangObjectNull = (viewModelStreamDetailFieldGet) != (null);
                    if (viewModelStreamDetailFieldGetJavaLangObjectNull) {
                        viewModelStreamDetailFieldGet.setTitle(streamDetailFieldTitle);
                    }
                }
            }
        }
    };
    /**
     * One bit per source: 0x1 streamState, 0x2 foregroundColor, 0x4 the Preach inside
     * streamDetailField, 0x8 streamDetail, 0x10 isBottomShowField, 0x20 isLiveableField, 0x40
     * streamStatusColor, 0x80 streamDetailField, 0x100 viewModel, 0x200 full rebind. Bits 0x1 to
     * 0x100 line up with registration slots 0 to 8 in onFieldChange. It starts at -1 (every bit)
     * until the constructor's invalidateAll replaces it with 0x200, and it is read and written
     * only under synchronized(this).
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final AspectRatioImageView thumbnailImage;
    @NonNull
    public final LinearLayout itemLayoutTitle;
    @NonNull
    public final MagicIndicator tabs;
    @NonNull
    public final ViewPager viewPager;
    @NonNull
    public final RatioFrameLayout playerLayout;
    @NonNull
    public final ImageView streamShare;
    @NonNull
    public final TextView streamStatus;

    public ActPreachesBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the number of observable registration slots, numbered 0 to 8 as handled in
        // onFieldChange.
        super(bindingComponent, root, 9);
        // 14 views are collected: bound views at indexes 0 to 9 and the id-only views from
        // sViewsWithIds at 10 to 13.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.itemLayoutTitle = (LinearLayout) bindings[10];
        this.rootLayout = (FrameLayout) bindings[0];
        // Each bound view's tag is cleared once it has been mapped; the id-only views at 10 to 13
        // are not touched.
        this.rootLayout.setTag(null);
        this.backButton = (ImageView) bindings[1];
        this.backButton.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        this.thumbnailImage = (AspectRatioImageView) bindings[4];
        this.thumbnailImage.setTag(null);
        this.bottomLayout = (LinearLayout) bindings[6];
        this.bottomLayout.setTag(null);
        this.liveLayout = (LinearLayout) bindings[7];
        this.liveLayout.setTag(null);
        this.shareLayout = (LinearLayout) bindings[8];
        this.shareLayout.setTag(null);
        this.editLayout = (LinearLayout) bindings[9];
        this.editLayout.setTag(null);
        this.playerLayout = (RatioFrameLayout) bindings[11];
        this.streamShare = (ImageView) bindings[3];
        this.streamShare.setTag(null);
        this.streamStatus = (TextView) bindings[5];
        this.streamStatus.setTag(null);
        this.tabs = (MagicIndicator) bindings[12];
        this.viewPager = (ViewPager) bindings[13];
        setRootTag(root);
        // Schedules the first full binding pass; no view shows model data until executeBindings
        // runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so pending bits are replaced by 0x200. Every mask
                // tested in executeBindings includes 0x200, so the next pass recomputes and writes
                // every bound view and attaches the title watcher.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, including the 0x200 that invalidateAll leaves behind.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 60 goes to setStreamDetail and 72 to setViewModel; any other id sets nothing
        // and returns false.
        if (60 == variableId) {
            setStreamDetail((Preach) variable);
        }
        else if (72 == variableId) {
            setViewModel((PreachesViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setStreamDetail(@Nullable Preach StreamDetail) {
        // Moves slot 3's listener to the new Preach, so that object's own change notifications
        // also set 0x8 through onChangeStreamDetail.
        updateRegistration(3, StreamDetail);
        this.mStreamDetail = StreamDetail;
        synchronized(this) {
            // 0x8 appears only in the 0x208 mask, so a new streamDetail re-evaluates just the
            // share section's visibility.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }
    @Nullable
    public Preach getStreamDetail() {
        return mStreamDetail;
    }
    public void setViewModel(@Nullable PreachesViewModel ViewModel) {
        // Slot 8 follows the view model. Bit 0x100 is in every view-model mask, so the next pass
        // re-reads every command and field and re-registers slots 0, 1, 2, 4, 5, 6 and 7 against
        // the new instance.
        updateRegistration(8, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    @Nullable
    public PreachesViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateRegistration, and each handler turns it
        // into its dirty bit. A true result tells the base class that a rebind is needed, and an
        // unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelStreamState((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelForegroundColor((ObservableField<Drawable>) object, fieldId);
            case 2 :
                return onChangeViewModelStreamDetailFieldGet((Preach) object, fieldId);
            case 3 :
                return onChangeStreamDetail((Preach) object, fieldId);
            case 4 :
                return onChangeViewModelIsBottomShowField((ObservableField<Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelIsLiveableField((ObservableField<Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelStreamStatusColor((ObservableField<Drawable>) object, fieldId);
            case 7 :
                return onChangeViewModelStreamDetailField((ObservableField<Preach>) object, fieldId);
            case 8 :
                return onChangeViewModel((PreachesViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelStreamState(ObservableField<String> ViewModelStreamState, int fieldId) {
        // Only fieldId 0 counts as a change. A notification for any other property id returns
        // false and sets no bit; the same rule holds in every handler below.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelForegroundColor(ObservableField<Drawable> ViewModelForegroundColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStreamDetailFieldGet(Preach ViewModelStreamDetailFieldGet, int fieldId) {
        // The Preach inside streamDetailField notifying sets 0x4, which lies only in the 0x384
        // mask. Title and thumbnail refresh, and the share visibility (driven by streamDetail)
        // does not.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStreamDetail(Preach StreamDetail, int fieldId) {
        // Sets the same bit as setStreamDetail, so a change inside the bound Preach re-evaluates
        // its series.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsBottomShowField(ObservableField<Boolean> ViewModelIsBottomShowField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsLiveableField(ObservableField<Boolean> ViewModelIsLiveableField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStreamStatusColor(ObservableField<Drawable> ViewModelStreamStatusColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStreamDetailField(ObservableField<Preach> ViewModelStreamDetailField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(PreachesViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                // Sets the same bit as setViewModel, so a whole-object notification from the view
                // model re-reads all of its commands and fields.
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the flags and clears them under the lock. A change that arrives while this pass
        // runs sets fresh bits and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String streamDetailSeries = null;
        java.lang.String viewModelStreamDetailFieldGetTitle = null;
        tv.torridex.recruit.common.command.ReplyCommand viewModelShareCommand = null;
        int streamDetailSeriesModelSerParentViewSERIES = 0;
        int viewModelIsLiveableFieldGetBooleanTrueViewVISIBLEViewGONE = 0;
        tv.torridex.recruit.ui.activity.preach.PreachesViewModel viewModel = mViewModel;
        tv.torridex.recruit.bean.preach.Preach streamDetail = mStreamDetail;
        boolean viewModelIsBottomShowFieldGetBooleanFalse = false;
        java.lang.Boolean viewModelIsLiveableFieldGet = null;
        android.graphics.drawable.Drawable viewModelForegroundColor = null;
        android.graphics.drawable.Drawable viewModelStreamStatusColor = null;
        java.lang.String viewModelStreamDetailFieldGetThumbnailUrl = null;
        int viewModelIsBottomShowFieldGetBooleanFalseViewGONEViewVISIBLE = 0;
        tv.torridex.recruit.common.command.ReplyCommand viewModelLiveCommand = null;
        tv.torridex.recruit.common.command.ReplyCommand viewModelBackCommand = null;
        boolean viewModelIsLiveableFieldGetBooleanTrue = false;
        tv.torridex.recruit.common.command.ReplyCommand viewModelEditCommand = null;
        android.databinding.ObservableField<tv.torridex.recruit.bean.preach.Preach> viewModelStreamDetailField = null;
        tv.torridex.recruit.bean.preach.Preach viewModelStreamDetailFieldGet = null;
        tv.torridex.recruit.common.command.ReplyCommand viewModelPushCommand = null;
        boolean streamDetailSeriesModelSerParent = false;
        java.lang.String viewModelStreamState = null;
        android.databinding.ObservableField<java.lang.String> viewModelStreamState1 = null;
        java.lang.Boolean viewModelIsBottomShowFieldGet = null;
        android.databinding.ObservableField<android.graphics.drawable.Drawable> viewModelForegroundColor1 = null;
        android.databinding.ObservableField<java.lang.Boolean> viewModelIsBottomShowField = null;
        android.databinding.ObservableField<android.graphics.drawable.Drawable> viewModelStreamStatusColor1 = null;
        android.databinding.ObservableField<java.lang.Boolean> viewModelIsLiveableField = null;

        // 0x208: streamDetail was replaced or notified, or a full rebind is pending.
        if ((dirtyFlags & 0x208L) != 0) {


                // read streamDetail.series
                streamDetailSeries = (streamDetail != null) ? streamDetail.getSeries() : null;


                // read !"serParent".equals(streamDetail.series)
                streamDetailSeriesModelSerParent = !"serParent".equals(streamDetailSeries);
            // For example, a series of "serParent" gives false and therefore VISIBLE. Any other
            // series, a null series or a null streamDetail gives true and GONE for shareLayout.
            if((dirtyFlags & 0x208L) != 0) {
                if(streamDetailSeriesModelSerParent) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }


                // read !"serParent".equals(streamDetail.series) ? View.GONE : View.VISIBLE
                streamDetailSeriesModelSerParentViewSERIES = ((streamDetailSeriesModelSerParent) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // 0x3f7 is every low bit except 0x8, so a change to streamDetail alone skips all
        // view-model reads.
        if ((dirtyFlags & 0x3f7L) != 0) {


            // Commands are plain fields rather than observables, so they are re-read only when the
            // view model is replaced or notifies (0x100) or on a full rebind (0x200).
            if ((dirtyFlags & 0x300L) != 0) {


                    // read viewModel.shareCommand
                    viewModelShareCommand = (viewModel != null) ? viewModel.shareCommand : null;
                    // read viewModel.liveCommand
                    viewModelLiveCommand = (viewModel != null) ? viewModel.liveCommand : null;
                    // read viewModel.editCommand
                    viewModelEditCommand = (viewModel != null) ? viewModel.editCommand : null;
                    // read viewModel.pushCommand
                    viewModelPushCommand = (viewModel != null) ? viewModel.pushCommand : null;
                    // read viewModel.backCommand
                    viewModelBackCommand = (viewModel != null) ? viewModel.backCommand : null;
            }
            if ((dirtyFlags & 0x301L) != 0) {

                    // read viewModel.streamState
                    viewModelStreamState1 = (viewModel != null) ? viewModel.streamState : null;
                    // Re-registers slot 0 against whatever field the current view model holds, so
                    // swapping the view model moves the listener. With a null view model, both the
                    // field and its value end up null.
                    updateRegistration(0, viewModelStreamState1);
                    // read viewModel.streamState.get()
                    viewModelStreamState = (viewModelStreamState1 != null) ? viewModelStreamState1.get() : null;
            }
            if ((dirtyFlags & 0x302L) != 0) {

                    // read viewModel.foregroundColor
                    viewModelForegroundColor1 = (viewModel != null) ? viewModel.foregroundColor : null;
                    updateRegistration(1, viewModelForegroundColor1);
                    // read viewModel.foregroundColor.get()
                    viewModelForegroundColor = (viewModelForegroundColor1 != null) ? viewModelForegroundColor1.get() : null;
            }
            if ((dirtyFlags & 0x310L) != 0) {


                    // read viewModel.isBottomShowField
                    viewModelIsBottomShowField = (viewModel != null) ? viewModel.isBottomShowField : null;
                    updateRegistration(4, viewModelIsBottomShowField);
                    // read viewModel.isBottomShowField.get()
                    viewModelIsBottomShowFieldGet = (viewModelIsBottomShowField != null) ? viewModelIsBottomShowField.get() : null;
                    // read viewModel.isBottomShowField.get() == false
                    viewModelIsBottomShowFieldGetBooleanFalse = (android.databinding.ViewDataBinding.safeUnbox(viewModelIsBottomShowFieldGet)) == (false);
                if((dirtyFlags & 0x310L) != 0) {
                    if(viewModelIsBottomShowFieldGetBooleanFalse) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }


                    // read viewModel.isBottomShowField.get() == false ? View.GONE : View.VISIBLE
                    viewModelIsBottomShowFieldGetBooleanFalseViewGONEViewVISIBLE = ((viewModelIsBottomShowFieldGetBooleanFalse) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            if ((dirtyFlags & 0x320L) != 0) {


                    // read viewModel.isLiveableField
                    viewModelIsLiveableField = (viewModel != null) ? viewModel.isLiveableField : null;
                    updateRegistration(5, viewModelIsLiveableField);
                    // read viewModel.isLiveableField.get()
                    viewModelIsLiveableFieldGet = (viewModelIsLiveableField != null) ? viewModelIsLiveableField.get() : null;
                    // read viewModel.isLiveableField.get() == true
                    viewModelIsLiveableFieldGetBooleanTrue = (android.databinding.ViewDataBinding.safeUnbox(viewModelIsLiveableFieldGet)) ? (true) : false;
                if((dirtyFlags & 0x320L) != 0) {
                    if(viewModelIsLiveableFieldGetBooleanTrue) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }


                    // read viewModel.isLiveableField.get() == true ? View.VISIBLE : View.GONE
                    viewModelIsLiveableFieldGetBooleanTrueViewVISIBLEViewGONE = (viewModelIsLiveableFieldGetBooleanTrue) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
            }
            if ((dirtyFlags & 0x340L) != 0) {

                    // read viewModel.streamStatusColor
                    viewModelStreamStatusColor1 = (viewModel != null) ? viewModel.streamStatusColor : null;
                    updateRegistration(6, viewModelStreamStatusColor1);
                    // read viewModel.streamStatusColor.get()
                    viewModelStreamStatusColor = (viewModelStreamStatusColor1 != null) ? viewModelStreamStatusColor1.get() : null;
            }
            if ((dirtyFlags & 0x384L) != 0) {


                    // read viewModel.streamDetailField
                    viewModelStreamDetailField = (viewModel != null) ? viewModel.streamDetailField : null;
                    // Slot 7 watches the field itself, and slot 2 then watches the Preach it
                    // currently holds. When a different Preach is put into the field, 0x80 is set
                    // and the next pass moves slot 2 to the new object.
                    updateRegistration(7, viewModelStreamDetailField);
                    // read viewModel.streamDetailField.get()
                    viewModelStreamDetailFieldGet = (viewModelStreamDetailField != null) ? viewModelStreamDetailField.get() : null;
                    updateRegistration(2, viewModelStreamDetailFieldGet);


                    // read viewModel.streamDetailField.get().title
                    viewModelStreamDetailFieldGetTitle = (viewModelStreamDetailFieldGet != null) ? viewModelStreamDetailFieldGet.getTitle() : null;
                    // read viewModel.streamDetailField.get().thumbnailUrl
                    viewModelStreamDetailFieldGetThumbnailUrl = (viewModelStreamDetailFieldGet != null) ? viewModelStreamDetailFieldGet.getThumbnailUrl() : null;
            }
        }

        // From here on the values computed above are applied. Each view is written only when its
        // mask overlaps the flags taken, and these masks match the ones under which the values
        // were computed, so no default null or 0 is ever applied by mistake.
        if ((dirtyFlags & 0x302L) != 0) {

            this.rootLayout.setForeground(viewModelForegroundColor);
        }
        if ((dirtyFlags & 0x300L) != 0) {

            // Each of the five clickable views gets its matching command, or null for all five
            // when no view model is set.
            ViewBindings.clickCommand(this.backButton, viewModelBackCommand);
            ViewBindings.clickCommand(this.liveLayout, viewModelLiveCommand);
            ViewBindings.clickCommand(this.shareLayout, viewModelShareCommand);
            ViewBindings.clickCommand(this.editLayout, viewModelEditCommand);
            ViewBindings.clickCommand(this.streamShare, viewModelPushCommand);
        }
        if ((dirtyFlags & 0x384L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, viewModelStreamDetailFieldGetTitle);
            // Passes the thumbnail URL together with the img_courseserial_cover drawable resource
            // and a null transformation factory.
            ImageViewBindings.loadImage(this.thumbnailImage, viewModelStreamDetailFieldGetThumbnailUrl, R.drawable.img_courseserial_cover, (TransformationManagers.TransformationFactory) null);
        }
        if ((dirtyFlags & 0x200L) != 0) {

            // Attached only on a pass that carries 0x200. On the first pass the title was set
            // above before any watcher existed, so that initial text does not go back through
            // titleTextAttrChanged.
            TextViewBindingAdapter.setTextWatcher(this.titleText, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, titleTextAttrChanged);
        }
        if ((dirtyFlags & 0x310L) != 0) {

            // Uses the GONE or VISIBLE value computed under the same 0x310 mask.
            this.bottomLayout.setVisibility(viewModelIsBottomShowFieldGetBooleanFalseViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x320L) != 0) {

            this.liveLayout.setVisibility(viewModelIsLiveableFieldGetBooleanTrueViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x208L) != 0) {

            this.shareLayout.setVisibility(streamDetailSeriesModelSerParentViewSERIES);
        }
        if ((dirtyFlags & 0x340L) != 0) {

            // The drawable comes straight from streamStatusColor, so a null field or value removes
            // the background.
            ViewBindingAdapter.setBackground(this.streamStatus, viewModelStreamStatusColor);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            // The text comes straight from streamState, so a null view model shows no text.
            TextViewBindingAdapter.setText(this.streamStatus, viewModelStreamState);
        }
    }

    @NonNull
    public static ActPreachesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the application's default component, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActPreachesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the act_preaches layout and returns the binding created for its
        // root.
        return (ActPreachesBinding)DataBindingUtil.<ActPreachesBinding>inflate(inflater, R.layout.act_preaches, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActPreachesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActPreachesBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The layout is inflated without a parent, so no container layout params apply; bind then
        // checks the root's tag.
        return bind(inflater.inflate(R.layout.act_preaches, null, false), bindingComponent);
    }
    @NonNull
    public static ActPreachesBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActPreachesBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws a RuntimeException that quotes the tag when the root doesn't carry this layout's
        // marker tag, for example a view inflated from another layout.
        if (!"layout/act_preaches_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActPreachesBinding(bindingComponent, view);
    }
}
