/*
 * Abstract binding that exposes one view, emptyView, as a non-null field for a concrete subclass
 * to supply.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DividerBinding5 extends ViewDataBinding {
  @NonNull
  public final View emptyView;

  protected DividerBinding5(Object _bindingComponent, View _root, int _localFieldCount,
      View emptyView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
  }
}
