/*
 * Base binding that holds one PostFormTopicUiModel for subclasses to bind; it declares no views
 * and only forwards its constructor arguments.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.feature.profile.PostFormTopicUiModel;

public abstract class ContentBinding4 extends ViewDataBinding {
  protected PostFormTopicUiModel viewModel;

  protected ContentBinding4(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
