/*
 * Abstract data-binding base with no views of its own, only a TripItemListener field; a concrete
 * subclass implements setViewModel to receive that listener.
 */
package app.binding2;

import android.view.View;

import app.feature.trip.TripItemListener;

import androidx.databinding.ViewDataBinding;

public abstract class SimpleBinding2 extends ViewDataBinding {
  protected TripItemListener viewModel;

  protected SimpleBinding2(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(TripItemListener viewModel);
}
