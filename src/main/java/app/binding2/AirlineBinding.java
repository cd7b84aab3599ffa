/*
 * Abstract binding base that holds a divider view and a name TextView, and declares airline,
 * airlineName and viewModel variables for subclasses. Its constructor stores the two views after
 * forwarding the other arguments to ViewDataBinding.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.listener.AirlineListener;
import com.telretec.triple.api.model.response.Airline;

public abstract class AirlineBinding extends ViewDataBinding {
    protected Airline airline;
    protected String airlineName;
    protected AirlineListener viewModel;
    @NonNull
    public final View divider;
    @NonNull
    public final TextView nameView;
    protected AirlineBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View divider
        , TextView nameView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.nameView = nameView;
    }
}
