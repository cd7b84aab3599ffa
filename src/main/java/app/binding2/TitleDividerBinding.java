/*
 * Abstract binding for a row with a title and a divider view, plus one variable slot,
 * itemListener, typed CurrencyAmountUiModel.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.expense3.CurrencyAmountUiModel;

public abstract class TitleDividerBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleView;

  @NonNull
  public final View dividerView;

  /**
   * Starts null; only the subclass assigns it.
   */
  protected CurrencyAmountUiModel itemListener;

  protected TitleDividerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, View dividerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.dividerView = dividerView;
  }
}
