/*
 * Shows a currency amount in a constraint layout with a title and a subtitle text view. setPlace
 * stores the value in the inherited currencyAmount field, sets bit 0x1 and requests a rebind;
 * invalidateAll sets bit 0x2. executeBindings clears the flags under the lock. If either bit was
 * set, it writes the formatted amount to the title and the code with symbol to the subtitle.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.expense.ExpenseRow;

public class PlaceInfoBinding3 extends BasePlaceBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  private final ConstraintLayout container;

  @NonNull
  private final TextView subtitle;

  /**
   * Starts with every bit set, so a binding is pending before the constructor's invalidateAll
   * runs.
   */
  private long dirtyFlags = -1L;

  public PlaceInfoBinding3(DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots: 0 is the container, 1 the subtitle and 2 the title. The title is passed up to
    // BasePlaceBinding and read back through this.title.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private PlaceInfoBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (TextView) bindings[2]);
    this.title.setTag(null);
    ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
    this.container = constraintLayout;
    constraintLayout.setTag(null);
    TextView textView = (TextView) bindings[1];
    this.subtitle = textView;
    textView.setTag(null);
    setRootTag(root);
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
    // Variable id 49 maps to setPlace; any other id returns false.
    if (49 == variableId) {
      setPlace((ExpenseRow.CurrencyAmount)variable);
      return true;
    }
    return false;
  }

  @Override
  public void setPlace(ExpenseRow.CurrencyAmount place) {
    this.currencyAmount = place;
    synchronized (this) {
      this.dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(49);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    ExpenseRow.CurrencyAmount place = this.currencyAmount;
    String currency=null, amount=null;
    long dirtyFlagsForTitle;
    // A null place leaves both strings null, so the title and subtitle are cleared rather than
    // keeping an old value.
    if ((dirtyFlagsForTitle = dirtyFlags & 0x3L) != 0L && place != null) {
      amount = place.getFormattedAmount();
      currency = place.getCodeWithSymbol();
    }
    // Runs when the place changed (0x1) or everything was invalidated (0x2).
    if (dirtyFlagsForTitle != 0L) {
      TextViewBindingAdapter.setText(this.title, amount);
      TextViewBindingAdapter.setText(this.subtitle, currency);
    }
  }
}
