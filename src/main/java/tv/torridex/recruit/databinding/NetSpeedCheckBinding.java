/*
 * Shows a network speed check screen from one view model. Its observable fields drive nine text
 * views and the enabled state of the start button, and its plain command fields supply four click
 * and check handlers. setViewModel observes the view model in slot 10. Each executeBindings pass
 * then registers each observable it reads in slots 0 to 9, so a later change notice sets exactly
 * that slot's bit through onFieldChange. Bits are taken and cleared under the lock, and a view is
 * touched only when its own bit, the view model bit 0x400 or the full-refresh bit 0x800 is set, so
 * a new view model or a full refresh re-reads everything, commands included.
 */
package tv.torridex.recruit.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import tv.torridex.recruit.R;
import tv.torridex.recruit.common.bindings.RadioGroupBindings;
import tv.torridex.recruit.common.bindings.ViewBindings;
import tv.torridex.recruit.common.command.ReplyCommand;
import tv.torridex.recruit.common.command.ResponseCommand;
import tv.torridex.recruit.ui.activity.record.NetSpeedCheckViewModel;
import tv.torridex.recruit.ui.widget.radiogroup.FlexRadioGroup;
import tv.torridex.recruit.ui.widget.state.StateButton;

/**
 * Binds net_speed_check: the measured speeds and delay, the result toast, the three quality rows
 * (labels from the view model, the checked row reported through checkchangeCommand) and the start
 * button, enabled once the check has finished.
 */
