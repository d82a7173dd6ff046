/*
 * Binds a school row in which four text views show title, name, phone and describe strings, each
 * passed as its own variable. Each string setter sets one dirty bit and requests a rebind, and
 * executeBindings rewrites only the text views whose bit, or the full-refresh bit 0x20, is set.
 * Instances come from the static inflate and bind methods. The constructor's invalidateAll then
 * starts the first full pass.
 */
package tv.torridex.recruit.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import tv.torridex.recruit.R;

public class ItemSchoolBinding extends android.databinding.ViewDataBinding {

  @Nullable
  private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    // mark has no expression, so it is found by id at index 5 and keeps its tag.
    sViewsWithIds.put(R.id.mark, 5);
  }
  // views
  @NonNull
  public final TextView itemName;
  @NonNull
  public final TextView itemPerson;
  @NonNull
  public final TextView itemPhone;
  @NonNull
  public final ImageView mark;
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final TextView mboundView4;
  // variables
  @Nullable
  private java.lang.String mDescribe;
  @Nullable
  private java.lang.String mName;
  @Nullable
  private java.lang.String mPhone;
  @Nullable
  private int mStatusColor;
  @Nullable
  private java.lang.String mTitle;

  public ItemSchoolBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 0 observable slots, so there are no field changes for onFieldChange to handle.
    super(bindingComponent, root, 0);
    // Six slots: 0 to 4 are views bound by expressions, and 5 is the mark image.
    final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
    this.itemName = (TextView) bindings[1];
    this.itemName.setTag(null);
    this.itemPerson = (TextView) bindings[2];
    this.itemPerson.setTag(null);
    this.itemPhone = (TextView) bindings[3];
    this.itemPhone.setTag(null);
    this.mark = (ImageView) bindings[5];
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView4 = (TextView) bindings[4];
    this.mboundView4.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The full-refresh bit 0x20 is part of every mask in executeBindings, so the first pass
        // fills all four text views.
        mDirtyFlags = 0x20L;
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

  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Each id matches its setter's notifyPropertyChanged call; an unknown id returns false.
    if (58 == variableId) {
      // The Integer is unboxed, so a null value throws NullPointerException.
      setStatusColor((Integer) variable);
    }
    else if (48 == variableId) {
      setPhone((java.lang.String) variable);
    }
    else if (64 == variableId) {
      setTitle((java.lang.String) variable);
    }
    else if (15 == variableId) {
      setDescribe((java.lang.String) variable);
    }
    else if (44 == variableId) {
      setName((java.lang.String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setStatusColor(int StatusColor) {
    this.mStatusColor = StatusColor;
  }

  public int getStatusColor() {
    return mStatusColor;
  }
  public void setPhone(@Nullable java.lang.String Phone) {
    this.mPhone = Phone;
    synchronized(this) {
      // Bits are 0x2 phone, 0x4 title, 0x8 describe and 0x10 name; bit 0x1 belongs to no variable.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(48);
    super.requestRebind();
  }

  @Nullable
  public java.lang.String getPhone() {
    return mPhone;
  }
  public void setTitle(@Nullable java.lang.String Title) {
    this.mTitle = Title;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(64);
    super.requestRebind();
  }

  @Nullable
  public java.lang.String getTitle() {
    return mTitle;
  }
  public void setDescribe(@Nullable java.lang.String Describe) {
    this.mDescribe = Describe;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(15);
    super.requestRebind();
  }

  @Nullable
  public java.lang.String getDescribe() {
    return mDescribe;
  }
  public void setName(@Nullable java.lang.String Name) {
    this.mName = Name;
    synchronized(this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(44);
    super.requestRebind();
  }

  @Nullable
  public java.lang.String getName() {
    return mName;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Clearing inside the lock means a setter that runs during the pass marks its bit for the next
    // pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }

    // All four strings are read up front, but each one is written only if its mask matches.
    java.lang.String phone = mPhone;
    java.lang.String title = mTitle;
    java.lang.String describe = mDescribe;
    java.lang.String name = mName;

    // Title goes to itemName, and name goes to itemPerson. For example, setName alone sets 0x10,
    // so only the 0x30 branch runs.
    if ((dirtyFlags & 0x24L) != 0) {

        android.databinding.adapters.TextViewBindingAdapter.setText(this.itemName, title);
    }
    if ((dirtyFlags & 0x30L) != 0) {

        android.databinding.adapters.TextViewBindingAdapter.setText(this.itemPerson, name);
    }
    if ((dirtyFlags & 0x22L) != 0) {

        android.databinding.adapters.TextViewBindingAdapter.setText(this.itemPhone, phone);
    }
    // describe fills the fourth text view at index 4, which has no public field.
    if ((dirtyFlags & 0x28L) != 0) {

        android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, describe);
    }
  }

  @NonNull
  public static ItemSchoolBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSchoolBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // DataBindingUtil inflates item_school, attaches it to root if requested, and returns this
    // binding type.
    return (ItemSchoolBinding) DataBindingUtil.inflate(inflater, R.layout.item_school, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemSchoolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSchoolBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // Inflates detached from any parent, then goes through bind so the layout tag is checked.
    return bind(inflater.inflate(R.layout.item_school, null, false), bindingComponent);
  }

  @NonNull
  public static ItemSchoolBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSchoolBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Rejects any root whose tag is not layout/item_school_0 by throwing RuntimeException.
    if (!"layout/item_school_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ItemSchoolBinding(bindingComponent, view);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so field callbacks never cause a rebind.
    return false;
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 1 (0x2L): phone
      flag 2 (0x4L): title
      flag 3 (0x8L): describe
      flag 4 (0x10L): name
      flag 5 (0x20L): null
    flag mapping end*/
}
