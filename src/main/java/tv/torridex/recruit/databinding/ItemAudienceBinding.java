/*
 * Binds a StreamAudienceItem to a list row, loading its avatar URL into an ImageView and its
 * display name into a TextView. The item is registered as an observable, so both a whole-item
 * change and changes to either single property set their own dirty bit. executeBindings then
 * reloads the image or rewrites the text only when its bits are set, so a name change does not
 * reload the avatar.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import tv.torridex.recruit.R;
import tv.torridex.recruit.bean.preach.StreamAudienceItem;
import tv.torridex.recruit.common.bindings.ImageViewBindings;
import tv.torridex.recruit.common.manager.TransformationManagers;

public class ItemAudienceBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;
  @NonNull
  private final ImageView mboundView1;
  @NonNull
  private final TextView mboundView2;
  // variables
  @Nullable
  private StreamAudienceItem mAudience;

  public ItemAudienceBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // One observable slot is reserved, used by the audience item in slot 0.
    super(bindingComponent, root, 1);
    final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (ImageView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (TextView) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Sets only the invalidate-all bit (0x8), which both masks in executeBindings include.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x8L;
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
   * Only variable id 2 is accepted and routed to setAudience.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      if (2 == variableId) {
        setAudience((StreamAudienceItem) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  public void setAudience(@Nullable StreamAudienceItem Audience) {
    // Registering the item in slot 0 makes its property notifications arrive in onChangeAudience;
    // passing null removes the earlier listener.
    updateRegistration(0, Audience);
    this.mAudience = Audience;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }
  @Nullable
  public StreamAudienceItem getAudience() {
    return mAudience;
  }

  /**
   * The audience item is the only observable, so slot 0 is the only case handled.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeAudience((StreamAudienceItem) object
      , fieldId);
    }
    return false;
  }
  private boolean onChangeAudience(StreamAudienceItem Audience
, int fieldId) {
    // fieldId 0 means the whole item changed and sets the audience bit (0x1); fieldId 4 sets the
    // avatarUrl bit (0x2) and 17 sets the displayName bit (0x4); any other property change returns
    // false and causes no rebind.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == 4) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == 17) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String audienceUrl = null;
    String audienceDisplayName = null;
    StreamAudienceItem audience = mAudience;

    // 0xf covers all four flag bits.
    if ((dirtyFlags & 0xfL) != 0) {
        // 0xb joins audience (0x1), avatarUrl (0x2) and invalidate-all (0x8); for example a
        // displayName change sets only 0x4, and 0x4 & 0xb is 0, so the URL is not re-read.
        if ((dirtyFlags & 0xbL) != 0) {
            // With a null item the URL and name stay null and are still passed to the views below.
            if (audience != null) {
                audienceUrl = audience.getAvatarUrl();
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            if (audience != null) {
                audienceDisplayName = audience.getDisplayName();
            }
        }
    }
    if ((dirtyFlags & 0xbL) != 0) {
        // The image is loaded with R.drawable.img_original_handpic and
        // TransformationManagers.cicle() as the extra arguments to ImageViewBindings.loadImage.
        ImageViewBindings.loadImage(this.mboundView1, audienceUrl, R.drawable.img_original_handpic, TransformationManagers.cicle());
    }
    // 0xd joins audience (0x1), displayName (0x4) and invalidate-all (0x8), so only those changes
    // rewrite the text.
    if ((dirtyFlags & 0xdL) != 0) {
        TextViewBindingAdapter.setText(this.mboundView2, audienceDisplayName);
    }
  }

  @NonNull
  public static ItemAudienceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ItemAudienceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<ItemAudienceBinding>inflate(inflater, R.layout.item_audience, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ItemAudienceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ItemAudienceBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    return bind(inflater.inflate(R.layout.item_audience, null, false), bindingComponent);
  }
  @NonNull
  public static ItemAudienceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ItemAudienceBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Only a view whose tag marks it as the item_audience root is accepted; any other throws a
    // RuntimeException.
    if (!"layout/item_audience_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ItemAudienceBinding(bindingComponent, view);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): audience
      flag 1 (0x2L): audience.avatarUrl
      flag 2 (0x4L): audience.displayName
      flag 3 (0x8L): invalidate all
    flag mapping end*/
}
