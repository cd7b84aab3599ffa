/*
 * Shows a nullable Integer count in one TextView, formatted through a string resource. setCount
 * stores the value, sets bit 0x1 and requests a rebind, while invalidateAll sets 0x2.
 * executeBindings takes and clears the flags under the lock and, when either bit is set, reformats
 * the count and sets the text.
 */
package app.binding2;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CountTextBinding extends CountBinding2 {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = null;
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout layout;
  @NonNull
  private final android.widget.TextView countText;

  public CountTextBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Two views are mapped: the root layout at index 0 and the count text at index 1.
    this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private CountTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.layout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.layout.setTag(null);
    this.countText = (android.widget.TextView) bindings[1];
    this.countText.setTag(null);
    setRootTag(root);
    // Set initial dirtyFlags.
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // localize variables for thread safety
    // count
    java.lang.Integer count = this.count;
    // formatted count text
    java.lang.String countString = null;

    // 0x3 covers setCount (0x1) and a full refresh (0x2). For example, after setCount(5) the flags
    // are 0x1, so the resource format is applied with 5 as its argument; a null count is passed to
    // getString unchanged.
    if ((dirtyFlags & 0x3L) != 0) {
      countString = this.countText.getResources().getString(com.telretec.triple.R.string.count_format, count);
    }
    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(this.countText, countString);
    }
  }
  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
      // 11 is the only id this layout accepts; any other id returns false.
      if (11 == variableId) {
        setCount((java.lang.Integer) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  public void setCount(@Nullable java.lang.Integer Count) {
    this.count = Count;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(11);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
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
  public void invalidateAll() {
    synchronized(this) {
      // The full-refresh bit replaces any pending bits, so the next pass rewrites the text.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  // dirtyFlags
  private long mDirtyFlags = 0xffffffffffffffffL;
}
