/*
 * Data binding for a ConstraintLayout root that holds image views and two dividers, which are
 * handed to the ThumbnailListBinding constructor. Its only binding gives the root a rounded
 * outline on every edge, sized by the corner_radius dimension. The constructor maps the views,
 * marks the binding dirty and requests a rebind; executeBindings then applies the outline when it
 * consumes the dirty flag.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.ViewExtensionsKt;
import app.feature.image.Edge;
import res.R;

public class ConstraintIconBinding extends ThumbnailListBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // The image ids are the ones ReplyImageModularView looks up (singleImage, firstImage, ...).
    sViewsWithIds.put(R.id.middleImage, 1);
    sViewsWithIds.put(R.id.singleImage, 2);
    sViewsWithIds.put(R.id.firstImage, 3);
    sViewsWithIds.put(R.id.divider_top, 4);
    sViewsWithIds.put(R.id.divider_left, 5);
    sViewsWithIds.put(R.id.lastImage, 6);
  }

  // views
  @NonNull
  private final ConstraintLayout rootLayout;

  public ConstraintIconBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the view tree once and fills a 7-slot array, and the private constructor
    // casts each slot to its view type.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ConstraintIconBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, //
        (ImageView) bindings[2]
        , //
        (ImageView) bindings[3]
        , //
        (View) bindings[5]
        , //
        (ImageView) bindings[6]
        , //
        (ImageView) bindings[1]
        , (View) bindings[4]
    );
    this.rootLayout = (ConstraintLayout) bindings[0];
    // Clears the root's tag now that mapping has placed the view in its slot.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit 0x1 is the only flag, and executeBindings tests it to apply the outline.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // Snapshots and clears the flags under the lock, so a flag set by another thread after this
      // point survives for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x1L) != 0) {
      // set rootLayout.outline
      ViewExtensionsKt.setCornerOutline(rootLayout, Edge.ALL, rootLayout.getResources().getDimension(R.dimen.corner_radius));
    }
  }

  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
}
