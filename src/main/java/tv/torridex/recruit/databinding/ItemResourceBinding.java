/*
 * Binds a ResourceItem row made of a file name, a progress bar, a downloading-size label and a
 * size label, whose visibilities flip on the isDownloading flag. Five variables arrive through
 * setVariable or the typed setters. Four of those setters set their own dirty bit and request a
 * rebind, and executeBindings then writes only the views whose mask matches. The constructor
 * reserves one observable slot, and onFieldChange routes changes from that slot to the truncateAt
 * bit. All reads and writes of the dirty bits happen under the object lock.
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
import android.widget.ProgressBar;
import android.widget.TextView;

import tv.torridex.recruit.R;
import tv.torridex.recruit.bean.resource.ResourceItem;

public class ItemResourceBinding extends android.databinding.ViewDataBinding {

  @Nullable
  private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    // thumbnail and function carry no binding expression, so they are found by id at indices 5 and
    // 6.
    sViewsWithIds.put(R.id.thumbnail, 5);
    sViewsWithIds.put(R.id.function, 6);
  }
  // views
  @NonNull
  public final TextView filedonwloading;
  @NonNull
  public final TextView filename;
  @NonNull
  public final TextView filesize;
  @NonNull
  public final ImageView function;
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  public final ProgressBar progressbar;
  @NonNull
  public final ImageView thumbnail;
  // variables
  @Nullable
  private java.lang.String mDownloadingsize;
  @Nullable
  private boolean mIsDownloading;
  @Nullable
  private ResourceItem mItem;
  @Nullable
  private java.lang.String mSize;
  @Nullable
  private android.databinding.ObservableField<android.text.TextUtils.TruncateAt> mTruncateAt;

  public ItemResourceBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // One observable slot, index 0, is reserved; onFieldChange maps it to the truncateAt field.
    super(bindingComponent, root, 1);
    // Seven slots: 0 to 4 are views bound by expressions, and 5 and 6 are the id-only images,
    // which keep their tags.
    final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
    this.filedonwloading = (TextView) bindings[3];
    this.filedonwloading.setTag(null);
    this.filename = (TextView) bindings[1];
    this.filename.setTag(null);
    this.filesize = (TextView) bindings[4];
    this.filesize.setTag(null);
    this.function = (ImageView) bindings[6];
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.progressbar = (ProgressBar) bindings[2];
    this.progressbar.setTag(null);
    this.thumbnail = (ImageView) bindings[5];
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x20 is the full-refresh bit. Every mask in executeBindings includes it, so the first
        // pass writes every bound view.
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
    // Each id matches the one its setter passes to notifyPropertyChanged; an unknown id returns
    // false.
    if (38 == variableId) {
      setItem((ResourceItem) variable);
    }
    else if (33 == variableId) {
      // The Boolean is unboxed for setIsDownloading, so a null value throws NullPointerException.
      setIsDownloading((Boolean) variable);
    }
    else if (67 == variableId) {
      // The cast is unchecked: the TruncateAt type argument is not verified at runtime.
      setTruncateAt((android.databinding.ObservableField<android.text.TextUtils.TruncateAt>) variable);
    }
    else if (18 == variableId) {
      setDownloadingsize((java.lang.String) variable);
    }
    else if (55 == variableId) {
      setSize((java.lang.String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setItem(@Nullable ResourceItem Item) {
    this.mItem = Item;
    synchronized(this) {
      // Bit 0x2 marks the item; the 0x22 mask in executeBindings reacts to it.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(38);
    super.requestRebind();
  }

  @Nullable
  public ResourceItem getItem() {
    return mItem;
  }
  public void setIsDownloading(boolean IsDownloading) {
    this.mIsDownloading = IsDownloading;
    synchronized(this) {
      // Bit 0x4 drives the three visibility updates in executeBindings.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(33);
    super.requestRebind();
  }

  public boolean getIsDownloading() {
    return mIsDownloading;
  }
  public void setTruncateAt(@Nullable android.databinding.ObservableField<android.text.TextUtils.TruncateAt> TruncateAt) {
    this.mTruncateAt = TruncateAt;
  }

  @Nullable
  public android.databinding.ObservableField<android.text.TextUtils.TruncateAt> getTruncateAt() {
    return mTruncateAt;
  }
  public void setDownloadingsize(@Nullable java.lang.String Downloadingsize) {
    this.mDownloadingsize = Downloadingsize;
    synchronized(this) {
      // Bit 0x8 only triggers a rewrite of the downloading label's text.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(18);
    super.requestRebind();
  }

  @Nullable
  public java.lang.String getDownloadingsize() {
    return mDownloadingsize;
  }
  public void setSize(@Nullable java.lang.String Size) {
    this.mSize = Size;
    synchronized(this) {
      // Bit 0x10 only triggers a rewrite of the size label's text.
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(55);
    super.requestRebind();
  }

  @Nullable
  public java.lang.String getSize() {
    return mSize;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 is the only slot reserved in the constructor; any other id falls through to false.
    switch (localFieldId) {
      case 0 :
        return onChangeTruncateAt((android.databinding.ObservableField<android.text.TextUtils.TruncateAt>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeTruncateAt(android.databinding.ObservableField<android.text.TextUtils.TruncateAt> TruncateAt, int fieldId) {
    // A fieldId of 0 means the whole field changed. Only that case sets bit 0x1 and returns true,
    // which tells the base class to rebind.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Snapshot and clear under the lock, so bits set by a concurrent setter survive for the next
    // pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }

    tv.torridex.recruit.bean.resource.ResourceItem item = mItem;
    java.lang.String itemFilename = null;
    int isDownloadingViewVISIBLEViewGONE = 0;
    int isDownloadingViewGONEViewVISIBLE = 0;
    int isDownloadingViewVISIBLEViewINVISIBLE = 0;
    boolean isDownloading = mIsDownloading;
    java.lang.String downloadingsize = mDownloadingsize;
    java.lang.String size = mSize;

    // 0x22 fires on an item change or a full refresh; a null item leaves filename null, which
    // clears the label.
    if ((dirtyFlags & 0x22L) != 0) {


      if (item != null) {
        // read item.filename
        itemFilename = item.getFilename();
      }
    }
    // 0x24 fires on an isDownloading change or a full refresh.
    if ((dirtyFlags & 0x24L) != 0) {
      // The 0x100 to 0x800 bits record which branch was taken, but only in this local copy;
      // mDirtyFlags is not changed.
      if((dirtyFlags & 0x24L) != 0) {
        if(isDownloading) {
                dirtyFlags |= 0x200L;
                dirtyFlags |= 0x800L;
        }
        else {
                dirtyFlags |= 0x100L;
                dirtyFlags |= 0x400L;
        }
      }


        // read isDownloading ? View.VISIBLE : View.GONE
        isDownloadingViewVISIBLEViewGONE = (isDownloading) ? (View.VISIBLE) : (View.GONE);

        // read isDownloading ? View.GONE : View.VISIBLE
        isDownloadingViewGONEViewVISIBLE = (isDownloading) ? (View.GONE) : (View.VISIBLE);

        // read isDownloading ? View.VISIBLE : View.INVISIBLE
        isDownloadingViewVISIBLEViewINVISIBLE = (isDownloading) ? (View.VISIBLE) : (View.INVISIBLE);
    }
    // Example: true shows the downloading label and the progress bar and sets the size label to
    // GONE. False shows the size label, sets the downloading label to GONE and makes the progress
    // bar INVISIBLE, so it keeps its space.
    if ((dirtyFlags & 0x24L) != 0) {

        this.filedonwloading.setVisibility(isDownloadingViewVISIBLEViewGONE);
        this.filesize.setVisibility(isDownloadingViewGONEViewVISIBLE);
        this.progressbar.setVisibility(isDownloadingViewVISIBLEViewINVISIBLE);
    }
    if ((dirtyFlags & 0x22L) != 0) {

        android.databinding.adapters.TextViewBindingAdapter.setText(this.filename, itemFilename);
    }
    // Each text mask pairs one variable bit with the full-refresh bit, so setting one size string
    // does not rewrite the other label.
    if ((dirtyFlags & 0x28L) != 0) {

        android.databinding.adapters.TextViewBindingAdapter.setText(this.filedonwloading, downloadingsize);
    }
    if ((dirtyFlags & 0x30L) != 0) {

        android.databinding.adapters.TextViewBindingAdapter.setText(this.filesize, size);
    }
  }

  @NonNull
  public static ItemResourceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemResourceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // DataBindingUtil inflates item_resource, attaches it to root if requested, and returns this
    // binding type.
    return (ItemResourceBinding) DataBindingUtil.inflate(inflater, R.layout.item_resource, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemResourceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemResourceBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // Inflates detached from any parent, then goes through bind so the layout tag is checked.
    return bind(inflater.inflate(R.layout.item_resource, null, false), bindingComponent);
  }

  @NonNull
  public static ItemResourceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemResourceBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Rejects any root whose tag is not layout/item_resource_0 by throwing RuntimeException.
    if (!"layout/item_resource_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ItemResourceBinding(bindingComponent, view);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): truncateAt
      flag 1 (0x2L): item
      flag 2 (0x4L): isDownloading
      flag 3 (0x8L): downloadingsize
      flag 4 (0x10L): size
      flag 5 (0x20L): null
    flag mapping end*/
}
