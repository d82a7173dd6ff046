/*
 * Binds the system-message screen: an included title bar plus three TextViews that show a name, a
 * time and a content string. The SystemMessageViewModel supplies only the title's back command.
 * Each setter stores its value, ORs its own bit into mDirtyFlags and asks for a rebind.
 * executeBindings then takes and clears the bits and updates only the views whose inputs changed.
 * The three strings are plain fields with no listener, so unlike the view model they reach the
 * screen only through their setters or setVariable.
 */
package tv.torridex.recruit.databinding;

public class ActSystemMessageBinding extends android.databinding.ViewDataBinding {

  private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Slot 4 of the 5-entry bindings array holds the title include placed under the root at index
    // 0, while indices 1 to 3 are the three TextViews.
    sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(5);
    sIncludes.setIncludes(0, 
      new String[] {"item_title"},
      new int[] {4},
      new int[] {tv.torridex.recruit.R.layout.item_title});
    sViewsWithIds = null;
  }
  // views
  @android.support.annotation.Nullable
  private final tv.torridex.recruit.databinding.ItemTitleBinding mboundView0;
  @android.support.annotation.NonNull
  private final android.widget.LinearLayout mboundView01;
  @android.support.annotation.NonNull
  private final android.widget.TextView mboundView1;
  @android.support.annotation.NonNull
  private final android.widget.TextView mboundView2;
  @android.support.annotation.NonNull
  private final android.widget.TextView mboundView3;
  // variables
  @android.support.annotation.Nullable
  private tv.torridex.recruit.ui.activity.message.SystemMessageViewModel mViewModel;
  @android.support.annotation.Nullable
  private String mContent;
  @android.support.annotation.Nullable
  private String mTime;
  @android.support.annotation.Nullable
  private String mName;

  public ActSystemMessageBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
    // One observable slot, used by setViewModel to listen to the view model itself.
    super(bindingComponent, root, 1);
    final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
    this.mboundView0 = (tv.torridex.recruit.databinding.ItemTitleBinding) bindings[4];
    setContainedBinding(this.mboundView0);
    this.mboundView01 = (android.widget.LinearLayout) bindings[0];
    this.mboundView01.setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (android.widget.TextView) bindings[3];
    this.mboundView3.setTag(null);
    setRootTag(root);
    // A full first bind is scheduled so the title and back command are set before any variable is
    // supplied.
    invalidateAll();
  }

  /**
   * Bit 0x10 alone forces every block, because each content mask in executeBindings includes it.
   * The title binding has its own dirty state and is invalidated separately.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x10L;
    }
    mboundView0.invalidateAll();
    requestRebind();
  }

  /**
   * Checks this binding's flags under the lock first, then the title binding.
   */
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

  /**
   * Ids 10, 63, 44 and 72 go to content, time, name and the view model. Each cast throws if the
   * value has the wrong type, and an unknown id returns false without a rebind.
   */
  @Override
  public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
    boolean variableSet = true;
      if (10 == variableId) {
         setContent((String) variable);
      }
      else if (63 == variableId) {
         setTime((String) variable);
      }
      else if (44 == variableId) {
         setName((String) variable);
      }
      else if (72 == variableId) {
         setViewModel((tv.torridex.recruit.ui.activity.message.SystemMessageViewModel) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  /**
   * Setting content marks only bit 0x2, so the next pass rewrites just the content TextView,
   * passing a null value on as it is.
   */
  public void setContent(@android.support.annotation.Nullable String Content) {
    this.mContent = Content;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(10);
    super.requestRebind();
  }
  @android.support.annotation.Nullable
  public String getContent() {
    return mContent;
  }
  public void setTime(@android.support.annotation.Nullable String Time) {
    this.mTime = Time;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(63);
    super.requestRebind();
  }
  @android.support.annotation.Nullable
  public String getTime() {
    return mTime;
  }
  public void setName(@android.support.annotation.Nullable String Name) {
    this.mName = Name;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(44);
    super.requestRebind();
  }
  @android.support.annotation.Nullable
  public String getName() {
    return mName;
  }
  /**
   * Slot 0 listens to the view model. Its own change notification marks bit 0x1 again through
   * onChangeViewModel and refreshes the back command.
   */
  public void setViewModel(@android.support.annotation.Nullable tv.torridex.recruit.ui.activity.message.SystemMessageViewModel ViewModel) {
    updateRegistration(0, ViewModel);
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(72);
    super.requestRebind();
  }
  @android.support.annotation.Nullable
  public tv.torridex.recruit.ui.activity.message.SystemMessageViewModel getViewModel() {
    return mViewModel;
  }

  @Override
  public void setLifecycleOwner(@android.support.annotation.Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    mboundView0.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModel((tv.torridex.recruit.ui.activity.message.SystemMessageViewModel) object, fieldId);
    }
    return false;
  }
  /**
   * Only field id 0 counts; any other id leaves the flags alone and returns false.
   */
  private boolean onChangeViewModel(tv.torridex.recruit.ui.activity.message.SystemMessageViewModel ViewModel, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  /**
   * Example: after setTime and setName, the flags are 0xc. Masks 0x18 and 0x14 match, so the name
   * and time TextViews are rewritten. The back command (0x11), title (0x10) and content (0x12)
   * blocks are skipped.
   */
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Taking and clearing the flags inside the lock lets a setter called during the bind mark its
    // bit for the next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String timeContent = mTime;
    tv.torridex.recruit.common.command.ReplyCommand viewModelBackCommand = null;
    java.lang.String nameContent = mName;
    tv.torridex.recruit.ui.activity.message.SystemMessageViewModel viewModel = mViewModel;
    java.lang.String contentContent = mContent;

    if ((dirtyFlags & 0x11L) != 0) {

                // A null view model leaves the back command null, and that null is then bound to
                // the title bar.
                if (viewModel != null) {
                    // read viewModel.backCommand
                    viewModelBackCommand = viewModel.backCommand;
                }
    }
    if ((dirtyFlags & 0x11L) != 0) {

        // bind title command
        this.mboundView0.setBackCommand(viewModelBackCommand);
    }
    // The title string is read from resources only on a full pass, since nothing observable feeds
    // it.
    if ((dirtyFlags & 0x10L) != 0) {

        // bind title
        this.mboundView0.setTitle(getRoot().getResources().getString(tv.torridex.recruit.R.string.str_title_systemmessage));
    }
    if ((dirtyFlags & 0x18L) != 0) {

        android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, nameContent);
    }
    if ((dirtyFlags & 0x14L) != 0) {

        android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, timeContent);
    }
    if ((dirtyFlags & 0x12L) != 0) {

        android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, contentContent);
    }
    // The title binding is flushed in the same pass so its new title and back command appear at
    // once.
    executeBindingsOn(mboundView0);
  }

  @android.support.annotation.NonNull
  public static ActSystemMessageBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @android.support.annotation.NonNull
  public static ActSystemMessageBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
    return (ActSystemMessageBinding) android.databinding.DataBindingUtil.inflate(inflater, tv.torridex.recruit.R.layout.act_system_message, root, attachToRoot, bindingComponent);
  }
  @android.support.annotation.NonNull
  public static ActSystemMessageBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @android.support.annotation.NonNull
  public static ActSystemMessageBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
    return bind(inflater.inflate(tv.torridex.recruit.R.layout.act_system_message, null, false), bindingComponent);
  }
  @android.support.annotation.NonNull
  public static ActSystemMessageBinding bind(@android.support.annotation.NonNull android.view.View view) {
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  /**
   * The root must carry the layout tag checked here, or bind throws a RuntimeException naming the
   * tag it found.
   */
  @android.support.annotation.NonNull
  public static ActSystemMessageBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
    if (!"layout/act_system_message_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ActSystemMessageBinding(bindingComponent, view);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): content
      flag 2 (0x4L): time
      flag 3 (0x8L): name
      flag 4 (0x10L): null
    flag mapping end*/
}
