/*
 * Binds one String variable to a text view inside a relative-layout root. setText stores the value
 * and marks bit 0x1, and invalidateAll marks 0x2. executeBindings writes the current text whenever
 * either bit is set. setVariable accepts only id 60.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class SimpleTextBinding extends TitleBinding2 {

  // state
  private long mDirtyFlags = -1;

    // setters

    public void setText(String variable) {
            this.mText = variable;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
        }

  private static final IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = null;

  // views
    @NonNull
    private final RelativeLayout container;

    @NonNull
    private final TextView textView;

  public SimpleTextBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    // Two slots: the root container at 0 and the text view at 1. No views need id mapping.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private SimpleTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // No observables are registered, so the local field count is 0.
    super(bindingComponent, root, 0
      );
    this.container = (RelativeLayout) bindings[0];
    this.container.setTag(null);
    this.textView = (TextView) bindings[1];
    this.textView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 is the full-refresh bit. The constructor calls this, so the first pass always sets the
      // text.
      mDirtyFlags = 0x2L;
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
      if (60 == variableId) {
        setText((String) variable);
      }
      else {
        variableSet = false;
          }
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always false, since nothing is registered for change tracking.
    return false;
  }

  @Override
  protected void executeBindings() {
    // Copies and clears the flags under the lock, so a concurrent setText is kept for the next
    // pass.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String text = mText;
    // Example: setText("a") leaves dirty 0x1. Since 0x1 & 0x3 is nonzero, the text view gets "a".
    // A null text is passed through as well.
    if ((dirtyFlags & 0x3L) != 0) {
        TextViewBindingAdapter.setText(this.textView, text);
    }
  }
}
