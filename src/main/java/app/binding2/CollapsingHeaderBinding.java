/*
 * Binds a collapsing app-bar screen whose header image, title text and recycler view are found
 * once in the constructor. An optional included toolbar is wrapped in its own binding. A single
 * dirty bit, set by invalidateAll, makes the framework call executeBindings, which only clears it.
 * setVariable is the generic entry point and routes id 101 to setViewState.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.R;
import app.config.tokens.PoiProposalViewModel;

public class CollapsingHeaderBinding extends AppBarRecyclerBinding2 {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new android.util.SparseIntArray();
    // Views with ids take slots 2 to 5 of the array built by mapBindings; slot 0 is cast to the
    // coordinator layout and slot 1 is read as the toolbar view.
    sViewsWithIds.put(R.id.app_bar_layout, 2);
    sViewsWithIds.put(R.id.header_image, 3);
    sViewsWithIds.put(R.id.title_text, 4);
    sViewsWithIds.put(R.id.recycler_view, 5);
  }

  private final InflatedBinding toolbarBinding;
  private long dirtyFlags = -1L;

  public CollapsingHeaderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private CollapsingHeaderBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (com.google.android.material.appbar.AppBarLayout) bindings[2],
        (android.widget.ImageView) bindings[3], (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0],
        (androidx.recyclerview.widget.RecyclerView) bindings[5], (android.widget.TextView) bindings[4]);
    this.coordinatorLayout.setTag(null);
    // Slot 1 may be null, so the toolbar binding is created only when that view exists; otherwise
    // the field stays null.
    this.toolbarBinding = bindings[1] != null ? InflatedBinding.bind((android.view.View) bindings[1]) : null;
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      this.dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (101 == variableId) {
      setViewState((PoiProposalViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Stores the view state only; unlike a typical setter, it sets no dirty bit and requests no
   * rebind.
   */
  public void setViewState(PoiProposalViewModel viewState) {
    this.presenter = viewState;
  }

  @Override
  protected void executeBindings() {
    // nothing is bound from the view state; only the dirty flags are cleared
    synchronized (this) {
      this.dirtyFlags = 0;
    }
  }
}
