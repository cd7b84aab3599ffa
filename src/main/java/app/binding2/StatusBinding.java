/*
 * Abstract data-binding holder with no child view fields and one protected slot for a tag filter
 * model.
 */
package app.binding2;

import android.view.View;

import app.feature.item.TagFilter;

public abstract class StatusBinding extends androidx.databinding.ViewDataBinding {

  protected TagFilter statusModel;

  protected StatusBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

}
