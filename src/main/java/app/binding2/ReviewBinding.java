/*
 * Abstract binding for a review row with a title, an ellipsizing comment text view and a rating
 * bar, plus four variables. Subclasses must implement the four abstract setters, which are the
 * public way to assign those variables.
 */
package app.binding2;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.telretec.triple.api.model.response.ItineraryDayItemReview;
import com.telretec.triple.feature.itinerary.EllipsizeState;
import com.telretec.triple.feature.itinerary.ItineraryItemListener;
import com.telretec.triple.view.widget.EllipsizingTextView;

public abstract class ReviewBinding extends ViewDataBinding {
  @NonNull
  public final EllipsizingTextView comment;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final TextView title;

  protected EllipsizeState itineraryDay;

  protected ItineraryItemListener itineraryItem;

  protected ItineraryDayItemReview review;

  /**
   * A boxed Boolean, so it can hold null as well as true or false.
   */
  protected Boolean visible;

  protected ReviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView title, EllipsizingTextView comment, RatingBar ratingBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.comment = comment;
    this.ratingBar = ratingBar;
  }

  /**
   * The parameter is named visible, matching the field, although the setter is named for the
   * expanded state.
   */
  public abstract void setExpandedState(Boolean visible);

  public abstract void setItineraryDay(EllipsizeState itineraryDay);

  public abstract void setItineraryItem(ItineraryItemListener itineraryItem);

  public abstract void setReview(ItineraryDayItemReview review);
}
