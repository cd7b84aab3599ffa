/*
 * Binds two plain variables, a title string and a click listener, with no observables behind them.
 * setClickListener and setTitle store the value in a superclass field, OR bit 0x1 or 0x2 into
 * mDirtyFlags and request a rebind. executeBindings then updates only the matching view, while bit
 * 0x4 from invalidateAll forces both updates.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class ItemSearchBindingImpl extends TextButtonBinding {

  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  // dirty flags
  private long mDirtyFlags = -1L;
  // views
  @NonNull
  private final android.widget.ImageButton mboundView2;
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ItemSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ItemSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // There are zero observable fields, which is why onFieldChange always returns false.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (android.widget.ImageButton) bindings[2];
    this.mboundView2.setTag(null);
    this.labelView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L;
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
    boolean variableSet = true;
    // Id 31 takes the click listener and id 87 the title; other ids return false. A value of the
    // wrong type fails the cast.
    if (31 == variableId) {
      setClickListener((android.view.View.OnClickListener) variable);
    }
    else if (87 == variableId) {
      setTitle((java.lang.String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setClickListener(android.view.View.OnClickListener ClickListener) {
    this.clickListener = ClickListener;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(31);
    super.requestRebind();
  }
  public void setTitle(java.lang.String Title) {
    // Stored in the superclass field label, which executeBindings copies into labelView.
    this.label = Title;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(87);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    android.view.View.OnClickListener clickListener = this.clickListener;
    java.lang.String title = this.label;

    // Mask 0x5 means the listener bit or a full invalidation. The listener goes to the ImageButton
    // at slot 2, not to the row root, and null is passed through as is.
    if ((dirtyFlags & 0x5L) != 0) {

        app.binding.ViewExtensionsKt.setClickListener(this.mboundView2, clickListener, null);
    }
    // After setTitle alone the flags are 0x2, so 0x6 matches, 0x5 does not, and only the label
    // text is rewritten.
    if ((dirtyFlags & 0x6L) != 0) {

        TextViewBindingAdapter.setText(this.labelView, title);
    }
  }
}
