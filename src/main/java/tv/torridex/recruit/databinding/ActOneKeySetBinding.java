/*
 * Binds the one-key publish settings screen, which shows a title bar from an included layout and
 * two account buttons, to an OnekeyPublishSetViewModel. The view model is stored as a variable,
 * and its two ObservableBoolean fields are registered as observed local fields 0 and 1 while the
 * view model itself is field 2. Each change callback sets a bit in mDirtyFlags and schedules a
 * rebind; executeBindings then takes and clears those bits and updates only the views they cover.
 * The static inflate and bind factories build the object from the act_one_key_set layout.
 */
package tv.torridex.recruit.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import tv.torridex.recruit.R;
import tv.torridex.recruit.common.bindings.ViewBindings;
import tv.torridex.recruit.common.command.ReplyCommand;
import tv.torridex.recruit.ui.activity.mine.OnekeyPublishSetViewModel;

public class ActOneKeySetBinding extends ViewDataBinding {

    /**
     * Describes the single include in this layout: the item_title layout sits inside the root
     * (view index 0), and its binding goes into slot 3 of the six-slot bindings array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[]{"item_title"}, new int[]{3}, new int[]{R.layout.item_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refreshLayout, 4);
        sViewsWithIds.put(R.id.item_name, 5);
    }

    // views
    @NonNull
    private final LinearLayout mboundView01;
    /**
     * Binding of the included title layout; it receives the back command and the title text, and
     * its pending work runs at the end of each executeBindings pass.
     */
    @Nullable
    private final ItemTitleBinding mboundView0;
    /**
     * Button-like text for the first account, whose text, background, text color and click command
     * all follow isWeChatBind.
     */
    @NonNull
    private final TextView mboundView1;
    /**
     * Same as the first button but driven by isSinaBind.
     */
    @NonNull
    private final TextView mboundView2;
    @NonNull
    public final TextView itemName;
    @NonNull
    public final TwinklingRefreshLayout refreshLayout;
    // variables
    @Nullable
    private OnekeyPublishSetViewModel mViewModel;

