/*
 * Abstract data-binding base that holds one RoundedStrokeImageView; a concrete subclass passes
 * that view, along with the binding component, root and local field count, through the protected
 * constructor.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.telretec.triple.view.widget.RoundedStrokeImageView;

public abstract class AvatarBinding extends ViewDataBinding {
  @NonNull
  public final RoundedStrokeImageView imageView;

  protected AvatarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedStrokeImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
  }
}
