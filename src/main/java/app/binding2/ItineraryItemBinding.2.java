package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.telretec.triple.feature.itinerary.ItineraryActionHandler;
import com.telretec.triple.feature.itinerary.ItineraryEntry;

/**
 * Binding for one itinerary row. The entry and its action handler are stored for a subclass to
 * apply to the title and dividers.
 */
public abstract class ItineraryItemBinding extends ViewDataBinding {


    @NonNull
    public final TextView titleText;

    @NonNull
    public final View topDivider;

    @NonNull
    public final View bottomDivider;

    protected ItineraryEntry entry;

    protected ItineraryActionHandler handler;

    protected ItineraryItemBinding(Object bindingComponent, View root, int localFieldCount
        , TextView titleText, View topDivider, View bottomDivider) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
    }
}
