/*
 * Base binding holding a single Image model for subclasses to bind, with no view fields; its
 * constructor only forwards to ViewDataBinding.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.telretec.triple.api.model.response.Image;

public abstract class ImageItemBinding4 extends ViewDataBinding {
  protected Image image;

  protected ImageItemBinding4(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
