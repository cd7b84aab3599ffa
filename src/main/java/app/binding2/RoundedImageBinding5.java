/*
 * Base binding whose one exposed view is a RoundedStrokeImageView; the constructor stores it and
 * forwards the rest to ViewDataBinding.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.telretec.triple.view.widget.RoundedStrokeImageView;

public abstract class RoundedImageBinding5 extends ViewDataBinding {
  @NonNull
  public final RoundedStrokeImageView imageView;

  protected RoundedImageBinding5(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedStrokeImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
  }
}
