/*
 * Abstract binding base for an itineraries card that exposes the root ConstraintLayout and an
 * included DefaultHeaderBinding as public final fields and keeps the mState card value for
 * subclasses. The constructor only stores the two values it is given.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import fenvoria.FenvoRiaItinerariesCard;

public abstract class StateBinding extends ViewDataBinding {

    protected FenvoRiaItinerariesCard mState;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final DefaultHeaderBinding includedView;

    protected StateBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout rootLayout
        , DefaultHeaderBinding includedView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.includedView = includedView;
    }
}
