/*
 * Binds a placeholder whose only view, a ShimmerFrameLayout at the root, is passed to
 * setShimmerVisible with true on the first binding pass. The class has no variables and no
 * observable fields. Its only dirty bit is the full-rebind bit 0x1, which invalidateAll sets.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.ViewExtensionsKt;

import com.facebook.shimmer.ShimmerFrameLayout;

public class ItemShimmerBinding extends PlaceholderBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final ShimmerFrameLayout shimmerLayout;

  // state
  private long dirtyFlags = -1L;
  public ItemShimmerBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    // One binding slot: the shimmer layout, which is also the root view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private ItemShimmerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        );
    this.shimmerLayout = (ShimmerFrameLayout) bindings[0];
    this.shimmerLayout.setTag(null);
    setRootTag(root);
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
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    // Returns true for every variable id without storing anything.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // Only invalidateAll sets bit 0x1, so this call runs on the first pass and after any later
    // full invalidation.
    if ((dirtyFlags & 0x1L) != 0) {
      ViewExtensionsKt.setShimmerVisible(this.shimmerLayout, true);
    }
  }
}
