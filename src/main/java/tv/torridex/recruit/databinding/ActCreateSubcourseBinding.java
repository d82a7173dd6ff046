/*
 * Connects the views of the act_create_subcourse layout to a CreateSubcourseViewModel, pushing
 * only the values whose sources have changed. Each of nine observable sources has its own bit in
 * mDirtyFlags, and bit 0x200 means "refresh everything". Change callbacks set a bit and request a
 * rebind. executeBindings later takes and clears the whole mask, re-reads the affected view-model
 * values, re-registers listeners, and writes text, visibility, enabled state and command handlers
 * to the views. Edits in the title EditText flow the other way into viewModel.titleField through
 * an inverse listener. Until setViewModel is called, the views receive null or default values.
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
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import tv.torridex.recruit.R;
import tv.torridex.recruit.common.bindings.ToggleButtonBindings;
import tv.torridex.recruit.common.bindings.ViewBindings;
import tv.torridex.recruit.common.command.ReplyCommand;
import tv.torridex.recruit.common.command.ResponseCommand;

public class ActCreateSubcourseBinding extends ViewDataBinding {
    /**
     * Null because the layout has no included sub-layouts, so mapBindings creates no nested
     * bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views without a binding expression are found by id instead of by tag. Here ll_reply is given
     * slot 14, the last of the 15 slots the constructor asks mapBindings for.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ll_reply, 14);
    }

    // views
    @NonNull
    public final android.widget.TextView area;
    @NonNull
    public final android.widget.ImageView btnBack;
    @NonNull
    public final android.widget.TextView itemDescription;
    @NonNull
    public final android.widget.LinearLayout llAddVideo;
    @NonNull
    public final android.widget.LinearLayout llReply;
    /**
     * These rows are kept private because they only receive click commands or a visibility value
     * from executeBindings.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView11;
    @NonNull
    private final android.widget.LinearLayout mboundView7;
    @NonNull
    private final android.widget.LinearLayout mboundView9;
    @NonNull
    public final tv.torridex.recruit.ui.widget.state.StateButton submit;
    @NonNull
    public final android.widget.TextView timeStart;
    @NonNull
    public final android.widget.EditText title;
    @NonNull
    public final com.zcw.togglebutton.ToggleButton tryPreachReplay;
    @NonNull
    public final android.widget.TextView tvTitle;
    @NonNull
    public final android.widget.TextView tvTryPreach;
    // variables
    @Nullable
    private tv.torridex.recruit.ui.activity.preach.CreateSubcourseViewModel mViewModel;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener titleandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Runs whenever the title EditText text changes and copies the text into
        // viewModel.titleField. When viewModel or titleField is null the text is not written to
        // any model. A successful write fires the slot 2 callback, which sets 0x4 and schedules
        // setText on the same EditText with the text it already shows.
        @Override
        public void onChange() {
            // Inverse of viewModel.titleField.get()
            //         is viewModel.titleField.set((java.lang.String) callbackArg_0)
            java.lang.String titleandroidTextAttr = android.databinding.adapters.TextViewBindingAdapter.getTextString(title);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            tv.torridex.recruit.ui.activity.preach.CreateSubcourseViewModel viewModel = mViewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                // viewModel.titleField
                android.databinding.ObservableField<java.lang.String> viewModelTitleField = null;
                // viewModel.titleField != null
                boolean viewModelTitleFieldJavaLangObjectNull = false;
                // viewModel.titleField
                viewModelTitleField = viewModel.titleField;

                viewModelTitleFieldJavaLangObjectNull = (viewModelTitleField) != (null);
                if (viewModelTitleFieldJavaLangObjectNull) {
                    viewModelTitleField.set(((java.lang.String) (titleandroidTextAttr)));
                }
            }
        }
    };
    // General
    private long mDirtyFlags = -1;

    public ActCreateSubcourseBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the number of observable slots, matching localFieldId 0 to 8 in onFieldChange and
        // the slot numbers passed to updateRegistration.
        super(bindingComponent, root, 9);
        // 15 slots, indexes 0 to 14. Each cast below depends on the layout putting that view type
        // at that index; a mismatch throws ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.area = (android.widget.TextView) bindings[8];
        // Views located through a binding tag have that tag cleared here. llReply, found by id,
        // has no such tag and is skipped.
        this.area.setTag(null);
        this.btnBack = (android.widget.ImageView) bindings[1];
        this.btnBack.setTag(null);
        this.itemDescription = (android.widget.TextView) bindings[12];
        this.itemDescription.setTag(null);
        this.llAddVideo = (android.widget.LinearLayout) bindings[5];
        this.llAddVideo.setTag(null);
        this.llReply = (android.widget.LinearLayout) bindings[14];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView11 = (android.widget.LinearLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (android.widget.LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.submit = (tv.torridex.recruit.ui.widget.state.StateButton) bindings[13];
        this.submit.setTag(null);
        this.timeStart = (android.widget.TextView) bindings[10];
        this.timeStart.setTag(null);
        this.title = (android.widget.EditText) bindings[3];
        this.title.setTag(null);
        this.tryPreachReplay = (com.zcw.togglebutton.ToggleButton) bindings[4];
        this.tryPreachReplay.setTag(null);
        this.tvTitle = (android.widget.TextView) bindings[2];
        this.tvTitle.setTag(null);
        this.tvTryPreach = (android.widget.TextView) bindings[6];
        this.tvTryPreach.setTag(null);
        // Stores this binding on the root view so DataBindingUtil can later find it from the view.
        setRootTag(root);
        // Marks everything dirty so the first pass fills every view and attaches the title
        // watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x200 is bit 9, outside the nine per-source bits, and it is part of every mask
                // tested in executeBindings. For example, 0x281 & 0x200 is nonzero. It is also the
                // only bit that attaches the title text watcher, whose mask is 0x200 alone.
                mDirtyFlags = 0x200L;
        }
        // Schedules a pass rather than running executeBindings here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Only this mask is checked, since there are no included bindings with their own
            // pending state.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any other id, so the caller can tell the variable does not belong to
        // this layout.
        boolean variableSet = true;
        // 72 is the id of the "viewModel" variable
        if (72 == variableId) {
            // The cast throws ClassCastException if an object of another type is passed under this
            // id.
            setViewModel((tv.torridex.recruit.ui.activity.preach.CreateSubcourseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable tv.torridex.recruit.ui.activity.preach.CreateSubcourseViewModel ViewModel) {
        // Slot 7 observes the view model object itself. Passing a different model moves the
        // listener to it, and passing null just removes the old one.
        updateRegistration(7, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x80 is part of every value mask (0x281, 0x280, 0x282 through 0x2c0, 0x380), so a
            // new view model re-reads every value. It does not reach the watcher block, which
            // needs 0x200.
            mDirtyFlags |= 0x80L;
        }
        // Notifies observers of this binding that the viewModel property changed.
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    @Nullable
    public tv.torridex.recruit.ui.activity.preach.CreateSubcourseViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration, and slot n maps to bit 1 << n. For
        // example, slot 5 (startTimeField) maps to 0x20 and slot 8 (timeVisiable) maps to 0x100.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelMSubCourse((tv.torridex.recruit.bean.preach.Preach) object, fieldId);
            case 2 :
                return onChangeViewModelTitleField((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelSelectVideo((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelAreaField((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelStartTimeField((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelDescriptionField((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModel((tv.torridex.recruit.ui.activity.preach.CreateSubcourseViewModel) object, fieldId);
            case 8 :
                return onChangeViewModelTimeVisiable((android.databinding.ObservableBoolean) object, fieldId);
        }
        // An unknown slot marks nothing and causes no rebind.
        return false;
    }
    private boolean onChangeViewModelTitle(android.databinding.ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
        // Only fieldId 0, the whole-object notification that ObservableField.set sends, marks the
        // bit. Any other property id returns false, and no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMSubCourse(tv.torridex.recruit.bean.preach.Preach ViewModelMSubCourse, int fieldId) {
        // A notification for a single property of the Preach, with a nonzero fieldId, is ignored.
        // The enabled state that depends on its status therefore refreshes only on a whole-object
        // change, a new view model or a full invalidate.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitleField(android.databinding.ObservableField<java.lang.String> ViewModelTitleField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelectVideo(android.databinding.ObservableField<java.lang.String> ViewModelSelectVideo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAreaField(android.databinding.ObservableField<java.lang.String> ViewModelAreaField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStartTimeField(android.databinding.ObservableField<java.lang.String> ViewModelStartTimeField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDescriptionField(android.databinding.ObservableField<java.lang.String> ViewModelDescriptionField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(tv.torridex.recruit.ui.activity.preach.CreateSubcourseViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTimeVisiable(android.databinding.ObservableBoolean ViewModelTimeVisiable, int fieldId) {
        // ObservableBoolean.set also notifies with fieldId 0, so toggling timeVisiable sets 0x100
        // and later re-evaluates the row visibility.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the mask under the lock. A change that arrives during this pass then
        // sets bits in the fresh mask and gets its own pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelDescriptionFieldGet = null;
        ResponseCommand<java.lang.Boolean> viewModelReplayCommand = null;
        java.lang.String viewModelTitleGet = null;
        ReplyCommand viewModelDoneCommand = null;
        ReplyCommand viewModelTimeStartCommand = null;
        ReplyCommand viewModelAreaCommand = null;
        ReplyCommand viewModelDescriptionCommand = null;
        ReplyCommand viewModelBackCommand = null;
        ReplyCommand viewModelAddVideoCommand = null;
        int viewModelTimeVisiableBooleanGetVisible = 0;
        boolean viewModelSubCourseStatusOver = false;
        java.lang.String viewModelTitleFieldGet = null;
        // Read once into a local, so every read in this pass uses the same view model even if
        // setViewModel runs meanwhile.
        tv.torridex.recruit.ui.activity.preach.CreateSubcourseViewModel viewModel = mViewModel;
        java.lang.String viewModelSelectVideoGet = null;
        java.lang.String viewModelAreaFieldGet = null;
        java.lang.String viewModelStartTimeFieldGet = null;
        boolean viewModelTimeVisiableGet = false;
        boolean viewModelSelectVideoIsAdded = false;
        tv.torridex.recruit.bean.preach.Preach viewModelMSubCourse = null;
        boolean viewModelDescriptionFieldGetIsAdded = false;
        java.lang.String viewModelMSubCourseStatus = null;
        java.lang.String tvTryPreachText = null;
        java.lang.String itemDescriptionText = null;
        ObservableField<java.lang.String> viewModelTitle = null;
        ObservableField<java.lang.String> viewModelTitleField = null;
        ObservableField<java.lang.String> viewModelSelectVideo = null;
        ObservableField<java.lang.String> viewModelAreaField = null;
        ObservableField<java.lang.String> viewModelStartTimeField = null;
        ObservableField<java.lang.String> viewModelDescriptionField = null;
        ObservableBoolean viewModelTimeVisiable = null;

        // 0x3ff covers bits 0 through 9, that is, every source bit plus the full-refresh bit.
        if ((dirtyFlags & 0x3ffL) != 0) {


            // 0x281 is 0x200 | 0x80 | 0x1: a full invalidate, a new view model or a change of
            // viewModel.title.
            if ((dirtyFlags & 0x281L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.title;
                    }
                    // Registration runs even with a null field, which drops any listener left on
                    // slot 0 from an earlier field.
                    updateRegistration(0, viewModelTitle);

                    if (viewModelTitle != null) {
                        // read viewModel.title.get()
                        viewModelTitleGet = viewModelTitle.get();
                    }
            }
            // The commands have no observable bit of their own. They are re-read only on a new
            // view model or a full invalidate, so reassigning a command field in the model alone
            // is not picked up.
            if ((dirtyFlags & 0x280L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.doneCommand
                        viewModelDoneCommand = viewModel.doneCommand;
                        // read viewModel.replayCommand
                        viewModelReplayCommand = viewModel.replayCommand;
                        // read viewModel.timeStartCommand
                        viewModelTimeStartCommand = viewModel.timeStartCommand;
                        // read viewModel.areaCommand
                        viewModelAreaCommand = viewModel.areaCommand;
                        // read viewModel.descriptionCommand
                        viewModelDescriptionCommand = viewModel.descriptionCommand;
                        // read viewModel.backCommand
                        viewModelBackCommand = viewModel.backCommand;
                        // read viewModel.addVideoCommand
                        viewModelAddVideoCommand = viewModel.addVideoCommand;
                    }
            }
            if ((dirtyFlags & 0x282L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mSubCourse
                        viewModelMSubCourse = viewModel.mSubCourse;
                    }
                    // Slot 1 observes the Preach object itself, so a whole-object notification
                    // from it sets 0x2.
                    updateRegistration(1, viewModelMSubCourse);

                    if (viewModelMSubCourse != null) {
                        // read viewModel.mSubCourse.status
                        viewModelMSubCourseStatus = viewModelMSubCourse.getStatus();
                    }

                // "over".equals(viewModel.mSubCourse.status)
                viewModelSubCourseStatusOver = "over".equals(viewModelMSubCourseStatus);
                // The equals call on the literal tolerates null. A missing Preach or a null status
                // gives false, which leaves timeStart enabled. Only the exact, case-sensitive
                // string "over" disables it.
                if((dirtyFlags & 0x282L) != 0) {
                    if(viewModelSubCourseStatusOver) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
            }
            if ((dirtyFlags & 0x284L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.titleField
                        viewModelTitleField = viewModel.titleField;
                    }
                    // Slot 2 watches titleField, the value shown in the editable title. This is
                    // also the field the inverse listener writes into.
                    updateRegistration(2, viewModelTitleField);

                    if (viewModelTitleField != null) {
                        // read viewModel.titleField.get()
                        viewModelTitleFieldGet = viewModelTitleField.get();
                    }
            }
            if ((dirtyFlags & 0x288L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.selectVideo
                        viewModelSelectVideo = viewModel.selectVideo;
                    }
                    updateRegistration(3, viewModelSelectVideo);

                    if (viewModelSelectVideo != null) {
                        // read viewModel.selectVideo.get()
                        viewModelSelectVideoGet = viewModelSelectVideo.get();
                    }

                // !TextUtils.isEmpty(viewModel.selectVideo.get())
                viewModelSelectVideoIsAdded = !TextUtils.isEmpty(viewModelSelectVideoGet);
                // TextUtils.isEmpty treats null and "" alike. An unset or empty selectVideo shows
                // str_label_select_complete, and any non-empty value shows str_label_added.
                if((dirtyFlags & 0x288L) != 0) {
                    if(viewModelSelectVideoIsAdded) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                // selected video ? @string/str_label_added : @string/str_label_select_complete
                tvTryPreachText = ((viewModelSelectVideoIsAdded) ? (tvTryPreach.getResources().getString(R.string.str_label_added)) : (tvTryPreach.getResources().getString(R.string.str_label_select_complete)));
            }
            if ((dirtyFlags & 0x290L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.areaField
                        viewModelAreaField = viewModel.areaField;
                    }
                    updateRegistration(4, viewModelAreaField);

                    if (viewModelAreaField != null) {
                        // read viewModel.areaField.get()
                        viewModelAreaFieldGet = viewModelAreaField.get();
                    }
            }
            if ((dirtyFlags & 0x2a0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.startTimeField
                        viewModelStartTimeField = viewModel.startTimeField;
                    }
                    updateRegistration(5, viewModelStartTimeField);

                    if (viewModelStartTimeField != null) {
                        // read viewModel.startTimeField.get()
                        viewModelStartTimeFieldGet = viewModelStartTimeField.get();
                    }
            }
            if ((dirtyFlags & 0x2c0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.descriptionField
                        viewModelDescriptionField = viewModel.descriptionField;
                    }
                    updateRegistration(6, viewModelDescriptionField);

                    if (viewModelDescriptionField != null) {
                        // read viewModel.descriptionField.get()
                        viewModelDescriptionFieldGet = viewModelDescriptionField.get();
                    }

                // viewModel.descriptionField.get() != null
                viewModelDescriptionFieldGetIsAdded = (viewModelDescriptionFieldGet) != (null);
                // Only null is tested here. An empty string still counts as added and shows
                // str_label_added, while null sets the text to null and clears the view.
                if((dirtyFlags & 0x2c0L) != 0) {
                    if(viewModelDescriptionFieldGetIsAdded) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                // viewModel.descriptionField.get() != null ? @string/str_label_added : null
                itemDescriptionText = ((viewModelDescriptionFieldGetIsAdded) ? (itemDescription.getResources().getString(R.string.str_label_added)) : (null));
            }
            if ((dirtyFlags & 0x380L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.timeVisiable
                        viewModelTimeVisiable = viewModel.timeVisiable;
                    }
                    updateRegistration(8, viewModelTimeVisiable);

                    if (viewModelTimeVisiable != null) {
                        // read viewModel.timeVisiable.get()
                        viewModelTimeVisiableGet = viewModelTimeVisiable.get();
                    }
                // When viewModel or timeVisiable is null, the value keeps its default of false.
                // The row is then GONE, not merely INVISIBLE, until the boolean becomes true.
                if((dirtyFlags & 0x380L) != 0) {
                    if(viewModelTimeVisiableGet) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
                // viewModel.timeVisiable.get() ? View.VISIBLE : View.GONE
                viewModelTimeVisiableBooleanGetVisible = ((viewModelTimeVisiableGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x290L) != 0) {
            // Each write below is guarded by the same mask as the read that produced its value, so
            // it only runs in a pass that computed that value. A null field pushes null text.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.area, viewModelAreaFieldGet);
        }
        if ((dirtyFlags & 0x280L) != 0) {
            // All seven command bindings share mask 0x280. Without a view model each of them
            // receives null.
            ViewBindings.clickCommand(this.btnBack, viewModelBackCommand);
            ViewBindings.clickCommand(this.llAddVideo, viewModelAddVideoCommand);
            ViewBindings.clickCommand(this.mboundView11, viewModelDescriptionCommand);
            ViewBindings.clickCommand(this.mboundView7, viewModelAreaCommand);
            ViewBindings.clickCommand(this.mboundView9, viewModelTimeStartCommand);
            ViewBindings.clickCommand(this.submit, viewModelDoneCommand);
            ToggleButtonBindings.onCheckedChangeCommand(this.tryPreachReplay, viewModelReplayCommand);
        }
        if ((dirtyFlags & 0x2c0L) != 0) {
            // itemDescription never shows the description text itself, only the added label or
            // nothing.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.itemDescription, itemDescriptionText);
        }
        if ((dirtyFlags & 0x380L) != 0) {
            // GONE also removes the row from the LinearLayout's measured layout, so the rows below
            // move up.
            this.mboundView9.setVisibility(viewModelTimeVisiableBooleanGetVisible);
        }
        if ((dirtyFlags & 0x282L) != 0) {
            // the start time can only be changed while the sub course is not over
            this.timeStart.setEnabled(!viewModelSubCourseStatusOver);
        }
        if ((dirtyFlags & 0x2a0L) != 0) {
            // startTimeField only sets the text. Whether timeStart accepts input is decided by the
            // Preach status above.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.timeStart, viewModelStartTimeFieldGet);
        }
        if ((dirtyFlags & 0x284L) != 0) {
            // The editable title shows titleField, while tvTitle below shows the separate title
            // field, so the two can differ.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.title, viewModelTitleFieldGet);
        }
        if ((dirtyFlags & 0x200L) != 0) {
            // Attached only under 0x200, so it happens once per full invalidate. The three null
            // callbacks leave the inverse listener as the only reaction to typing.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.title, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, titleandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x281L) != 0) {
            // viewModel.title drives the heading text and is never written from the views.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, viewModelTitleGet);
        }
        if ((dirtyFlags & 0x288L) != 0) {
            // The label switches only when selectVideo crosses between empty and non-empty; a
            // change from one non-empty value to another shows the same text.
            TextViewBindingAdapter.setText(this.tvTryPreach, tvTryPreachText);
        }
    }

    @NonNull
    public static ActCreateSubcourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the application-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActCreateSubcourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and creates the binding that belongs to it, which
        // this cast expects to be this class.
        return (ActCreateSubcourseBinding) DataBindingUtil.inflate(inflater, R.layout.act_create_subcourse, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActCreateSubcourseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActCreateSubcourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind, so the root tag
        // check applies.
        return bind(inflater.inflate(R.layout.act_create_subcourse, null, false), bindingComponent);
    }

    @NonNull
    public static ActCreateSubcourseBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActCreateSubcourseBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root of this layout carries this tag. Passing a view from any other layout throws
        // RuntimeException instead of building a binding on the wrong views.
        if (!"layout/act_create_subcourse_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // The constructor locates every view, clears their tags and schedules the first full pass.
        return new ActCreateSubcourseBinding(bindingComponent, view);
    }
}
