/*
 * Abstract data-binding base for a title row that exposes a TextView and its ConstraintLayout
 * container and holds an ItineraryItem.DateItem variable for subclasses to bind.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import itinerary.ui.ItineraryItem;

public abstract class AbstractTitleBinding extends ViewDataBinding { 
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ConstraintLayout container;
    protected ItineraryItem.DateItem dateViewModel;

    /**
     * Stores the two views in parameter order, after the base constructor has sized its observable
     * slots.
     */
    protected AbstractTitleBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleText
        , ConstraintLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.container = container;
        
    }
}
