/*
 * Binds a banner row made of a container, an image and a label. setClickListener and setLabel
 * store their values in inherited fields and set dirty bits. executeBindings attaches the listener
 * to the container and sets the label text, each only when its bit is set.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding.ViewExtensionsKt;
import app.di2.AppResources.ViewIds;

public class ItemClickBinding extends BannerBaseBinding {
  private static final IncludedLayouts includes = null;

  /**
   * Registers the banner image's id at slot 2, so mapBindings finds that view by id.
   */
  private static final SparseIntArray viewsWithIds = new SparseIntArray();

  /**
   * Dirty bits: 1 means the click listener changed, 2 means the label changed, 4 means the initial
   * full bind. Starting at -1 keeps the binding dirty until invalidateAll() runs in the constructor.
   */
  private long mDirtyFlags = -1L;

  @NonNull
  private final ConstraintLayout containerLayout;

  static {
    viewsWithIds.put(ViewIds.bannerImage, 2);
  }

  public ItemClickBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
  }

  private ItemClickBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local field slots, because no observable values are watched; slots 2 and 1 become the
    // superclass's image and label views.
    super(bindingComponent, root, 0, (ImageView) bindings[2], (TextView) bindings[1]);
    containerLayout = (ConstraintLayout) bindings[0];
    containerLayout.setTag(null);
    this.label.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags == 0L) {
        return false;
      }
    }
    return true;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 4L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // There are no observable fields to watch, so no field change is ever handled.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Id 31 carries the click listener and id 87 the label text; other ids return false.
    if (31 == variableId) {
      setClickListener((View.OnClickListener) variable);
      return true;
    }
    if (87 == variableId) {
      setLabel((String) variable);
      return true;
    }
    return false;
  }

  public void setClickListener(View.OnClickListener listener) {
    clickListener = listener;
    synchronized (this) {
      mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(31);
    super.requestRebind();
  }

  public void setLabel(String label) {
    // The text is stored in the inherited title field, which is separate from the label view that
    // executeBindings writes into.
    this.title = label;
    synchronized (this) {
      mDirtyFlags |= 2L;
    }
    notifyPropertyChanged(87);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    View.OnClickListener listener = clickListener;
    String label = this.title;
    // 6 is bits 2 and 4, so the text is set on a label change or the initial bind.
    long labelChanged = dirtyFlags & 6L;
    // 5 is bits 1 and 4, so the listener is attached on a listener change or the initial bind; a
    // null listener is passed through unchanged.
    if ((5L & dirtyFlags) != 0L) {
      ViewExtensionsKt.setClickListener(containerLayout, listener, null);
    }
    if (labelChanged != 0L) {
      TextViewBindingAdapter.setText(this.label, label);
    }
  }
}
