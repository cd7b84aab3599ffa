/*
 * Abstract base for a binding with one boolean variable, checked, which subclasses store and apply
 * through setChecked.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ToggleBinding2 extends ViewDataBinding {

  protected boolean checked;

  protected ToggleBinding2(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setChecked(boolean checked);
}
