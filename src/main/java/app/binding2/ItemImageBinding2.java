/*
 * Binds a selectable image row: the image view is shown only while the bound item's selectedState
 * ObservableBoolean is true, and tapping the root clears the selection. That observable is
 * registered in slot 0. When it changes, onFieldChange sets dirty bit 0x1 and a rebind follows
 * without any setter call. Setters store the listener or the item, set their own bit and request a
 * rebind; executeBindings consumes the bits under the lock.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import app.binding.ViewExtensionsKt;
import app.click.ClickListener;
import app.dialog.ItemActionListener;
import app.dialog.PlanAdapter;

public class ItemImageBinding2 extends ItemDetailBinding2 implements ClickListener.ClickCallback {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  // views
  @NonNull private final ConstraintLayout rootLayout;

  @NonNull private final ImageView imageView;

  // listeners
  private final View.OnClickListener clickListener;

  // state
  private long dirtyFlags = -1L;

  public ItemImageBinding2(DataBindingComponent bindingComponent, @NonNull View root) {
    this(
        bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private ItemImageBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field slot is reserved for the selectedState observable that executeBindings
    // registers.
    super(bindingComponent, root, 1);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.imageView = (android.widget.ImageView) bindings[1];
    this.imageView.setTag(null);
    setRootTag(root);
    clickListener = new ClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Dirty bits are 0x1 for a selectedState change, 0x2 for the action listener, 0x4 for the
      // item and 0x8 for a full rebind.
      dirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        {
          return onChangeImageViewModel((androidx.databinding.ObservableBoolean) object, fieldId);
        }
    }
    return false;
  }

  private boolean onChangeImageViewModel(androidx.databinding.ObservableBoolean ImageViewModel, int fieldId) {
    // ObservableBoolean.set reports field id 0. Returning true makes the base class schedule a
    // rebind that picks up bit 0x1.
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void onItemClick(int sourceId, View callbackArg_0) {
    // The listener is read at click time, so setting it needs no view update, and its bit 0x2 is
    // never checked in executeBindings.
    final ItemActionListener imageViewModel = this.actionViewModel;
    if (imageViewModel != null) {
      imageViewModel.onSelectionCleared();
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (31 == variableId) {
      setImageViewModel((ItemActionListener) variable);
    } else if (49 == variableId) {
      setImageViewData((PlanAdapter.PlanItem) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setImageViewModel(@Nullable ItemActionListener ImageViewModel) {
    this.actionViewModel = ImageViewModel;
    synchronized (this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(31);
    super.requestRebind();
  }

  public void setImageViewData(@Nullable PlanAdapter.PlanItem ImageViewData) {
    this.itemViewModel = ImageViewData;
    synchronized (this) {
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(49);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    PlanAdapter.PlanItem imageViewData = this.itemViewModel;
    boolean imageViewDataSelected = false;
    // 0xd covers the selectedState bit (0x1), the item bit (0x4) and the full-rebind bit (0x8).
    // For example, setImageViewData sets 0x4, and 0x4 & 0xd = 0x4, so the observable is reread and
    // the visibility reset. setImageViewModel alone sets 0x2, and 0x2 & 0xd = 0, so nothing here
    // runs.
    long dirtyFlagsOrLe1 = dirtyFlags & 0xdL;
    ObservableBoolean imageViewModelSelectedState = null;
    if (dirtyFlagsOrLe1 != 0) {
      if (imageViewData != null) {
        // read imageViewData.selectedState
        imageViewModelSelectedState = imageViewData.getSelectedState();
      }
      // Switches the watched observable to the current item's one. Passing null when there is no
      // item drops the old registration, so a previous item can no longer trigger rebinds.
      updateRegistration(0, imageViewModelSelectedState);

      // With no item or no observable the image stays gone, because the flag keeps its false
      // default.
      if (imageViewModelSelectedState != null) {
        // read imageViewData.selectedState.get()
        imageViewDataSelected = imageViewModelSelectedState.get();
      }
    }

    if ((dirtyFlags & 0x8L) != 0) {
      // Applied only on the full-rebind pass because the listener object stays the same for the
      // binding's whole life.
      ViewExtensionsKt.setClickListener(this.rootLayout, clickListener, null);
    }
    if (dirtyFlagsOrLe1 != 0) {
      ViewExtensionsKt.setVisibleOrGone(this.imageView, imageViewDataSelected);
    }
  }
}
