/*
 * Abstract binding for an image with a text label and a single variable, a selectable item, which
 * subclasses bind into those two views.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.model.SelectableItem;

public abstract class ImageLabelBinding extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView label;

  protected SelectableItem filter;

  protected ImageLabelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image, TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.label = label;
  }
}
