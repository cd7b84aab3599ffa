/*
 * Abstract data-binding base with no view fields. It only holds a protected post-curation listener
 * for a concrete subclass to bind.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.actions.PostCurationListener;

public abstract class ItemBinding extends ViewDataBinding {

  protected PostCurationListener itemModel;

  protected ItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
