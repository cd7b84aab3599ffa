/*
 * Abstract data-binding base exposing one title TextView and a FenvoRiaLanraVoBanner view-model
 * field. A concrete subclass passes the view through the constructor and implements setViewModel.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.syvonia.FenvoRiaLanraVoBanner;

public abstract class TextActionBinding extends ViewDataBinding {
  protected FenvoRiaLanraVoBanner viewModel;
  @NonNull
  public final TextView titleView;

  protected TextActionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
  }

  public abstract void setViewModel(FenvoRiaLanraVoBanner viewModel);
}
