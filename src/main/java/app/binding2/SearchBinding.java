/*
 * Abstract binding base with no view fields and one MenuItemUiModel variable, null until a
 * subclass sets it.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.feature.search.MenuItemUiModel;

public abstract class SearchBinding extends ViewDataBinding {
  protected MenuItemUiModel mSearchViewModel;

  protected SearchBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
