/*
 * Connects an ExistedCourseViewModel to its layout. Five observed members each get a local id and
 * a dirty bit: the layout manager, adapter, page state and recycled-pool fields, plus the view
 * model itself. Plain command fields are re-read only when the view model changes or everything is
 * invalidated. Setters and change callbacks only set bits and request a rebind. executeBindings
 * snapshots the bits, re-reads the groups they select, and pushes values to the title bar, the
 * three page-state includes, the refresh layout and the RecyclerView. It finishes by running the
 * includes' own bindings.
 */
package tv.torridex.recruit.databinding;

/**
 * Binds the act_existed_course layout (选择老课): a title include whose function text confirms the
 * choice, a FrameLayout with three page-state includes, a refresh layout and a RecyclerView. Every dirty-bit test below uses the bits in the flag
 * mapping at the end of the class.
 */
public class ActExistedCourseBinding extends android.databinding.ViewDataBinding {

  /**
   * Two include groups: the title under slot 0 and the three page states under slot 2, the
   * FrameLayout; their bindings land in slots 4 to 7.
   */
  private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // 8 is the size of the bindings array: slots 0 to 3 hold views, slots 4 to 7 hold include
    // bindings.
    sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(8);
    sIncludes.setIncludes(0, 
      new String[] {"item_title"},
      new int[] {4},
      new int[] {tv.torridex.recruit.R.layout.item_title});
    sIncludes.setIncludes(2, 
      new String[] {"pagestate_empty", "pagestate_error", "pagestate_loading"},
      new int[] {5, 6, 7},
      new int[] {tv.torridex.recruit.R.layout.pagestate_empty, 
        tv.torridex.recruit.R.layout.pagestate_error,
        tv.torridex.recruit.R.layout.pagestate_loading});
    // Null, so views are placed only by their binding indices, not looked up by id.
    sViewsWithIds = null;
  }
  // views
  @android.support.annotation.Nullable
  private final tv.torridex.recruit.databinding.ItemTitleBinding mboundView0;
  @android.support.annotation.NonNull
  private final android.widget.LinearLayout mboundView01;
  @android.support.annotation.NonNull
  private final android.widget.FrameLayout mboundView2;
  /**
   * The empty, error and loading includes; executeBindings shows the one matching page state 0, 3
   * or 2 respectively, and none for any other value.
   */
  @android.support.annotation.Nullable
  private final tv.torridex.recruit.databinding.PagestateEmptyBinding mboundView21;
  @android.support.annotation.Nullable
  private final tv.torridex.recruit.databinding.PagestateErrorBinding mboundView22;
  @android.support.annotation.Nullable
  private final tv.torridex.recruit.databinding.PagestateLoadingBinding mboundView23;
  /**
   * Visible only while the page state is 1; GONE for every other value.
   */
  @android.support.annotation.NonNull
  public final android.support.v7.widget.RecyclerView recyclerView;
  /**
   * Receives the refresh and load-more commands through RefreshLayoutBindings.initRefresh.
   */
  @android.support.annotation.NonNull
  public final com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout refreshLayout;
  // variables
  @android.support.annotation.Nullable
  private tv.torridex.recruit.ui.activity.preach.ExistedCourseViewModel mViewModel;

  public ActExistedCourseBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
    // Five local observed-field ids, 0 to 4, the cases onFieldChange switches on.
    super(bindingComponent, root, 5);
    final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
    // Despite the names, mboundView0 is the title include from slot 4 and mboundView01 is the root
    // LinearLayout from slot 0.
    this.mboundView0 = (tv.torridex.recruit.databinding.ItemTitleBinding) bindings[4];
    // Each include is registered as contained, so its rebinds are driven by this binding's passes.
    setContainedBinding(this.mboundView0);
    this.mboundView01 = (android.widget.LinearLayout) bindings[0];
    // Clearing the tag used for mapping leaves each view's tag free for other code.
    this.mboundView01.setTag(null);
    this.mboundView2 = (android.widget.FrameLayout) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView21 = (tv.torridex.recruit.databinding.PagestateEmptyBinding) bindings[5];
    setContainedBinding(this.mboundView21);
    this.mboundView22 = (tv.torridex.recruit.databinding.PagestateErrorBinding) bindings[6];
    setContainedBinding(this.mboundView22);
    this.mboundView23 = (tv.torridex.recruit.databinding.PagestateLoadingBinding) bindings[7];
    setContainedBinding(this.mboundView23);
    this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[3];
    this.recyclerView.setTag(null);
    this.refreshLayout = (com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout) bindings[1];
    this.refreshLayout.setTag(null);
    // Stores this binding on the root so DataBindingUtil can find it from the view.
    setRootTag(root);
    // The first pass runs with a null view model until setViewModel is called.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs; 0x20 alone passes every block mask in executeBindings (0x3f,
        // 0x30, 0x3b, 0x34, 0x20), so everything is re-read, including the constant title and
        // strings that only this bit refreshes.
        mDirtyFlags = 0x20L;
    }
    // Each include keeps its own dirty state, so each is invalidated separately.
    mboundView0.invalidateAll();
    mboundView21.invalidateAll();
    mboundView22.invalidateAll();
    mboundView23.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Own bits are checked first; then each include in turn, returning true at the first one
        // with pending values.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (mboundView0.hasPendingBindings()) {
        return true;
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
  public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
    boolean variableSet = true;
      // 72 is the only variable id accepted, the same one notifyPropertyChanged reports below;
      // other ids change nothing and return false.
      if (72 == variableId) {
         setViewModel((tv.torridex.recruit.ui.activity.preach.ExistedCourseViewModel) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  public void setViewModel(@android.support.annotation.Nullable tv.torridex.recruit.ui.activity.preach.ExistedCourseViewModel ViewModel) {
    // Observes the view model under local id 4; a whole-object change it reports reaches
    // onChangeViewModel and sets the same bit 0x10.
    updateRegistration(4, ViewModel);
    this.mViewModel = ViewModel;
    synchronized(this) {
      // 0x10 passes the command (0x30), recycler (0x3b) and page-state (0x34) masks but not 0x20,
      // so a new view model does not reload the constant strings.
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(72);
    // Only schedules the bind; the views change when executeBindings runs.
    super.requestRebind();
  }
  @android.support.annotation.Nullable
  public tv.torridex.recruit.ui.activity.preach.ExistedCourseViewModel getViewModel() {
    return mViewModel;
  }

  @Override
  public void setLifecycleOwner(@android.support.annotation.Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
    // The owner is passed on to all four includes so they observe under the same lifecycle.
    super.setLifecycleOwner(lifecycleOwner);
    mboundView0.setLifecycleOwner(lifecycleOwner);
    mboundView21.setLifecycleOwner(lifecycleOwner);
    mboundView22.setLifecycleOwner(lifecycleOwner);
    mboundView23.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Ids 0, 1 and 3 are registered for the layout, adapter and pool fields, 2 for the page state,
    // 4 for the view model; each handler sets its bit and returns true to request a rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelLayoutField((android.databinding.ObservableField<android.support.v7.widget.RecyclerView.LayoutManager>) object, fieldId);
      case 1 :
        return onChangeViewModelAdapterField((android.databinding.ObservableField<android.support.v7.widget.RecyclerView.Adapter>) object, fieldId);
      case 2 :
        return onChangeViewModelPageState((android.databinding.ObservableInt) object, fieldId);
      case 3 :
        return onChangeViewModelPoolField((android.databinding.ObservableField<android.support.v7.widget.RecyclerView.RecycledViewPool>) object, fieldId);
      case 4 :
        return onChangeViewModel((tv.torridex.recruit.ui.activity.preach.ExistedCourseViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelLayoutField(android.databinding.ObservableField<android.support.v7.widget.RecyclerView.LayoutManager> ViewModelLayoutField, int fieldId) {
    // Field id 0 is the data-binding id for all properties, which the observable fields report
    // when set; any other id sets no bit, so no rebind follows.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelAdapterField(android.databinding.ObservableField<android.support.v7.widget.RecyclerView.Adapter> ViewModelAdapterField, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelPageState(android.databinding.ObservableInt ViewModelPageState, int fieldId) {
    // Example: pageState.set(3) sets 0x4; only the 0x34 blocks run, so the error include is shown
    // and the list data is not passed to initializeModel again.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelPoolField(android.databinding.ObservableField<android.support.v7.widget.RecyclerView.RecycledViewPool> ViewModelPoolField, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModel(tv.torridex.recruit.ui.activity.preach.ExistedCourseViewModel ViewModel, int fieldId) {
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
    // Taking and clearing the bits under the lock means a change arriving mid-pass sets fresh bits
    // and triggers another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    android.databinding.ObservableField<android.support.v7.widget.RecyclerView.LayoutManager> viewModelLayoutField = null;
    android.support.v7.widget.RecyclerView.LayoutManager android2UserViewVIewModelLayoutFieldGet = null;
    tv.torridex.recruit.common.command.ReplyCommand viewModelLoadmoreCommand = null;
    android.support.v7.widget.RecyclerView.RecycledViewPool viewModelPoolFieldGet = null;
    tv.torridex.recruit.ui.activity.preach.ExistedCourseViewModel viewModel = mViewModel;
    boolean viewModelPageStateIntEmpty = false;
    android.databinding.ObservableField<android.support.v7.widget.RecyclerView.Adapter> viewModelAdapterField = null;
    int viewModelPageStateInt = 0;
    android.support.v7.widget.RecyclerView.Adapter android2UserViewVIewModelAdapterFieldGet = null;
    int viewModelPageStateInt1ViewVISIBLEViewGONE = 0;
    java.lang.String userViewTitleValue = null;
    tv.torridex.recruit.common.command.ReplyCommand viewModelErrorCommand = null;
    tv.torridex.recruit.common.command.ReplyCommand viewModelRefreshCommand = null;
    android.databinding.ObservableField<android.support.v7.widget.RecyclerView.RecycledViewPool> viewModelPoolField = null;
    tv.torridex.recruit.common.command.ReplyCommand viewModelBackCommand = null;
    tv.torridex.recruit.common.command.ReplyCommand viewModelConfirmCommand = null;
    java.lang.String userViewFunctionValue = null;
    java.lang.String userViewPagestateEmptyContentValue = null;
    boolean viewModelPageStateInt1 = false;
    boolean viewModelPageStateInt3 = false;
    android.databinding.ObservableInt viewModelPageState = null;
    boolean viewModelPageStateInt2 = false;

    // 0x3f is the union of the six tracked bits 0x1 to 0x20.
    if ((dirtyFlags & 0x3fL) != 0) {



        // The commands are plain fields, so only a view model change or full rebind (0x10 or 0x20)
        // re-reads them; with a null view model all five stay null.
        if (((dirtyFlags & 0x30L) != 0)) {

                if (viewModel != null) {
                    // read viewModel.loadmoreCommand
                    viewModelLoadmoreCommand = viewModel.loadmoreCommand;
                    // read viewModel.errorCommand
                    viewModelErrorCommand = viewModel.errorCommand;
                    // read viewModel.refreshCommand
                    viewModelRefreshCommand = viewModel.refreshCommand;
                    // read viewModel.backCommand
                    viewModelBackCommand = viewModel.backCommand;
                    // read viewModel.confirmCommand
                    viewModelConfirmCommand = viewModel.confirmCommand;
                }
        }
        // Layout, adapter and pool share one mask (their bits 0x1, 0x2, 0x8 plus 0x10 and 0x20). A
        // change to any one re-reads all three and hands all three to initializeModel.
        if ((dirtyFlags & 0x3bL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.layoutField
                        viewModelLayoutField = viewModel.layoutField;
                        // read viewModel.adapterField
                        viewModelAdapterField = viewModel.adapterField;
                        // read viewModel.poolField
                        viewModelPoolField = viewModel.poolField;
                    }
                    // Registering under ids 0, 1 and 3 on each pass follows whichever field
                    // objects the current view model holds; a null field is passed when there is
                    // no view model.
                    updateRegistration(0, viewModelLayoutField);
                    updateRegistration(1, viewModelAdapterField);
                    updateRegistration(3, viewModelPoolField);


                    if (viewModelLayoutField != null) {
                        // read viewModel.layoutField.get()
                        android2UserViewVIewModelLayoutFieldGet = viewModelLayoutField.get();
                    }

                    if (viewModelAdapterField != null) {
                        // read viewModel.adapterField.get()
                        android2UserViewVIewModelAdapterFieldGet = viewModelAdapterField.get();
                    }

                    if (viewModelPoolField != null) {
                        // read viewModel.poolField.get()
                        viewModelPoolFieldGet = viewModelPoolField.get();
                    }
        }
        if ((dirtyFlags & 0x34L) != 0) {


                        // 0x34 is page state, view model or full rebind.
                        if (viewModel != null) {
                            // read viewModel.pageState
                            viewModelPageState = viewModel.pageState;
                        }
                        // Local id 2 follows the current page state object, so a later set on it
                        // reaches onChangeViewModelPageState.
                        updateRegistration(2, viewModelPageState);


                        // With no view model or no page state the value stays 0, which the
                        // comparisons below treat as the empty state.
                        if (viewModelPageState != null) {
                            // read viewModel.pageState.get()
                            viewModelPageStateInt = viewModelPageState.get();
                        }


                        // read viewModel.pageState.get() == 1
                        viewModelPageStateInt1 = (viewModelPageStateInt) == (1);
                        // read viewModel.pageState.get() == 0
                        viewModelPageStateIntEmpty = (viewModelPageStateInt) == (0);
                        // read viewModel.pageState.get() == 3
                        viewModelPageStateInt3 = (viewModelPageStateInt) == (3);
                        // read viewModel.pageState.get() == 2
                        viewModelPageStateInt2 = (viewModelPageStateInt) == (2);
                    if((dirtyFlags & 0x34L) != 0) {
                        if(viewModelPageStateInt1) {
                            dirtyFlags |= 0x80L;
                        }
                        else {
                            dirtyFlags |= 0x40L;
                        }
                    }


                    // read (viewModel.pageState.get() == 1) ? View.VISIBLE : View.GONE
                    viewModelPageStateInt1ViewVISIBLEViewGONE = ((viewModelPageStateInt1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // The title literal and the two resource strings never change, so they are loaded only on
        // a full rebind.
        if ((dirtyFlags & 0x20L) != 0) {

                // read "选择老课"
                userViewTitleValue = "选择老课";
                // read @string/str_label_confirm
                userViewFunctionValue = getRoot().getResources().getString(tv.torridex.recruit.R.string.str_label_confirm);
                // read @string/str_pagestate_empty
                userViewPagestateEmptyContentValue = getRoot().getResources().getString(tv.torridex.recruit.R.string.str_pagestate_empty);
        }
    }

    // A null view model passes null commands to the title bar, the error include and the refresh
    // layout; the last two initRefresh arguments are always null here.
    if ((dirtyFlags & 0x30L) != 0) {

        // bind title command
        this.mboundView0.setBackCommand(viewModelBackCommand);
        // bind title function command
        this.mboundView0.setFunctionCommand(viewModelConfirmCommand);
        // bind pagestate command
        this.mboundView22.setCommand(viewModelErrorCommand);
        tv.torridex.recruit.common.bindings.RefreshLayoutBindings.initRefresh(this.refreshLayout, viewModelRefreshCommand, viewModelLoadmoreCommand, (tv.torridex.recruit.common.command.ReplyCommand) null, (tv.torridex.recruit.common.command.ReplyCommand) null);
    }
    // The function text is the confirm label, paired with the confirm command bound above.
    if ((dirtyFlags & 0x20L) != 0) {

        // bind title
        this.mboundView0.setTitle(userViewTitleValue);
        // bind title function
        this.mboundView0.setFunction(userViewFunctionValue);
        // bind pagestate content
        this.mboundView21.setContent(userViewPagestateEmptyContentValue);
    }
    // Example: page state 1 hides all three includes and makes the list VISIBLE; state 2 shows
    // only the loading include and sets the list GONE; a value outside 0 to 3 hides everything.
    if ((dirtyFlags & 0x34L) != 0) {

        // bind pagestate visible
        this.mboundView21.setVisible(viewModelPageStateIntEmpty);
        // bind pagestate visible
        this.mboundView22.setVisible(viewModelPageStateInt3);
        // bind pagestate visible
        this.mboundView23.setVisible(viewModelPageStateInt2);
        // bind recyclerview visible
        this.recyclerView.setVisibility(viewModelPageStateInt1ViewVISIBLEViewGONE);
    }
    // Called with whatever the three fields held, so a null layout, pool or adapter reaches
    // RecyclerViewBindings as null.
    if ((dirtyFlags & 0x3bL) != 0) {

        // bind recyclerview layout
        tv.torridex.recruit.common.bindings.RecyclerViewBindings.initializeModel(this.recyclerView, android2UserViewVIewModelLayoutFieldGet, viewModelPoolFieldGet, android2UserViewVIewModelAdapterFieldGet);
    }
    // The includes run after their setters above, so the new values apply in the same pass.
    executeBindingsOn(mboundView0);
    executeBindingsOn(mboundView21);
    executeBindingsOn(mboundView22);
    executeBindingsOn(mboundView23);
  }

  @android.support.annotation.NonNull
  public static ActExistedCourseBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default binding component.
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @android.support.annotation.NonNull
  public static ActExistedCourseBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
    // DataBindingUtil inflates act_existed_course into the given parent and returns the binding
    // for its root.
    return (ActExistedCourseBinding) android.databinding.DataBindingUtil.inflate(inflater, tv.torridex.recruit.R.layout.act_existed_course, root, attachToRoot, bindingComponent);
  }
  @android.support.annotation.NonNull
  public static ActExistedCourseBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @android.support.annotation.NonNull
  public static ActExistedCourseBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
    // Inflates with no parent and without attaching, then binds the new root directly.
    return bind(inflater.inflate(tv.torridex.recruit.R.layout.act_existed_course, null, false), bindingComponent);
  }
  @android.support.annotation.NonNull
  public static ActExistedCourseBinding bind(@android.support.annotation.NonNull android.view.View view) {
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @android.support.annotation.NonNull
  public static ActExistedCourseBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
    // The tag marks a root inflated from act_existed_course; a view from any other layout throws
    // instead of being cast wrongly.
    if (!"layout/act_existed_course_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ActExistedCourseBinding(bindingComponent, view);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.layoutField
      flag 1 (0x2L): viewModel.adapterField
      flag 2 (0x4L): viewModel.pageState
      flag 3 (0x8L): viewModel.poolField
      flag 4 (0x10L): viewModel
      flag 5 (0x20L): null
      flag 6 (0x40L): viewModel.pageState == 1 is false
      flag 7 (0x80L): viewModel.pageState == 1 is true
    flag mapping end*/
}
