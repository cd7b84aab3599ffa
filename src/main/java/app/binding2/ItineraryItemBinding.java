package app.binding2;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.telretec.triple.feature.itinerary.CustomPoiItemUiModel;
import com.telretec.triple.feature.itinerary.ItineraryItemListener;

/**
 * Itinerary row with a delete button. The listener and item model start null.
 */
public abstract class ItineraryItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final ImageButton deleteButton;

  protected ItineraryItemListener mDayViewModel;

  protected CustomPoiItemUiModel mItineraryViewModel;

  /**
   * Three of the five parameters are TextView, so swapping titleText, dateText or countText
   * compiles but binds the wrong view.
   */
  protected ItineraryItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, View divider, TextView dateText, TextView countText,
      ImageButton deleteButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.divider = divider;
    this.dateText = dateText;
    this.countText = countText;
    this.deleteButton = deleteButton;
  }
}
