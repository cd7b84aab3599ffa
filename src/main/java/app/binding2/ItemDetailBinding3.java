/*
 * Binds one transfer row into a linear layout with four text views: an order label, the sender
 * name, the recipient name and an amount. Setting the item through setVariable or setDayItem marks
 * bit 0x1 and asks for a rebind, while invalidateAll marks bit 0x2. executeBindings snapshots and
 * clears the flags under the object lock and derives every string and color from the item. When
 * either bit was set, it writes all four texts and both colors in one pass.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.di2.ColorResources;
import app.di2.ResourceIds2;
import app.expense3.ExpenseListItem;

public class ItemDetailBinding3 extends BaseItemBinding {
  /**
   * There are no included layouts and no id-mapped views, so mapBindings fills the five slots from
   * the layout's binding tags alone.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  private final LinearLayout container;

  @NonNull
  private final TextView count;

  @NonNull
  private final TextView primaryText;

  @NonNull
  private final TextView secondaryText;

  @NonNull
  private final TextView ratingText;

  /**
   * Bit 0x1 marks a new item and 0x2 a full invalidation. The start value of -1 sets every bit, so
   * hasPendingBindings reports true until the first bind.
   */
  private long dirtyFlags = -1L;

  private ExpenseListItem.Transfer dayItem;

  public ItemDetailBinding3(DataBindingComponent bindingComponent, @NonNull View root) {
    // Maps the root into a five-element array; the private constructor casts slot 0 to the
    // container and slots 1 to 4 to the text views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ItemDetailBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    LinearLayout linearLayout = (LinearLayout) bindings[0];
    this.container = linearLayout;
    // Clearing each tag after lookup removes the binding marker from the view.
    linearLayout.setTag(null);
    TextView textView1 = (TextView) bindings[1];
    this.count = textView1;
    textView1.setTag(null);
    TextView textView2 = (TextView) bindings[2];
    this.primaryText = textView2;
    textView2.setTag(null);
    TextView textView3 = (TextView) bindings[3];
    this.secondaryText = textView3;
    textView3.setTag(null);
    TextView textView4 = (TextView) bindings[4];
    this.ratingText = textView4;
    textView4.setTag(null);
    setRootTag(root);
    // Forces the first bind to fill every view, even before any item is set.
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.dirtyFlags == 0L)
        return false;
    }
    return true;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigns only bit 0x2, which executeBindings handles through the same 0x3 mask as a new
      // item.
      this.dirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Only variable id 49 is accepted; any other id returns false, which tells the caller this
    // layout has no such variable.
    if (49 == variableId) {
      setDayItem((ExpenseListItem.Transfer)variable);
      return true;
    }
    return false;
  }

  public void setDayItem(ExpenseListItem.Transfer dayItem) {
    this.dayItem = dayItem;
    synchronized (this) {
      this.dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(49);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    int primaryTextColor = 0, secondaryTextColor = 0;
    String amount = null;
    String primaryPrefix = null;
    String primary = null;
    String secondary = null;
    String secondaryPrefix = null;
    String label = null;
    String primaryDisplay = null;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      // The flags are read and zeroed together under the lock. A setter call made while binding
      // therefore raises fresh bits for the next pass instead of being lost.
      this.dirtyFlags = 0L;
    }
    ExpenseListItem.Transfer transferItem = this.dayItem;
    boolean fromMe=false,toMe=false;
    long dirtyFlagsForAmount;
    if ((dirtyFlagsForAmount = dirtyFlags & 0x3L) != 0L) {
      boolean fromDeactivatedUser = false, toDeactivatedUser = false;
      double amountValue = 0.0D;
      int order = 0;
      // With a null item every flag stays false, the amount is 0.0 and the order is 0. The row
      // still shows formatted zero values, and both names come out null.
      if (transferItem != null) {
        toMe = transferItem.getToIsMe();
        fromDeactivatedUser = transferItem.getFromDeactivatedUser();
        amountValue = transferItem.getAmount();
        order = transferItem.getOrder();
        toDeactivatedUser = transferItem.getToIsDeactivated();
        fromMe = transferItem.getFromIsMe();
      } 
      // Bits 0x4-0x200 record which branch each flag selects below
      if (dirtyFlagsForAmount != 0L) {
        if (toMe) {
          dirtyFlags |= 0x200L;
        } else {
          dirtyFlags |= 0x100L;
        } 
      } 
      if ((dirtyFlags & 0x3L) != 0L) {
        if (fromDeactivatedUser) {
          dirtyFlags |= 0x80L;
        } else {
          dirtyFlags |= 0x40L;
        } 
      } 
      if ((dirtyFlags & 0x3L) != 0L) {
        if (toDeactivatedUser) {
          dirtyFlags |= 0x20L;
        } else {
          dirtyFlags |= 0x10L;
        } 
      } 
      if ((dirtyFlags & 0x3L) != 0L) {
        if (fromMe) {
          dirtyFlags |= 0x8L;
        } else {
          dirtyFlags |= 0x4L;
        } 
      } 
      // A deactivated sender or recipient switches that name's color to highlightText; otherwise
      // it uses defaultText.
      primaryTextColor = ViewDataBinding.getColorFromResource(this.primaryText, fromDeactivatedUser ? ColorResources.highlightText : ColorResources.defaultText);
      amount = this.ratingText.getResources().getString(ResourceIds2.amountFormat, new Object[] { Double.valueOf(amountValue) });
      label = this.count.getResources().getString(ResourceIds2.orderFormat, new Object[] { Integer.valueOf(order) });
      secondaryTextColor = ViewDataBinding.getColorFromResource(this.secondaryText, toDeactivatedUser ? ColorResources.highlightText : ColorResources.defaultText);
    } 
    // Whenever 0x3 was set, one of 0x4 or 0x8 was set above, so this block runs on every bind that
    // updates the views.
    if ((dirtyFlags & 0xCL) != 0L) {
      if (transferItem != null) {
        primaryPrefix = transferItem.getFrom();
      } else {
        primaryPrefix = null;
      } 
      if ((dirtyFlags & 0x8L) != 0L) {
        // The sender name goes through nameFormat only when the sender is the current user.
        // Otherwise primary stays null and the raw name is shown.
        primary = this.primaryText.getResources().getString(ResourceIds2.nameFormat, new Object[] { primaryPrefix });
      } else {
        primary = null;
      } 
    } 
    // The recipient name is read under either 0x100 or 0x200. It goes through nameFormat only
    // under 0x200, that is, when the recipient is the current user.
    if ((dirtyFlags & 0x300L) != 0L) {
      if (transferItem != null) {
        secondaryPrefix = transferItem.getTo();
      } 
      if ((dirtyFlags & 0x200L) != 0L) {
        secondary = this.secondaryText.getResources().getString(ResourceIds2.nameFormat, new Object[] { secondaryPrefix });
      } 
    } 
    if ((dirtyFlags & 0x3L) != 0L) {
      // Example: fromMe true with getFrom returning "A" shows nameFormat applied to "A". toMe
      // false with getTo returning "B" leaves secondaryPrefix as the raw "B".
      primaryDisplay = fromMe ? primary : primaryPrefix;
      if (toMe)
        secondaryPrefix = secondary; 
    } else {
      secondaryPrefix = null;
    } 
    if ((dirtyFlags & 0x3L) != 0L) {
      // All six writes happen together, so the views always reflect the same snapshot of the item.
      TextViewBindingAdapter.setText(this.count, label);
      TextViewBindingAdapter.setText(this.primaryText, primaryDisplay);
      this.primaryText.setTextColor(primaryTextColor);
      TextViewBindingAdapter.setText(this.secondaryText, secondaryPrefix);
      this.secondaryText.setTextColor(secondaryTextColor);
      TextViewBindingAdapter.setText(this.ratingText, amount);
    } 
  }
}
