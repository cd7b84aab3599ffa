/*
 * Binds a layout that has only a root ConstraintLayout and no bound expressions. It accepts one
 * item variable and keeps it in mContent, and its binding pass only clears the dirty flags.
 * Because invalidateAll sets 0x2 in the constructor, hasPendingBindings returns true from
 * construction until the first executeBindings.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.reply2.ReplyItem;

public class SimpleLayoutBinding extends ContentBinding6 {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = null;
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout layout;

  public SimpleLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // One view is mapped: the root layout at index 0.
    this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private SimpleLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.layout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.layout.setTag(null);
    setRootTag(root);
    // Set initial dirtyFlags.
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    // nothing is bound; only the dirty flags are cleared
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
      // 49 is the only accepted id; any other returns false.
      if (49 == variableId) {
        setItem((ReplyItem.EmptyReplyItem) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  /**
   * Only stores the item. It sets no dirty bit and requests no rebind, and executeBindings does
   * not read it.
   */
  public void setItem(@Nullable ReplyItem.EmptyReplyItem Item) {
    this.mContent = Item;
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
      // Setting 0x2 makes hasPendingBindings true until the next pass clears the flags, even
      // though that pass writes nothing.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  // dirtyFlags
  private long mDirtyFlags = 0xffffffffffffffffL;
}
