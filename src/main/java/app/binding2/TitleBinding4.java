/*
 * Base binding holding a single text string for subclasses, with no views; its constructor only
 * forwards to ViewDataBinding.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class TitleBinding4 extends ViewDataBinding {
  protected String text;

  protected TitleBinding4(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
