/*
 * Binds one BriefPreach to a row that holds a rounded thumbnail, a title and a time label. Setting
 * the item through setItem or setVariable sets a dirty bit and requests a rebind. executeBindings
 * later takes a snapshot of the bits, reads the item's fields and pushes them into the views.
 * Instances come from the static inflate and bind methods, which run the constructor, and the
 * constructor's invalidateAll makes the first pass write every view. mDirtyFlags is the state
 * shared between the setters and the binding pass, and it is only read or written while holding
 * the object lock.
 */
package tv.torridex.recruit.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import tv.torridex.recruit.R;
import tv.torridex.recruit.bean.mine.BriefPreach;
import tv.torridex.recruit.common.bindings.ImageViewBindings;
import tv.torridex.recruit.common.manager.TransformationManagers;
import tv.torridex.recruit.common.util.TimeUtils;

public class ItemRecuitPreachBinding extends android.databinding.ViewDataBinding {

  @Nullable
  private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    // The unread label has no binding expression, so it is registered only by id and mapBindings
    // places it at index 4.
    sViewsWithIds.put(R.id.item_unread, 4);
  }
  // views
  @NonNull
  public final tv.torridex.recruit.ui.widget.image.AspectRatioImageView itemStreamImage;
  @NonNull
  public final TextView itemTitle;
  @NonNull
  public final TextView itemUnread;
  @NonNull
  private final RelativeLayout mboundView0;
  @NonNull
  private final TextView mboundView3;
  // variables
  @Nullable
  private BriefPreach mItem;

  public ItemRecuitPreachBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The trailing 0 means no observable fields are watched, which is why onFieldChange returns
    // false.
    super(bindingComponent, root, 0);
    // Five slots: indices 0 to 3 are views that carry binding expressions, and index 4 is the
    // unread label found by id.
    final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
    this.itemStreamImage = (tv.torridex.recruit.ui.widget.image.AspectRatioImageView) bindings[1];
    this.itemStreamImage.setTag(null);
    this.itemTitle = (TextView) bindings[2];
    this.itemTitle.setTag(null);
    // Unlike the other views, its tag is not cleared, because no expression binds it.
    this.itemUnread = (TextView) bindings[4];
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView3 = (TextView) bindings[3];
    this.mboundView3.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigning instead of OR-ing replaces the all-ones starting value with only the 0x2
        // full-refresh bit, which the 0x3 mask in executeBindings still catches.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit, whether an item change or a full refresh, means a binding pass is still owed.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 38 is the same id that setItem passes to notifyPropertyChanged; any other id returns false
    // so the caller knows nothing was set.
    if (38 == variableId) {
      // A value of another type throws ClassCastException here.
      setItem((BriefPreach) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setItem(@Nullable BriefPreach Item) {
    this.mItem = Item;
    synchronized(this) {
      // Bit 0x1 marks the item as changed; OR keeps any refresh bit that is already pending.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(38);
    super.requestRebind();
  }

  @Nullable
  public BriefPreach getItem() {
    return mItem;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable field is registered, so a field callback never triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    // The flags are copied and cleared inside the lock, so a setter that runs during this pass
    // sets bits for the next pass instead of having them wiped.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }

    java.lang.String javaLangStringItemCreatedAtAndroidDatabindingCommonUtilTimeUtilsGetCurrentYearTimeJavaLangStringMItemCreatedAt = null;
    java.lang.String itemCreatedAt = null;
    String androidDatabindingCommonUtilTimeUtilsGetCurrentYearTimeItemCreatedAtInt = null;
    java.lang.String itemTitle = null;
    BriefPreach item = mItem;
    java.lang.String itemThumbnailUrl = null;

    // Mask 0x3 covers the item bit and the full-refresh bit, so either setItem (0x1) or
    // construction (0x2) reaches this block.
    if ((dirtyFlags & 0x3L) != 0) {


      // With a null item all three strings stay null, which clears the title and passes a null url
      // to the loader.
      if (item != null) {
        // read item.createdAt
        itemCreatedAt = item.getCreatedAt();
        // read item.title
        itemTitle = item.getTitle();
        // read item.thumbnailUrl
        itemThumbnailUrl = item.getThumbnailUrl();
      }


      // read TimeUtils.getCurrentYearTime(item.createdAt)
      androidDatabindingCommonUtilTimeUtilsGetCurrentYearTimeItemCreatedAtInt = TimeUtils.getCurrentYearTime(itemCreatedAt);


      // read java.lang.String.valueOf(TimeUtils.getCurrentYearTime(item.createdAt))
      javaLangStringItemCreatedAtAndroidDatabindingCommonUtilTimeUtilsGetCurrentYearTimeJavaLangStringMItemCreatedAt = java.lang.String.valueOf(androidDatabindingCommonUtilTimeUtilsGetCurrentYearTimeItemCreatedAtInt);
    }
    // The same 0x3 mask guards all three writes, so the views are always refreshed together.
    if ((dirtyFlags & 0x3L) != 0) {

        // The thumbnail url goes to the loader together with R.drawable.img_list_bg and a round(8)
        // transformation.
        ImageViewBindings.loadImage(this.itemStreamImage, itemThumbnailUrl, R.drawable.img_list_bg, TransformationManagers.round(8));
        android.databinding.adapters.TextViewBindingAdapter.setText(this.itemTitle, itemTitle);
        // The time label gets String.valueOf of the TimeUtils result; getCurrentYearTime is called
        // even when no item is set, and in that case it receives a null createdAt.
        android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, javaLangStringItemCreatedAtAndroidDatabindingCommonUtilTimeUtilsGetCurrentYearTimeJavaLangStringMItemCreatedAt);
    }
  }

  @NonNull
  public static ItemRecuitPreachBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default binding component when the caller supplies none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemRecuitPreachBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // DataBindingUtil inflates item_recuit_preach, attaches it to root if requested, and returns
    // the binding for it.
    return (ItemRecuitPreachBinding) DataBindingUtil.inflate(inflater, R.layout.item_recuit_preach, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemRecuitPreachBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemRecuitPreachBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // Inflates without a parent, so no parent layout params apply, and then goes through bind for
    // the tag check.
    return bind(inflater.inflate(R.layout.item_recuit_preach, null, false), bindingComponent);
  }

  @NonNull
  public static ItemRecuitPreachBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemRecuitPreachBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // The root's tag must be layout/item_recuit_preach_0; a view inflated from any other layout
    // throws RuntimeException.
    if (!"layout/item_recuit_preach_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ItemRecuitPreachBinding(bindingComponent, view);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): item
      flag 1 (0x2L): null
    flag mapping end*/
}
