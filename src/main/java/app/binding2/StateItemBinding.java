/*
 * Abstract data-binding base with no view fields. It holds a protected more-recommendation item, a
 * recommendation listener and a boxed count, which may be null, for a subclass to bind.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.feature.selection.RecommendationListener;
import app.feature.selection.Recommendation2;

public abstract class StateItemBinding extends ViewDataBinding {

  protected Recommendation2.MoreRecommendation item;

  protected RecommendationListener state;

  protected Integer count;

  protected StateItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
