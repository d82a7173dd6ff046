/*
 * Binds a screen layout (a linear root holding a pull-to-refresh container, a swipe-menu
 * RecyclerView and a frame with three included page-state layouts) to a SchoolCoListViewModel.
 * Changes to the view model's observable fields arrive through onFieldChange, where each field
 * sets its own bit in mDirtyFlags. executeBindings then takes and clears those bits, reads only
 * the view-model members whose bits are set, and pushes them onto the views and the included
 * bindings. A caller gets an instance from one of the inflate or bind factories, supplies the view
 * model with setViewModel, and the framework runs the rebind that follows.
 */
package tv.torridex.recruit.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.tubb.smrv.SwipeMenuRecyclerView;

import tv.torridex.recruit.R;
import tv.torridex.recruit.common.command.ReplyCommand;
import tv.torridex.recruit.ui.fragment.home.SchoolCoListViewModel;

/**
 * Dirty bits 0x1 to 0x20 follow the observable registrations 0 to 5, and 0x40 stands for a full
 * refresh. Each block in executeBindings is guarded by a mask of the bits whose values it needs.
 */
public class FragSchoolCoListBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  static {
    // Seven bound slots in all: slot 2, the FrameLayout, hosts the empty, error and loading
    // layouts, and their bindings go into slots 4, 5 and 6 of the mapped array.
    sIncludes = new ViewDataBinding.IncludedLayouts(7);sIncludes.setIncludes(2, new String[] {
          "pagestate_empty", "pagestate_error", "pagestate_loading" },
        new int[] {4, 5, 6},
        new int[] {tv.torridex.recruit.R.layout.pagestate_empty, R.layout.pagestate_error, R.layout.pagestate_loading});
  }
    @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  public final SwipeMenuRecyclerView recyclerView;
  @NonNull
  public final TwinklingRefreshLayout refreshLayout;
  @NonNull
  private final LinearLayout mboundView0;
  @NonNull
  private final FrameLayout mboundView2;
  @Nullable
  private final PagestateEmptyBinding mboundView21;
  @Nullable
  private final PagestateErrorBinding mboundView22;
  @Nullable
  private final PagestateLoadingBinding mboundView23;

  @Nullable
  private SchoolCoListViewModel mViewModel;

  /**
   * Starts with every bit set, but the constructor's invalidateAll call replaces this with 0x40
   * before any binding runs.
   */
  private long mDirtyFlags = -1L;

  public FragSchoolCoListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 6 reserves one listener slot for each registration id 0 to 5 passed to
    // updateRegistration.
    super(bindingComponent, root, 6);
    // The returned array is indexed by the binding slots declared in the layout tags: 0 is the
    // root, 1 the refresh layout, 2 the frame and 3 the RecyclerView.
    final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clearing the tags removes the binding markers that mapBindings used to find these views, so
    // the views no longer carry them.
    this.mboundView0.setTag(null);
    this.mboundView2 = (FrameLayout) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView21 = (PagestateEmptyBinding) bindings[4];
    setContainedBinding(this.mboundView21);
    this.mboundView22 = (PagestateErrorBinding) bindings[5];
    setContainedBinding(this.mboundView22);
    this.mboundView23 = (PagestateLoadingBinding) bindings[6];
    setContainedBinding(this.mboundView23);
    this.recyclerView = (SwipeMenuRecyclerView) bindings[3];
    this.recyclerView.setTag(null);
    this.refreshLayout = (TwinklingRefreshLayout) bindings[1];
    this.refreshLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Plain assignment, not OR, because 0x40 is part of every guard mask in executeBindings,
        // so this single bit already forces every value to be recomputed, including the
        // empty-state text that only this bit sets.
        mDirtyFlags = 0x40L;
    }
    mboundView21.invalidateAll();
    mboundView22.invalidateAll();
    mboundView23.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Reports pending work if this binding has dirty bits or if any of the three included
        // bindings still has pending bindings of its own.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (mboundView21.hasPendingBindings()) {
        return true;
    }
    if (mboundView22.hasPendingBindings()) {
        return true;
    }
    if (mboundView23.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Only the variable id 72 is accepted, and it maps to the view model. Any other id returns
      // false, so the caller knows the variable does not belong to this layout.
      if (72 == variableId) {
        setViewModel((SchoolCoListViewModel) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  public void setViewModel(@Nullable SchoolCoListViewModel viewModel) {
    // Registering under id 5 routes later change notifications from the view model object itself
    // to onChangeViewModel. Passing null drops the previous registration.
    updateRegistration(5, viewModel);
    this.mViewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(72);
    super.requestRebind();
  }
  @Nullable
  public SchoolCoListViewModel getViewModel() {
    return mViewModel;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    mboundView21.setLifecycleOwner(lifecycleOwner);
    mboundView22.setLifecycleOwner(lifecycleOwner);
    mboundView23.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field id is the registration slot used in updateRegistration. It decides which
    // dirty bit a change sets, for example a pageState change comes in as slot 3 and sets 0x8.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelForegroundColor((ObservableField<Drawable>) object, fieldId);
      case 1 :
        return onChangeViewModelLayoutField((ObservableField<RecyclerView.LayoutManager>) object, fieldId);
      case 2 :
        return onChangeViewModelAdapterField((ObservableField<RecyclerView.Adapter>) object, fieldId);
      case 3 :
        return onChangeViewModelPageState((ObservableInt) object, fieldId);
      case 4 :
        return onChangeViewModelPoolField((ObservableField<RecyclerView.RecycledViewPool>) object, fieldId);
      case 5 :
        return onChangeViewModel((SchoolCoListViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelForegroundColor(ObservableField<Drawable> ViewModelForegroundColor, int fieldId) {
    // Only field id 0, a change to the whole observable, marks the bit. Any other property id is
    // ignored and returns false, so no rebind is requested.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelLayoutField(ObservableField<RecyclerView.LayoutManager> ViewModelLayoutField, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelAdapterField(ObservableField<RecyclerView.Adapter> ViewModelAdapterField, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelPageState(ObservableInt ViewModelPageState, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelPoolField(ObservableField<RecyclerView.RecycledViewPool> ViewModelPoolField, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModel(SchoolCoListViewModel ViewModel, int fieldId) {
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
      // Takes the bits and clears them under the lock, so a change that arrives while views are
      // being updated sets fresh bits for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int viewModelPageStateGet = 0;
    boolean viewModelPageStateGetValueInt2 = false;
    boolean viewModelPageStateGetValueInt3 = false;
    ObservableField<RecyclerView.LayoutManager> viewModelLayoutField = null;
    boolean viewModelPageStateGetValueInt1 = false;
    boolean viewModelPageStateGetInt1 = false;
    int viewModelPageStateGetValueInt1RecyclerViewVISIBLEViewVISIBLEGONE = 0;
    ReplyCommand viewModelEmptyCommand = null;
    ReplyCommand viewModelLoadmoreCommand = null;
    Drawable viewModelForegroundColorGet = null;
    ObservableField<RecyclerView.Adapter> viewModelAdapterField = null;
    ReplyCommand viewModelErrorCommand = null;
    ReplyCommand viewModelRefreshCommand = null;
    ObservableField<RecyclerView.RecycledViewPool> viewModelPoolField = null;
    RecyclerView.RecycledViewPool viewModelPoolFieldGet = null;
    ObservableField<Drawable> viewModelForegroundColor = null;
    SchoolCoListViewModel viewModel = mViewModel;
    RecyclerView.LayoutManager viewModelLayoutFieldGet = null;
    ObservableInt viewModelPageState = null;
    RecyclerView.Adapter viewModelAdapterFieldGet = null;

    // 0x7f covers bits 0 to 6. With none of them set, every read is skipped and only the included
    // bindings are executed.
    if ((dirtyFlags & 0x7fL) != 0) {


        // 0x60 means either a new view model or a full refresh. The four commands are plain
        // members, not observables, so only these two events make them get read again.
        if ((dirtyFlags & 0x60L) != 0) {
                if (viewModel != null) {
                    // read viewModel.emptyCommand
                    viewModelEmptyCommand = viewModel.emptyCommand;
                    // read viewModel.loadmoreCommand
                    viewModelLoadmoreCommand = viewModel.loadmoreCommand;
                    // read viewModel.errorCommand
                    viewModelErrorCommand = viewModel.errorCommand;
                    // read viewModel.refreshCommand
                    viewModelRefreshCommand = viewModel.refreshCommand;
                }
        }
        if ((dirtyFlags & 0x61L) != 0) {
                if (viewModel != null) {
                    // read viewModel.foregroundColor
                    viewModelForegroundColor = viewModel.foregroundColor;
                }
                // Re-registering on every pass moves the listener to the current foregroundColor
                // field. When the view model is null this passes null, which detaches the old
                // listener.
                updateRegistration(0, viewModelForegroundColor);


                if (viewModelForegroundColor != null) {
                    // read viewModel.foregroundColor.get()
                    viewModelForegroundColorGet = viewModelForegroundColor.get();
                }
        }
        // 0x76 combines layout, adapter, pool, view model and full-refresh bits. Because all three
        // are read in one block, a change to any one of them re-reads all three and passes the set
        // to initializeModel again.
        if ((dirtyFlags & 0x76L) != 0) {
                if (viewModel != null) {
                    // read viewModel.layoutField
                    viewModelLayoutField = viewModel.layoutField;
                    // read viewModel.adapterField
                    viewModelAdapterField = viewModel.adapterField;
                    // read viewModel.poolField
                    viewModelPoolField = viewModel.poolField;
                }
                updateRegistration(1, viewModelLayoutField);
                updateRegistration(2, viewModelAdapterField);
                updateRegistration(4, viewModelPoolField);


                if (viewModelLayoutField != null) {
                    // read viewModel.layoutField.get()
                    viewModelLayoutFieldGet = viewModelLayoutField.get();
                }
                if (viewModelAdapterField != null) {
                    // read viewModel.adapterField.get()
                    viewModelAdapterFieldGet = viewModelAdapterField.get();
                }
                if (viewModelPoolField != null) {
                    // read viewModel.poolField.get()
                    viewModelPoolFieldGet = viewModelPoolField.get();
                }
        }
        // Example: pageState.get() returns 3, so only the error include is made visible, the empty
        // and loading includes are hidden, and the RecyclerView is set to GONE. With value 1, all
        // three includes are hidden and the list is VISIBLE. A null view model leaves the value at
        // 0, which shows the empty include.
        if ((dirtyFlags & 0x68L) != 0) {
                if (viewModel != null) {
                    // read viewModel.pageState
                    viewModelPageState = viewModel.pageState;
                }
                updateRegistration(3, viewModelPageState);


                if (viewModelPageState != null) {
                    // read viewModel.pageState.get()
                    viewModelPageStateGet = viewModelPageState.get();
                }


                // read (viewModel.pageState.get()) == (0)
                viewModelPageStateGetValueInt1 = ((viewModelPageStateGet) == (0));
                // read (viewModel.pageState.get()) == (3)
                viewModelPageStateGetValueInt2 = ((viewModelPageStateGet) == (3));
                // read (viewModel.pageState.get()) == (2)
                viewModelPageStateGetValueInt3 = ((viewModelPageStateGet) == (2));
                // read (viewModel.pageState.get()) == (1)
                viewModelPageStateGetInt1 = ((viewModelPageStateGet) == (1));
            if((dirtyFlags & 0x68L) != 0) {
                if(viewModelPageStateGetInt1) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }


                // read (viewModel.pageState.get()) == (1) ? View.VISIBLE : View.GONE
                viewModelPageStateGetValueInt1RecyclerViewVISIBLEViewVISIBLEGONE = viewModelPageStateGetInt1 ? View.VISIBLE : View.GONE;
        }
    }
    // setForeground is applied to the root only when getBuildSdkInt() reports 23 or higher. On
    // older levels the drawable is still read, but it is not applied.
    if ((dirtyFlags & 0x61L) != 0 && getBuildSdkInt() >= 23) {
        // api target 23

            this.mboundView0.setForeground(viewModelForegroundColorGet);
    }
    // The empty-state text is a fixed string resource, so it is set only on a full refresh and not
    // when the view model changes.
    if ((dirtyFlags & 0x40L) != 0) {

        this.mboundView21.setContent(getRoot().getResources().getString(R.string.str_pagestate_empty));
    }
    // The three includes and the list are updated together, so their visibility always comes from
    // the same pageState value.
    if ((dirtyFlags & 0x68L) != 0) {

        this.mboundView21.setVisible(viewModelPageStateGetValueInt1);
        this.mboundView22.setVisible(viewModelPageStateGetValueInt2);
        this.mboundView23.setVisible(viewModelPageStateGetValueInt3);
        this.recyclerView.setVisibility(viewModelPageStateGetValueInt1RecyclerViewVISIBLEViewVISIBLEGONE);
    }
    if ((dirtyFlags & 0x60L) != 0) {

        this.mboundView21.setCreateCommand(viewModelEmptyCommand);
        this.mboundView22.setCommand(viewModelErrorCommand);
        // The refresh and load-more commands are passed on to RefreshLayoutBindings, and its two
        // remaining command arguments are always null here.
        tv.torridex.recruit.common.bindings.RefreshLayoutBindings.initRefresh(this.refreshLayout, viewModelRefreshCommand, viewModelLoadmoreCommand, (ReplyCommand)null, (ReplyCommand)null);
    }
    if ((dirtyFlags & 0x76L) != 0) {

        // Passes the unwrapped values, so a null field or a null view model gives initializeModel
        // null for that argument.
        tv.torridex.recruit.common.bindings.RecyclerViewBindings.initializeModel(this.recyclerView, viewModelLayoutFieldGet, viewModelPoolFieldGet, viewModelAdapterFieldGet);
    }
    // The included layouts are updated after their inputs have been set above, so their own
    // executeBindings sees the new visibility, content and commands in the same pass.
    executeBindingsOn(mboundView21);
    executeBindingsOn(mboundView22);
    executeBindingsOn(mboundView23);
  }

  @NonNull
  public static FragSchoolCoListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent, with the same parent and attach arguments as the full
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static FragSchoolCoListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // DataBindingUtil inflates the layout into the given parent and returns a binding of this
    // class for it.
    return (FragSchoolCoListBinding)DataBindingUtil.<FragSchoolCoListBinding>inflate(inflater, tv.torridex.recruit.R.layout.frag_school_co_list, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static FragSchoolCoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static FragSchoolCoListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and without attaching, then binds the new view, so the caller has to
    // add getRoot() to a container.
    return bind(inflater.inflate(tv.torridex.recruit.R.layout.frag_school_co_list, null, false), bindingComponent);
  }
  @NonNull
  public static FragSchoolCoListBinding bind(@NonNull View view) {
    // Uses the default DataBindingComponent and checks the view in the same way as the full
    // overload.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static FragSchoolCoListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // The root view must carry the tag of this layout. Any other view, or one with no tag, throws
    // a RuntimeException that includes the tag that was found.
    if (!"layout/frag_school_co_list_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new FragSchoolCoListBinding(bindingComponent, view);
  }
  /* flag mapping
        flag 0 (0x1L): viewModel.foregroundColor
        flag 1 (0x2L): viewModel.layoutField
        flag 2 (0x4L): viewModel.adapterField
        flag 3 (0x8L): viewModel.pageState
        flag 4 (0x10L): viewModel.poolField
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
        flag 7 (0x80L): (viewModel.pageState.get()) == (1) ? View.VISIBLE : View.GONE
        flag 8 (0x100L): (viewModel.pageState.get()) == (1) ? View.VISIBLE : View.GONE
    flag mapping end*/
}
