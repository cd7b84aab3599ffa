package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Base for an itinerary day-comment row: the day label and the dividers above and below it. The
 * comment item and the row listener are left for subclasses to assign.
 */
public abstract class DividerItemBinding2 extends androidx.databinding.ViewDataBinding {

  @NonNull
  public final TextView label;

  @NonNull
  public final View topDivider;

  @NonNull
  public final View bottomDivider;

  protected com.telretec.triple.feature.itinerary.DayCommentItem dialogModel;

  protected com.telretec.triple.feature.itinerary.ItineraryItemListener itemModel;

  protected DividerItemBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      TextView label, View topDivider, View bottomDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.label = label;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
  }

}
