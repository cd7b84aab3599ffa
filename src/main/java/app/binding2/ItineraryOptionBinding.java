/*
 * Abstract binding for an option row with a divider and a title, plus two variable slots for the
 * subclass: optionModel, typed TitleItem, and dayModel, typed ItineraryItemListener.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.telretec.triple.feature.itinerary.ItineraryItemListener;
import com.telretec.triple.feature.itinerary.TitleItem;

public abstract class ItineraryOptionBinding extends ViewDataBinding {
  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView titleView;

  /**
   * Both slots start null; only the subclass assigns them.
   */
  protected TitleItem optionModel;

  protected ItineraryItemListener dayModel;

  protected ItineraryOptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View dividerView, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dividerView = dividerView;
    this.titleView = titleView;
  }
}
