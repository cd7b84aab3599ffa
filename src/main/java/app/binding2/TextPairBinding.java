/*
 * Abstract data-binding holder for two text views, title and subtitle, with a protected slot for
 * the currency amount model that subclasses bind to them.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.expense3.CurrencyAmountUiModel;

public abstract class TextPairBinding extends androidx.databinding.ViewDataBinding {

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  protected CurrencyAmountUiModel mModel;

  protected TextPairBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

}
