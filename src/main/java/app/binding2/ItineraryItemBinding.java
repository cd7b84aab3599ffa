/*
 * Abstract binding shared by two itinerary row forms. One constructor takes a name text, a
 * divider, date and order texts and a button; the other takes a name text with top and bottom
 * dividers. Each constructor stores what it receives and sets the remaining view fields to null.
 * Code must therefore know which form built the instance before touching any view other than
 * nameText.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.telretec.triple.feature.itinerary.DayItemCustomPoiUiModel;
import com.telretec.triple.feature.itinerary.ItineraryActionHandler;
import com.telretec.triple.feature.itinerary.ItineraryListItem;
import com.telretec.triple.feature.itinerary.ItineraryItemListener;

/**
 * Itinerary row with a delete button. The listener and item model start null.
 *
 * Binding for one itinerary row. The entry and its action handler are stored for a subclass to
 * apply to the title and dividers.
 */
public abstract class ItineraryItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView nameText;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView orderText;

  @NonNull
  public final ImageButton previewButton;

  protected ItineraryItemListener mViewModel;

  protected DayItemCustomPoiUiModel mItem;

    @NonNull
    public final View topDivider;

    @NonNull
    public final View bottomDivider;

    protected ItineraryListItem entry;

    protected ItineraryActionHandler handler;

  /**
   * Parameter names differ from the fields they fill: titleText goes to nameText, countText to
   * orderText and deleteButton to previewButton.
   */
  protected ItineraryItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, View divider, TextView dateText, TextView countText,
      ImageButton deleteButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameText = titleText;
    this.divider = divider;
    this.dateText = dateText;
    this.orderText = countText;
    this.previewButton = deleteButton;
    this.topDivider = null;
    this.bottomDivider = null;
  }

    /**
     * Form for rows with top and bottom dividers. nameText is the only view both constructors
     * fill.
     */
    protected ItineraryItemBinding(Object bindingComponent, View root, int localFieldCount
        , TextView titleText, View topDivider, View bottomDivider) {
        super(bindingComponent, root, localFieldCount);
        this.nameText = titleText;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.divider = null;
        this.dateText = null;
        this.orderText = null;
        this.previewButton = null;
    }
}
