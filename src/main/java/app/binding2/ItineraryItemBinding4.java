/*
 * Abstract base for itinerary memo item bindings. It holds the title, ellipsizing text, divider,
 * icon, duration and more-button views, plus a DayItemMemoUiModel and an ItineraryItemListener for
 * subclasses to bind.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.telretec.triple.feature.itinerary.DayItemMemoUiModel;
import com.telretec.triple.feature.itinerary.ItineraryItemListener;
import com.telretec.triple.view.widget.EllipsizingTextView;

public abstract class ItineraryItemBinding4 extends ViewDataBinding {
    @NonNull
    public final TextView titleView;

    @NonNull
    public final EllipsizingTextView ellipsizedText;

    @NonNull
    public final View divider;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView durationView;

    @NonNull
    public final ImageButton moreButton;

    protected DayItemMemoUiModel itineraryItem;

    protected ItineraryItemListener itineraryViewModel;

  /**
   * Subclasses pass in the views they found, and this stores them as given. _localFieldCount goes
   * to ViewDataBinding as the number of observable slots.
   */
  protected ItineraryItemBinding4(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, EllipsizingTextView ellipsizedText, View divider, ImageView iconView,
      TextView durationView, ImageButton moreButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.ellipsizedText = ellipsizedText;
    this.divider = divider;
    this.iconView = iconView;
    this.durationView = durationView;
    this.moreButton = moreButton;
  }
}
