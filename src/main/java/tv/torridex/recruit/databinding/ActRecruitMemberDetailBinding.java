/*
 * Binds a member detail screen: a header taken from the item_title include, a scroll view, and
 * fourteen DetailView rows, each with a fixed label and one string from
 * RecruitMemberDetailViewModel. The view model and its fourteen ObservableField<String> members
 * are watched through registration slots 0–14. A change to any of them sets the matching bit in
 * mDirtyFlags and asks for a rebind. executeBindings then takes and clears those bits, rereads
 * only the values whose masks match, pushes them into the rows and the header, and finally runs
 * the header's own bindings. Instances come from the static inflate or bind methods; until
 * setViewModel is called, every row value is bound as null.
 */
package tv.torridex.recruit.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import tv.torridex.recruit.R;
import tv.torridex.recruit.common.command.ReplyCommand;
import tv.torridex.recruit.ui.activity.mine.RecruitMemberDetailViewModel;
import tv.torridex.recruit.ui.widget.SmartScrollView;
import tv.torridex.recruit.ui.widget.function.DetailView;

public class ActRecruitMemberDetailBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * Found through its view id rather than a binding tag, so the constructor never clears its tag
     * and nothing is ever bound to it.
     */
    @NonNull
    public final tv.torridex.recruit.ui.widget.SmartScrollView scrollView;
    /**
     * Binding of the included item_title header; it receives the name value as its title and the
     * view model's backCommand.
     */
    @Nullable
    private final tv.torridex.recruit.databinding.ItemTitleBinding mboundView0;
    /**
     * Rows mboundView1 to mboundView14 follow the numbering of the bindings array slots, and each
     * one gets a label and a value in executeBindings.
     */
    @NonNull
    private final DetailView mboundView1;
    @NonNull
    private final DetailView mboundView10;
    @NonNull
    private final DetailView mboundView11;
    @NonNull
    private final DetailView mboundView12;
    @NonNull
    private final DetailView mboundView13;
    @NonNull
    private final DetailView mboundView14;
    @NonNull
    private final DetailView mboundView2;
    @NonNull
    private final DetailView mboundView3;
    @NonNull
    private final DetailView mboundView4;
    @NonNull
    private final DetailView mboundView5;
    @NonNull
    private final DetailView mboundView6;
    @NonNull
    private final DetailView mboundView7;
    @NonNull
    private final DetailView mboundView8;
    @NonNull
    private final DetailView mboundView9;
    @NonNull
    private final LinearLayout mboundView01;
    /**
     * Null until setViewModel is called, and it may be set back to null; every read of it in
     * executeBindings is null-guarded.
     */
    @Nullable
    private RecruitMemberDetailViewModel mViewModel;

    /**
     * One bit per entry in the flag mapping at the end of the class. The initial -1L marks
     * everything dirty, but the constructor's invalidateAll replaces it with 0x8000 before any
     * bind runs.
     */
    private long mDirtyFlags = -1L;

    static {
        // The 17 slots cover 15 tagged views (indices 0–14), the included header at 15 and the
        // scroll view at 16.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        // Declares that the view at index 0, the root LinearLayout, contains an include of
        // item_title whose binding goes into slot 15.
        sIncludes.setIncludes(0, new String[]{"item_title"}, new int[]{15}, new int[]{R.layout.item_title});
        sViewsWithIds = new SparseIntArray();
        // The scroll view carries no binding expression, so it is located by its id and placed in
        // slot 16.
        sViewsWithIds.put(R.id.scrollView, 16);
    }

    public ActRecruitMemberDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 15 passed up is the number of observable slots, matching localFieldId 0 to 14
        // handled in onFieldChange and the updateRegistration calls.
        super(bindingComponent, root, 15);
        // mapBindings walks the view tree under root and fills one array entry per slot, so the
        // casts below depend on the slot layout set up in the static block.
        final Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.mboundView0 = (ItemTitleBinding)bindings[15];
        // Links the header binding to this one as a contained binding, so it is driven by this
        // parent rather than on its own.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (LinearLayout)bindings[0];
        // mapBindings finds views by the tags the layout gave them; once each view is captured,
        // its tag is cleared.
        this.mboundView01.setTag(null);
        this.mboundView1 = (DetailView)bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (DetailView)bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (DetailView)bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (DetailView)bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (DetailView)bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (DetailView)bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView2 = (DetailView)bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (DetailView)bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (DetailView)bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (DetailView)bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (DetailView)bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (DetailView)bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (DetailView)bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (DetailView)bindings[9];
        this.mboundView9.setTag(null);
        this.scrollView = (SmartScrollView)bindings[16];
        // Stores this binding on the root view, which is how a later lookup on that root finds
        // this instance.
        setRootTag(root);
        // Schedules the first full bind, so the labels are set even if no view model is ever
        // supplied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Plain assignment instead of OR is harmless here because 0x8000 appears in every mask
            // tested in executeBindings, so every block runs on the next pass anyway.
            mDirtyFlags = 0x8000L;
        }
        // The header has its own dirty state and must be invalidated separately, or it would keep
        // stale values.
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than the viewModel id, so callers can tell that this
        // layout declares no such variable.
        boolean variableSet = true;
        // 72 is the generated id of the "viewModel" variable
        if (72 == variableId) {
            setViewModel((RecruitMemberDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable RecruitMemberDetailViewModel ViewModel) {
        // Moves slot 14's listener from the previous view model to the new one. A null argument
        // only removes the old listener. This happens before the field is assigned.
        updateRegistration(14, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4000 is in every field mask, so a new view model makes the next pass reread
            // all fourteen fields and re-register a listener on each.
            mDirtyFlags |= 0x4000L;
        }
        // Notifies anything observing this binding itself that its viewModel variable changed,
        // using the same id that setVariable checks.
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    @Nullable
    public RecruitMemberDetailViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLikeField((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelGradeSortField((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModelSchoolField((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeViewModelAwardsField((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeViewModelHabitField((ObservableField<String>) object, fieldId);
            case 5 :
                return onChangeViewModelSubmitRcordField((ObservableField<String>) object, fieldId);
            case 6 :
                return onChangeViewModelPhoneField((ObservableField<String>) object, fieldId);
            case 7 :
                return onChangeViewModelOtherContactField((ObservableField<String>) object, fieldId);
            case 8 :
                return onChangeViewModelAddressField((ObservableField<String>) object, fieldId);
            case 9 :
                return onChangeViewModelNameField((ObservableField<String>) object, fieldId);
            case 10 :
                return onChangeViewModelArtPhyField((ObservableField<String>) object, fieldId);
            case 11 :
                return onChangeViewModelGradeField((ObservableField<String>) object, fieldId);
            case 12 :
                return onChangeViewModelDescriptionField((ObservableField<String>) object, fieldId);
            case 13 :
                return onChangeViewModelSpeacialField((ObservableField<String>) object, fieldId);
            case 14 :
                return onChangeViewModel((RecruitMemberDetailViewModel) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelLikeField(ObservableField<String> ViewModelLikeField, int fieldId) {
        // fieldId 0 is the whole-object notification that ObservableField.set sends. Any other id
        // returns false, and the change is not treated as needing a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelGradeSortField(ObservableField<String> ViewModelGradeSortField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSchoolField(ObservableField<String> ViewModelSchoolField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelAwardsField(ObservableField<String> ViewModelAwardsField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelHabitField(ObservableField<String> ViewModelHabitField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSubmitRcordField(ObservableField<String> ViewModelSubmitRcordField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelPhoneField(ObservableField<String> ViewModelPhoneField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelOtherContactField(ObservableField<String> ViewModelOtherContactField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelAddressField(ObservableField<String> ViewModelAddressField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelNameField(ObservableField<String> ViewModelNameField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelArtPhyField(ObservableField<String> ViewModelArtPhyField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelGradeField(ObservableField<String> ViewModelGradeField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelDescriptionField(ObservableField<String> ViewModelDescriptionField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSpeacialField(ObservableField<String> ViewModelSpeacialField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(RecruitMemberDetailViewModel ViewModel, int fieldId) {
        // The view model is only treated as changed on a whole-object notification. A
        // notifyPropertyChanged with a specific property id on it returns false here and triggers
        // no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking the flags and zeroing them under the same lock means a change that arrives while
        // views are being updated sets fresh bits and gets a pass of its own, instead of being
        // wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelLikeFieldGet = null;
        String viewModelGradeSortFieldGet = null;
        String viewModelSchoolFieldGet = null;
        String viewModelAwardsFieldGet = null;
        String viewModelHabitFieldGet = null;
        String viewModelSubmitRcordFieldGet = null;
        String viewModelPhoneFieldGet = null;
        String viewModelOtherContactFieldGet = null;
        String viewModelAddressFieldGet = null;
        String viewModelNameFieldGet = null;
        ReplyCommand viewModelBackCommand = null;
        String viewModelArtPhyFieldGet = null;
        String viewModelGradeFieldGet = null;
        String viewModelDescriptionFieldGet = null;
        String viewModelSpeacialFieldGet = null;
        ObservableField<String> viewModelLikeField = null;
        ObservableField<String> viewModelGradeSortField = null;
        ObservableField<String> viewModelSchoolField = null;
        ObservableField<String> viewModelAwardsField = null;
        ObservableField<String> viewModelHabitField = null;
        ObservableField<String> viewModelSubmitRcordField = null;
        ObservableField<String> viewModelPhoneField = null;
        ObservableField<String> viewModelOtherContactField = null;
        // Read once into a local, so the whole pass works from one view model even if setViewModel
        // runs meanwhile.
        RecruitMemberDetailViewModel viewModel = mViewModel;
        ObservableField<String> viewModelAddressField = null;
        ObservableField<String> viewModelNameField = null;
        ObservableField<String> viewModelArtPhyField = null;
        ObservableField<String> viewModelGradeField = null;
        ObservableField<String> viewModelDescriptionField = null;
        ObservableField<String> viewModelSpeacialField = null;

        // 0xffff covers all sixteen flags, so all field reads are skipped when nothing is dirty.
        if ((dirtyFlags & 0xffffL) != 0) {
            // Each field mask combines the field's own bit with 0x4000 (view model replaced) and
            // 0x8000 (full invalidate). For example, 0xc001 is 0x1 | 0x4000 | 0x8000, so likeField
            // is reread when it changed itself, when the view model was swapped, or after
            // invalidateAll.
            if ((dirtyFlags & 0xc001L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.likeField
                        viewModelLikeField = viewModel.likeField;
                    }
                    // Keeps slot 0 listening to the current likeField object. If the view model is
                    // null, this passes null and only the old listener is dropped.
                    updateRegistration(0, viewModelLikeField);


                    // Left null when either the view model or the field itself is null, and that
                    // null is then bound to row 12.
                    if (viewModelLikeField != null) {
                        // read viewModel.likeField.get()
                        viewModelLikeFieldGet = viewModelLikeField.get();
                    }
            }
            if ((dirtyFlags & 0xc002L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.gradeSortField
                        viewModelGradeSortField = viewModel.gradeSortField;
                    }
                    updateRegistration(1, viewModelGradeSortField);


                    if (viewModelGradeSortField != null) {
                        // read viewModel.gradeSortField.get()
                        viewModelGradeSortFieldGet = viewModelGradeSortField.get();
                    }
            }
            if ((dirtyFlags & 0xc004L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.schoolField
                        viewModelSchoolField = viewModel.schoolField;
                    }
                    updateRegistration(2, viewModelSchoolField);


                    if (viewModelSchoolField != null) {
                        // read viewModel.schoolField.get()
                        viewModelSchoolFieldGet = viewModelSchoolField.get();
                    }
            }
            if ((dirtyFlags & 0xc008L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.awardsField
                        viewModelAwardsField = viewModel.awardsField;
                    }
                    updateRegistration(3, viewModelAwardsField);


                    if (viewModelAwardsField != null) {
                        // read viewModel.awardsField.get()
                        viewModelAwardsFieldGet = viewModelAwardsField.get();
                    }
            }
            if ((dirtyFlags & 0xc010L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.habitField
                        viewModelHabitField = viewModel.habitField;
                    }
                    updateRegistration(4, viewModelHabitField);


                    if (viewModelHabitField != null) {
                        // read viewModel.habitField.get()
                        viewModelHabitFieldGet = viewModelHabitField.get();
                    }
            }
            if ((dirtyFlags & 0xc020L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.submitRcordField
                        viewModelSubmitRcordField = viewModel.submitRcordField;
                    }
                    updateRegistration(5, viewModelSubmitRcordField);


                    if (viewModelSubmitRcordField != null) {
                        // read viewModel.submitRcordField.get()
                        viewModelSubmitRcordFieldGet = viewModelSubmitRcordField.get();
                    }
            }
            if ((dirtyFlags & 0xc040L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.phoneField
                        viewModelPhoneField = viewModel.phoneField;
                    }
                    updateRegistration(6, viewModelPhoneField);


                    if (viewModelPhoneField != null) {
                        // read viewModel.phoneField.get()
                        viewModelPhoneFieldGet = viewModelPhoneField.get();
                    }
            }
            if ((dirtyFlags & 0xc080L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.otherContactField
                        viewModelOtherContactField = viewModel.otherContactField;
                    }
                    updateRegistration(7, viewModelOtherContactField);


                    if (viewModelOtherContactField != null) {
                        // read viewModel.otherContactField.get()
                        viewModelOtherContactFieldGet = viewModelOtherContactField.get();
                    }
            }
            if ((dirtyFlags & 0xc100L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.addressField
                        viewModelAddressField = viewModel.addressField;
                    }
                    updateRegistration(8, viewModelAddressField);


                    if (viewModelAddressField != null) {
                        // read viewModel.addressField.get()
                        viewModelAddressFieldGet = viewModelAddressField.get();
                    }
            }
            // Flag 0x200 for nameField guards both this read and the header title and row 1 update
            // further down, so both views always receive the same value.
            if ((dirtyFlags & 0xc200L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.nameField
                        viewModelNameField = viewModel.nameField;
                    }
                    updateRegistration(9, viewModelNameField);


                    if (viewModelNameField != null) {
                        // read viewModel.nameField.get()
                        viewModelNameFieldGet = viewModelNameField.get();
                    }
            }
            if ((dirtyFlags & 0xc400L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.artPhyField
                        viewModelArtPhyField = viewModel.artPhyField;
                    }
                    updateRegistration(10, viewModelArtPhyField);


                    if (viewModelArtPhyField != null) {
                        // read viewModel.artPhyField.get()
                        viewModelArtPhyFieldGet = viewModelArtPhyField.get();
                    }
            }
            if ((dirtyFlags & 0xc800L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.gradeField
                        viewModelGradeField = viewModel.gradeField;
                    }
                    updateRegistration(11, viewModelGradeField);


                    if (viewModelGradeField != null) {
                        // read viewModel.gradeField.get()
                        viewModelGradeFieldGet = viewModelGradeField.get();
                    }
            }
            // backCommand is a plain field with no registration, so it is only reread when the
            // view model is replaced or everything is invalidated, never on a field change.
            if ((dirtyFlags & 0xc000L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.backCommand
                        viewModelBackCommand = viewModel.backCommand;
                    }
            }
            // 0xd000 is 0x1000 | 0x4000 | 0x8000, the same pattern as the others but with
            // descriptionField's bit 12.
            if ((dirtyFlags & 0xd000L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.descriptionField
                        viewModelDescriptionField = viewModel.descriptionField;
                    }
                    updateRegistration(12, viewModelDescriptionField);


                    if (viewModelDescriptionField != null) {
                        // read viewModel.descriptionField.get()
                        viewModelDescriptionFieldGet = viewModelDescriptionField.get();
                    }
            }
            // 0xe000 is 0x2000 | 0x4000 | 0x8000, using speacialField's bit 13.
            if ((dirtyFlags & 0xe000L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.speacialField
                        viewModelSpeacialField = viewModel.speacialField;
                    }
                    updateRegistration(13, viewModelSpeacialField);


                    if (viewModelSpeacialField != null) {
                        // read viewModel.speacialField.get()
                        viewModelSpeacialFieldGet = viewModelSpeacialField.get();
                    }
            }
        }
        // Every view update below tests the same mask as the block that read its value. A local
        // left null because its read block was skipped therefore never reaches a view.
        if ((dirtyFlags & 0xc000L) != 0) {

            this.mboundView0.setBackCommand(viewModelBackCommand);
        }
        // The single name value fills two places: the header title and the value of row 1.
        if ((dirtyFlags & 0xc200L) != 0) {

            this.mboundView0.setTitle(viewModelNameFieldGet);
            DetailView.setImage(this.mboundView1, viewModelNameFieldGet);
        }
        // Labels come from string resources and do not depend on the view model, so they are set
        // only after invalidateAll. Setting a new view model alone does not re-apply them.
        if ((dirtyFlags & 0x8000L) != 0) {

            // Row-to-label mapping in index order: 1 name, 2 address, 3 school, 4 phone, 5 other
            // contact, 6 grade, 7 art_phy, 8 rannking, 9 award, 10 skill, 11 habit, 12 likemajor,
            // 13 description, 14 submit record.
            DetailView.setTitle(this.mboundView1, this.mboundView1.getResources().getString(R.string.name));
            DetailView.setTitle(this.mboundView10, this.mboundView10.getResources().getString(R.string.skill));
            DetailView.setTitle(this.mboundView11, this.mboundView11.getResources().getString(R.string.habit));
            DetailView.setTitle(this.mboundView12, this.mboundView12.getResources().getString(R.string.likemajor));
            DetailView.setTitle(this.mboundView13, this.mboundView13.getResources().getString(R.string.description));
            DetailView.setTitle(this.mboundView14, this.mboundView14.getResources().getString(R.string.submit_record));
            DetailView.setTitle(this.mboundView2, this.mboundView2.getResources().getString(R.string.address));
            DetailView.setTitle(this.mboundView3, this.mboundView3.getResources().getString(R.string.school));
            DetailView.setTitle(this.mboundView4, this.mboundView4.getResources().getString(R.string.phone));
            DetailView.setTitle(this.mboundView5, this.mboundView5.getResources().getString(R.string.other_contact));
            DetailView.setTitle(this.mboundView6, this.mboundView6.getResources().getString(R.string.grade));
            DetailView.setTitle(this.mboundView7, this.mboundView7.getResources().getString(R.string.art_phy));
            DetailView.setTitle(this.mboundView8, this.mboundView8.getResources().getString(R.string.rannking));
            DetailView.setTitle(this.mboundView9, this.mboundView9.getResources().getString(R.string.award));
        }
        if ((dirtyFlags & 0xe000L) != 0) {

            // Row 10 shows speacialField. Each field maps to one row here, and the value rows
            // follow a different order than the field bit numbers.
            DetailView.setImage(this.mboundView10, viewModelSpeacialFieldGet);
        }
        if ((dirtyFlags & 0xc010L) != 0) {

            DetailView.setImage(this.mboundView11, viewModelHabitFieldGet);
        }
        if ((dirtyFlags & 0xc001L) != 0) {

            // likeField, bit 0, goes to row 12, labelled likemajor.
            DetailView.setImage(this.mboundView12, viewModelLikeFieldGet);
        }
        if ((dirtyFlags & 0xd000L) != 0) {

            DetailView.setImage(this.mboundView13, viewModelDescriptionFieldGet);
        }
        if ((dirtyFlags & 0xc020L) != 0) {

            DetailView.setImage(this.mboundView14, viewModelSubmitRcordFieldGet);
        }
        if ((dirtyFlags & 0xc100L) != 0) {

            DetailView.setImage(this.mboundView2, viewModelAddressFieldGet);
        }
        if ((dirtyFlags & 0xc004L) != 0) {

            DetailView.setImage(this.mboundView3, viewModelSchoolFieldGet);
        }
        if ((dirtyFlags & 0xc040L) != 0) {

            DetailView.setImage(this.mboundView4, viewModelPhoneFieldGet);
        }
        if ((dirtyFlags & 0xc080L) != 0) {

            DetailView.setImage(this.mboundView5, viewModelOtherContactFieldGet);
        }
        if ((dirtyFlags & 0xc800L) != 0) {

            DetailView.setImage(this.mboundView6, viewModelGradeFieldGet);
        }
        if ((dirtyFlags & 0xc400L) != 0) {

            DetailView.setImage(this.mboundView7, viewModelArtPhyFieldGet);
        }
        if ((dirtyFlags & 0xc002L) != 0) {

            // gradeSortField, bit 1, goes to row 8, which is labelled with the rannking string.
            DetailView.setImage(this.mboundView8, viewModelGradeSortFieldGet);
        }
        if ((dirtyFlags & 0xc008L) != 0) {

            DetailView.setImage(this.mboundView9, viewModelAwardsFieldGet);
        }
        // Runs the header's pending bindings in this same pass, after its title and back command
        // have been set above.
        executeBindingsOn(mboundView0);
    }

    @NonNull
    public static ActRecruitMemberDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActRecruitMemberDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds the binding from the inflated view, so
        // the result is already bound to that view tree.
        return (ActRecruitMemberDetailBinding)DataBindingUtil.<ActRecruitMemberDetailBinding>inflate(inflater, R.layout.act_recruit_member_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActRecruitMemberDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActRecruitMemberDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then checks and wraps the new root
        // through bind.
        return bind(inflater.inflate(R.layout.act_recruit_member_detail, null, false), bindingComponent);
    }
    @NonNull
    public static ActRecruitMemberDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActRecruitMemberDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The layout's root carries this exact tag. Any other view, including one with a null tag,
        // ends in a RuntimeException instead of a binding built on the wrong tree.
        if (!"layout/act_recruit_member_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // Building the binding clears the child binding tags, stores the binding on the root and
        // schedules a full first bind.
        return new ActRecruitMemberDetailBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.likeField
        flag 1 (0x2L): viewModel.gradeSortField
        flag 2 (0x4L): viewModel.schoolField
        flag 3 (0x8L): viewModel.awardsField
        flag 4 (0x10L): viewModel.habitField
        flag 5 (0x20L): viewModel.submitRcordField
        flag 6 (0x40L): viewModel.phoneField
        flag 7 (0x80L): viewModel.otherContactField
        flag 8 (0x100L): viewModel.addressField
        flag 9 (0x200L): viewModel.nameField
        flag 10 (0x400L): viewModel.artPhyField
        flag 11 (0x800L): viewModel.gradeField
        flag 12 (0x1000L): viewModel.descriptionField
        flag 13 (0x2000L): viewModel.speacialField
        flag 14 (0x4000L): viewModel
        flag 15 (0x8000L): null
    flag mapping end*/
}
