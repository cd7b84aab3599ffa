/*
 * Binds a panel with a header, a close button, a subtitle, a spacer and two center-scrolling
 * lists, passing the mapped views to TwoListBinding. setItem stores the TripItemSelector in the
 * inherited view model field, and setVariable routes its id there. executeBindings updates no
 * views and only resets the dirty flags.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telretec.triple.view.widget.recyclerview.ScrollToCenterWhenClickRecyclerView;
import app.dialog.TripItemSelector;
import app.di2.ViewIds;

public class ScrollListBinding extends TwoListBinding {
  private static final ViewDataBinding.IncludedLayouts includes = null;

  private static final SparseIntArray sparseViewIds;

  static {
    // Slots 1 to 6 come from ids and slot 0, the root, comes from its tag; mapBindings is told
    // there are 7 slots in total.
    sparseViewIds = new SparseIntArray();
    sparseViewIds.put(ViewIds.headerLayout, 1);
    sparseViewIds.put(ViewIds.closeButton, 2);
    sparseViewIds.put(ViewIds.subtitleText, 3);
    sparseViewIds.put(ViewIds.spacer, 4);
    sparseViewIds.put(ViewIds.firstList, 5);
    sparseViewIds.put(ViewIds.secondList, 6);
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  private long dirtyFlags = -1L;
  public ScrollListBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, sparseViewIds));
  }
  private ScrollListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[2]
        , (ScrollToCenterWhenClickRecyclerView) bindings[5]
        , (ScrollToCenterWhenClickRecyclerView) bindings[6]
        , (Space) bindings[4]
        , (LinearLayoutCompat) bindings[1]
        , (TextView) bindings[3]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the full-rebind bit.
        dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)   {
    boolean variableSet = true;
    // Any other id returns false, so the caller knows this layout has no such variable.
    if (58 == variableId) {
      setItem((TripItemSelector) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setItem(TripItemSelector Item) {
    // Only stores the value: it sets no dirty bit, requests no rebind, and executeBindings does
    // not read it.
    this.viewModel = Item;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Clears the flags so hasPendingBindings reports false once a pass has run.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
  }
}
