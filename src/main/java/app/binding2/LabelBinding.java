/*
 * Abstract binding base with one labelView and two variables, a FlightSearchItem and an
 * AirlineListener, for subclasses to fill. The constructor passes its first three arguments to
 * ViewDataBinding and keeps the label view.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.dialog.FlightSearchItem;
import app.listener.AirlineListener;

public abstract class LabelBinding extends ViewDataBinding {
    protected FlightSearchItem itemViewModel;
    protected AirlineListener viewModel;
    @NonNull
    public final TextView labelView;
    protected LabelBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView labelView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.labelView = labelView;
    }
}
