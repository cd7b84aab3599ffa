/*
 * Abstract binding base with no view fields; it keeps a single RegionFilterItem variable, null
 * until a subclass sets it.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.feature.item.RegionFilterItem;

public abstract class ItemViewModelBinding extends ViewDataBinding {
  protected RegionFilterItem mItem;

  protected ItemViewModelBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
