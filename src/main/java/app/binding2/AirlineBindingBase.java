/*
 * Holds an airline and an AirlineListener as protected fields for a data-binding subclass to fill
 * and bind; it adds no views and passes the binding component, root and local field count straight
 * to ViewDataBinding.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.listener.AirlineListener;
import com.telretec.triple.api.model.response.Airline;

public abstract class AirlineBindingBase extends ViewDataBinding {

    protected Airline airline;
    protected AirlineListener presenter;

    protected AirlineBindingBase(Object bindingComponent, View root, int localFieldCount)
    {
        super(bindingComponent, root, localFieldCount);
    }
}
