/*
 * Abstract binding base that holds a divider and two text views captured by a subclass, plus an
 * airport, a name string and a listener for that subclass to assign and bind. It contains no
 * binding logic of its own.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.listener.AirlineListener;

import com.telretec.triple.api.model.response.Airport;

public abstract class AirportInfoBinding extends ViewDataBinding {

    @NonNull
    public final View divider;

    @NonNull
    public final TextView airportNameText;

    @NonNull
    public final TextView airportCodeText;

    protected Airport airport;

    protected String airportName;

    protected AirlineListener airportViewModel;

    /**
     * Views are stored in argument order, so swapping the two TextView arguments compiles but
     * exchanges the fields.
     */
    protected AirportInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, View divider, TextView airportNameText, TextView airportCodeText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.airportNameText = airportNameText;
        this.airportCodeText = airportCodeText;
    }
}
