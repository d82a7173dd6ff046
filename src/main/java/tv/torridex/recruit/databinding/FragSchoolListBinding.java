/*
 * Binds a school-list screen to a SchoolListViewModel: a refresh layout wrapping a RecyclerView,
 * with three included page-state overlays (empty, error, loading) inside a FrameLayout.
 * setViewModel and changes in the view model's observable fields set bits in mDirtyFlags and
 * request a rebind. executeBindings then takes those bits and pushes only the affected values into
 * the views and child bindings. The commands, layout manager, adapter and pool are handed to the
 * project's RefreshLayoutBindings and RecyclerViewBindings helpers. The pageState value decides
 * which overlay is visible.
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

import tv.torridex.recruit.R;
import tv.torridex.recruit.common.bindings.RecyclerViewBindings;
import tv.torridex.recruit.common.bindings.RefreshLayoutBindings;
import tv.torridex.recruit.common.command.ReplyCommand;
import tv.torridex.recruit.ui.fragment.home.SchoolListViewModel;

public class FragSchoolListBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // The array size of 7 matches the seven bound objects: root, refresh layout, frame, recycler
    // and the three included bindings.
    sIncludes = new ViewDataBinding.IncludedLayouts(7);
    // The three includes sit under the FrameLayout at index 2 and take binding slots 4, 5 and 6,
    // which the constructor casts to the matching child binding types.
    sIncludes.setIncludes(2, 
        new String[] {"pagestate_empty", "pagestate_error", "pagestate_loading"},
        new int[] {4, 5, 6},
        new int[] {R.layout.pagestate_empty,
          R.layout.pagestate_error,
          R.layout.pagestate_loading});
    sViewsWithIds = null;
  }
  // views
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
  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  public final TwinklingRefreshLayout refreshLayout;
  // variables
  @Nullable
  private SchoolListViewModel mViewModel;

  /**
   * Passing 6 to super reserves one observable listener slot for each local field id 0 to 5 used
   * in onFieldChange and executeBindings.
   */
  public FragSchoolListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 6);
    final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clearing the tags that mapBindings used to find each view leaves the views free for other
    // code once they are stored in fields.
    this.mboundView0.setTag(null);
    this.mboundView2 = (FrameLayout) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView21 = (PagestateEmptyBinding) bindings[4];
    // setContainedBinding links each child binding to this one so the children can flush their own
    // pending work when this binding is executed.
    setContainedBinding(this.mboundView21);
    this.mboundView22 = (PagestateErrorBinding) bindings[5];
    setContainedBinding(this.mboundView22);
    this.mboundView23 = (PagestateLoadingBinding) bindings[6];
    setContainedBinding(this.mboundView23);
    this.recyclerView = (RecyclerView) bindings[3];
    this.recyclerView.setTag(null);
    this.refreshLayout = (TwinklingRefreshLayout) bindings[1];
    this.refreshLayout.setTag(null);
    setRootTag(root);
    // Starting with only the invalidate-all bit (0x40) makes the first executeBindings pass fill
    // every view, because each mask it tests includes 0x40.
    invalidateAll();
  }

  /**
   * Also invalidates the three child bindings, so a full rebind redraws the overlays as well as
   * this layout.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x40L;
    }
    mboundView21.invalidateAll();
    mboundView22.invalidateAll();
    mboundView23.invalidateAll();
    requestRebind();
  }

  /**
   * Reports pending work if this binding's own flags are non-zero or if any of the three child
   * bindings still has some.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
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

  /**
   * Only variable id 72 is accepted and routed to setViewModel; any other id returns false so the
   * caller knows this layout does not use it.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (72 == variableId) {
      setViewModel((SchoolListViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Nullable
  public SchoolListViewModel getViewModel() {
    return mViewModel;
  }

  public void setViewModel(@Nullable SchoolListViewModel ViewModel) {
    // Registering the view model in slot 5 routes its whole-object change notifications to
    // onChangeViewModel; passing null removes the earlier registration.
    updateRegistration(5, ViewModel);
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x20 is in every mask that executeBindings tests, so a new view model re-reads and
      // re-registers all nested observable fields.
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(72);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    mboundView21.setLifecycleOwner(lifecycleOwner);
    mboundView22.setLifecycleOwner(lifecycleOwner);
    mboundView23.setLifecycleOwner(lifecycleOwner);
  }

  /**
   * Dispatches by the local slot the observable was registered in; each handler marks its bit only
   * when fieldId is 0, the id for a whole-value change, and returns false otherwise, so no rebind
   * follows.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelForegroundColor((ObservableField<Drawable>) object
      , fieldId);
      case 1 :
        return onChangeViewModelLayoutField((ObservableField<RecyclerView.LayoutManager>) object
      , fieldId);
      case 2 :
        return onChangeViewModelAdapterField((ObservableField<RecyclerView.Adapter>) object
      , fieldId);
      case 3 :
        return onChangeViewModelPageState((ObservableInt) object
      , fieldId);
      case 4 :
        return onChangeViewModelPoolField((ObservableField<RecyclerView.RecycledViewPool>) object
      , fieldId);
      case 5 :
        return onChangeViewModel((SchoolListViewModel) object
      , fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelForegroundColor(ObservableField<Drawable> ViewModelForegroundColor
, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelLayoutField(ObservableField<RecyclerView.LayoutManager> ViewModelLayoutField
, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelAdapterField(ObservableField<RecyclerView.Adapter> ViewModelAdapterField
, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelPageState(ObservableInt ViewModelPageState
, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelPoolField(ObservableField<RecyclerView.RecycledViewPool> ViewModelPoolField
, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModel(SchoolListViewModel ViewModel
, int fieldId) {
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
    // Taking the flags and clearing them in one locked step means a change that arrives while
    // views are being updated sets fresh bits and triggers another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Every local starts at null, false or 0, so a null view model leaves the views bound to those
    // defaults.
    Drawable viewModelForegroundColor = null;
    SchoolListViewModel viewModel = mViewModel;
    RecyclerView.RecycledViewPool viewModelPoolField = null;
    boolean viewModelPageStateErrorViewVisible = false;
    int viewModelPageState = 0;
    ReplyCommand viewModelRefreshCommand = null;
    ReplyCommand viewModelErrorCommand = null;
    ReplyCommand viewModelEmptyCommand = null;
    ReplyCommand viewModelLoadmoreCommand = null;
    boolean viewModelPageStateLoadingViewVisible = false;
    RecyclerView.Adapter viewModelAdapterField = null;
    RecyclerView.LayoutManager viewModelLayoutField = null;
    boolean viewModelPageStateEmptyViewVisible = false;

    // 0x7f covers all seven flag bits; with none set no value needs computing.
    if ((dirtyFlags & 0x7fL) != 0) {
        // 0x60 is the view model or invalidate-all bit; the four commands are plain fields rather
        // than observables, so only a new view model or full rebind re-reads them.
        if ((dirtyFlags & 0x60L) != 0) {
                if (viewModel != null) {
                    viewModelEmptyCommand = viewModel.emptyCommand;
                    viewModelLoadmoreCommand = viewModel.loadmoreCommand;
                    viewModelErrorCommand = viewModel.errorCommand;
                    viewModelRefreshCommand = viewModel.refreshCommand;
                }
        }
        // 0x61 adds the foregroundColor bit (0x1) to the view-model and invalidate bits.
        if ((dirtyFlags & 0x61L) != 0) {
                    ObservableField<Drawable> foregroundColorField = null;
                    if (viewModel != null) {
                        foregroundColorField = viewModel.foregroundColor;
                    }
                    // Registering slot 0 again on each pass keeps the listener on the current
                    // field; when the view model is null this drops the old registration.
                    updateRegistration(0, foregroundColorField);
                    if (foregroundColorField != null) {
                        viewModelForegroundColor = foregroundColorField.get();
                    }
        }
        // 0x76 joins layoutField (0x2), adapterField (0x4) and poolField (0x10) with 0x60, so a
        // change in any one of the three re-reads all three and re-initializes the RecyclerView
        // with the full set.
        if ((dirtyFlags & 0x76L) != 0) {
                    ObservableField<RecyclerView.RecycledViewPool> poolField = null;
                    ObservableField<RecyclerView.LayoutManager> layoutField = null;
                    ObservableField<RecyclerView.Adapter> adapterField = null;
                    if (viewModel != null) {
                        layoutField = viewModel.layoutField;
                        adapterField = viewModel.adapterField;
                        poolField = viewModel.poolField;
                    }
                    updateRegistration(1, layoutField);
                    updateRegistration(2, adapterField);
                    updateRegistration(4, poolField);
                    if (layoutField != null) {
                        viewModelLayoutField = layoutField.get();
                    }
                    if (adapterField != null) {
                        viewModelAdapterField = adapterField.get();
                    }
                    if (poolField != null) {
                        viewModelPoolField = poolField.get();
                    }
        }
        // Example: a pageState change sets 0x8; 0x8 & 0x68 is non-zero, so the visibilities below
        // are recomputed, while 0x8 & 0x76 is 0, so the RecyclerView is not re-initialized.
        if ((dirtyFlags & 0x68L) != 0) {
                    ObservableInt pageStateField = null;
                    if (viewModel != null) {
                        pageStateField = viewModel.pageState;
                    }
                    updateRegistration(3, pageStateField);
                    if (pageStateField != null) {
                        // If the view model is null, viewModelPageState stays 0, so the empty
                        // overlay is shown.
                        viewModelPageState = pageStateField.get();
                    }
                    // page state 3 shows the error view, 2 the loading view, 0 the empty view
                    viewModelPageStateErrorViewVisible = viewModelPageState == 3;
                    viewModelPageStateLoadingViewVisible = viewModelPageState == 2;
                    viewModelPageStateEmptyViewVisible = viewModelPageState == 0;
        }
    }
    if ((dirtyFlags & 0x61L) != 0) {
        // View.setForeground exists only from API level 23, so on older builds the foreground
        // drawable is not applied at all.
        if (getBuildSdkInt() >= 23) {
            this.mboundView0.setForeground(viewModelForegroundColor);
        }
    }
    if ((dirtyFlags & 0x40L) != 0) {
        // The empty-state text comes from a fixed string resource, so it is set only on a full
        // invalidation (0x40), not on view-model changes.
        this.mboundView21.setContent(getRoot().getResources().getString(R.string.str_pagestate_empty));
    }
    // All three overlay flags are pushed together; any other pageState value, such as 1, hides all
    // three.
    if ((dirtyFlags & 0x68L) != 0) {
        this.mboundView21.setVisible(viewModelPageStateEmptyViewVisible);
        this.mboundView22.setVisible(viewModelPageStateErrorViewVisible);
        this.mboundView23.setVisible(viewModelPageStateLoadingViewVisible);
    }
    if ((dirtyFlags & 0x60L) != 0) {
        this.mboundView21.setCreateCommand(viewModelEmptyCommand);
        this.mboundView22.setCommand(viewModelErrorCommand);
        // Only the refresh and load-more commands are supplied to initRefresh; its last two
        // command arguments are passed as null.
        RefreshLayoutBindings.initRefresh(this.refreshLayout, viewModelRefreshCommand, viewModelLoadmoreCommand, (ReplyCommand) null, (ReplyCommand) null);
    }
    if ((dirtyFlags & 0x76L) != 0) {
        RecyclerViewBindings.initializeModel(this.recyclerView, viewModelLayoutField, viewModelPoolField, viewModelAdapterField);
    }
    // The child bindings are executed last so they apply the visibility, content and commands just
    // set on them in this pass.
    executeBindingsOn(mboundView21);
    executeBindingsOn(mboundView22);
    executeBindingsOn(mboundView23);
  }

  @NonNull
  public static FragSchoolListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static FragSchoolListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<FragSchoolListBinding>inflate(inflater, R.layout.frag_school_list, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static FragSchoolListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static FragSchoolListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    return bind(inflater.inflate(R.layout.frag_school_list, null, false), bindingComponent);
  }
  @NonNull
  public static FragSchoolListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static FragSchoolListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // bind accepts only the root view of frag_school_list, recognised by its layout tag; any other
    // view makes it throw a RuntimeException.
    if (!"layout/frag_school_list_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new FragSchoolListBinding(bindingComponent, view);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.foregroundColor
      flag 1 (0x2L): viewModel.layoutField
      flag 2 (0x4L): viewModel.adapterField
      flag 3 (0x8L): viewModel.pageState
      flag 4 (0x10L): viewModel.poolField
      flag 5 (0x20L): viewModel
      flag 6 (0x40L): invalidate all
    flag mapping end*/
}