public class NetSpeedCheckBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Views without expressions, found by id in slots 14 to 19.
        sViewsWithIds.put(R.id.ll_checking, 14);
        sViewsWithIds.put(R.id.im_checking, 15);
        sViewsWithIds.put(R.id.layout_toast, 16);
        sViewsWithIds.put(R.id.item_layout_normal, 17);
        sViewsWithIds.put(R.id.item_layout_height, 18);
        sViewsWithIds.put(R.id.item_layout_super, 19);
    }

    @NonNull
    public final ImageView imChecking;
    @NonNull
    public final LinearLayout itemLayoutHeight;
    @NonNull
    public final LinearLayout itemLayoutNormal;
    @NonNull
    public final LinearLayout itemLayoutSuper;
    @NonNull
    public final RadioButton itemHeight;
    @NonNull
    public final RadioButton itemNormal;
    @NonNull
    public final RadioButton itemSuper;
    @NonNull
    public final LinearLayout layoutToast;
    @NonNull
    public final LinearLayout llChecking;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final TextView mboundView7;
    @NonNull
    private final TextView mboundView8;
    @NonNull
    private final FlexRadioGroup mboundView9;
    @NonNull
    public final StateButton startRecord;
    // variables
    @Nullable
    private NetSpeedCheckViewModel mViewModel;
    // dirty flag
    private long mDirtyFlags = -1L;

    public NetSpeedCheckBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven observed slots: nine text fields, clickable and the view model (see flag mapping).
        super(bindingComponent, root, 11);
        // Twenty slots: 0 to 13 hold views with expressions, found by binding tag, and 14 to 19
        // come from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds);
        this.imChecking = (ImageView) bindings[15];
        this.itemHeight = (RadioButton) bindings[11];
        this.itemHeight.setTag(null);
        this.itemLayoutHeight = (LinearLayout) bindings[18];
        this.itemLayoutNormal = (LinearLayout) bindings[17];
        this.itemLayoutSuper = (LinearLayout) bindings[19];
        this.itemNormal = (RadioButton) bindings[10];
        this.itemNormal.setTag(null);
        this.itemSuper = (RadioButton) bindings[12];
        this.itemSuper.setTag(null);
        this.layoutToast = (LinearLayout) bindings[16];
        this.llChecking = (LinearLayout) bindings[14];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (FlexRadioGroup) bindings[9];
        this.mboundView9.setTag(null);
        this.startRecord = (StateButton) bindings[13];
        // Views with expressions had their binding tag cleared above, and the id-mapped ones never
        // carried one.
        this.startRecord.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 11, which every mask below includes through 0xc00, so the first pass
            // reads and writes everything.
            mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (72 == variableId) {
            setViewModel((NetSpeedCheckViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Id 72 in setVariable lands here, and any other id returns false there.
     */
    public void setViewModel(@Nullable NetSpeedCheckViewModel ViewModel) {
        // Observes the view model in slot 10 and replaces the previous one. A change notice from
        // it sets 0x400, which rebinds the whole screen just as a new view model does.
        updateRegistration(10, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    @Nullable
    public NetSpeedCheckViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Slots above 10, and any field id other than 0, return false and request no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Every slot reports a whole-value change with field id 0; slot n owns bit 1 << n.
        if (fieldId == 0 && localFieldId >= 0 && localFieldId <= 10) {
            synchronized (this) {
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    /**
     * Registers the field in its slot (null drops the old one) and returns its value.
     */
    private String readField(int slot, ObservableField<String> field) {
        // Registering on every read keeps each slot bound to the field object the view model holds
        // now, so a replaced field object is followed.
        updateRegistration(slot, field);
        return field != null ? field.get() : null;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NetSpeedCheckViewModel viewModel = mViewModel;
        // With no view model, every field is null: each text is set to null, the button is
        // disabled and all four commands are null.
        boolean vm = viewModel != null;
        // Indexed by slot; entries whose slot is not dirty stay null and are never written to a
        // view.
        String[] texts = new String[9];
        boolean viewModelClickableGet = false;
        ReplyCommand viewModelBackCommand = null;
        ReplyCommand viewModelReCheckCommand = null;
        ReplyCommand viewModelSubmitCommand = null;
        ResponseCommand<Integer> viewModelCheckchangeCommand = null;

        // A slot is read when its own bit, the view model bit or the full-rebind bit is dirty.
        // Slots 0..8 in order: uploadSpeed, unitField, downloadSpeed, delay, netToastField,
        // suggestDisplay, labelN, labelH, labelS.
        for (int slot = 0; slot < 9; slot++) {
            // Example: a notice from downloadSpeed sets bit 0x4. For slot 2 the mask 0xc04 matches
            // and for every other slot it does not, so only mboundView4 is read and rewritten.
            if ((dirtyFlags & (0xc00L | (1L << slot))) != 0) {
                ObservableField<String> field = null;
                if (vm) {
                    switch (slot) {
                        case 0: field = viewModel.uploadSpeed; break;
                        case 1: field = viewModel.unitField; break;
                        case 2: field = viewModel.downloadSpeed; break;
                        case 3: field = viewModel.delay; break;
                        case 4: field = viewModel.netToastField; break;
                        case 5: field = viewModel.suggestDisplay; break;
                        case 6: field = viewModel.labelN; break;
                        case 7: field = viewModel.labelH; break;
                        default: field = viewModel.labelS; break;
                    }
                }
                // A null field unregisters the slot and yields null text.
                texts[slot] = readField(slot, field);
            }
        }
        // 0xe00 covers clickable, the view model and full refresh.
        if ((dirtyFlags & 0xe00L) != 0) {
            // Clickable is observed in slot 9, so each toggle sets 0x200 and re-runs only this
            // read and the button update.
            ObservableBoolean viewModelClickable = vm ? viewModel.clickable : null;
            updateRegistration(9, viewModelClickable);
            if (viewModelClickable != null) {
                viewModelClickableGet = viewModelClickable.get();
            }
        }
        // The commands are plain fields, re-read only for a new view model or a full rebind.
        if ((dirtyFlags & 0xc00L) != 0 && vm) {
            // Read without registration, so replacing a command on the same view model reaches the
            // views only on the next new view model or full refresh.
            viewModelBackCommand = viewModel.backCommand;
            viewModelReCheckCommand = viewModel.reCheckCommand;
            viewModelSubmitCommand = viewModel.submitCommand;
            viewModelCheckchangeCommand = viewModel.checkchangeCommand;
        }

        // Must keep the same slot order as the switch above: slot 6 labelN goes to itemNormal, 7
        // labelH to itemHeight and 8 labelS to itemSuper.
        TextView[] textViews = {mboundView2, mboundView3, mboundView4, mboundView5, mboundView6,
                mboundView7, itemNormal, itemHeight, itemSuper};
        for (int slot = 0; slot < 9; slot++) {
            // Uses the same mask as the read loop, so a text is written only in a pass where it
            // was read.
            if ((dirtyFlags & (0xc00L | (1L << slot))) != 0) {
                TextViewBindingAdapter.setText(textViews[slot], texts[slot]);
            }
        }
        if ((dirtyFlags & 0xe00L) != 0) {
            // Stays disabled whenever there is no view model or no clickable field, because the
            // default value is false.
            this.startRecord.setEnabled(viewModelClickableGet);
        }
        if ((dirtyFlags & 0xc00L) != 0) {
            ViewBindings.clickCommand(this.mboundView1, viewModelBackCommand);
            ViewBindings.clickCommand(this.mboundView8, viewModelReCheckCommand);
            RadioGroupBindings.onCheckedChangeCommand(this.mboundView9, viewModelCheckchangeCommand);
            ViewBindings.clickCommand(this.startRecord, viewModelSubmitCommand);
        }
    }

    @NonNull
    public static NetSpeedCheckBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NetSpeedCheckBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (NetSpeedCheckBinding) DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.net_speed_check, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static NetSpeedCheckBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NetSpeedCheckBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.net_speed_check, null, false), bindingComponent);
    }

    @NonNull
    public static NetSpeedCheckBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NetSpeedCheckBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root inflated from net_speed_check carries this tag, and any other view throws
        // with the tag it has.
        if (!"layout/net_speed_check_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NetSpeedCheckBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0..8 (0x1L..0x100L): viewModel.uploadSpeed, unitField, downloadSpeed, delay,
            netToastField, suggestDisplay, labelN, labelH, labelS
        flag 9 (0x200L): viewModel.clickable
        flag 10 (0x400L): viewModel
        flag 11 (0x800L): null
    flag mapping end*/
}
