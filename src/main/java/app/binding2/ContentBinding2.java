/*
 * Abstract data-binding base holding a Photo header model and a PhotoListener footer model for
 * subclasses; its constructor only forwards to ViewDataBinding.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.localmedia.Photo;
import app.listener.PhotoListener;

public abstract class ContentBinding2 extends ViewDataBinding {
  // variables
  protected Photo headerModel;
  protected PhotoListener footerModel;

  protected ContentBinding2(final Object _bindingComponent, final View _root,
      final int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
