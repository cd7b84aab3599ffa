/*
 * Abstract data-binding base with no views of its own, holding a CommunityItemListener and a
 * PostTopicUiModel for a concrete subclass to bind.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.feature.date.CommunityItemListener;
import app.feature.profile.PostItemUiModel;

public abstract class PairBinding extends ViewDataBinding {
  protected CommunityItemListener itemViewModel;

  protected PostItemUiModel.PostTopicUiModel detailViewModel;

  protected PairBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
