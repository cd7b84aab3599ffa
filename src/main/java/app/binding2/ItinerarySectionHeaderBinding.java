/*
 * Base binding for a section header with title and subtitle text views, holding an
 * ItineraryItem.Header and an ItineraryItemListener as protected variables that a concrete
 * subclass sets.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.telretec.triple.feature.itinerary.ItineraryItemListener;
import itinerary.ui.ItineraryItem;

public abstract class ItinerarySectionHeaderBinding extends ViewDataBinding {


    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    protected ItineraryItem.Header header;

    protected ItineraryItemListener handler;

    /**
     * Title comes before subtitle in the parameter list, and both are stored as given.
     */
    protected ItinerarySectionHeaderBinding(Object bindingComponent, View root, int localFieldCount
        , TextView titleText, TextView subtitleText) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
