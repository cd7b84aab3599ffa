/*
 * Binds one square image view to a click listener. setListener stores the listener in the
 * base-class clickListener field and marks 0x1, and invalidateAll marks 0x2. executeBindings
 * attaches the current listener when either bit is set. There are no observables.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telretec.base.view.widget.SquareImageView;

import app.binding.ViewExtensionsKt;

public class SquareImageBindingImpl extends BaseClickBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  private final SquareImageView mboundView0;

  /**
   * Starts with every bit set; the constructor's invalidateAll replaces it with 0x2 before any
   * binding runs.
   */
  private long mDirtyFlags = -1L;

  public SquareImageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private SquareImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // There are zero observed-field slots, so onFieldChange always returns false.
    super(bindingComponent, root, 0);

    mboundView0 = (SquareImageView) bindings[0];
    mboundView0.setTag(null);

    setRootTag(root);

    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      this.mDirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return this.mDirtyFlags != 0L;
    }
  }

  @Override
  public boolean setVariable(int var, @Nullable Object data) {
    boolean result = true;
    // Only id 31 is accepted, and its data must be a View.OnClickListener or the cast throws.
    if (31 == var) {
      this.setListener((android.view.View.OnClickListener) data);
    }
    else {
      result = false;
    }
    return result;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  public void setListener(@Nullable android.view.View.OnClickListener Listener) {
    this.clickListener = Listener;
    synchronized (this) {
      this.mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(31);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    android.view.View.OnClickListener localListener = this.clickListener;
    // Mask 0x3 covers a new listener (0x1) and a full invalidation (0x2). A null listener is
    // passed on unchanged, so clearing it goes through the same call.
    if ((dirtyFlags & 0x3L) != 0) {
      ViewExtensionsKt.setClickListener(this.mboundView0, localListener, null);
    }
  }

  /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): invalidate all
      flag mapping end*/
}
