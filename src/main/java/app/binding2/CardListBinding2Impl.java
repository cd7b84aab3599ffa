/*
 * Binds one add-item row the same way. Each setter stores its variable, sets its dirty bit and
 * requests a rebind, and executeBindings consumes the bits under the lock. The row's editing flag
 * drives its visibility and enabled state together. The root's click listener is installed once,
 * on the first full rebind, and each click reads the current row and handler.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.binding.ViewExtensionsKt;
import app.click.ClickListener;
import checklist.ChecklistEventListener;
import checklist.ChecklistRow;

/**
 * Add-item row of a checklist category (item_checklist_add_item). Dirty bits are 0x1 for the
 * handler, 0x2 for the row and 0x4 for a full rebind. Like the add-category row, it is hidden
 * (keeping its space) while the list is being edited, and a click asks the handler to add an item.
 */
public class CardListBinding2Impl extends CardListBinding2 implements ClickListener.ClickCallback {

  @Nullable
  private static final IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  /**
   * The flags stay -1 until the constructor's invalidateAll leaves only 0x4.
   */
  private long mDirtyFlags = -1L;

  // views
  @NonNull
  private final ConstraintLayout rootLayout;
  private final View.OnClickListener clickListener;

  public CardListBinding2Impl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Three tagged views are looked up: the root layout at 0, the icon at 1 and the separator at
    // 2.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private CardListBinding2Impl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // There are no observed fields. Editing is read only in a bind, so toggling it on the same row
    // object changes nothing until setItem or invalidateAll runs again.
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (View) bindings[2]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.iconView.setTag(null);
    this.separatorView.setTag(null);
    setRootTag(root);
    // listeners
    clickListener = new ClickListener(this, 1);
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
    // Unknown ids return false and leave the binding unchanged.
    if (31 == variableId) {
      setHandler((ChecklistEventListener) variable);
    }
    else if (101 == variableId) {
      setItem((ChecklistRow.ChecklistAddItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setHandler(@Nullable ChecklistEventListener Handler) {
    this.viewModel = Handler;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(31);
    super.requestRebind();
  }
  public void setItem(@Nullable ChecklistRow.ChecklistAddItem Item) {
    this.listHandler = Item;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(101);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Clearing under the lock lets a setter called mid-bind schedule another rebind.
      mDirtyFlags = 0;
    }
    ChecklistRow.ChecklistAddItem item = listHandler;
    int rootVisibility = View.VISIBLE;

    // Mask 0x6 means a new row or a full rebind; a handler change alone (0x1) touches no view.
    if ((dirtyFlags & 0x6L) != 0) {
        // A null row counts as not editing, so the row stays visible.
        boolean itemIsEditing = item != null && item.isEditing();
        if (itemIsEditing) {
            // INVISIBLE rather than GONE keeps the row's height, so the list does not shift while
            // editing.
            rootVisibility = View.INVISIBLE;
        }
        // Visibility is written on every row bind, so a row that stops editing is shown again.
        this.rootLayout.setVisibility(rootVisibility);
        // Disabling the root as well keeps the hidden row from acting on clicks.
        this.rootLayout.setEnabled(!itemIsEditing);
    }
    if ((dirtyFlags & 0x4L) != 0) {
        // The listener is installed once, and later row changes keep it.
        ViewExtensionsKt.setClickListener(this.rootLayout, clickListener, null);
    }
  }

  // callback impls
  @Override
  public final void onItemClick(int flag, android.view.View view) {
        // The handler and row are read at click time; the flag is ignored.
        ChecklistEventListener handler = this.viewModel;
        ChecklistRow.ChecklistAddItem item = this.listHandler;
        // Clicks with no handler or no row are ignored.
        if (handler != null && item != null) {
            handler.onAddItemClick(item);
        }
  }
}
