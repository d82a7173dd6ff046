/*
 * Binds the order-course screen to an OrderPreachViewModel by pushing the view model's text,
 * flags, cover image and click commands into the views, and copying the title EditText's text back
 * into titleField. The constructor takes 24 views from the inflated layout, including an embedded
 * item_title binding that receives the page title and back command. Each observable the view model
 * exposes owns one bit of mDirtyFlags. Its change callback sets that bit, and the framework's
 * later call to executeBindings reads the view model and rewrites only the views whose masks the
 * bit hits. The static inflate and bind helpers build instances, and bind first checks the root
 * view's layout tag.
 */
package tv.torridex.recruit.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.content.res.Resources;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zcw.togglebutton.ToggleButton;

import tv.torridex.recruit.R;
import tv.torridex.recruit.common.bindings.ImageViewBindings;
import tv.torridex.recruit.common.bindings.ToggleButtonBindings;
import tv.torridex.recruit.common.bindings.ViewBindings;
import tv.torridex.recruit.common.command.ReplyCommand;
import tv.torridex.recruit.common.command.ResponseCommand;
import tv.torridex.recruit.common.manager.TransformationManagers;
import tv.torridex.recruit.ui.activity.preach.OrderPreachViewModel;
import tv.torridex.recruit.ui.widget.image.AspectRatioImageView;
import tv.torridex.recruit.ui.widget.state.StateButton;

public class ActOrderCourseBinding extends ViewDataBinding {
    /**
     * Describes the single layout include that mapBindings must resolve; it is filled in by the
     * static block below.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views found by resource id rather than by a binding tag, mapped to array indices 21 to 23;
     * the constructor reads them but never clears their tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView area;
    @NonNull
    public final LinearLayout content;
    @NonNull
    public final RelativeLayout itemCover;
    @NonNull
    public final TextView itemDescription;
    @NonNull
    public final LinearLayout llAddVideo;
    @NonNull
    public final LinearLayout llReply;
    @NonNull
    public final LinearLayout llTryPreach;
    /**
     * Binding of the included item_title layout; it shares invalidation, pending-work checks and
     * the lifecycle owner with this binding and is executed at the end of each pass.
     */
    @Nullable
    private final ItemTitleBinding mboundView0;
    /**
     * Root LinearLayout at index 0, the view that hosts the item_title include.
     */
    @NonNull
    private final LinearLayout mboundView01;
    @NonNull
    private final LinearLayout mboundView15;
    @NonNull
    private final LinearLayout mboundView17;
    @NonNull
    private final AspectRatioImageView mboundView2;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final LinearLayout mboundView6;
    @NonNull
    private final LinearLayout mboundView8;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final TextView setting;
    /**
     * Its text, enabled state and click command are each bound to a separate view-model member.
     */
    @NonNull
    public final StateButton submit;
    @NonNull
    public final TextView timeStart;
    /**
     * Bound both ways: text arrives from titleField, and the user's edits return through
     * titleandroidTextAttrChanged.
     */
    @NonNull
    public final EditText title;
    @NonNull
    public final ToggleButton tryPreachReplay;
    @NonNull
    public final ToggleButton tryPreachToggle;
    @NonNull
    public final TextView tvTryPreach;
    @NonNull
    public final TextView type;
    /**
     * May be null; every read in executeBindings and in the inverse listener then falls back to
     * null, false or 0 instead of failing.
     */
    @Nullable
    private OrderPreachViewModel mViewModel;
    /**
     * Fires when the title EditText's text changes, once executeBindings has installed the
     * watcher. It copies the text into viewModel.titleField and does nothing when either the view
     * model or that field is null. Setting the field reaches onChangeViewModelTitleField, which
     * marks bit 64, so the next pass writes the same text back to the title view.
     */
    private InverseBindingListener titleandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String titleFieldGet = TextViewBindingAdapter.getTextString(title);
            OrderPreachViewModel viewModel = ActOrderCourseBinding.this.mViewModel;
            boolean viewModelNotNull;
            if (viewModel != null) {
                viewModelNotNull = true;
            } else {
                viewModelNotNull = false;
            }