    // mDirtyFlags
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * The value 3 passed to super is the number of observable local fields this binding tracks
     * (ids 0 to 2 in onFieldChange), and the six-slot array holds root 0, the two text views 1 and
     * 2, the included binding 3, refreshLayout 4 and itemName 5.
     */
    public ActOneKeySetBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.itemName = (TextView) bindings[5];
        this.mboundView0 = (ItemTitleBinding) bindings[3];
        // Registers the included binding as a child so lifecycle and rebinding reach it.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (LinearLayout) bindings[0];
        // Clearing the tags placed on bound views during layout processing keeps them from being
        // taken for binding roots later.
        this.mboundView01.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.refreshLayout = (TwinklingRefreshLayout) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Bit 0x8 marks a full refresh: it lies in every mask tested in executeBindings (0xd, 0xe,
        // 0xc and 0x8), so the next pass redraws every view and sets the title once.
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        mboundView0.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding has any dirty bit left or if the included title binding
     * still has pending bindings of its own.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 72 is the variable id this binding accepts for its view model, the same id later passed
        // to notifyPropertyChanged; any other id is left unset and returns false.
        if (72 == variableId) {
            setViewModel((OnekeyPublishSetViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable OnekeyPublishSetViewModel ViewModel) {
        // Moves the field-2 listener from any previous view model to this one, so
        // onChangeViewModel fires for the new object only.
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x4 falls in masks 0xd, 0xe and 0xc, so a new view model refreshes both buttons
            // and the back command but not the fixed title.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    @Nullable
    public OnekeyPublishSetViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Called by the observer registrations; the local field id selects the handler and the return
     * value says whether a rebind is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelIsWeChatBind((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeViewModelIsSinaBind((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeViewModel((OnekeyPublishSetViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only a notification with field id 0 is handled; any other property id returns false and
     * causes no rebind.
     */
    private boolean onChangeViewModelIsWeChatBind(ObservableBoolean ViewModelIsWeChatBind, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsSinaBind(ObservableBoolean ViewModelIsSinaBind, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(OnekeyPublishSetViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Dirty bits: 0x1 isWeChatBind changed, 0x2 isSinaBind changed, 0x4 view model replaced, 0x8
     * full refresh; higher bits are set during the pass to record which branch each boolean took.
     * Example: isSinaBind turns true, giving flags 0x2; 0x2 & 0xd is 0, so the WeChat block is
     * skipped, 0x2 & 0xe is non-zero, get() returns true, 0x200 is set, unBindSina is read and the
     * second button shows str_unbind_account on bg_rect_gray_5 in cl_blue.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and zeroed under the lock, so a change arriving while views are updated
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelIsWeChatBindGet = false;
        int viewModelIsWeChatBindMboundView1AndroidColorClBlueMboundView1AndroidColorCl_ffffff = 0;
        String viewModelIsWeChatBindMboundView1AndroidStringStr_bind_androidStringStr_unbind_account = null;
        int viewModelIsSinaBindMboundView2AndroidColorClBlueMboundView2AndroidColorCl_ffffff = 0;
        ReplyCommand viewModelBackCommand = null;
        boolean viewModelIsSinaBindGet = false;
        String viewModelIsSinaBindMboundView2AndroidStringStr_bind_androidStringStr_unbind_account = null;
        ReplyCommand viewModelIsWeChatBindViewModelUnBindWeChatCommandViewModelBindWeChatCommand = null;
        ReplyCommand viewModelIsSinaBindViewModelUnBindSinaCommandViewModelBindSinaCommand = null;
        OnekeyPublishSetViewModel viewModel = mViewModel;
        Drawable viewModelIsWeChatBindMboundView1AndroidDrawableBgRectRoundDeepBlueMboundView1AndroidDrawableBgRectGray5 = null;
        ReplyCommand viewModelUnBindSinaCommand = null;
        Drawable viewModelIsSinaBindMboundView2AndroidDrawableBgRectRoundDeepBlueMboundView2AndroidDrawableBgRectGray5 = null;
        ReplyCommand viewModelUnBindWeChatCommand = null;
        ReplyCommand viewModelBindWeChatCommand = null;
        ObservableBoolean viewModelIsWeChatBind = null;
        ObservableBoolean viewModelIsSinaBind = null;
        ReplyCommand viewModelBindSinaCommand = null;

        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xdL) != 0) {

                // With no view model, both observables stay null, both booleans default to false
                // and every command stays null, so both buttons show the str_bind state with no
                // click command.
                if (viewModel != null) {
                    // read viewModel.isWeChatBind
                    viewModelIsWeChatBind = viewModel.isWeChatBind;
                }
                // Re-registering on each pass follows the current ObservableBoolean instance;
                // passing null drops the old listener.
                updateRegistration(0, viewModelIsWeChatBind);

                if (viewModelIsWeChatBind != null) {
                    viewModelIsWeChatBindGet = viewModelIsWeChatBind.get();
                }
                if ((dirtyFlags & 0xdL) != 0) {
                    // The branch bits set here decide below which command is read: 0x20 reads
                    // unBindWeChat when bound, 0x10 reads bindWeChat when not.
                    dirtyFlags |= viewModelIsWeChatBindGet ? 0x20L | 0x80L | 0x800L | 0x80000L : 0x10L | 0x40L | 0x400L | 0x40000L;
                }

                // read viewModel.isWeChatBind ? @string/str_unbind_account : @string/str_bind
                viewModelIsWeChatBindMboundView1AndroidStringStr_bind_androidStringStr_unbind_account = ((viewModelIsWeChatBindGet) ? (mboundView1.getResources().getString(R.string.str_unbind_account)) : (mboundView1.getResources().getString(R.string.str_bind)));
                // read viewModel.isWeChatBind ? @color/cl_blue : @color/cl_ffffff
                viewModelIsWeChatBindMboundView1AndroidColorClBlueMboundView1AndroidColorCl_ffffff = ((viewModelIsWeChatBindGet) ? (getColorFromResource(mboundView1, R.color.cl_blue)) : (getColorFromResource(mboundView1, R.color.cl_ffffff)));
                // read viewModel.isWeChatBind ? @drawable/bg_rect_gray_5 : @drawable/bg_rect_round_deep_blue
                viewModelIsWeChatBindMboundView1AndroidDrawableBgRectRoundDeepBlueMboundView1AndroidDrawableBgRectGray5 = ((viewModelIsWeChatBindGet) ? (getDrawableFromResource(mboundView1, R.drawable.bg_rect_gray_5)) : (getDrawableFromResource(mboundView1, R.drawable.bg_rect_round_deep_blue)));
            }
            if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.isSinaBind
                    viewModelIsSinaBind = viewModel.isSinaBind;
                }
                updateRegistration(1, viewModelIsSinaBind);

                if (viewModelIsSinaBind != null) {
                    viewModelIsSinaBindGet = viewModelIsSinaBind.get();
                }
                if ((dirtyFlags & 0xeL) != 0) {
                    // Likewise 0x200 selects unBindSina when bound and 0x100 selects bindSina when
                    // not.
                    dirtyFlags |= viewModelIsSinaBindGet ? 0x200L | 0x2000L | 0x8000L | 0x20000L : 0x100L | 0x1000L | 0x4000L | 0x10000L;
                }

                // read viewModel.isSinaBind ? @drawable/bg_rect_gray_5 : @drawable/bg_rect_round_deep_blue
                viewModelIsSinaBindMboundView2AndroidDrawableBgRectRoundDeepBlueMboundView2AndroidDrawableBgRectGray5 = ((viewModelIsSinaBindGet) ? (getDrawableFromResource(mboundView2, R.drawable.bg_rect_gray_5)) : (getDrawableFromResource(mboundView2, R.drawable.bg_rect_round_deep_blue)));
                // read viewModel.isSinaBind ? @color/cl_blue : @color/cl_ffffff
                viewModelIsSinaBindMboundView2AndroidColorClBlueMboundView2AndroidColorCl_ffffff = ((viewModelIsSinaBindGet) ? (getColorFromResource(mboundView2, R.color.cl_blue)) : (getColorFromResource(mboundView2, R.color.cl_ffffff)));
                // read viewModel.isSinaBind ? @string/str_unbind_account : @string/str_bind
                viewModelIsSinaBindMboundView2AndroidStringStr_bind_androidStringStr_unbind_account = ((viewModelIsSinaBindGet) ? (mboundView2.getResources().getString(R.string.str_unbind_account)) : (mboundView2.getResources().getString(R.string.str_bind)));
            }
            // The back command only changes with the view model or on a full refresh, hence mask
            // 0xc.
            if ((dirtyFlags & 0xcL) != 0) {

                if (viewModel != null) {
                    // read viewModel.backCommand
                    viewModelBackCommand = viewModel.backCommand;
                }
            }
        }
        // the commands are only read for the branch chosen above
        if ((dirtyFlags & 0x20L) != 0) {

            if (viewModel != null) {
                // read viewModel.unBindWeChat
                viewModelUnBindWeChatCommand = viewModel.unBindWeChat;
            }
        }
        if ((dirtyFlags & 0x100L) != 0) {

            if (viewModel != null) {
                // read viewModel.bindSina
                viewModelBindSinaCommand = viewModel.bindSina;
            }
        }
        if ((dirtyFlags & 0x10L) != 0) {

            if (viewModel != null) {
                // read viewModel.bindWeChat
                viewModelBindWeChatCommand = viewModel.bindWeChat;
            }
        }
        if ((dirtyFlags & 0x200L) != 0) {

            if (viewModel != null) {
                // read viewModel.unBindSina
                viewModelUnBindSinaCommand = viewModel.unBindSina;
            }
        }

        // Picks the command matching the current state; the field not read stays null, which does
        // not matter because it is not chosen.
        if ((dirtyFlags & 0xdL) != 0) {

            // read viewModel.isWeChatBind ? viewModel.unBindWeChat : viewModel.bindWeChat
            viewModelIsWeChatBindViewModelUnBindWeChatCommandViewModelBindWeChatCommand = ((viewModelIsWeChatBindGet) ? (viewModelUnBindWeChatCommand) : (viewModelBindWeChatCommand));
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // read viewModel.isSinaBind ? viewModel.unBindSina : viewModel.bindSina
            viewModelIsSinaBindViewModelUnBindSinaCommandViewModelBindSinaCommand = ((viewModelIsSinaBindGet) ? (viewModelUnBindSinaCommand) : (viewModelBindSinaCommand));
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // Forwards the back command to the included title binding, which applies it on its own
            // pass.
            this.mboundView0.setBackCommand(viewModelBackCommand);
        }
        // Only a full refresh (bit 0x8) sets the title, since it comes from a fixed string
        // resource.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView0.setTitle(getRoot().getResources().getString(R.string.str_mine_one_key_publish));
        }
        // Text, background, color and click command are applied together under one mask, so the
        // first button never shows a mix of bound and unbound styling.
        if ((dirtyFlags & 0xdL) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, viewModelIsWeChatBindMboundView1AndroidStringStr_bind_androidStringStr_unbind_account);
            ViewBindingAdapter.setBackground(this.mboundView1, viewModelIsWeChatBindMboundView1AndroidDrawableBgRectRoundDeepBlueMboundView1AndroidDrawableBgRectGray5);
            this.mboundView1.setTextColor(viewModelIsWeChatBindMboundView1AndroidColorClBlueMboundView1AndroidColorCl_ffffff);
            ViewBindings.clickCommand(this.mboundView1, viewModelIsWeChatBindViewModelUnBindWeChatCommandViewModelBindWeChatCommand);
        }
        // Same four updates for the second button, gated on its own mask 0xe.
        if ((dirtyFlags & 0xeL) != 0) {

            TextViewBindingAdapter.setText(this.mboundView2, viewModelIsSinaBindMboundView2AndroidStringStr_bind_androidStringStr_unbind_account);
            ViewBindingAdapter.setBackground(this.mboundView2, viewModelIsSinaBindMboundView2AndroidDrawableBgRectRoundDeepBlueMboundView2AndroidDrawableBgRectGray5);
            this.mboundView2.setTextColor(viewModelIsSinaBindMboundView2AndroidColorClBlueMboundView2AndroidColorCl_ffffff);
            ViewBindings.clickCommand(this.mboundView2, viewModelIsSinaBindViewModelUnBindSinaCommandViewModelBindSinaCommand);
        }
        // Runs the included binding after its variables were set above, so its views reflect the
        // new back command and title within this same pass.
        executeBindingsOn(mboundView0);
    }

    @NonNull
    public static ActOneKeySetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With a parent given, DataBindingUtil inflates act_one_key_set and returns the binding it
     * creates for the root.
     */
    @NonNull
    public static ActOneKeySetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActOneKeySetBinding>inflate(inflater, R.layout.act_one_key_set, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActOneKeySetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates without a parent or attachment and then binds the new root view directly.
     */
    @NonNull
    public static ActOneKeySetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.act_one_key_set, null, false), bindingComponent);
    }

    @NonNull
    public static ActOneKeySetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binding fails fast when the view was not inflated from act_one_key_set, detected by the
     * layout tag placed on its root.
     */
    @NonNull
    public static ActOneKeySetBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/act_one_key_set_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActOneKeySetBinding(bindingComponent, view);
    }
}
