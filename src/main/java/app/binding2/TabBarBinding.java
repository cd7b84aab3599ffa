/*
 * Binds a tabbed toolbar screen whose views are only looked up, never filled from data. Seven
 * views are mapped by id into slots 1 to 7, the coordinator root fills slot 0, and all eight are
 * passed to TabbedToolbarBinding. The only variable, id 101, stores a LoungeViewModel, and
 * executeBindings just clears the dirty flags.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import app.di2.ViewIds;
import feature.lounge.viewmodel.LoungeViewModel;

public class TabBarBinding extends TabbedToolbarBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * These views carry ids but no binding tags, so this map gives mapBindings the slot for each id.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  private long dirtyFlags = -1L;

  static {
    sViewsWithIds.put(ViewIds.appBarLayout, 1);

    sViewsWithIds.put(ViewIds.toolbar, 2);

    sViewsWithIds.put(ViewIds.toolbarButton, 3);

    sViewsWithIds.put(ViewIds.headerButton, 4);

    sViewsWithIds.put(ViewIds.title, 5);

    sViewsWithIds.put(ViewIds.tabLayout, 6);

    sViewsWithIds.put(ViewIds.viewPager, 7);
  }

  public TabBarBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    // Eight slots: the root plus the seven id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private TabBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (AppBarLayout) bindings[1], (CoordinatorLayout) bindings[0], (ImageButton) bindings[4], (TabLayout) bindings[6], (TextView) bindings[5], (Toolbar) bindings[2], (ViewPager) bindings[7], (ImageButton) bindings[3]);
    // Only the coordinator's tag is cleared; the other seven views were found by id.
    this.coordinator.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.dirtyFlags == 0L)
        return false;
    }
    return true;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      this.dirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Variable id 101 is the only one accepted; any other id returns false.
    if (101 == variableId) {
      setTabListener((LoungeViewModel)variable);
      return true;
    }
    return false;
  }

  /**
   * Stores the model without setting a dirty bit or requesting a rebind, and executeBindings does
   * not read it.
   */
  public void setTabListener(LoungeViewModel viewModel) {
    this.viewModel = viewModel;
  }

  @Override
  protected void executeBindings() {
    // Nothing is bound, so a pass only resets the flags, and hasPendingBindings then returns
    // false.
    synchronized (this) {
      this.dirtyFlags = 0L;
    }
  }
}
