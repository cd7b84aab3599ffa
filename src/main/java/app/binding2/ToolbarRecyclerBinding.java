/*
 * Binds a screen with a toolbar, a recycler view and one view wrapped by a separate binding. It
 * has no variables or expressions, so its update cycle only clears the dirty flags.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;

public class ToolbarRecyclerBinding extends ToolbarListBinding3  {

  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Only toolbar and recyclerView are mapped by id, at slots 2 and 3 of the four slots passed to
   * mapBindings.
   */
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(app.di2.ViewIds.toolbar, 2);
    sViewsWithIds.put(app.di2.ViewIds.recyclerView, 3);
  }

  // mapped fields
  @NonNull
  private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
  private final app.binding2.InflatedBinding mboundView1;

  public ToolbarRecyclerBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ToolbarRecyclerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (androidx.recyclerview.widget.RecyclerView) bindings[3]
      , (androidx.appcompat.widget.Toolbar) bindings[2]
      );
    // Slot 1 may be empty after mapping; in that case mboundView1 stays null instead of binding a
    // null view.
    this.mboundView1 = bindings[1] != null ? app.binding2.InflatedBinding.bind((View) bindings[1]) : null;
    this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
    this.mboundView0.setTag(null);

    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x1 is the only flag, and it just marks a pending pass.
        mDirtyFlags = 0x1L;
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
    // Returns true for any id without storing anything.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }


  @Override
  protected void executeBindings() {
    // With nothing to bind, the pass only resets the flags, so hasPendingBindings turns false.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
