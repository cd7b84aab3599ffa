/*
 * Abstract binding for a row with a title and a divider view, plus two variable slots for the
 * subclass: itineraryModel, typed CommentItem, and dayModel, typed ItineraryItemListener.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.telretec.triple.feature.itinerary.CommentItem;
import com.telretec.triple.feature.itinerary.ItineraryItemListener;

public abstract class ItineraryItemBinding7 extends ViewDataBinding {
  @NonNull
  public final TextView titleView;

  @NonNull
  public final View dividerView;

  /**
   * Both slots start null; only the subclass assigns them.
   */
  protected CommentItem itineraryModel;

  protected ItineraryItemListener dayModel;

  protected ItineraryItemBinding7(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, View dividerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.dividerView = dividerView;
  }
}
