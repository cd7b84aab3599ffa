/*
 * Binds a filter screen with two titled chip groups and a bottom submit area; its only bound
 * behaviour is underlining the apply button. The constructor maps the layout's views into an
 * array, hands them to FilterBinding, clears their tags and schedules a first bind.
 * executeBindings then works on one snapshot of the dirty flags per pass, with a single dirty bit
 * that only invalidateAll sets.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.TextViewUtilsKt;
import com.google.android.material.chip.ChipGroup;
import app.di2.ViewIds;

public class ChipGroupBinding extends FilterBinding {
  private static final ViewDataBinding.IncludedLayouts includes = null;

  private static final SparseIntArray sparseViewIds;

  static {
    // Maps view ids to slots in the bindings array; slots 0 and 1, the root and the apply button,
    // are not listed here, so mapBindings fills them from binding tags.
    sparseViewIds = new SparseIntArray();
    sparseViewIds.put(ViewIds.toolbar, 2);
    sparseViewIds.put(ViewIds.firstGroupTitle, 3);
    sparseViewIds.put(ViewIds.firstChipGroup, 4);
    sparseViewIds.put(ViewIds.secondGroupTitle, 5);
    sparseViewIds.put(ViewIds.secondChipGroup, 6);
    sparseViewIds.put(ViewIds.bottomLayout, 7);
    sparseViewIds.put(ViewIds.submitButton, 8);
  }

  @NonNull
  private final CoordinatorLayout rootLayout;

  /**
   * Starts with every bit set so the binding counts as dirty until invalidateAll narrows it to
   * 0x1.
   */
  private long dirtyFlags = -1L;
  public ChipGroupBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includes, sparseViewIds));
  }
  private ChipGroupBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[7]
        , (ChipGroup) bindings[4]
        , (TextView) bindings[3]
        , (Button) bindings[1]
        , (ChipGroup) bindings[6]
        , (TextView) bindings[5]
        , (Button) bindings[8]
        , (Toolbar) bindings[2]
        );
    this.rootLayout = (CoordinatorLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.applyButton.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only bit this binding uses, and it stands for a full rebind.
        dirtyFlags = 0x1L;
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
    return variableSet;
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
    // Copies and clears the flags under the lock, so a change made while binding marks a fresh
    // pass instead of being lost.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    if ((dirtyFlags & 0x1L) != 0) {
      // Runs only after a full rebind request, since nothing else sets 0x1.
      TextViewUtilsKt.setUnderline(this.applyButton, true);
    }
  }
}
