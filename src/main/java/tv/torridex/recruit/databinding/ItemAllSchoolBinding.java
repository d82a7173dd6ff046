/*
 * Binds one school list item: a title string into the itemName TextView and a description string
 * into a second TextView. The two strings are plain variables, not observables, so only their
 * setters mark dirty bits and request a rebind. executeBindings then rewrites just the TextViews
 * whose bits are set. The invite view is exposed for other code but gets no data from this
 * binding.
 */
package tv.torridex.recruit.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import tv.torridex.recruit.R;

public class ItemAllSchoolBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // invite has no binding expression, so it is found by its view id and given slot 3 instead of
    // being located by a binding tag.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.invite, 3);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;
  @NonNull
  private final TextView mboundView2;
  @NonNull
  public final TextView invite;
  @NonNull
  public final TextView itemName;
  // variables
  @Nullable
  private String mTitle;
  @Nullable
  private String mDescribe;

  public ItemAllSchoolBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Passing 0 to super reserves no observable listener slots, because neither variable is
    // observable.
    super(bindingComponent, root, 0);
    final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
    // invite's tag is left alone since mapBindings found it by id, not by tag.
    this.invite = (TextView) bindings[3];
    this.itemName = (TextView) bindings[1];
    this.itemName.setTag(null);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (TextView) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Sets only the invalidate-all bit (0x4), which is part of both masks tested in executeBindings,
   * so both texts are rewritten.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * Variable id 64 routes to setTitle and 15 to setDescribe; any other id returns false.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (64 == variableId) {
      setTitle((String) variable);
    }
    else if (15 == variableId) {
      setDescribe((String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * No updateRegistration call is needed since a String cannot notify changes; the new value only
   * reaches the view through the dirty bit and rebind.
   */
  public void setTitle(@Nullable String Title) {
    this.mTitle = Title;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(64);
    super.requestRebind();
  }
  @Nullable
  public String getTitle() {
    return mTitle;
  }
  public void setDescribe(@Nullable String Describe) {
    this.mDescribe = Describe;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(15);
    super.requestRebind();
  }
  @Nullable
  public String getDescribe() {
    return mDescribe;
  }

  /**
   * Always false, since nothing is ever registered for field-change callbacks.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String title = mTitle;
    String describe = mDescribe;

    // 0x5 is title (0x1) or invalidate-all (0x4); for example, setDescribe alone sets 0x2, so 0x2
    // & 0x5 is 0 and the title view is not touched.
    if ((dirtyFlags & 0x5L) != 0) {
        TextViewBindingAdapter.setText(this.itemName, title);
    }
    if ((dirtyFlags & 0x6L) != 0) {
        TextViewBindingAdapter.setText(this.mboundView2, describe);
    }
  }

  @NonNull
  public static ItemAllSchoolBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ItemAllSchoolBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<ItemAllSchoolBinding>inflate(inflater, R.layout.item_all_school, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ItemAllSchoolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ItemAllSchoolBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    return bind(inflater.inflate(R.layout.item_all_school, null, false), bindingComponent);
  }
  @NonNull
  public static ItemAllSchoolBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ItemAllSchoolBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Only a view whose tag marks it as the item_all_school root is accepted; any other throws a
    // RuntimeException.
    if (!"layout/item_all_school_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ItemAllSchoolBinding(bindingComponent, view);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): title
      flag 1 (0x2L): describe
      flag 2 (0x4L): invalidate all
    flag mapping end*/
}
