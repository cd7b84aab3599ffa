/*
 * Abstract data-binding holder for a layout with a title and a description text view. It also has
 * protected slots for a day-button model and an item listener, which subclasses set and bind.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

public abstract class ItineraryTextBinding extends androidx.databinding.ViewDataBinding {

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView description;

  protected com.telretec.triple.feature.itinerary.DayButton itineraryModel;

  protected com.telretec.triple.feature.itinerary.ItineraryItemListener itemModel;

  protected ItineraryTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView title, TextView description) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.description = description;
  }

}