            ObservableField<String> titleField;
            if (viewModelNotNull) {
                titleField = viewModel.titleField;
                boolean titleFieldNotNull = false;
                if (titleField != null) {
                    titleFieldNotNull = true;
                }

                if (titleFieldNotNull) {
                    titleField.set(titleFieldGet);
                }
            }

        }
    };
    /**
     * Pending-change bit set, guarded by synchronized(this). Bit n (1L << n) for n from 0 to 12
     * matches local field id n in onFieldChange, and bit 13 (8192) means refresh everything. Bits
     * 14 to 29 are only ever set on the local copy inside executeBindings. The starting value of
     * -1 does not last, because the constructor's invalidateAll overwrites it.
     */
    private long mDirtyFlags = -1L;

    static {
        // 24 is the total number of mapped views, indices 0 to 23.
        sIncludes = new ViewDataBinding.IncludedLayouts(24);
        // The root at index 0 holds one include, item_title, whose binding is stored at index 20
        // of the mapped array.
        sIncludes.setIncludes(0, new String[]{"item_title"}, new int[]{20}, new int[]{R.layout.item_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scrollView, 21);
        sViewsWithIds.put(R.id.content, 22);
        sViewsWithIds.put(R.id.ll_try_preach, 23);
    }

    /**
     * Passing 13 to the superclass reserves the observable slots 0 to 12 that onFieldChange
     * handles. mapBindings returns the views in one array indexed as sIncludes and sViewsWithIds
     * describe. Each tag-found view then has its tag cleared once it is read.
     */
    public ActOrderCourseBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 13);
        Object[] bindings = mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds);
        this.area = (TextView) bindings[7];
        this.area.setTag((Object) null);
        // content, llTryPreach and scrollView are located by id, so they have no binding tag to
        // clear.
        this.content=(LinearLayout) (Object) bindings[22];
        this.itemCover = (RelativeLayout) bindings[1];
        this.itemCover.setTag((Object) null);
        this.itemDescription =(TextView) bindings[18];
        this.itemDescription.setTag((Object) null);
        this.llAddVideo = (LinearLayout) bindings[13];
        this.llAddVideo.setTag((Object) null);
        this.llReply = (LinearLayout) bindings[11];
        this.llReply.setTag((Object) null);
        this.llTryPreach = (LinearLayout) bindings[23];
        this.mboundView0=(ItemTitleBinding) bindings[20];
        // Registers the title binding as a child of this one, so it rebinds as part of this
        // binding.
        this.setContainedBinding(this.mboundView0);
        this.mboundView01=(LinearLayout) bindings[0];
        this.mboundView01.setTag((Object) null);
        this.mboundView15 = (LinearLayout) bindings[15];
        this.mboundView15.setTag((Object) null);
        this.mboundView17 = (LinearLayout) bindings[17];
        this.mboundView17.setTag((Object) null);
        this.mboundView2 = (AspectRatioImageView) bindings[2];
        this.mboundView2.setTag((Object) null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag((Object) null);
        this.mboundView6 =(LinearLayout) bindings[6];
        this.mboundView6.setTag((Object) null);
        this.mboundView8 = (LinearLayout) bindings[8];
        this.mboundView8.setTag((Object) null);
        this.scrollView = (ScrollView) bindings[21];
        this.setting = (TextView) bindings[3];
        this.setting.setTag((Object) null);
        this.submit = (StateButton) bindings[19];
        this.submit.setTag((Object) null);
        this.timeStart =(TextView) bindings[16];
        this.timeStart.setTag((Object) null);
        this.title = (EditText) bindings[5];
        this.title.setTag((Object) null);
        this.tryPreachReplay = (ToggleButton) bindings[12];
        this.tryPreachReplay.setTag((Object) null);
        this.tryPreachToggle =(ToggleButton) bindings[10];
        this.tryPreachToggle.setTag((Object) null);
        this.tvTryPreach =(TextView) bindings[14];
        this.tvTryPreach.setTag((Object) null);
        this.type = (TextView) bindings[9];
        this.type.setTag((Object) null);
        // Attaches this binding to the root view.
        this.setRootTag(root);
        // Must come after every field is assigned, because it touches mboundView0 and schedules a
        // pass that reads these views.
        this.invalidateAll();
    }

    /**
     * Replaces the pending flags with bit 13 (8192) rather than merging. Every mask in
     * executeBindings includes 8192, so the next pass recomputes and rewrites every view and also
     * installs the title text watcher. The included binding is invalidated as well before the
     * rebind is requested.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8192L;
        }

        this.mboundView0.invalidateAll();
        this.requestRebind();
    }

    /**
     * True while any bit of this binding is pending or while the included title binding still has
     * its own pending work.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        if (this.mboundView0.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Only variable id 72 is accepted, and it goes to setViewModel. Any other id returns false and
     * changes nothing. A value of another type fails the cast with ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (72 == variableId) {
            this.setViewModel((OrderPreachViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    /**
     * Registers the new view model in slot 11 so its own notifications reach onChangeViewModel,
     * stores it and marks bit 11 (2048). Every view-model mask includes 2048, so all
     * view-model-driven views refresh on the next pass. A null view model is allowed: that pass
     * then binds null text, false flags and null commands.
     */
    public void setViewModel(@Nullable OrderPreachViewModel ViewModel) {
        this.updateRegistration(11, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2048L;
        }

        this.notifyPropertyChanged(72);
        super.requestRebind();
    }

    @Nullable
    public OrderPreachViewModel getViewModel() {
        return this.mViewModel;
    }

    /**
     * Forwards the same owner to the included title binding so both follow one lifecycle.
     */
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Routes a change from the observable in slot localFieldId to its handler. The slots match the
     * updateRegistration calls in executeBindings and setViewModel, and each handler sets bit 1L
     * << slot. A true result tells the caller a rebind is needed; slots outside 0 to 12 return
     * false.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeViewModelSubmitField((ObservableField) object, fieldId);
            case 1:
                return this.onChangeViewModelTypeField((ObservableField) object, fieldId);
            case 2:
                return this.onChangeViewModelSubEnable((ObservableBoolean) object, fieldId);
            case 3:
                return this.onChangeViewModelTryPreach((ObservableBoolean) object, fieldId);
            case 4:
                return this.onChangeViewModelCoverField((ObservableField) object, fieldId);
            case 5:
                return this.onChangeViewModelReplayVisiable((ObservableBoolean) object, fieldId);
            case 6:
                return this.onChangeViewModelTitleField((ObservableField) object, fieldId);
            case 7:
                return this.onChangeViewModelSelectVideo((ObservableField) object, fieldId);
            case 8:
                return this.onChangeViewModelAreaField((ObservableField) object, fieldId);
            case 9:
                return this.onChangeViewModelStartTimeField((ObservableField) object, fieldId);
            case 10:
                return this.onChangeViewModelDescriptionField((ObservableField) object, fieldId);
            case 11:
                return this.onChangeViewModel((OrderPreachViewModel) object, fieldId);
            case 12:
                return this.onChangeViewModelTimeVisiable((ObservableBoolean) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Marks bit 0 (1) only for fieldId 0; any other field id is ignored and reported as unchanged.
     * The handlers below follow the same pattern, each with its own bit.
     */
    private boolean onChangeViewModelSubmitField(ObservableField<String> ViewModelSubmitField, int fieldId) {
        boolean changed = true;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
        } else {
            changed = false;
        }

        return changed;
    }

    /**
     * Bit 1 (2) feeds only the type text.
     */
    private boolean onChangeViewModelTypeField(ObservableField<String> ViewModelTypeField, int fieldId) {
        boolean changed = true;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
        } else {
            changed = false;
        }

        return changed;
    }

    /**
     * Bit 2 (4) feeds only the submit button's enabled state.
     */
    private boolean onChangeViewModelSubEnable(ObservableBoolean ViewModelSubEnable, int fieldId) {
        boolean changed = true;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }
        } else {
            changed = false;
        }

        return changed;
    }

    /**
     * Bit 3 (8) belongs to mask 10248, so a tryPreach change recomputes the page title but leaves
     * the cover visibility and commands alone.
     */
    private boolean onChangeViewModelTryPreach(ObservableBoolean ViewModelTryPreach, int fieldId) {
        boolean changed = true;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }
        } else {
            changed = false;
        }

        return changed;
    }

    /**
     * Bit 4 (16) reloads the cover image and resets the visibility of the two views that depend on
     * the cover.
     */
    private boolean onChangeViewModelCoverField(ObservableField<String> ViewModelCoverField, int fieldId) {
        boolean changed = true;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 16L;
            }
        } else {
            changed = false;
        }

        return changed;
    }

    /**
     * Bit 5 (32) feeds only llReply's visibility.
     */
    private boolean onChangeViewModelReplayVisiable(ObservableBoolean ViewModelReplayVisiable, int fieldId) {
        boolean changed = true;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 32L;
            }
        } else {
            changed = false;
        }

        return changed;
    }

    /**
     * Bit 6 (64) is also set after the inverse listener writes titleField, so typing leads to a
     * pass that sets the same text on the title view.
     */
    private boolean onChangeViewModelTitleField(ObservableField<String> ViewModelTitleField, int fieldId) {
        boolean changed = true;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 64L;
            }
        } else {
            changed = false;
        }

        return changed;
    }

    /**
     * Bit 7 (128) recomputes tvTryPreach's label.
     */
    private boolean onChangeViewModelSelectVideo(ObservableField<String> ViewModelSelectVideo, int fieldId) {
        boolean changed = true;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 128L;
            }
        } else {
            changed = false;
        }

        return changed;
    }

    /**
     * Bit 8 (256) feeds only the area text.
     */
    private boolean onChangeViewModelAreaField(ObservableField<String> ViewModelAreaField, int fieldId) {
        boolean changed = true;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 256L;
            }
        } else {
            changed = false;
        }

        return changed;
    }

    /**
     * Bit 9 (512) feeds only the start-time text.
     */
    private boolean onChangeViewModelStartTimeField(ObservableField<String> ViewModelStartTimeField, int fieldId) {
        boolean changed = true;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 512L;
            }
        } else {
            changed = false;
        }

        return changed;
    }

    /**
     * Bit 10 (1024) recomputes the description label.
     */
    private boolean onChangeViewModelDescriptionField(ObservableField<String> ViewModelDescriptionField, int fieldId) {
        boolean changed = true;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1024L;
            }
        } else {
            changed = false;
        }

        return changed;
    }

    /**
     * Bit 11 (2048) is the same bit setViewModel sets, so a whole-object notification from the
     * view model refreshes every view-model-driven view.
     */
    private boolean onChangeViewModel(OrderPreachViewModel ViewModel, int fieldId) {
        boolean changed = true;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2048L;
            }
        } else {
            changed = false;
        }

        return changed;
    }

    /**
     * Bit 12 (4096) feeds mboundView15's visibility.
     */
    private boolean onChangeViewModelTimeVisiable(ObservableBoolean ViewModelTimeVisiable, int fieldId) {
        boolean changed = true;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4096L;
            }
        } else {
            changed = false;
        }

        return changed;
    }

    /**
     * Copies and clears the pending flags under the lock, so changes that arrive during the pass
     * set fresh bits for the next one. Each value is computed only when its mask hits, and a mask
     * is 8192 plus 2048 plus the field's own bit; for the cover that is 8192 + 2048 + 16 = 10256.
     * Each block re-registers the observable it reads, so observation follows whichever field
     * object the view model currently holds.
     */
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Read once into a local; the whole pass uses this reference even if setViewModel runs
        // meanwhile.
        OrderPreachViewModel viewModel = this.mViewModel;
        String areaFieldGet;
        ReplyCommand viewModelBackCommand;
        int itemCoverVisibility;
        ReplyCommand viewModelCoverCommand;
        ReplyCommand viewModelAddVideoCommand;
        ReplyCommand viewModelSubmitCommand;
        ReplyCommand viewModelTimeStartCommand;
        ReplyCommand viewModelAreaCommand;
        ReplyCommand viewModelTypeCommand;
        ReplyCommand viewModelDescriptionCommand;
        boolean pageFromNew;
        ResponseCommand<Boolean> viewModelToggleCommand;
        int replayVisibility;
        int timeVisibility;
        String coverFieldGet;
        boolean subEnableGet;
        String submitFieldGet;
        String startTimeFieldGet;
        String titleFieldGet;
        String tryPreachText;
        String typeFieldGet;
        ResponseCommand<Boolean> viewModelReplayCommand;
        int coverHintVisibility;
        String descriptionText;
        // 16383 covers bits 0 to 13; when none of them is set, every value takes its default in
        // the final else branch.
        if ((dirtyFlags & 16383L) != 0L) {
            if ((dirtyFlags & 10241L) != 0L) {
                ObservableField<String> submitField;
                if (viewModel != null) {
                    submitField = viewModel.submitField;
                } else {
                    submitField = null;
                }
                this.updateRegistration(0, submitField);
                if (submitField != null) {
                    submitFieldGet = submitField.get();
                } else {
                    submitFieldGet = null;
                }
            } else {
                submitFieldGet = null;
            }

            // Commands are plain fields with no registration, re-read only when bit 11 or 13 is
            // set; with a null view model they all become null.
            if ((dirtyFlags & 10240L) != 0L && viewModel != null) {
                viewModelToggleCommand = viewModel.toggleCommand;
                viewModelReplayCommand = viewModel.replayCommand;
                viewModelSubmitCommand = viewModel.submitCommand;
                viewModelTimeStartCommand = viewModel.timeStartCommand;
                viewModelAreaCommand = viewModel.areaCommand;
                viewModelCoverCommand = viewModel.coverCommand;
                viewModelTypeCommand = viewModel.typeCommand;
                viewModelDescriptionCommand = viewModel.descriptionCommand;
                viewModelBackCommand = viewModel.backCommand;
                viewModelAddVideoCommand = viewModel.addVideoCommand;
            } else {
                viewModelReplayCommand = null;
                viewModelBackCommand = null;
                viewModelAddVideoCommand = null;
                viewModelToggleCommand = null;
                viewModelSubmitCommand = null;
                viewModelTimeStartCommand = null;
                viewModelAreaCommand = null;
                viewModelCoverCommand = null;
                viewModelTypeCommand = null;
                viewModelDescriptionCommand = null;
            }

            if ((dirtyFlags & 10242L) != 0L) {
                ObservableField<String> typeField;
                if (viewModel != null) {
                    typeField = viewModel.typeField;
                } else {
                    typeField = null;
                }
                this.updateRegistration(1, typeField);
                if (typeField != null) {
                    typeFieldGet = typeField.get();
                } else {
                    typeFieldGet = null;
                }
            } else {
                typeFieldGet = null;
            }

            if ((dirtyFlags & 10244L) != 0L) {
                ObservableBoolean subEnable;
                if (viewModel != null) {
                    subEnable = viewModel.subEnable;
                } else {
                    subEnable = null;
                }
                this.updateRegistration(2, subEnable);
                if (subEnable != null) {
                    subEnableGet = subEnable.get();
                } else {
                    subEnableGet = false;
                }
            } else {
                subEnableGet = false;
            }

            // Mask 10248 includes tryPreach's bit 3 because the page title depends on pageFrom and
            // tryPreach together. pageFrom 0 counts as a new page, and a null view model is
            // treated as pageFrom 0.
            long pageFromFlags = dirtyFlags & 10248L;
            if (pageFromFlags != 0L) {
                int pageFrom;
                if (viewModel != null) {
                    pageFrom = viewModel.pageFrom;
                } else {
                    pageFrom = 0;
                }
                pageFromNew = pageFrom == 0;
                if (pageFromNew) {
                    // Bit 25 (33554432) asks for the tryPreach lookup that runs after this block.
                    dirtyFlags |= 33554432L;
                } else {
                    dirtyFlags |= 16777216L;
                }

                // Computed only when bit 11 or 13 is set, since only those masks apply it.
                // Example: pageFrom 5 gives 8 (View.GONE) and hides itemCover, while pageFrom 0 or
                // 2 gives 0 (View.VISIBLE).
                if ((dirtyFlags & 10240L) != 0L) {
                    boolean pageFromFive = pageFrom == 5;
                    if (pageFromFive) {
                        dirtyFlags |= 2097152L;
                    } else {
                        dirtyFlags |= 1048576L;
                    }
                    itemCoverVisibility = pageFromFive ? 8 : 0;
                } else {
                    itemCoverVisibility = 0;
                }
            } else {
                itemCoverVisibility = 0;
                pageFromNew = false;
            }

            if ((dirtyFlags & 10256L) != 0L) {
                ObservableField<String> coverField;
                if (viewModel != null) {
                    coverField = viewModel.coverField;
                } else {
                    coverField = null;
                }
                this.updateRegistration(4, coverField);
                if (coverField != null) {
                    coverFieldGet = coverField.get();
                } else {
                    coverFieldGet = null;
                }
                // A null check only: any non-null value, whatever its text, counts as a cover.
                boolean hasCover = coverFieldGet != null;
                if (hasCover) {
                    dirtyFlags |= 134217728L;
                } else {
                    dirtyFlags |= 67108864L;
                }
                // the cover hints are hidden once a cover is set
                coverHintVisibility = hasCover ? 8 : 0;
            } else {
                coverFieldGet = null;
                coverHintVisibility = 0;
            }

            if ((dirtyFlags & 10272L) != 0L) {
                ObservableBoolean replayVisiable;
                if (viewModel != null) {
                    replayVisiable = viewModel.replayVisiable;
                } else {
                    replayVisiable = null;
                }
                this.updateRegistration(5, replayVisiable);
                boolean replayVisiableGet;
                if (replayVisiable != null) {
                    replayVisiableGet = replayVisiable.get();
                } else {
                    replayVisiableGet = false;
                }
                if (replayVisiableGet) {
                    dirtyFlags |= 536870912L;
                } else {
                    dirtyFlags |= 268435456L;
                }
                // 0 (View.VISIBLE) when replayVisiable is true; 8 (View.GONE) when it is false or
                // missing.
                replayVisibility = replayVisiableGet ? 0 : 8;
            } else {
                replayVisibility = 0;
            }

            if ((dirtyFlags & 10304L) != 0L) {
                ObservableField<String> titleField;
                if (viewModel != null) {
                    titleField = viewModel.titleField;
                } else {
                    titleField = null;
                }
                this.updateRegistration(6, titleField);
                if (titleField != null) {
                    titleFieldGet = titleField.get();
                } else {
                    titleFieldGet = null;
                }
            } else {
                titleFieldGet = null;
            }

            if ((dirtyFlags & 10368L) != 0L) {
                ObservableField<String> selectVideo;
                if (viewModel != null) {
                    selectVideo = viewModel.selectVideo;
                } else {
                    selectVideo = null;
                }
                this.updateRegistration(7, selectVideo);
                // Uses an emptiness check, unlike the null checks for cover and description. An
                // empty or null selectVideo gives str_label_select_complete, and any non-empty
                // value gives str_label_added.
                boolean videoSelected = !TextUtils.isEmpty(selectVideo != null ? selectVideo.get() : null);
                if (videoSelected) {
                    dirtyFlags |= 131072L;
                } else {
                    dirtyFlags |= 65536L;
                }
                // The string is resolved through the resources of tvTryPreach, the view that shows
                // it.
                Resources resources = this.tvTryPreach.getResources();
                int textRes = videoSelected ? R.string.str_label_added : R.string.str_label_select_complete;
                tryPreachText = resources.getString(textRes);
            } else {
                tryPreachText = null;
            }

            if ((dirtyFlags & 10496L) != 0L) {
                ObservableField<String> areaField;
                if (viewModel != null) {
                    areaField = viewModel.areaField;
                } else {
                    areaField = null;
                }
                this.updateRegistration(8, areaField);
                if (areaField != null) {
                    areaFieldGet = areaField.get();
                } else {
                    areaFieldGet = null;
                }
            } else {
                areaFieldGet = null;
            }

            if ((dirtyFlags & 10752L) != 0L) {
                ObservableField<String> startTimeField;
                if (viewModel != null) {
                    startTimeField = viewModel.startTimeField;
                } else {
                    startTimeField = null;
                }
                this.updateRegistration(9, startTimeField);
                if (startTimeField != null) {
                    startTimeFieldGet = startTimeField.get();
                } else {
                    startTimeFieldGet = null;
                }
            } else {
                startTimeFieldGet = null;
            }

            if ((dirtyFlags & 11264L) != 0L) {
                ObservableField<String> descriptionField;
                if (viewModel != null) {
                    descriptionField = viewModel.descriptionField;
                } else {
                    descriptionField = null;
                }
                this.updateRegistration(10, descriptionField);
                // Only whether the description exists matters: its text is never shown, and the
                // label becomes str_label_added when present and null otherwise.
                boolean hasDescription = (descriptionField != null ? descriptionField.get() : null) != null;
                if (hasDescription) {
                    dirtyFlags |= 524288L;
                } else {
                    dirtyFlags |= 262144L;
                }
                if (hasDescription) {
                    descriptionText = this.itemDescription.getResources().getString(R.string.str_label_added);
                } else {
                    descriptionText = null;
                }
            } else {
                descriptionText = null;
            }

            // Follows the same rule as the replay row: true gives 0 (View.VISIBLE) for
            // mboundView15, and false or a missing field gives 8 (View.GONE).
            if ((dirtyFlags & 14336L) != 0L) {
                ObservableBoolean timeVisiable;
                if (viewModel != null) {
                    timeVisiable = viewModel.timeVisiable;
                } else {
                    timeVisiable = null;
                }
                this.updateRegistration(12, timeVisiable);
                boolean timeVisiableGet;
                if (timeVisiable != null) {
                    timeVisiableGet = timeVisiable.get();
                } else {
                    timeVisiableGet = false;
                }
                if (timeVisiableGet) {
                    dirtyFlags |= 8388608L;
                } else {
                    dirtyFlags |= 4194304L;
                }
                timeVisibility = timeVisiableGet ? 0 : 8;
            } else {
                timeVisibility = 0;
            }
        } else {
            areaFieldGet = null;
            viewModelBackCommand = null;
            itemCoverVisibility = 0;
            viewModelReplayCommand = null;
            viewModelCoverCommand = null;
            viewModelAddVideoCommand = null;
            viewModelSubmitCommand = null;
            viewModelTimeStartCommand = null;
            viewModelAreaCommand = null;
            viewModelTypeCommand = null;
            viewModelDescriptionCommand = null;
            pageFromNew = false;
            descriptionText = null;
            viewModelToggleCommand = null;
            replayVisibility = 0;
            timeVisibility = 0;
            coverFieldGet = null;
            coverHintVisibility = 0;
            subEnableGet = false;
            submitFieldGet = null;
            startTimeFieldGet = null;
            titleFieldGet = null;
            tryPreachText = null;
            typeFieldGet = null;
        }

        String pageTitle;
        // Runs only when this pass found pageFrom 0, so tryPreach is registered and read only for
        // a new page. Example: tryPreach true gives str_label_try_preach, and false gives
        // str_title_createcourse.
        if ((dirtyFlags & 33554432L) != 0L) {
            ObservableBoolean tryPreach;
            if (viewModel != null) {
                tryPreach = viewModel.tryPreach;
            } else {
                tryPreach = null;
            }
            this.updateRegistration(3, tryPreach);
            boolean tryPreachGet;
            if (tryPreach != null) {
                tryPreachGet = tryPreach.get();
            } else {
                tryPreachGet = false;
            }
            if (tryPreachGet) {
                dirtyFlags |= 32768L;
            } else {
                dirtyFlags |= 16384L;
            }
            Resources resources = getRoot().getResources();
            int titleRes = tryPreachGet ? R.string.str_label_try_preach : R.string.str_title_createcourse;
            pageTitle = resources.getString(titleRes);
        } else {
            pageTitle = null;
        }

        // A new page keeps the tryPreach-based title from above. Any other pageFrom, such as 3,
        // overrides it with str_title_editcourse. When bits 3, 11 and 13 are all clear, the title
        // is left untouched.
        boolean titleDirty = (dirtyFlags & 10248L) != 0L;
        if (titleDirty) {
            if (!pageFromNew) {
                pageTitle = getRoot().getResources().getString(R.string.str_title_editcourse);
            }
        } else {
            pageTitle = null;
        }

        // From here each view is written only when its own mask hits, so views with unrelated
        // changes keep their current state.
        if ((dirtyFlags & 10496L) != 0L) {
            TextViewBindingAdapter.setText(this.area, areaFieldGet);
        }

        // Cover visibility and all click and toggle commands are applied together, and only when
        // the view model or a full refresh is pending.
        if ((dirtyFlags & 10240L) != 0L) {
            this.itemCover.setVisibility(itemCoverVisibility);
            ViewBindings.clickCommand(this.llAddVideo, viewModelAddVideoCommand);
            this.mboundView0.setBackCommand(viewModelBackCommand);
            ViewBindings.clickCommand(this.mboundView15, viewModelTimeStartCommand);
            ViewBindings.clickCommand(this.mboundView17, viewModelDescriptionCommand);
            ViewBindings.clickCommand(this.mboundView2, viewModelCoverCommand);
            ViewBindings.clickCommand(this.mboundView6, viewModelAreaCommand);
            ViewBindings.clickCommand(this.mboundView8, viewModelTypeCommand);
            ViewBindings.clickCommand(this.submit, viewModelSubmitCommand);
            ToggleButtonBindings.onCheckedChangeCommand(this.tryPreachReplay, viewModelReplayCommand);
            ToggleButtonBindings.onCheckedChangeCommand(this.tryPreachToggle, viewModelToggleCommand);
        }

        if ((dirtyFlags & 11264L) != 0L) {
            TextViewBindingAdapter.setText(this.itemDescription, descriptionText);
        }

        if ((dirtyFlags & 10272L) != 0L) {
            this.llReply.setVisibility(replayVisibility);
        }

        // Goes to the included binding, whose own pending work is executed at the end of this
        // pass.
        if (titleDirty) {
            this.mboundView0.setTitle(pageTitle);
        }

        if ((dirtyFlags & 14336L) != 0L) {
            this.mboundView15.setVisibility(timeVisibility);
        }

        if ((dirtyFlags & 10256L) != 0L) {
            // Loads coverFieldGet into the cover image, passing 0 and a null transformation
            // factory as the other arguments. mboundView4 and setting share one visibility, so
            // they appear and disappear together.
            ImageViewBindings.loadImage(this.mboundView2, coverFieldGet, 0, (TransformationManagers.TransformationFactory) null);
            this.mboundView4.setVisibility(coverHintVisibility);
            this.setting.setVisibility(coverHintVisibility);
        }

        // Missing subEnable or a null view model leaves submit disabled.
        if ((dirtyFlags & 10244L) != 0L) {
            this.submit.setEnabled(subEnableGet);
        }

        if ((dirtyFlags & 10241L) != 0L) {
            // Submit's label comes from submitField, so it can be null when that field or the view
            // model is missing.
            TextViewBindingAdapter.setText(this.submit, submitFieldGet);
        }

        if ((dirtyFlags & 10752L) != 0L) {
            TextViewBindingAdapter.setText(this.timeStart, startTimeFieldGet);
        }

        if ((dirtyFlags & 10304L) != 0L) {
            TextViewBindingAdapter.setText(this.title, titleFieldGet);
        }

        // Tests bit 8192 alone, so the title watcher and its inverse listener are installed only
        // on full refreshes such as the first pass, not on every change.
        if ((dirtyFlags & 8192L) != 0L) {
            TextViewBindingAdapter.setTextWatcher(this.title, (TextViewBindingAdapter.BeforeTextChanged) null,
                    (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null,
                    this.titleandroidTextAttrChanged);
        }

        if ((dirtyFlags & 10368L) != 0L) {
            TextViewBindingAdapter.setText(this.tvTryPreach, tryPreachText);
        }

        if ((dirtyFlags & 10242L) != 0L) {
            TextViewBindingAdapter.setText(this.type, typeFieldGet);
        }

        // Runs the included binding after its title and back command were set above, so its views
        // reflect this pass.
        executeBindingsOn(this.mboundView0);
    }

    /**
     * Uses the default DataBindingComponent; with attachToRoot false, root only supplies layout
     * parameters and the inflated view is not added to it.
     */
    @NonNull
    public static ActOrderCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * DataBindingUtil inflates act_order_course and creates the binding for its root; the cast
     * relies on that layout producing this class.
     */
    @NonNull
    public static ActOrderCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActOrderCourseBinding)DataBindingUtil.inflate(inflater, R.layout.act_order_course, root, attachToRoot, bindingComponent);
   }

    /**
     * Inflates without a parent, so the layout gets no parent layout parameters.
     */
    @NonNull
    public static ActOrderCourseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActOrderCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Goes through bind, so the inflated root's layout tag is checked before the constructor
        // runs.
        return bind(inflater.inflate(R.layout.act_order_course, (ViewGroup)null, false), bindingComponent);
   }

    /**
     * Uses the default DataBindingComponent.
     */
    @NonNull
    public static ActOrderCourseBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Throws RuntimeException unless the view's tag is exactly the act_order_course layout tag, so
     * a root from another layout, or one with a null tag, never reaches the constructor.
     */
    @NonNull
    public static ActOrderCourseBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/act_order_course_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActOrderCourseBinding(bindingComponent, view);
       }
    }
}
