/*
 * Abstract data-binding base for a row with a title text and top and bottom divider views; the
 * constructor takes the top divider before the bottom one and stores all three, and the
 * DayButtonList and ItineraryItemListener fields are left to subclasses.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.telretec.triple.feature.itinerary.DayButtonList;
import com.telretec.triple.feature.itinerary.ItineraryItemListener;

public abstract class ItineraryActionBinding extends ViewDataBinding {

    @NonNull
    public final View bottomDivider;

    @NonNull
    public final View topDivider;

    @NonNull
    public final TextView titleText;

    protected DayButtonList itineraryItem;

    protected ItineraryItemListener itineraryModel;

    protected ItineraryActionBinding(
        Object _bindingComponent,
        View _root,
        int _localFieldCount,
        View topDivider,
        View bottomDivider,
        TextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.titleText = titleText;
    }
}
