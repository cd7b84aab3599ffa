/*
 * Abstract base for bindings that show an image: it holds the image view found in the layout, plus
 * a LnbTab view model and a position for subclasses to bind.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.lnb2.LnbTab;

public abstract class ImageItemBinding2 extends ViewDataBinding {
    @NonNull
    public final ImageView imageView;

    protected LnbTab viewModel;

    protected int position;

  protected ImageItemBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
  }
}
