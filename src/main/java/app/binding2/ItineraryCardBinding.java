/*
 * Binds an expense category row. A category item supplies an icon, a name and an amount that is
 * formatted into a title. A category listener receives the item when the row's root layout is
 * clicked. Each setter stores its value in a superclass field, sets a dirty bit and requests a
 * rebind. executeBindings later reads and clears the bits under the binding's lock and updates
 * only what they cover. Bit 0x1 means the listener was set, 0x2 the item was set, and 0x4 a full
 * invalidation.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.click.ClickListener;
import app.di2.ResourceIds2;
import app.di2.ViewIds;
import app.expense.AmountCategoryItem;
import app.expense.ExpenseCategoryListener;
import app.binding.ImageViewBindingAdapterKt;
import app.binding.ViewExtensionsKt;

public class ItineraryCardBinding extends BaseItemBinding2 implements ClickListener.ClickCallback {
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  @NonNull
  private final LinearLayout itineraryLayout;
  @NonNull
  private final TextView titleView;
  private final View.OnClickListener clickListener;
  private long dirtyFlags = -1;

  static {
    sIncludes = null;
    // Slots 4 to 6 are located by view id, while slots 0 to 3 come from tagged views. There are
    // seven slots in all.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.floating_icon_layout, 4);
    sViewsWithIds.put(ViewIds.image_view, 5);
    sViewsWithIds.put(ViewIds.count_view, 6);
  }

  public ItineraryCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ItineraryCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[2],
            (TextView) bindings[6], (TextView) bindings[4], (ImageView) bindings[5]);
    this.mIcon.setTag(null);
    this.mTitle.setTag(null);
    this.itineraryLayout = (LinearLayout) bindings[0];
    this.itineraryLayout.setTag(null);
    this.titleView = (TextView) bindings[3];
    this.titleView.setTag(null);
    setRootTag(root);
    // Click callback with id 1 that forwards to onItemClick. It is attached to the root layout
    // only during a full invalidation.
    this.clickListener = new ClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (31 == variableId) {
      setViewModel((ExpenseCategoryListener) variable);
    } else if (49 == variableId) {
      setItem((AmountCategoryItem) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(ExpenseCategoryListener viewModel) {
    // Bit 0x1 is never read by executeBindings, because onItemClick reads the listener at click
    // time. A new listener therefore needs no view update.
    this.mExtra = viewModel;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(31);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    AmountCategoryItem item = this.mLabel;
    String amountCurrency = null;
    int iconId = 0;
    String categoryName = null;
    String title = null;
    // Bit 0x2 (new item) or bit 0x4 (full invalidation) recomputes the texts. With a null item,
    // the icon id stays 0 and the name stays null. The amount format still runs, with a null
    // argument.
    long flags = dirtyFlags & 0x6L;
    if (flags != 0) {
      if (item != null) {
        amountCurrency = item.getAmountText();
        categoryName = item.getName();
        iconId = item.getIconResId();
        title = this.titleView.getResources().getString(ResourceIds2.amount_format, new Object[]{amountCurrency});
      } else {
        title = this.titleView.getResources().getString(ResourceIds2.amount_format, new Object[]{amountCurrency});
      }
    }
    // Bit 0x4 alone controls the click listener, so it is attached once per invalidateAll rather
    // than on every item change.
    long flagcc = dirtyFlags & 0x4L;
    if (flags != 0) {
      ImageViewBindingAdapterKt.setImageResourceId(this.mIcon, iconId);
      TextViewBindingAdapter.setText(this.mTitle, categoryName);
      TextViewBindingAdapter.setText(this.titleView, title);
    }
    if (flagcc != 0) {
      ViewExtensionsKt.setClickListener(itineraryLayout, this.clickListener, null);
    }
  }

  public void setItem(AmountCategoryItem item) {
    this.mLabel = item;
    synchronized (this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(49);
    super.requestRebind();
  }

  @Override
  public final void onItemClick(int index, View view) {
    ExpenseCategoryListener listener = mExtra;
    AmountCategoryItem item = this.mLabel;
    if (listener != null) {
      listener.onCategoryClick(item);
    }
  }
}
