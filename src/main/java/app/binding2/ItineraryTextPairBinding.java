/*
 * Abstract data-binding holder for a title and description text pair. Its model slot takes the
 * add-item entry rather than a day button, and it has an item-listener slot for subclasses to
 * bind.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

public abstract class ItineraryTextPairBinding extends androidx.databinding.ViewDataBinding {

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView description;

  protected com.telretec.triple.feature.itinerary.ItineraryListItem2.ItineraryAddItem itineraryModel;

  protected com.telretec.triple.feature.itinerary.ItineraryItemListener itemModel;

  protected ItineraryTextPairBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView title, TextView description) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.description = description;
  }

}
