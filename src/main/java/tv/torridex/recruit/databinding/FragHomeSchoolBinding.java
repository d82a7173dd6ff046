/*
 * Binds the home school layout to a SchoolViewModel. It looks up the layout's views once, then
 * copies four observable strings from the view model into four text views and attaches a click
 * command to the publish image. Changes come in through setViewModel or the observable-field
 * callbacks, which only set bits in mDirtyFlags and request a rebind. executeBindings later reads
 * and clears those bits under the object lock and refreshes only the views whose bits are set.
 * Bits 0x1–0x8 stand for the four string fields, 0x10 for the view model itself and 0x20 for a
 * full refresh.
 */
package tv.torridex.recruit.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.MagicIndicator;

import tv.torridex.recruit.R;
import tv.torridex.recruit.common.bindings.ViewBindings;
import tv.torridex.recruit.common.command.ReplyCommand;
import tv.torridex.recruit.ui.fragment.home.SchoolViewModel;
import tv.torridex.recruit.ui.widget.viewpager.BaseViewPager;

public class FragHomeSchoolBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views that have an id but no binding expression get slots 6 to 10 in the bindings array.
        // Slots 0 to 5 hold the views the constructor reads as bound views, which is why
        // mapBindings is asked for 11 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_co_area, 6);
        sViewsWithIds.put(R.id.ll_list_area, 7);
        sViewsWithIds.put(R.id.preach, 8);
        sViewsWithIds.put(R.id.tabs, 9);
        sViewsWithIds.put(R.id.viewPager, 10);
    }
    // views
    @NonNull
    public final TextView coArea;
    @NonNull
    public final TextView coNum;
    @NonNull
    public final TextView listArea;
    @NonNull
    public final TextView listNum;
    @NonNull
    public final RelativeLayout llCoArea;
    @NonNull
    public final RelativeLayout llListArea;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView preach;
    @NonNull
    public final ImageView streamPublish;
    @NonNull
    public final MagicIndicator tabs;
    @NonNull
    public final BaseViewPager viewPager;
    // variables
    @Nullable
    private SchoolViewModel mViewModel;

    public FragHomeSchoolBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 passed here is the number of local observable slots this binding can register,
        // matching slots 0 to 4 used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 5);
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.coArea = (TextView) bindings[3];
        // The tag of each bound view is cleared after lookup. The id-only views (llCoArea,
        // llListArea, preach, tabs, viewPager) are taken as found.
        this.coArea.setTag(null);
        this.coNum = (TextView) bindings[4];
        this.coNum.setTag(null);
        this.listArea = (TextView) bindings[1];
        this.listArea.setTag(null);
        this.listNum = (TextView) bindings[2];
        this.listNum.setTag(null);
        this.llCoArea = (RelativeLayout) bindings[6];
        this.llListArea = (RelativeLayout) bindings[7];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.preach = (TextView) bindings[8];
        this.streamPublish = (ImageView) bindings[5];
        this.streamPublish.setTag(null);
        this.tabs = (MagicIndicator) bindings[9];
        this.viewPager = (BaseViewPager) bindings[10];
        // Links the root view to this binding, then invalidateAll schedules the first full bind so
        // every view gets its initial value.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns 0x20 instead of OR-ing it in, so any pending bits are replaced.
                // Every view mask in executeBindings (0x30, 0x31, 0x32, 0x34, 0x38) contains 0x20,
                // so this single bit refreshes every view.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a bind is still pending. There are no included bindings to ask
            // as well.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 72 is the only one accepted. Any other id returns false, telling the caller
        // this binding has no such variable.
        if (72 == variableId) {
            setViewModel((SchoolViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable SchoolViewModel ViewModel) {
        // Registers the new view model in slot 4, so its notifications with fieldId 0 set bit 0x10
        // through onChangeViewModel. A null model clears the slot.
        updateRegistration(4, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 is inside every view mask, so a new view model makes the next pass reread
            // all four fields and the publish command.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    @Nullable
    public SchoolViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration, and each slot owns one dirty bit.
        // For example, slot 2 is coLocationField and sets 0x4.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCoNum((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelListNum((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModelCoLocationField((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeViewModelListLocationField((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeViewModel((SchoolViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCoNum(ObservableField<String> ViewModelCoNum, int fieldId) {
        // Only fieldId 0, a change of the whole observable, marks the field dirty. Other ids
        // return false and cause no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelListNum(ObservableField<String> ViewModelListNum, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCoLocationField(ObservableField<String> ViewModelCoLocationField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelListLocationField(ObservableField<String> ViewModelListLocationField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Only fieldId 0 on the view model sets 0x10. Notifications for single properties of the model
     * are ignored here.
     */
    private boolean onChangeViewModel(SchoolViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared in one locked step. A change that arrives during this
        // pass then sets fresh bits and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field declare
        ReplyCommand ViewModelPublishCommand = null;
        java.lang.String ViewModelCoNumGet = null;
        java.lang.String ViewModelListNumGet = null;
        java.lang.String ViewModelCoLocationFieldGet = null;
        java.lang.String ViewModelListLocationFieldGet = null;
        ObservableField<java.lang.String> ViewModelCoNum = null;
        ObservableField<java.lang.String> ViewModelListNum = null;
        ObservableField<java.lang.String> ViewModelCoLocationField = null;
        ObservableField<java.lang.String> ViewModelListLocationField = null;
        SchoolViewModel ViewModel = mViewModel;

        // 0x3f covers all six bits. When none are set, no value is read and every view write below
        // is skipped too.
        if ((dirtyFlags & 0x3fL) != 0) {


            // publishCommand is a plain field, not an observable. It is read again only when the
            // view model is replaced (0x10) or on a full refresh (0x20).
            if (((dirtyFlags & 0x30L) != 0)) {

                    if (ViewModel != null) {
                        // read ViewModel.publishCommand
                        ViewModelPublishCommand = ViewModel.publishCommand;
                    }
            }
            // Example: coNum.set("12") notifies slot 0, which sets 0x1. Only this mask (0x31)
            // matches, so only coNum is reread and only the listNum text view is rewritten. The
            // blocks for 0x32, 0x34 and 0x38 are skipped.
            if (((dirtyFlags & 0x31L) != 0)) {

                    if (ViewModel != null) {
                        // read ViewModel.coNum
                        ViewModelCoNum = ViewModel.coNum;
                    }
                    // Registration runs even when the field is null. Switching from model A to
                    // model B moves the slot-0 listener from A.coNum to B.coNum, and a null model
                    // leaves slot 0 unregistered.
                    updateRegistration(0, ViewModelCoNum);

                    // If the model or the field is null, the string stays null and null is what
                    // goes to setText below.
                    if (ViewModelCoNum != null) {
                        // read ViewModel.coNum.get()
                        ViewModelCoNumGet = ViewModelCoNum.get();
                    }
            }
            if (((dirtyFlags & 0x32L) != 0)) {

                    if (ViewModel != null) {
                        // read ViewModel.listNum
                        ViewModelListNum = ViewModel.listNum;
                    }
                    // Same steps as coNum, for listNum in slot 1 with bit 0x2.
                    updateRegistration(1, ViewModelListNum);

                    if (ViewModelListNum != null) {
                        // read ViewModel.listNum.get()
                        ViewModelListNumGet = ViewModelListNum.get();
                    }
            }
            if (((dirtyFlags & 0x34L) != 0)) {

                    if (ViewModel != null) {
                        // read ViewModel.coLocationField
                        ViewModelCoLocationField = ViewModel.coLocationField;
                    }
                    // Same steps for coLocationField in slot 2 with bit 0x4.
                    updateRegistration(2, ViewModelCoLocationField);

                    if (ViewModelCoLocationField != null) {
                        // read ViewModel.coLocationField.get()
                        ViewModelCoLocationFieldGet = ViewModelCoLocationField.get();
                    }
            }
            if (((dirtyFlags & 0x38L) != 0)) {

                    if (ViewModel != null) {
                        // read ViewModel.listLocationField
                        ViewModelListLocationField = ViewModel.listLocationField;
                    }
                    // Same steps for listLocationField in slot 3 with bit 0x8.
                    updateRegistration(3, ViewModelListLocationField);

                    if (ViewModelListLocationField != null) {
                        // read ViewModel.listLocationField.get()
                        ViewModelListLocationFieldGet = ViewModelListLocationField.get();
                    }
            }
        }
        // Each write uses the same mask as the read of its value. By these masks, coArea takes
        // listLocationField, coNum takes listNum, listArea takes coLocationField and listNum takes
        // coNum.
        if ((dirtyFlags & 0x38L) != 0) {
            TextViewBindingAdapter.setText(this.coArea, ViewModelListLocationFieldGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            TextViewBindingAdapter.setText(this.coNum, ViewModelListNumGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            TextViewBindingAdapter.setText(this.listArea, ViewModelCoLocationFieldGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            TextViewBindingAdapter.setText(this.listNum, ViewModelCoNumGet);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // The command is reattached only when the model changes or on a full refresh. With a
            // null model, clickCommand receives null.
            ViewBindings.clickCommand(this.streamPublish, ViewModelPublishCommand);
        }
    }

    @NonNull
    public static FragHomeSchoolBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component and passes the parent and attach flag through to
        // DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragHomeSchoolBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.frag_home_school, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragHomeSchoolBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragHomeSchoolBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then checks the root tag through bind.
        return bind(inflater.inflate(R.layout.frag_home_school, null, false), bindingComponent);
    }
    @NonNull
    public static FragHomeSchoolBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragHomeSchoolBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root view must carry the tag "layout/frag_home_school_0". Any other tag, such as one
        // on a view from a different layout, throws a RuntimeException instead of building a
        // binding.
        if (!"layout/frag_home_school_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragHomeSchoolBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.coNum
        flag 1 (0x2L): viewModel.listNum
        flag 2 (0x4L): viewModel.coLocationField
        flag 3 (0x8L): viewModel.listLocationField
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
