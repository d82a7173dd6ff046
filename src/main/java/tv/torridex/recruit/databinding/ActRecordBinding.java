/*
 * Ties the views of the act_record layout to a RecordViewModel and to an int function, keeping
 * their visibility, enabled state, alpha, text, list setup and click or check handlers in step
 * with the model's observable fields. The constructor pulls every view out of the inflated tree
 * once and requests a first full bind. After that, setters and observable callbacks only set bits
 * in mDirtyFlags and request a rebind. executeBindings takes and clears those bits, reads only the
 * model groups whose bits are set, re-registers listeners on the observables it reads, and then
 * pushes the values to the views. The search box text also flows back into the model's
 * keywordField through an inverse listener, and instances come from the static inflate and bind
 * methods, which require the layout's root tag.
 */
package tv.torridex.recruit.databinding;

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
import android.support.percent.PercentFrameLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fashare.timer_view.DigitalTimerView;
import com.jakewharton.rxbinding2.widget.TextViewAfterTextChangeEvent;
import com.jakewharton.rxbinding2.widget.TextViewEditorActionEvent;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import info.hoang8f.android.segmented.SegmentedGroup;

import org.limlee.hipraiseanimationlib.HiPraiseAnimationView;
import org.webrtc.SurfaceViewRenderer;

import tv.torridex.player.StandardPlayer;
import tv.torridex.recorder.ui.CameraRenderView;
import tv.torridex.recruit.R;
import tv.torridex.recruit.common.bindings.CheckBoxBindings;
import tv.torridex.recruit.common.bindings.EditTextBindings;
import tv.torridex.recruit.common.bindings.RadioGroupBindings;
import tv.torridex.recruit.common.bindings.RecyclerViewBindings;
import tv.torridex.recruit.common.bindings.RefreshLayoutBindings;
import tv.torridex.recruit.common.bindings.ViewBindings;
import tv.torridex.recruit.common.command.ReplyCommand;
import tv.torridex.recruit.common.command.ResponseCommand;
import tv.torridex.recruit.ui.activity.record.RecordViewModel;
import tv.torridex.recruit.ui.widget.edittext.ClearEditText;
import tv.torridex.recruit.ui.widget.layout.TouchRelativeLayout;
import tv.torridex.recruit.ui.widget.layout.VDHFrameLayout;
import tv.torridex.recruit.ui.widget.recyclerview.ChatRecyclerView;
import tv.torridex.recruit.ui.widget.ripple.RippleBackground;
import tv.torridex.recruit.ui.widget.state.StateButton;
import tv.torridex.recruit.ui.widget.viewpager.pdf.PDFViewPager;
import tv.torridex.recruit.ui.widget.viewpager.photo.PhotoViewPager;

/**
 * Layout of mDirtyFlags: bits 0x1 through 0x4000 stand for local field ids 0 to 14, each bit being
 * 1 shifted left by the id, with id 7 the view model itself. Bit 0x8000 stands for function and
 * 0x10000 for a full rebind. Every mask that executeBindings tests contains 0x10000, so a full
 * rebind refreshes every view group. Bits above 0x10000 are only ever set on the local copy inside
 * executeBindings.
 */
public class ActRecordBinding extends ViewDataBinding  {

