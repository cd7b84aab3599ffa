/*
 * Abstract data-binding base for a layout with a single label TextView, holding a
 * CategoryBreakdown.TopCategory view model for subclasses to bind; the constructor only stores the
 * label.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.expense3.CategoryBreakdown;

public abstract class SingleTextBinding extends ViewDataBinding {
  // variables
  protected CategoryBreakdown.TopCategory viewModel;

  @NonNull
  public final TextView label;

  protected SingleTextBinding(final Object _bindingComponent, final View _root,
      final int _localFieldCount, final TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.label = label;
  }
}
