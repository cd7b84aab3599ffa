/*
 * Binds a map screen's list area: a recycler view, a view pager and an included empty-state layout
 * whose binding, tabsHolder, is handled as local field 0. Work is pushed down to the included
 * binding: invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings all forward to
 * it. A full rebind sets its value to false. A property change in the included binding only marks
 * bit 0x1, which reruns executeBindings without calling setValue again.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.R;
import com.telretec.triple.view.widget.pager.EmptySupportViewPager;
import com.telretec.triple.view.widget.recyclerview.ScrollToCenterWhenClickRecyclerView;

public class MapPoiListBinding extends ListPagerBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    // The empty-state layout is included inside slot 1, and its binding lands in slot 2, which the
    // constructor casts to CheckableBindingBase.
    sIncludes.setIncludes(1, new String[]{"view_empty_pois_on_map"}, new int[]{2}, new int[]{R.layout.view_empty_pois_on_map});
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.poi_recycler_view, 3);
    sViewsWithIds.put(R.id.poi_view_pager, 4);
  }

  private long dirtyFlags = -1L;

  public MapPoiListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private MapPoiListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 1 lets onFieldChange treat field 0 as the included binding;
    // setContainedBinding below links tabsHolder to this binding.
    super(bindingComponent, root, 1, (android.widget.LinearLayout) bindings[0],
        (CheckableBindingBase) bindings[2], (EmptySupportViewPager) bindings[4],
        (android.widget.FrameLayout) bindings[1], (ScrollToCenterWhenClickRecyclerView) bindings[3]);
    this.headerContainer.setTag(null);
    setContainedBinding(this.tabsHolder);
    this.emptyContainer.setTag(null);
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
    // A pending change in the included binding also counts as pending here.
    if (tabsHolder.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      this.dirtyFlags = 0x2L;
    }
    tabsHolder.invalidateAll();
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        return onStateChanged((CheckableBindingBase) object, fieldId);
    }
    return false;
  }

  private boolean onStateChanged(CheckableBindingBase checkableBindingBase, int fieldId) {
    // field id 0 stands for a change of every property
    if (fieldId == 0) {
      synchronized (this) {
        this.dirtyFlags |= 0x1L;
        return true;
      }
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    tabsHolder.setLifecycleOwner(lifecycleOwner);
  }
  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    if ((dirtyFlags & 0x2L) != 0) {
      // Only bit 0x2, set by invalidateAll, resets the included binding's value; a change reported
      // through onStateChanged sets 0x1 and skips this call.
      tabsHolder.setValue(false);
    }
    // Runs the included binding's pending work on every pass, after any setValue above.
    executeBindingsOn(tabsHolder);
  }
}