    /**
     * Stays null, so mapBindings receives no table of included layouts to bind.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 29 to 51 of the array that mapBindings fills. The constructor
        // only stores these views and leaves their tags alone, and executeBindings sets nothing on
        // any of them. Slots 0 to 28 are filled from views tagged in the layout instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vdhlayout, 29);
        sViewsWithIds.put(R.id.local_video_view, 30);
        sViewsWithIds.put(R.id.empty_view, 31);
        sViewsWithIds.put(R.id.camera_view, 32);
        sViewsWithIds.put(R.id.item_tools, 33);
        sViewsWithIds.put(R.id.item_title, 34);
        sViewsWithIds.put(R.id.btn_start_srtc, 35);
        sViewsWithIds.put(R.id.item_ripple, 36);
        sViewsWithIds.put(R.id.item_speed, 37);
        sViewsWithIds.put(R.id.item_timer, 38);
        sViewsWithIds.put(R.id.item_record, 39);
        sViewsWithIds.put(R.id.questionView, 40);
        sViewsWithIds.put(R.id.av_heart, 41);
        sViewsWithIds.put(R.id.item_mac, 42);
        sViewsWithIds.put(R.id.btn_maclist, 43);
        sViewsWithIds.put(R.id.btn_audiencelist, 44);
        sViewsWithIds.put(R.id.mac_group, 45);
        sViewsWithIds.put(R.id.countdown, 46);
        sViewsWithIds.put(R.id.microcourse, 47);
        sViewsWithIds.put(R.id.microcourseitem, 48);
        sViewsWithIds.put(R.id.item_microtitle, 49);
        sViewsWithIds.put(R.id.item_quality, 50);
        sViewsWithIds.put(R.id.item_microrecord, 51);
    }
    /**
     * Each view field is filled from one fixed slot of the mapped array and never reassigned. The
     * public ones let callers reach the views directly, while the mboundView fields are reachable
     * only from inside this class.
     */
    @NonNull
    public final HiPraiseAnimationView avHeart;
    @NonNull
    public final RadioButton btnAudiencelist;
    @NonNull
    public final ImageView btnBack;
    @NonNull
    public final CheckBox btnBarrage;
    @NonNull
    public final CheckBox btnEffects;
    @NonNull
    public final CheckBox btnExchange;
    @NonNull
    public final ImageView btnFilelist;
    @NonNull
    public final TextView btnFlip;
    @NonNull
    public final CheckBox btnHidden;
    @NonNull
    public final CheckBox btnMac;
    @NonNull
    public final Button btnMacaccept;
    @NonNull
    public final RadioButton btnMaclist;
    @NonNull
    public final Button btnMacover;
    @NonNull
    public final CheckBox btnQuestion;
    @NonNull
    public final ImageView btnRearview;
    @NonNull
    public final ImageView btnStartSrtc;
    @NonNull
    public final CameraRenderView cameraView;
    @NonNull
    public final TextView countdown;
    @NonNull
    public final View emptyView;
    @NonNull
    public final ClearEditText etSearch;
    @NonNull
    public final FrameLayout filelistFrame;
    @NonNull
    public final FrameLayout handwriting;
    @NonNull
    public final ImageView ibSearch;
    @NonNull
    public final PhotoViewPager imageView;
    @NonNull
    public final ImageView itemLive;
    @NonNull
    public final PercentFrameLayout itemMac;
    @NonNull
    public final StateButton itemMicrorecord;
    @NonNull
    public final TextView itemMicrotitle;
    @NonNull
    public final TextView itemQuality;
    @NonNull
    public final ImageView itemRecord;
    @NonNull
    public final RippleBackground itemRipple;
    @NonNull
    public final TextView itemSpeed;
    @NonNull
    public final DigitalTimerView itemTimer;
    @NonNull
    public final LinearLayout itemTitle;
    @NonNull
    public final TouchRelativeLayout itemTools;
    @NonNull
    public final SurfaceViewRenderer localVideoView;
    @NonNull
    public final LinearLayout macGroup;
    /**
     * Slot 0, the root of the whole tree; its tag is cleared in the constructor just like the
     * other tagged views.
     */
    @NonNull
    private final PercentFrameLayout mboundView0;
    /**
     * Slot 11, an image view whose click goes to handWritingCommand during executeBindings.
     */
    @NonNull
    private final ImageView mboundView11;
    /**
     * Slot 27, an image view whose click goes to backCommand, the same command that btnBack gets.
     */
    @NonNull
    private final ImageView mboundView27;
    @NonNull
    public final RelativeLayout microcourse;
    @NonNull
    public final LinearLayout microcourseitem;
    @NonNull
    public final PDFViewPager pdfView;
    @NonNull
    public final StandardPlayer playerView;
    @NonNull
    public final RecyclerView questionView;
    @NonNull
    public final ChatRecyclerView recyclerView;
    @NonNull
    public final RecyclerView recyclerViewAudience;
    @NonNull
    public final RecyclerView recyclerViewMac;
    @NonNull
    public final TwinklingRefreshLayout refreshLayoutAudience;
    @NonNull
    public final SurfaceViewRenderer remoteVideoView;
    @NonNull
    public final SegmentedGroup segmentedGroup;
    @NonNull
    public final VDHFrameLayout vdhlayout;
    // variables;
    @Nullable
    private int mFunction;
    /**
     * Replaced only through setViewModel, which also registers the model under local field id 7. A
     * property-change notification with fieldId 0 from the model then marks bit 0x80.
     */
    @Nullable
    private RecordViewModel mViewModel;
    // listeners
    private InverseBindingListener etSearchandroidTextAttrChanged = new InverseBindingListener() {
        // Runs when the search box text changes. It copies the current text into
        // viewModel.keywordField, which is the reverse of the setText done at the end of
        // executeBindings. With no view model, or a model whose keywordField is null, the text is
        // not stored anywhere and nothing else happens.
        @Override
        public void onChange() {
            // Inverse of viewModel.keywordField.get()
            //         is viewModel.keywordField.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etSearch);
            RecordViewModel viewModelKeywordField = mViewModel;
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.keywordField != null
            boolean viewModelKeywordFieldJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModelKeywordField) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelKeywordFieldJavaLangObjectNull = (viewModelKeywordField.keywordField) != (null);
                if (viewModelKeywordFieldJavaLangObjectNull) {




                    // Setting the field fires its change callback, which marks bit 0x400 and
                    // schedules a rebind that writes the same text back to etSearch.
                    // TextViewBindingAdapter.setText leaves the view alone when the text is
                    // unchanged, so this round trip does not loop or move the cursor.
                    viewModelKeywordField.keywordField.set(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Builds the binding for a root view that bind has already checked. It fills every view field
     * in one pass over the tree, attaches the binding to the root, and requests the first full
     * bind.
     */
    public ActRecordBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the number of local field ids, 0 to 14, that updateRegistration uses and
        // onFieldChange dispatches on. Adding an observable would need a new id and a new bit.
        super(bindingComponent, root, 15);
        // 52 slots cover indices 0 through 51. The slots of tagged views come first, and the
        // id-mapped views from sViewsWithIds fill 29 and up.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 52, sIncludes, sViewsWithIds);
        this.avHeart = (HiPraiseAnimationView) bindings[41];
        this.btnAudiencelist = (RadioButton) bindings[44];
        this.btnBack = (ImageView) bindings[10];
        // Each view found through a layout tag has that tag reset to null once it is stored. Views
        // found by id, such as avHeart just above, keep whatever tag they had.
        this.btnBack.setTag(null);
        this.btnBarrage = (CheckBox) bindings[6];
        this.btnBarrage.setTag(null);
        this.btnEffects = (CheckBox) bindings[5];
        this.btnEffects.setTag(null);
        this.btnExchange = (CheckBox) bindings[8];
        this.btnExchange.setTag(null);
        this.btnFilelist = (ImageView) bindings[12];
        this.btnFilelist.setTag(null);
        this.btnFlip = (TextView) bindings[14];
        this.btnFlip.setTag(null);
        this.btnHidden = (CheckBox) bindings[7];
        this.btnHidden.setTag(null);
        this.btnMac = (CheckBox) bindings[15];
        this.btnMac.setTag(null);
        this.btnMacaccept = (Button) bindings[25];
        this.btnMacaccept.setTag(null);
        this.btnMaclist = (RadioButton) bindings[43];
        this.btnMacover = (Button) bindings[24];
        this.btnMacover.setTag(null);
        this.btnQuestion = (CheckBox) bindings[13];
        this.btnQuestion.setTag(null);
        this.btnRearview = (ImageView) bindings[9];
        this.btnRearview.setTag(null);
        this.btnStartSrtc = (ImageView) bindings[35];
        this.cameraView = (CameraRenderView) bindings[32];
        this.countdown = (TextView) bindings[46];
        this.emptyView = (View) bindings[31];
        this.etSearch = (ClearEditText) bindings[21];
        this.etSearch.setTag(null);
        this.filelistFrame = (FrameLayout) bindings[26];
        this.filelistFrame.setTag(null);
        this.handwriting = (FrameLayout) bindings[28];
        this.handwriting.setTag(null);
        this.ibSearch = (ImageView) bindings[22];
        this.ibSearch.setTag(null);
        this.imageView = (PhotoViewPager) bindings[3];
        this.imageView.setTag(null);
        this.itemLive = (ImageView) bindings[17];
        this.itemLive.setTag(null);
        this.itemMac = (PercentFrameLayout) bindings[42];
        this.itemMicrorecord = (StateButton) bindings[51];
        this.itemMicrotitle = (TextView) bindings[49];
        this.itemQuality = (TextView) bindings[50];
        this.itemRecord = (ImageView) bindings[39];
        this.itemRipple = (RippleBackground) bindings[36];
        this.itemSpeed = (TextView) bindings[37];
        this.itemTimer = (DigitalTimerView) bindings[38];
        this.itemTitle = (LinearLayout) bindings[34];
        this.itemTools = (TouchRelativeLayout) bindings[33];
        this.localVideoView = (SurfaceViewRenderer) bindings[30];
        this.macGroup = (LinearLayout) bindings[45];
        this.mboundView0 = (PercentFrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView11 = (ImageView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView27 = (ImageView) bindings[27];
        this.mboundView27.setTag(null);
        this.microcourse = (RelativeLayout) bindings[47];
        this.microcourseitem = (LinearLayout) bindings[48];
        this.pdfView = (PDFViewPager) bindings[2];
        this.pdfView.setTag(null);
        this.playerView = (StandardPlayer) bindings[4];
        this.playerView.setTag(null);
        this.questionView = (RecyclerView) bindings[40];
        this.recyclerView = (ChatRecyclerView) bindings[16];
        this.recyclerView.setTag(null);
        this.recyclerViewAudience = (RecyclerView) bindings[23];
        this.recyclerViewAudience.setTag(null);
        this.recyclerViewMac = (RecyclerView) bindings[19];
        this.recyclerViewMac.setTag(null);
        this.refreshLayoutAudience = (TwinklingRefreshLayout) bindings[20];
        this.refreshLayoutAudience.setTag(null);
        this.remoteVideoView = (SurfaceViewRenderer) bindings[1];
        this.remoteVideoView.setTag(null);
        this.segmentedGroup = (SegmentedGroup) bindings[18];
        this.segmentedGroup.setTag(null);
        this.vdhlayout = (VDHFrameLayout) bindings[29];
        // Attaches this binding to the root view so that the binding can be looked up from that
        // view later.
        setRootTag(root);
        // Sets the full-rebind bit and requests a rebind. The views receive model values when
        // executeBindings runs, not by the time the constructor returns.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which replaces the all-ones start value with the single
                // full-rebind bit. Because every mask in executeBindings contains 0x10000, this
                // one bit already makes every group refresh.
                mDirtyFlags = 0x10000L;
        }
        requestRebind();
    }

    /**
     * Reports true from construction until the first executeBindings, and again whenever a setter
     * or observable callback has set a bit that has not yet been consumed. The read happens under
     * the same lock that the writers and executeBindings use.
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
     * Sets a variable by numeric id. Id 20 goes to setFunction and id 72 to setViewModel. Any
     * other id changes nothing and returns false, so a caller can tell whether this layout
     * accepted the variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (20 == variableId) {
            // The cast to Integer followed by unboxing means a null value throws
            // NullPointerException, and a value of another type throws ClassCastException.
            setFunction((Integer) variable);
        }
        else if (72 == variableId) {
            setViewModel((RecordViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the new value, then sets bit 0x8000. executeBindings tests that bit only through mask
     * 0x18000, so changing function alone updates just imageView, pdfView and playerView and skips
     * every view-model read.
     */
    public void setFunction(int Function) {
        this.mFunction = Function;
        synchronized(this) {
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    public int getFunction() {
        return mFunction;
    }
    /**
     * Registers the new model under local id 7 before storing it, and updateRegistration moves the
     * listener off the previous model. Bit 0x80 is part of every view-model mask, so a new model,
     * or null, refreshes every command and every observable group. With null, all values fall back
     * to false, 0 or null; for example, btnMac ends up disabled at alpha 0.5.
     */
    public void setViewModel(@Nullable RecordViewModel ViewModel) {
        updateRegistration(7, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    @Nullable
    public RecordViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Dispatches on the local id that was given to updateRegistration. Ids 0 to 6 and 8 to 14 are
     * the model's observable fields and id 7 is the model itself. Each handler sets the bit 1
     * shifted by its id. A true return tells the base class a rebind is needed, and an unhandled
     * id returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelRtcLayoutField((ObservableField<RecyclerView.LayoutManager>) object, fieldId);
            case 1 :
                return onChangeViewModelRtcAdapterField((ObservableField<RecyclerView.Adapter>) object, fieldId);
            case 2 :
                return onChangeViewModelLiveVisible((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelBarrageVisible((ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModelLiveAdapterField((ObservableField<RecyclerView.Adapter>) object, fieldId);
            case 5 :
                return onChangeViewModelLiveLayoutField((ObservableField<RecyclerView.LayoutManager>) object, fieldId);
            case 6 :
                return onChangeViewModelHandWritingShow((ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeViewModel((RecordViewModel) object, fieldId);
            case 8 :
                return onChangeViewModelLivePoolField((ObservableField<RecyclerView.RecycledViewPool>) object, fieldId);
            case 9 :
                return onChangeViewModelFilelistIsShow((ObservableBoolean) object, fieldId);
            case 10 :
                return onChangeViewModelKeywordField((ObservableField<String>) object, fieldId);
            case 11 :
                return onChangeViewModelRtcState((ObservableInt) object, fieldId);
            case 12 :
                return onChangeViewModelMqttConnected((ObservableBoolean) object, fieldId);
            case 13 :
                return onChangeViewModelRtcPage((ObservableInt) object, fieldId);
            case 14 :
                return onChangeViewModelRtcPoolField((ObservableField<RecyclerView.RecycledViewPool>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 counts as a change here, and any other property id returns false with no bit
     * set. Every handler below follows the same pattern with its own bit; this one uses 0x1 for
     * rtcLayoutField, which belongs to mask 0x14083.
     */
    private boolean onChangeViewModelRtcLayoutField(ObservableField<RecyclerView.LayoutManager> ViewModelRtcLayoutField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 for rtcAdapterField, which is read together with the other two rtc list fields.
     */
    private boolean onChangeViewModelRtcAdapterField(ObservableField<RecyclerView.Adapter> ViewModelRtcAdapterField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 feeds mask 0x10084, which controls only itemLive's visibility.
     */
    private boolean onChangeViewModelLiveVisible(ObservableBoolean ViewModelLiveVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 feeds mask 0x10088, which controls only recyclerView's visibility.
     */
    private boolean onChangeViewModelBarrageVisible(ObservableBoolean ViewModelBarrageVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bits 0x10 here and 0x20 in the next handler, together with 0x100 for livePool, make up mask
     * 0x101b0 for recyclerViewAudience.
     */
    private boolean onChangeViewModelLiveAdapterField(ObservableField<RecyclerView.Adapter> ViewModelLiveAdapterField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLiveLayoutField(ObservableField<RecyclerView.LayoutManager> ViewModelLiveLayoutField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 feeds mask 0x100c0, which controls the handwriting frame.
     */
    private boolean onChangeViewModelHandWritingShow(ObservableBoolean ViewModelHandWritingShow, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Watches the view model object rather than one of its fields. A fieldId 0 notification from
     * it sets 0x80, the same bit setViewModel sets, so every group is re-read and commands are
     * rebound.
     */
    private boolean onChangeViewModel(RecordViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 for livePoolField, read alongside the live adapter and layout manager.
     */
    private boolean onChangeViewModelLivePoolField(ObservableField<RecyclerView.RecycledViewPool> ViewModelLivePoolField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200 feeds mask 0x10280, which controls filelistFrame.
     */
    private boolean onChangeViewModelFilelistIsShow(ObservableBoolean ViewModelFilelistIsShow, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x400 is set both by model-side changes and by the inverse listener writing the search
     * text.
     */
    private boolean onChangeViewModelKeywordField(ObservableField<String> ViewModelKeywordField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x800 feeds mask 0x10880, which controls remoteVideoView.
     */
    private boolean onChangeViewModelRtcState(ObservableInt ViewModelRtcState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x1000 feeds mask 0x11080, which covers btnBarrage, btnMac and btnQuestion.
     */
    private boolean onChangeViewModelMqttConnected(ObservableBoolean ViewModelMqttConnected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2000 feeds mask 0x12080, which switches between the two list panels.
     */
    private boolean onChangeViewModelRtcPage(ObservableInt ViewModelRtcPage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4000 is the highest observable bit, just below function's 0x8000, and joins mask
     * 0x14083 with the other rtc list fields.
     */
    private boolean onChangeViewModelRtcPoolField(ObservableField<RecyclerView.RecycledViewPool> ViewModelRtcPoolField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Works in three phases. It takes and clears the dirty bits, then computes values for each
     * dirty group while re-registering the observables it reads, then applies each group to its
     * views. Values of groups whose bits are clear stay at their defaults but are never applied,
     * because the apply phase tests the same masks as the compute phase.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing the field under the lock before any work is done means a change arriving during
        // this pass sets fresh bits and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copies both variables into locals once, so the whole pass works from a single model and
        // a single function value even if a setter runs meanwhile.
        int function = mFunction;
        RecordViewModel viewModel = mViewModel;
        int imageViewVisibility = 0;
        int pdfViewVisibility = 0;
        int playerViewVisibility = 0;
        ReplyCommand viewModelBackCommand = null;
        ResponseCommand<Boolean> viewModelExchangeCommand = null;
        ReplyCommand viewModelFilelistCommand = null;
        ResponseCommand<Boolean> viewModelQuestionCommand = null;
        ReplyCommand viewModelFlipCommand = null;
        ResponseCommand<Boolean> viewModelHiddenCommand = null;
        ResponseCommand<Boolean> viewModelMacCommand = null;
        ReplyCommand viewModelRearviewCommand = null;
        ResponseCommand<Boolean> viewModelBarrageCommand = null;
        ResponseCommand<Boolean> viewModelBeautyCommand = null;
        ReplyCommand viewModelMacAcceptCommand = null;
        ReplyCommand viewModelMacOverCommand = null;
        ResponseCommand<TextViewEditorActionEvent> viewModelActionSearchCommand = null;
        ResponseCommand<TextViewAfterTextChangeEvent> viewModelAfterTextChangedCommand = null;
        ReplyCommand viewModelSearchCommand = null;
        ReplyCommand viewModelLiveCommand = null;
        ReplyCommand viewModelHandWritingCommand = null;
        ReplyCommand viewModelAudienceRefreshCommand = null;
        ReplyCommand viewModelAudienceLoadmoreCommand = null;
        ResponseCommand<Integer> viewModelChangePageCommand = null;
        java.lang.String viewModelKeywordFieldGet = null;
        RecyclerView.LayoutManager viewModelLiveLayoutFieldGet = null;
        RecyclerView.RecycledViewPool viewModelLivePoolFieldGet = null;
        RecyclerView.Adapter viewModelLiveAdapterFieldGet = null;
        RecyclerView.LayoutManager viewModelRtcLayoutFieldGet = null;
        RecyclerView.RecycledViewPool viewModelRtcPoolFieldGet = null;
        RecyclerView.Adapter viewModelRtcAdapterFieldGet = null;
        int androidDatabindingViewDataBindingSafeUnboxviewModelFilelistIsShowGetFilelistIsShowVIEWGONEVIEWVISIBLE = 0;
        int androidDatabindingViewDataBindingSafeUnboxviewModelHandWritingShowGetHandWritingShowVIEWVISIBLEVIEWGONE = 0;
        int androidDatabindingViewDataBindingSafeUnboxviewModelLiveVisibleGetLiveVisibleVIEWVISIBLEVIEWGONE = 0;
        int androidDatabindingViewDataBindingSafeUnboxviewModelBarrageVisibleGetBarrageVisibleBARRAGEVISIBLEHIDE = 0;
        int recyclerViewMacVisibility = 0;
        int refreshLayoutAudienceVisibility = 0;
        int remoteVideoViewVisibility = 0;
        int androidDatabindingViewDataBindingSafeUnboxviewModelMqttConnectedGetMqttConnectedVIEWVISIBLEVIEWGONE = 0;
        float isMqttConnectedFloat0F5F10 = 0f;
        boolean viewModelMqttConnectedGet = false;

        // Mask 0x18000 is function (0x8000) or full rebind (0x10000). For example, function 1
        // gives imageView VISIBLE and pdfView and playerView GONE, while 0 or any value outside 1
        // to 3 leaves all three GONE.
        if ((dirtyFlags & 0x18000L) != 0) {
            // function 3 shows the pdf, 1 the images, 2 the video player
            boolean functionIsPdf = function == 3;
            boolean functionIsImage = function == 1;
            boolean functionIsVideo = function == 2;
            // The bits ORed here and in the later branches go only into the local dirtyFlags copy,
            // recording which side of each choice was taken. mDirtyFlags itself is not touched.
            if ((dirtyFlags & 0x18000L) != 0) {
                if (functionIsPdf) {
                    dirtyFlags |= 0x40000000L;
                }
                else {
                    dirtyFlags |= 0x20000000L;
                }
            }
            if ((dirtyFlags & 0x18000L) != 0) {
                if (functionIsImage) {
                    dirtyFlags |= 0x400000000L;
                }
                else {
                    dirtyFlags |= 0x200000000L;
                }
            }
            if ((dirtyFlags & 0x18000L) != 0) {
                if (functionIsVideo) {
                    dirtyFlags |= 0x1000000L;
                }
                else {
                    dirtyFlags |= 0x800000L;
                }
            }
            pdfViewVisibility = ((functionIsPdf) ? (View.VISIBLE) : (View.GONE));
            imageViewVisibility = ((functionIsImage) ? (View.VISIBLE) : (View.GONE));
            playerViewVisibility = ((functionIsVideo) ? (View.VISIBLE) : (View.GONE));
        }

        // 0x17fff is every low bit except 0x8000, so a change to function alone skips this whole
        // block of model reads.
        if ((dirtyFlags & 0x17fffL) != 0) {
            // Commands are plain fields rather than observables, so they are re-read only on a
            // full rebind or on a new model (0x10080). With a null model they stay null, and null
            // is what the binding helpers below receive.
            if ((dirtyFlags & 0x10080L) != 0 && viewModel != null) {
                viewModelMacCommand = viewModel.macCommand;
                viewModelMacAcceptCommand = viewModel.macAcceptCommand;
                viewModelMacOverCommand = viewModel.macOverCommand;
                viewModelBarrageCommand = viewModel.barrageCommand;
                viewModelBeautyCommand = viewModel.beautyCommand;
                viewModelChangePageCommand = viewModel.changePageCommand;
                viewModelHiddenCommand = viewModel.hiddenCommand;
                viewModelAudienceLoadmoreCommand = viewModel.audienceLoadmoreCommand;
                viewModelAfterTextChangedCommand = viewModel.afterTextChangedCommand;
                viewModelActionSearchCommand = viewModel.actionSearchCommand;
                viewModelFlipCommand = viewModel.flipCommand;
                viewModelExchangeCommand = viewModel.exchangeCommand;
                viewModelLiveCommand = viewModel.liveCommand;
                viewModelAudienceRefreshCommand = viewModel.audienceRefreshCommand;
                viewModelHandWritingCommand = viewModel.handWritingCommand;
                viewModelSearchCommand = viewModel.searchCommand;
                viewModelFilelistCommand = viewModel.filelistCommand;
                viewModelBackCommand = viewModel.backCommand;
                viewModelRearviewCommand = viewModel.rearviewCommand;
                viewModelQuestionCommand = viewModel.questionCommand;
            }


            // Mask 0x14083 groups the three rtc list fields (0x1, 0x2, 0x4000) with the model bit.
            // They are read together because recyclerViewMac receives all three in one
            // initializeModel call, so a change to any one resends all three.
            if ((dirtyFlags & 0x14083L) != 0) {
                ObservableField<RecyclerView.LayoutManager> viewModelRtcLayoutField = null;
                ObservableField<RecyclerView.Adapter> viewModelRtcAdapterField = null;
                ObservableField<RecyclerView.RecycledViewPool> viewModelRtcPoolField = null;
                if (viewModel != null) {
                    viewModelRtcLayoutField = viewModel.rtcLayoutField;
                    viewModelRtcAdapterField = viewModel.rtcAdapterField;
                    viewModelRtcPoolField = viewModel.rtcPoolField;
                }
                // Registering even when the model or a field is null lets updateRegistration drop
                // a listener left on an earlier field, so an old field stops marking bits.
                updateRegistration(0, viewModelRtcLayoutField);
                updateRegistration(1, viewModelRtcAdapterField);
                updateRegistration(14, viewModelRtcPoolField);



                if (viewModelRtcLayoutField != null) {
                    // read viewModel.rtcLayoutField.get()
                    viewModelRtcLayoutFieldGet = viewModelRtcLayoutField.get();
                }
                if (viewModelRtcAdapterField != null) {
                    // read viewModel.rtcAdapterField.get()
                    viewModelRtcAdapterFieldGet = viewModelRtcAdapterField.get();
                }
                if (viewModelRtcPoolField != null) {
                    // read viewModel.rtcPoolField.get()
                    viewModelRtcPoolFieldGet = viewModelRtcPoolField.get();
                }
            }
            // liveVisible true makes itemLive VISIBLE; false, a null model or a null field gives
            // GONE.
            if ((dirtyFlags & 0x10084L) != 0) {
                    ObservableBoolean viewModelLiveVisible = null;
                    boolean viewModelLiveVisibleGet = false;

                    if (viewModel != null) {
                        // read viewModel.liveVisible
                        viewModelLiveVisible = viewModel.liveVisible;
                    }
                    updateRegistration(2, viewModelLiveVisible);


                    if (viewModelLiveVisible != null) {
                        // read viewModel.liveVisible.get()
                        viewModelLiveVisibleGet = viewModelLiveVisible.get();
                    }
                if((dirtyFlags & 0x10084L) != 0) {
                    if(viewModelLiveVisibleGet) {
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000L;
                    }
                }


                    // read LiveVisible ? VISIBLE : GONE
                    androidDatabindingViewDataBindingSafeUnboxviewModelLiveVisibleGetLiveVisibleVIEWVISIBLEVIEWGONE = ((viewModelLiveVisibleGet) ? (View.VISIBLE) : (View.GONE));
            }
            // barrageVisible hides recyclerView with INVISIBLE rather than GONE, so the list keeps
            // its space in the layout while hidden. A null model or field reads as false.
            if ((dirtyFlags & 0x10088L) != 0) {
                    ObservableBoolean viewModelBarrageVisible = null;
                    boolean viewModelBarrageVisibleGet = false;

                    if (viewModel != null) {
                        // read viewModel.barrageVisible
                        viewModelBarrageVisible = viewModel.barrageVisible;
                    }
                    updateRegistration(3, viewModelBarrageVisible);


                    if (viewModelBarrageVisible != null) {
                        // read viewModel.barrageVisible.get()
                        viewModelBarrageVisibleGet = viewModelBarrageVisible.get();
                    }
                if((dirtyFlags & 0x10088L) != 0) {
                    if(viewModelBarrageVisibleGet) {
                            dirtyFlags |= 0x1000000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000000L;
                    }
                }


                    // read BarrageVisible ? VISIBLE : INVISIBLE
                    androidDatabindingViewDataBindingSafeUnboxviewModelBarrageVisibleGetBarrageVisibleBARRAGEVISIBLEHIDE = ((viewModelBarrageVisibleGet) ? (View.VISIBLE) : (View.INVISIBLE));
            }
            // Mask 0x101b0 combines liveAdapter 0x10, liveLayout 0x20, livePool 0x100 and the
            // model bit. These three values are all passed to recyclerViewAudience.
            if ((dirtyFlags & 0x101b0L) != 0) {
                ObservableField<RecyclerView.RecycledViewPool> viewModelLivePoolField = null;
                ObservableField<RecyclerView.Adapter> viewModelLiveAdapterField = null;
                ObservableField<RecyclerView.LayoutManager> viewModelLiveLayoutField = null;
                if (viewModel != null) {
                    viewModelLiveAdapterField = viewModel.liveAdapterField;
                    viewModelLiveLayoutField = viewModel.liveLayoutField;
                    viewModelLivePoolField = viewModel.livePoolField;
                }
                updateRegistration(4, viewModelLiveAdapterField);
                updateRegistration(5, viewModelLiveLayoutField);
                updateRegistration(8, viewModelLivePoolField);



                if (viewModelLiveAdapterField != null) {
                    // read viewModel.liveAdapterField.get()
                    viewModelLiveAdapterFieldGet = viewModelLiveAdapterField.get();
                }
                if (viewModelLiveLayoutField != null) {
                    // read viewModel.liveLayoutField.get()
                    viewModelLiveLayoutFieldGet = viewModelLiveLayoutField.get();
                }
                if (viewModelLivePoolField != null) {
                    // read viewModel.livePoolField.get()
                    viewModelLivePoolFieldGet = viewModelLivePoolField.get();
                }
            }
            // handWritingShow true makes the handwriting frame VISIBLE; false or a missing field
            // gives GONE.
            if ((dirtyFlags & 0x100c0L) != 0) {
                    ObservableBoolean viewModelHandWritingShow = null;
                    boolean viewModelHandWritingShowGet = false;

                    if (viewModel != null) {
                        // read viewModel.handWritingShow
                        viewModelHandWritingShow = viewModel.handWritingShow;
                    }
                    updateRegistration(6, viewModelHandWritingShow);


                    if (viewModelHandWritingShow != null) {
                        // read viewModel.handWritingShow.get()
                        viewModelHandWritingShowGet = viewModelHandWritingShow.get();
                    }
                if((dirtyFlags & 0x100c0L) != 0) {
                    if(viewModelHandWritingShowGet) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }


                    // read HandWritingShow ? VISIBLE : GONE
                    androidDatabindingViewDataBindingSafeUnboxviewModelHandWritingShowGetHandWritingShowVIEWVISIBLEVIEWGONE = ((viewModelHandWritingShowGet) ? (View.VISIBLE) : (View.GONE));
            }
            // The mapping runs opposite to the other booleans: filelistIsShow true makes
            // filelistFrame GONE and false makes it VISIBLE. A null model or field reads as false,
            // so in that case the frame shows.
            if ((dirtyFlags & 0x10280L) != 0) {
                    ObservableBoolean viewModelFilelistIsShow = null;
                    boolean viewModelFilelistIsShowGet = false;

                    if (viewModel != null) {
                        // read viewModel.filelistIsShow
                        viewModelFilelistIsShow = viewModel.filelistIsShow;
                    }
                    updateRegistration(9, viewModelFilelistIsShow);


                    if (viewModelFilelistIsShow != null) {
                        // read viewModel.filelistIsShow.get()
                        viewModelFilelistIsShowGet = viewModelFilelistIsShow.get();
                    }
                if((dirtyFlags & 0x10280L) != 0) {
                    if(viewModelFilelistIsShowGet) {
                            dirtyFlags |= 0x100000000L;
                    }
                    else {
                            dirtyFlags |= 0x80000000L;
                    }
                }


                    // read FilelistIsShow ? GONE : VISIBLE
                    androidDatabindingViewDataBindingSafeUnboxviewModelFilelistIsShowGetFilelistIsShowVIEWGONEVIEWVISIBLE = ((viewModelFilelistIsShowGet) ? (View.GONE) : (View.VISIBLE));
            }
            // keywordField is read here and its text is applied in the apply phase. Text typed by
            // the user reaches the field through etSearchandroidTextAttrChanged instead.
            if ((dirtyFlags & 0x10480L) != 0) {
                ObservableField<String> viewModelKeywordField = null;
                if (viewModel != null) {
                    viewModelKeywordField = viewModel.keywordField;
                }
                updateRegistration(10, viewModelKeywordField);



                if (viewModelKeywordField != null) {
                    // read viewModel.keywordField.get()
                    viewModelKeywordFieldGet = viewModelKeywordField.get();
                }
            }
            // A null rtcState reads as 0, which is not 2, so remoteVideoView stays GONE. For
            // example, rtcState 2 gives VISIBLE, while 1 or 3 gives GONE.
            if ((dirtyFlags & 0x10880L) != 0) {
                    ObservableInt viewModelRtcState = null;

                    if (viewModel != null) {
                        // read viewModel.rtcState
                        viewModelRtcState = viewModel.rtcState;
                    }
                    updateRegistration(11, viewModelRtcState);


                    // read viewModel.rtcState.get() == 2
                    boolean viewModelRtcStateConnected = ((viewModelRtcState != null) ? viewModelRtcState.get() : 0) == 2;
                if((dirtyFlags & 0x10880L) != 0) {
                    if(viewModelRtcStateConnected) {
                            dirtyFlags |= 0x10000000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000000L;
                    }
                }


                    remoteVideoViewVisibility = ((viewModelRtcStateConnected) ? (View.VISIBLE) : (View.GONE));
            }
            // One boolean drives three outputs: the visibility of btnBarrage and btnQuestion, the
            // enabled state of btnMac and btnQuestion, and the alpha of those two. For example,
            // false gives GONE, disabled and alpha 0.5, while btnMac stays visible but dimmed.
            if ((dirtyFlags & 0x11080L) != 0) {
                    ObservableBoolean viewModelMqttConnected = null;

                    if (viewModel != null) {
                        // read viewModel.mqttConnected
                        viewModelMqttConnected = viewModel.mqttConnected;
                    }
                    updateRegistration(12, viewModelMqttConnected);


                    if (viewModelMqttConnected != null) {
                        // read viewModel.mqttConnected.get()
                        viewModelMqttConnectedGet = viewModelMqttConnected.get();
                    }
                if((dirtyFlags & 0x11080L) != 0) {
                    if(viewModelMqttConnectedGet) {
                            dirtyFlags |= 0x10000000L;
                        dirtyFlags |= 0x4000000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000L;
                        dirtyFlags |= 0x2000000000L;
                    }
                }


                    // read MqttConnected ? 1.0 : 0.5
                    isMqttConnectedFloat0F5F10 = ((viewModelMqttConnectedGet) ? (1.0f) : (0.5f));
                    // read MqttConnected ? VISIBLE : GONE
                    androidDatabindingViewDataBindingSafeUnboxviewModelMqttConnectedGetMqttConnectedVIEWVISIBLEVIEWGONE = ((viewModelMqttConnectedGet) ? (View.VISIBLE) : (View.GONE));
            }
            // A null model or rtcPage reads as 0, which matches neither page, leaving
            // refreshLayoutAudience INVISIBLE and recyclerViewMac GONE.
            if ((dirtyFlags & 0x12080L) != 0) {
                    ObservableInt viewModelRtcPage = null;
                    int viewModelRtcPageGet = 0;

                    if (viewModel != null) {
                        // read viewModel.rtcPage
                        viewModelRtcPage = viewModel.rtcPage;
                    }
                    updateRegistration(13, viewModelRtcPage);


                    if (viewModelRtcPage != null) {
                        // read viewModel.rtcPage.get()
                        viewModelRtcPageGet = viewModelRtcPage.get();
                    }

                    // page 2 shows the audience list, page 1 the mac list
                    boolean rtcPageIsAudience = viewModelRtcPageGet == 2;
                    boolean rtcPageIsMac = viewModelRtcPageGet == 1;
                if((dirtyFlags & 0x12080L) != 0) {
                    if(rtcPageIsAudience) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }
                if((dirtyFlags & 0x12080L) != 0) {
                    if(rtcPageIsMac) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }


                    // The audience panel hides as INVISIBLE but the mac list as GONE, so only the
                    // audience panel keeps its layout space when not selected. For example, page 1
                    // gives recyclerViewMac VISIBLE and refreshLayoutAudience INVISIBLE.
                    refreshLayoutAudienceVisibility = ((rtcPageIsAudience) ? (View.VISIBLE) : (View.INVISIBLE));
                    recyclerViewMacVisibility = ((rtcPageIsMac) ? (View.VISIBLE) : (View.GONE));
            }
        }

        // Handlers are rebound under the same mask that reads the commands, that is, on a full
        // rebind or a new model. btnBack and mboundView27 both receive backCommand, so either view
        // triggers the same action.
        if ((dirtyFlags & 0x10080L) != 0) {
            ViewBindings.clickCommand(this.btnBack, viewModelBackCommand);
            CheckBoxBindings.onCheckedChangeCommand(this.btnBarrage, viewModelBarrageCommand, (ResponseCommand) null);
            CheckBoxBindings.onCheckedChangeCommand(this.btnEffects, viewModelBeautyCommand, (ResponseCommand) null);
            CheckBoxBindings.onCheckedChangeCommand(this.btnExchange, viewModelExchangeCommand, (ResponseCommand) null);
            ViewBindings.clickCommand(this.btnFilelist, viewModelFilelistCommand);
            ViewBindings.clickCommand(this.btnFlip, viewModelFlipCommand);
            CheckBoxBindings.onCheckedChangeCommand(this.btnHidden, viewModelHiddenCommand, (ResponseCommand) null);
            CheckBoxBindings.onCheckedChangeCommand(this.btnMac, viewModelMacCommand, (ResponseCommand) null);
            ViewBindings.clickCommand(this.btnMacaccept, viewModelMacAcceptCommand);
            ViewBindings.clickCommand(this.btnMacover, viewModelMacOverCommand);
            CheckBoxBindings.onCheckedChangeCommand(this.btnQuestion, viewModelQuestionCommand, (ResponseCommand) null);
            ViewBindings.clickCommand(this.btnRearview, viewModelRearviewCommand);
            // etSearch gets two command bindings: editor actions go to actionSearchCommand and
            // after-change text events go to afterTextChangedCommand. These are separate from the
            // inverse listener that stores the text in keywordField.
            EditTextBindings.onEditorActionCommand(this.etSearch, viewModelActionSearchCommand);
            EditTextBindings.editTextCommand(this.etSearch, (ResponseCommand) null, (ResponseCommand) null, viewModelAfterTextChangedCommand);
            ViewBindings.clickCommand(this.ibSearch, viewModelSearchCommand);
            ViewBindings.clickCommand(this.itemLive, viewModelLiveCommand);
            ViewBindings.clickCommand(this.mboundView11, viewModelHandWritingCommand);
            ViewBindings.clickCommand(this.mboundView27, viewModelBackCommand);
            // The refresh and load-more gestures of refreshLayoutAudience go to the two audience
            // commands.
            RefreshLayoutBindings.initRefresh(this.refreshLayoutAudience, viewModelAudienceRefreshCommand, viewModelAudienceLoadmoreCommand, (ReplyCommand) null, (ReplyCommand) null);
            // Checked changes in segmentedGroup go to changePageCommand as a ResponseCommand of
            // Integer.
            RadioGroupBindings.onCheckedChangeCommand(this.segmentedGroup, viewModelChangePageCommand);
        }
        // Applied whenever mqttConnected changes, on a full rebind, or on a new model. With a null
        // model the buttons end up GONE, disabled and dimmed.
        if ((dirtyFlags & 0x11080L) != 0) {
            this.btnBarrage.setVisibility(androidDatabindingViewDataBindingSafeUnboxviewModelMqttConnectedGetMqttConnectedVIEWVISIBLEVIEWGONE);
            this.btnMac.setEnabled(viewModelMqttConnectedGet);
            this.btnQuestion.setEnabled(viewModelMqttConnectedGet);
            this.btnQuestion.setVisibility(androidDatabindingViewDataBindingSafeUnboxviewModelMqttConnectedGetMqttConnectedVIEWVISIBLEVIEWGONE);
            // setAlpha exists only from API 11, so on older builds only visibility and enabled
            // state change.
            if(getBuildSdkInt() >= 11) {

                    this.btnMac.setAlpha(isMqttConnectedFloat0F5F10);
                    this.btnQuestion.setAlpha(isMqttConnectedFloat0F5F10);
            }
        }
        if ((dirtyFlags & 0x10480L) != 0) {
            TextViewBindingAdapter.setText(this.etSearch, viewModelKeywordFieldGet);
        }
        // The watcher that calls etSearchandroidTextAttrChanged is attached only when the
        // full-rebind bit is set, which happens after construction or invalidateAll, and not on
        // each keyword change.
        if ((dirtyFlags & 0x10000L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.etSearch, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, etSearchandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x10280L) != 0) {
            this.filelistFrame.setVisibility(androidDatabindingViewDataBindingSafeUnboxviewModelFilelistIsShowGetFilelistIsShowVIEWGONEVIEWVISIBLE);
        }
        if ((dirtyFlags & 0x100c0L) != 0) {
            this.handwriting.setVisibility(androidDatabindingViewDataBindingSafeUnboxviewModelHandWritingShowGetHandWritingShowVIEWVISIBLEVIEWGONE);
        }
        // Applied on a function change or a full rebind. At most one of the three content views
        // ends up VISIBLE.
        if ((dirtyFlags & 0x18000L) != 0) {
            this.imageView.setVisibility(imageViewVisibility);
            this.pdfView.setVisibility(pdfViewVisibility);
            this.playerView.setVisibility(playerViewVisibility);
        }
        if ((dirtyFlags & 0x10084L) != 0) {
            this.itemLive.setVisibility(androidDatabindingViewDataBindingSafeUnboxviewModelLiveVisibleGetLiveVisibleVIEWVISIBLEVIEWGONE);
        }
        if ((dirtyFlags & 0x10088L) != 0) {
            this.recyclerView.setVisibility(androidDatabindingViewDataBindingSafeUnboxviewModelBarrageVisibleGetBarrageVisibleBARRAGEVISIBLEHIDE);
        }
        if ((dirtyFlags & 0x101b0L) != 0) {
            // recyclerViewAudience receives the live layout manager, pool and adapter together,
            // and any of them may be null when the model or a field is missing.
            RecyclerViewBindings.initializeModel(this.recyclerViewAudience, viewModelLiveLayoutFieldGet, viewModelLivePoolFieldGet, viewModelLiveAdapterFieldGet);
        }
        // Both panels are updated together so that the page switch shows and hides them in one
        // pass.
        if ((dirtyFlags & 0x12080L) != 0) {
            this.recyclerViewMac.setVisibility(recyclerViewMacVisibility);
            this.refreshLayoutAudience.setVisibility(refreshLayoutAudienceVisibility);
        }
        if ((dirtyFlags & 0x14083L) != 0) {
            // recyclerViewMac receives the rtc layout manager, pool and adapter together, and any
            // of them may be null.
            RecyclerViewBindings.initializeModel(this.recyclerViewMac, viewModelRtcLayoutFieldGet, viewModelRtcPoolFieldGet, viewModelRtcAdapterFieldGet);
        }
        if ((dirtyFlags & 0x10880L) != 0) {
            this.remoteVideoView.setVisibility(remoteVideoViewVisibility);
        }
    }
    /**
     * Inflates act_record under the given parent using the default component. attachToRoot decides
     * whether the new tree is added to root.
     */
    @NonNull
    public static ActRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Goes through DataBindingUtil, which inflates the layout and returns its binding; the
        // result is cast to this class.
        return (ActRecordBinding)DataBindingUtil.<ActRecordBinding>inflate(inflater, R.layout.act_record, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and without attaching, then hands the tree to bind, which checks the
     * root tag.
     */
    @NonNull
    public static ActRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.act_record, null, false), bindingComponent);
    }
    @NonNull
    public static ActRecordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActRecordBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the tag layout/act_record_0. Any other tag, or none, throws a
        // RuntimeException that names the tag it found.
        if (!"layout/act_record_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // The tag has been checked, so the constructor can map the tree and request the first
        // bind.
        return new ActRecordBinding(bindingComponent, view);
    }
}
