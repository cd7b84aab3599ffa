/*
 * Binds a card layout to one view-model variable; the root linear layout holds a recycler view, a
 * loading icon and two included layouts, a header and a links section. Setting the variable or
 * calling invalidateAll marks bits in dirtyFlags and schedules a rebind. executeBindings then
 * reads the adapter, item decoration, recycled pool and loading observable from the model, writes
 * them into the views, and flushes both included bindings in the same pass. The loading observable
 * is watched in local slot 0, so when it changes, onFieldChange runs and only the loading icon is
 * refreshed.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.RecyclerViewUtils;
import app.binding.ViewExtensionsKt;
import res.Layouts;

import com.telretec.triple.view.widget.LoadingIconView;
import com.telretec.triple.view.widget.recyclerview.OrientationAwareRecyclerView;

import fenvoria.FenvoRiaItem;
import fenvoria.FenvoRiaProducts;

public class FenvoRiaBinding7 extends InfoBinding
{
  private static final ViewDataBinding.IncludedLayouts includedLayouts;
  private static final SparseIntArray viewsWithIds;
  @NonNull
  private final LoadingIconView loadingIconView;
  @NonNull
  private final LinearLayout rootLayout;
  @NonNull
  private final OrientationAwareRecyclerView recyclerView;
  private final SelectableBinding linksBinding;
  private final DefaultHeaderBinding headerBinding;
  // Each bit marks a variable or observable that still has to be rebound.
  private long dirtyFlags;
  
  /**
   * Five views are mapped: the root at index 0 includes the header layout as binding 3 and the
   * links layout as binding 4, which the constructor reads back.
   */
  static
  {
    ViewDataBinding.IncludedLayouts layouts = new ViewDataBinding.IncludedLayouts(5);
    includedLayouts = layouts;
    layouts.setIncludes(0, new String[] { "item_region_card_default_header", "item_region_card_default_links" }, new int[] { 3, 4 }, new int[] { Layouts.item_region_card_default_header, Layouts.item_region_card_default_links });
    viewsWithIds = null;
  }
  
  public FenvoRiaBinding7(DataBindingComponent bindingComponent, @NonNull View root)
  {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, viewsWithIds));
  }
  
  private FenvoRiaBinding7(DataBindingComponent bindingComponent, View root, Object[] bindings)
  {
    // One local observable slot, used for the model's loading flag.
    super(bindingComponent, root, 1);
    long l = -1L;
    this.dirtyFlags = l;
    headerBinding = ((DefaultHeaderBinding)bindings[3]);
    // A contained binding routes its rebind requests through this binding.
    setContainedBinding(headerBinding);
    rootLayout = ((LinearLayout)bindings[0]);
    rootLayout.setTag(null);
    linksBinding = ((SelectableBinding)bindings[4]);
    setContainedBinding(linksBinding);
    recyclerView = ((OrientationAwareRecyclerView)bindings[1]);
    recyclerView.setTag(null);
    loadingIconView = ((LoadingIconView)bindings[2]);
    loadingIconView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  
  /**
   * Handles local slot 0. fieldId 0 means the whole observable changed, so bit 1 is set; any other
   * field id returns false and requests no rebind.
   */
  private boolean onLoadingStateChanged(ObservableBoolean loading, int fieldId)
  {
    if (fieldId == 0)
    {
      synchronized (this)
      {
        this.dirtyFlags |= 1L;
        return true;
      }
    }
    return false;
  }
  
  @Override
  public boolean hasPendingBindings()
  {
    // Work is pending if this binding has dirty bits or either included binding still has
    // unflushed changes.
    synchronized (this)
    {
      if (this.dirtyFlags != 0L)
      {
        return true;
      }
    }
    if (headerBinding.hasPendingBindings()) {
      return true;
    }
    if (linksBinding.hasPendingBindings()) {
      return true;
    }
    return false;
  }
  
  @Override
  public void invalidateAll()
  {
    synchronized (this)
    {
      // Bit 4 is the full-rebind bit; it matches both the 7 and 6 masks in executeBindings, so
      // every view is refreshed.
      this.dirtyFlags = 4L;
    }
    headerBinding.invalidateAll();
    linksBinding.invalidateAll();
    requestRebind();
  }
  
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    if (localFieldId != 0)
    {
      return false;
    }
    return onLoadingStateChanged((ObservableBoolean)object, fieldId);
  }
  
  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner)
  {
    super.setLifecycleOwner(lifecycleOwner);
    headerBinding.setLifecycleOwner(lifecycleOwner);
    linksBinding.setLifecycleOwner(lifecycleOwner);
  }
  
  @Override
  public boolean setVariable(int variableId, Object variable)
  {
    // Only variable id 49 is accepted; other ids return false.
    if (49 == variableId)
    {
      setViewModel((FenvoRiaProducts)variable);
      return true;
    }
    return false;
  }
  
  public void setViewModel(FenvoRiaProducts viewModel)
  {
    // The model goes into the inherited mInfo field, which executeBindings reads back as the item.
    this.mInfo = viewModel;
    synchronized (this)
    {
      this.dirtyFlags |= 2L;
    }
    notifyPropertyChanged(49);
    super.requestRebind();
  }
  
  @Override
  protected void executeBindings()
  {
    long flags;
    synchronized (this)
    {
      flags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    FenvoRiaItem item = this.mInfo;
    // 7 covers loading (1), model (2) and full rebind (4). Example: a loading change alone gives
    // flags 1, and 1 & 6 is 0, so the recycler keeps its adapter, decoration and pool and only the
    // icon updates.
    long loadingFlags = 7L & flags;
    boolean loading = false;
    ObservableBoolean loadingField = null;
    RecyclerView.Adapter adapter = null;
    RecyclerView.ItemDecoration itemDecoration;
    RecyclerView.RecycledViewPool recycledViewPool;
    if (loadingFlags != 0L)
    {
      if ((flags & 6L) != 0L && item != null)
      {
        itemDecoration = item.getItemDecoration();
        adapter = item.getAdapter();
        recycledViewPool = item.getRecycledViewPool();
      }
      else
      {
        itemDecoration = null;
        adapter = null;
        recycledViewPool = null;
      }
      if (item != null) {
        loadingField = item.getLoading();
      }
      // Re-registering moves the listener to the current model's loading observable; passing null
      // when there is no model drops the old one.
      updateRegistration(0, loadingField);
      if (loadingField != null) {
        loading = loadingField.get();
      }
    }
    else
    {
      itemDecoration = null;
      recycledViewPool = null;
    }
    // A null model here clears the adapter, decoration and pool.
    if ((flags & 6L) != 0L)
    {
      headerBinding.setItem(item);
      linksBinding.setSelectedItem(item);
      recyclerView.setAdapter(adapter);
      RecyclerViewUtils.setItemDecoration(recyclerView, itemDecoration);
      RecyclerViewUtils.setRecycledPool(recyclerView, recycledViewPool);
    }
    if (loadingFlags != 0L) {
      ViewExtensionsKt.setVisibleOrGone(loadingIconView, loading);
    }
    // The included bindings run after this binding's own views, so the setItem and setSelectedItem
    // values above take effect in this pass.
    ViewDataBinding.executeBindingsOn(headerBinding);
    ViewDataBinding.executeBindingsOn(linksBinding);
  }
}
