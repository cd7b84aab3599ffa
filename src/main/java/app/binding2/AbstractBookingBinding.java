/*
 * Abstract data-binding base for a layout with a background view and a constraint-layout content
 * area. It holds a FlightItem and a BookedFlightsListener as bound variables for subclasses to
 * read.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.telretec.triple.feature.booking.BookedFlightsListener;
import com.telretec.triple.feature.booking.FlightItem;

public abstract class AbstractBookingBinding extends ViewDataBinding { 
    @NonNull
    public final View backgroundView;
    @NonNull
    public final ConstraintLayout contentLayout;
    protected FlightItem bookingViewModel;
    protected BookedFlightsListener bookingStateViewModel;

    /**
     * Both views arrive already resolved and are stored as given. The super call sizes the base
     * class's observable slots from _localFieldCount.
     */
    protected AbstractBookingBinding(Object _bindingComponent, View _root, int _localFieldCount, View backgroundView
        , ConstraintLayout contentLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backgroundView = backgroundView;
        this.contentLayout = contentLayout;
        
    }
}
