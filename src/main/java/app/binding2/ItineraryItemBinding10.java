/*
 * Abstract base for a binding that exposes one divider view and declares a single nullable
 * variable, an empty itinerary item, for subclasses to store and bind.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telretec.triple.feature.itinerary.EmptyItineraryItem;

public abstract class ItineraryItemBinding10 extends androidx.databinding.ViewDataBinding {

    // variables
    @Nullable
    protected EmptyItineraryItem itineraryItem;
    // views
    @NonNull
    public final android.view.View divider;

    /**
     * The divider arrives already located by the subclass.
     */
    protected ItineraryItemBinding10(@NonNull Object _bindingComponent, @NonNull View _root, int _localFieldCount
        , android.view.View divider
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
    }

}
