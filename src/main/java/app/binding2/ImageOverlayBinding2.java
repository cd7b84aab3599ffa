/*
 * Abstract base for bindings over an image: it keeps the image view, a MediaUiModel to display and
 * a MediaClickListener, and leaves the binding logic to subclasses.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.spot.MediaUiModel;
import app.media.viewer.MediaClickListener;

public abstract class ImageOverlayBinding2 extends ViewDataBinding {
    @NonNull
    public final ImageView imageView;

    protected MediaUiModel viewModel;

    protected MediaClickListener itemViewModel;

  protected ImageOverlayBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
  }
}
