/*
 * Binds a row of two frame containers and a title text to a click listener and a label string.
 * setOnClick and setLabel store the value in fields inherited from TitleTextBinding2, raise a
 * dirty bit, notify property observers and request a rebind. executeBindings then applies only the
 * parts whose bits are set. invalidateAll sets its own bit, which both checks include, so the
 * first pass applies both values.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.ViewExtensionsKt;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ClickableTextBinding2 extends TitleTextBinding2 {
  private static final ViewDataBinding.IncludedLayouts includes = null;

  private static final SparseIntArray sparseViewIds;

  static {
    // With no id table, the three views are located only through the layout's binding tags.
    sparseViewIds = null;
  }

  @NonNull
  private final FrameLayout leftContainer;

  @NonNull
  private final FrameLayout rightContainer;

  private long dirtyFlags = -1L;
  public ClickableTextBinding2(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, sparseViewIds));
  }
  private ClickableTextBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[2]
        );
    this.leftContainer = (FrameLayout) bindings[0];
    this.leftContainer.setTag(null);
    this.rightContainer = (FrameLayout) bindings[1];
    this.rightContainer.setTag(null);
    this.titleView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 means everything; 0x1 is the click listener and 0x2 is the label.
        dirtyFlags = 0x4L;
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
    // Unknown ids fall through and return false, telling the caller this layout has no such
    // variable.
    if (31 == variableId) {
      setOnClick((android.view.View.OnClickListener) variable);
    }
    else if (87 == variableId) {
      setLabel((java.lang.String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setOnClick(android.view.View.OnClickListener OnClick) {
    this.clickListener = OnClick;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(31);
    super.requestRebind();
  }
  public void setLabel(java.lang.String Label) {
    this.text = Label;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(87);
    super.requestRebind();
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
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // Reads the fields after the flags are cleared, so the latest values stored by the setters are
    // what get applied.
    android.view.View.OnClickListener clickListener = this.clickListener;
    java.lang.String text = this.text;

    // 0x5 covers the listener bit and the full-rebind bit; for example, calling setLabel alone
    // leaves 0x2, so only the text is updated and the listener is left as it was.
    if ((dirtyFlags & 0x5L) != 0) {
      ViewExtensionsKt.setClickListener(this.rightContainer, clickListener, null);
    }
    if ((dirtyFlags & 0x6L) != 0) {
      TextViewBindingAdapter.setText(this.titleView, text);
    }
  }
}
