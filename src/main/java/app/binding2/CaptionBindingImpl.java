/*
 * Binds one checklist category row. setItem and setHandler each store their variable, set their
 * dirty bit and ask for a rebind. executeBindings then takes and clears the bits under the lock
 * and writes only the views those bits touch. The overlay's click listener is installed once, on
 * the full rebind the constructor triggers, and reads the current row and handler when a click
 * happens.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding.ViewExtensionsKt;
import app.click.ClickListener;
import checklist.ChecklistEventListener;
import checklist.ChecklistRow;

/**
 * Category header row of a checklist (item_checklist_category, as ItemAdapter binds it: row id 101,
 * handler id 31). The caption shows the category name, the icon is selected while the category is
 * collapsed, and a click on the overlay reports the category to the handler. Dirty bits: 0x1 row,
 * 0x2 handler, 0x4 full rebind.
 */
public class CaptionBindingImpl extends CaptionBinding implements ClickListener.ClickCallback {

  @Nullable
  private static final IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  /**
   * All bits start set until the constructor's invalidateAll narrows them to the full-rebind bit;
   * the field is read and written only under synchronized(this).
   */
  private long mDirtyFlags = -1L;

  // views
  @NonNull
  private final ConstraintLayout rootLayout;
  /**
   * A single listener with callback id 1 serves every rebind and forwards its clicks to
   * onItemClick.
   */
  private final View.OnClickListener clickListener;

  public CaptionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Four tagged views are looked up in the root: the layout at 0, the caption at 1, the icon at
    // 2 and the overlay at 3.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private CaptionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // There are no observed fields: the row is read only when it is set, so onFieldChange never
    // has a change to report.
    super(bindingComponent, root, 0
        , (View) bindings[3]
        , (ImageView) bindings[2]
        , (TextView) bindings[1]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.captionView.setTag(null);
    this.iconView.setTag(null);
    this.overlayView.setTag(null);
    setRootTag(root);
    // listeners
    clickListener = new ClickListener(this, 1);
    // Forces the first bind, which also installs the click listener.
    invalidateAll();
  }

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

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Ids not handled here return false, so the caller knows this row has no such variable.
    if (101 == variableId) {
      setItem((ChecklistRow.ChecklistCategoryRow) variable);
    }
    else if (31 == variableId) {
      setHandler((ChecklistEventListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setItem(@Nullable ChecklistRow.ChecklistCategoryRow Item) {
    this.mItemState = Item;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(101);
    super.requestRebind();
  }
  public void setHandler(@Nullable ChecklistEventListener Handler) {
    this.mViewState = Handler;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(31);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taking and clearing the bits under one lock means a setter that runs during the bind marks
      // a fresh rebind instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ChecklistRow.ChecklistCategoryRow item = mItemState;
    java.lang.String itemName = null;
    boolean itemIsCollapsed = false;

    // Mask 0x5 means a new row or a full rebind. A new handler alone needs no view update, since
    // the click reads the handler when it happens.
    if ((dirtyFlags & 0x5L) != 0) {
        // With a null row the caption is cleared and the icon is left unselected.
        if (item != null) {
            // read item.name
            itemName = item.getName();
            // read item.isCollapsed
            itemIsCollapsed = item.isCollapsed();
        }
        TextViewBindingAdapter.setText(this.captionView, itemName);
        this.iconView.setSelected(itemIsCollapsed);
    }
    // Only the full rebind sets the listener; later row changes keep it.
    if ((dirtyFlags & 0x4L) != 0) {
        ViewExtensionsKt.setClickListener(this.overlayView, clickListener, null);
    }
  }

  // callback impls
  @Override
  public final void onItemClick(int flag, android.view.View view) {
        // Both are read at click time, so the latest row and handler get the click; the flag is
        // not checked.
        ChecklistEventListener handler = this.mViewState;
        ChecklistRow.ChecklistCategoryRow item = this.mItemState;
        // Clicks with no handler or no row are ignored.
        if (handler != null && item != null) {
            handler.onCategoryClick(item);
        }
  }
}
