/*
 * Binds a history row from a UserHistoryItem, a TripHistoryListener and a position Integer,
 * filling two text views and two image views inside a clickable constraint layout. Setters set
 * dirty bits and request a rebind. executeBindings reads all item fields together under mask 0xa
 * and sets the ripple background and click listener only on a full invalidate. A click sends the
 * item's history and the position to the listener.
 */
package app.binding2;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.ViewExtensionsKt;
import app.click.ClickListener;
import app.trip.history.TripHistoryListener;
import res.Dimens;
import res.Ids;
import app.feature.search.UserHistoryItem;

public class ItineraryDayHeaderBinding2 extends IconTextBinding3 implements ClickListener.ClickCallback {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The text container has no expression and is mapped by id into slot 5 of the six-entry array.
    sViewsWithIds.put(Ids.text_container, 5);
  }
  // views
  @NonNull
  private final ConstraintLayout rootLayout;
  @NonNull
  private final ImageView defaultIconView;
  private final View.OnClickListener clickListener;

  public ItineraryDayHeaderBinding2(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ItineraryDayHeaderBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields: nothing here is observed, so onFieldChange returns false and only setters
    // or invalidateAll cause rebinds.
    super(bindingComponent, root, 0
      , (TextView) bindings[2]
      , (ImageView) bindings[3]
      , (LinearLayout) bindings[5]
      , (TextView) bindings[1]
      );
    this.titleText.setTag(null);
    this.iconView.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Slot 4 is held here, not in the base class; it receives the item's default icon resource.
    this.defaultIconView = (ImageView) bindings[4];
    this.defaultIconView.setTag(null);
    this.countText.setTag(null);
    setRootTag(root);
    // listeners
    this.clickListener = new ClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x8 lies in the item mask 0xa, so a full invalidate rewrites every view and also
        // reapplies the ripple and click listener.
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

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Ids 31, 49 and 64 select the listener, the item and the position; any other id returns
    // false.
    if (31 == variableId) {
      setPresenter((TripHistoryListener) variable);
    }
    else if (49 == variableId) {
      setItem((UserHistoryItem) variable);
    }
    else if (64 == variableId) {
      setPosition((Integer) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setPresenter(TripHistoryListener presenter) {
    this.model = presenter;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(31);
    super.requestRebind();
  }
  public void setItem(UserHistoryItem item) {
    this.presenter = item;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(49);
    super.requestRebind();
  }
  public void setPosition(Integer position) {
    // Bit 0x4 is tested by no mask in executeBindings, so a new position changes no view and is
    // read only on click.
    this.colorRes = position;
    synchronized(this) {
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(64);
    super.requestRebind();
  }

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
    UserHistoryItem item = presenter;
    // 0xa is the item bit 0x2 plus the full-invalidate bit 0x8.
    long itemFlags = dirtyFlags & 0xaL;
    int itemDefaultIconResId = 0;
    String itemDescriptionText;
    boolean emptyImage;
    String itemTitle;
    String itemImageUrl;

    if (itemFlags != 0) {
      if (item != null) {
        itemTitle = item.getTitle();
        itemImageUrl = item.getImageUrl();
        itemDescriptionText = item.getDescriptionText();
        itemDefaultIconResId = item.getDefaultIconResId();
      } else {
        // A null item clears the views: null texts, a null image URL and resource id 0.
        itemDefaultIconResId = 0;
        itemTitle = null;
        itemImageUrl = null;
        itemDescriptionText = null;
      }
      // Example: a null or empty image URL gives true, which is the flag passed for the default
      // icon view; any non-empty URL gives false.
      emptyImage = TextUtils.isEmpty(itemImageUrl);
    } else {
      emptyImage = false;
      itemTitle = null;
      itemDescriptionText = null;
      itemImageUrl = null;
    }
    if (itemFlags != 0) {
      // titleText receives the description and countText receives the title.
      TextViewBindingAdapter.setText(this.titleText, itemDescriptionText);
      Boolean alwaysTrue;
      // Only the URL and two TRUE flags are given to loadImage; every other option is null.
      app.binding.ImageViewBindingAdapterKt.loadImage(this.iconView, itemImageUrl, null, null, null, null, null, null, null, alwaysTrue = Boolean.TRUE, alwaysTrue, null, null, null, null, null, null, null);
      app.binding.ImageViewBindingAdapterKt.setImageResourceId(this.defaultIconView, itemDefaultIconResId);
      ViewExtensionsKt.setVisibleOrGone(this.defaultIconView, emptyImage);
      TextViewBindingAdapter.setText(this.countText, itemTitle);
    }
    if ((dirtyFlags & 0x8L) != 0) {
      View view = this.rootLayout;
      // The ripple radius and click listener do not depend on any variable, so they are set only
      // on a full invalidate.
      ViewExtensionsKt.setRippleBackground(view, null, view.getResources().getDimension(Dimens.history_item_ripple_radius), null, Boolean.TRUE);
      ViewExtensionsKt.setClickListener(this.rootLayout, this.clickListener, null);
    }
  }

  @Override
  public final void onItemClick(int callbackArg_0, View callbackArg_1) {
    TripHistoryListener model = this.model;
    UserHistoryItem presenter = this.presenter;
    Integer colorRes = this.colorRes;
    // Both the listener and the item must be set; the position may be null and is passed on
    // unchanged.
    if ((model != null) && (presenter != null)) {
      model.onHistoryClick(presenter.getHistory(), colorRes);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): presenter
        flag 2 (0x4L): colorRes
        flag 3 (0x8L): invalidateAll
    flag mapping end*/
}
