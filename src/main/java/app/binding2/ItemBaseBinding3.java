/*
 * Abstract base binding that only forwards the component, the root view and the observable field
 * count.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ItemBaseBinding3 extends ViewDataBinding {

  protected ItemBaseBinding3(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }
}
