/*
 * Abstract data-binding base that keeps title, date and count TextViews, a divider View and a more
 * ImageButton as public final fields. It also keeps protected slots for a DayItemPoiUiModel and an
 * ItineraryItemListener that a subclass binds.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.telretec.triple.feature.itinerary.DayItemPoiUiModel;
import com.telretec.triple.feature.itinerary.ItineraryItemListener;

public abstract class BaseItineraryBinding extends ViewDataBinding
{

    @NonNull
    public final TextView titleText;
    @NonNull
    public final View divider;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final TextView countText;
    @NonNull
    public final ImageButton moreButton;
    /**
     * Each view argument is stored as given, and ViewDataBinding receives the component, the root
     * and the count of observed local fields.
     */
    protected BaseItineraryBinding( Object _bindingComponent, View _root, int _localFieldCount, TextView titleText, View divider, TextView dateText, TextView countText, ImageButton moreButton
    )
    {
        super( _bindingComponent, _root, _localFieldCount );
        this.titleText = titleText;
        this.divider = divider;
        this.dateText = dateText;
        this.countText = countText;
        this.moreButton = moreButton;
    }

    protected DayItemPoiUiModel itineraryItem;

    protected ItineraryItemListener itineraryDay;
}
