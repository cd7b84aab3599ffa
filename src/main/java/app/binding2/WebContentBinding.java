/*
 * Data binding for a web page screen: a CoordinatorLayout root holding an app bar, toolbar, title
 * text, WebView and an optional included layout, all passed to WebPageBinding. Its one variable,
 * set through id 84 or setCount, is only stored in pageId. No view reads it, so executeBindings
 * just clears the dirty flag.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import res.R;

public class WebContentBinding extends WebPageBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slot 1 is found by id and may be absent from the layout.
    sViewsWithIds.put(R.id.included_layout, 1);
    sViewsWithIds.put(R.id.app_bar, 2);
    sViewsWithIds.put(R.id.toolbar, 3);
    sViewsWithIds.put(R.id.web_view, 4);
    sViewsWithIds.put(R.id.toolbar_title, 5);
  }

  public void setCount(@Nullable Integer count) {
    // Stores the value only; no dirty bit is set and no rebind is requested.
    this.pageId = count;
  }

  public WebContentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Six slots: the root in slot 0 and the five ids above in slots 1 to 5.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private WebContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The included layout is wrapped with InflatedBinding.bind only when mapBindings found it;
    // otherwise the superclass receives null for it.
    super(bindingComponent, root, 0, //
        (AppBarLayout) bindings[2]
        , bindings[1] != null
            ? InflatedBinding.bind((View) bindings[1])
            : null
        , //
        (CoordinatorLayout) bindings[0]
        , //
        (Toolbar) bindings[3]
        , //
        (TextView) bindings[5]
        , //
        (WebView) bindings[4]
    );
    this.coordinator.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Value 2 only marks the first pass as pending for hasPendingBindings.
      mDirtyFlags = 2;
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
    // Any id other than 84 returns false, so the caller knows this layout has no such variable.
    if (84 == variableId) {
      setCount((Integer) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // There is nothing to bind; clearing the flag makes hasPendingBindings false after the pass.
      mDirtyFlags = 0;
    }
  }

  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
}
