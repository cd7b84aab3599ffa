/*
 * Data binding for an action row: a FrameLayout root wrapping a LinearLayout, with an icon and a
 * label passed to ActionItemBinding. A click listener and a title arrive through setVariable or
 * the typed setters. Each setter sets its own dirty bit and requests a rebind. executeBindings
 * then applies only what changed: the listener goes to the linear container and the title text
 * goes to the label.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.ViewExtensionsKt;
import res.R;

public class FrameLinearBinding extends ActionItemBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Only the icon is found by id; slots 0 to 2 hold the root, the linear container and the
    // label.
    sViewsWithIds.put(R.id.action_icon, 3);
  }

  // views
  @NonNull
  private final LinearLayout linearContainer;

  @NonNull
  private final FrameLayout frameContainer;

  public FrameLinearBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private FrameLinearBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, //
        (ImageView) bindings[3]
        , //
        (TextView) bindings[2]
    );
    this.frameContainer = (FrameLayout) bindings[0];
    this.frameContainer.setTag(null);
    this.linearContainer = (LinearLayout) bindings[1];
    this.linearContainer.setTag(null);
    this.textLabel.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit 0x4 means a full refresh, and both masks in executeBindings include it, so the
      // listener and the title are both applied.
      mDirtyFlags = 0x4L;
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
    // Variable ids route to the matching setter; any other id returns false, telling the caller
    // this layout has no such variable.
    if (31 == variableId) {
      setClickListener((android.view.View.OnClickListener) variable);
    } else if (87 == variableId) {
      setTitle((String) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setClickListener(@Nullable android.view.View.OnClickListener clickListener) {
    this.clickListener = clickListener;
    synchronized (this) {
      // Bit 0x1 marks the click listener.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(31);
    super.requestRebind();
  }

  public void setTitle(@Nullable String text) {
    this.text = text;
    synchronized (this) {
      // Bit 0x2 marks the title.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(87);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // The fields are read into locals once, so both bindings in this pass use the same values.
    View.OnClickListener clickListener = this.clickListener;
    String text = this.text;
    // Mask 0x5 covers the listener or a full refresh. After only setTitle the flags are 0x2, and
    // 0x2 & 0x5 is 0, so the listener is not reapplied.
    if ((dirtyFlags & 0x5L) != 0) {
      ViewExtensionsKt.setClickListener(linearContainer, clickListener, null);
    }
    // Mask 0x6 covers the title or a full refresh. After only setClickListener the flags are 0x1,
    // so the text is left as it is.
    if ((dirtyFlags & 0x6L) != 0) {
      TextViewBindingAdapter.setText(textLabel, text);
    }
  }

  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
}
