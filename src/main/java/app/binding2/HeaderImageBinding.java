/*
 * Abstract binding for a header with a container, an image, a title and a subtitle. Subclasses get
 * a booking search result as the view model and a hotel booking action handler as the presenter.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.poi.actionhandler.HotelBookingActionHandler;
import app.search2.SearchResult;

public abstract class HeaderImageBinding extends ViewDataBinding {
  /**
   * Typed as a plain View, so any view class in the layout can serve as the container.
   */
  @NonNull
  public final View container;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  protected SearchResult.BookingResult viewModel;

  protected HotelBookingActionHandler presenter;

  protected HeaderImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View container, ImageView image, TextView title, TextView subtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.image = image;
    this.title = title;
    this.subtitle = subtitle;
  }
}
