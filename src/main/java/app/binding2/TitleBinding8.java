/*
 * Declares an abstract view binding that exposes a background view and a title text view, and
 * holds a place search item and an airline listener as protected variables for subclasses to bind.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.listener.AirlineListener;
import search.item.PlaceSearchItem;

public abstract class TitleBinding8 extends ViewDataBinding {

    @NonNull
    public final View backgroundView;
    @NonNull
    public final TextView titleText;
    // variables
    protected PlaceSearchItem.Place actionItem;
    protected AirlineListener metaItem;

    /**
     * Stores the two views after ViewDataBinding has recorded the component, the root and the
     * observed-field count.
     */
    protected TitleBinding8(Object _bindingComponent, View _root, int _localFieldCount
        , View backgroundView
        , TextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backgroundView = backgroundView;
        this.titleText = titleText;
    }

}
