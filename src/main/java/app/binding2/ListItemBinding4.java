/*
 * Abstract data-binding base with no view fields. It only holds a protected trip action listener
 * for a concrete subclass to bind.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.actions.TripActionListener;

public abstract class ListItemBinding4 extends ViewDataBinding {

  protected TripActionListener itemModel;

  protected ListItemBinding4(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
