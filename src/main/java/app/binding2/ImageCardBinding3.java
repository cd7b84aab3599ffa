/*
 * Abstract data-binding base for a list item with an image. It keeps a divider, a trip image view
 * and name, price and count text views as public final fields. A protected action handler and a
 * protected select-trip list item model are left for a subclass to bind.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.feature.item.SelectTripToApplyListItemUiModel;
import com.telretec.triple.view.widget.TripImageView;
import lounge.ActionHandler;

public abstract class ImageCardBinding3 extends ViewDataBinding {

  @NonNull
  public final View divider;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView priceView;

  @NonNull
  public final TripImageView imageView;

  @NonNull
  public final TextView countView;

  protected ActionHandler handler;

  protected SelectTripToApplyListItemUiModel viewModel;

  protected ImageCardBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      TextView nameView, TextView priceView, View divider, TripImageView imageView,
      TextView countView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.nameView = nameView;
    this.priceView = priceView;
    this.imageView = imageView;
    this.countView = countView;
  }
}
