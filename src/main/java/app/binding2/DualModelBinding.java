/*
 * Abstract data-binding base with no view fields, only two protected variable slots, a GeotagItem
 * and a GeotagClickListener, for a concrete subclass to set and bind.
 */
package app.binding2;

import android.view.View;

import app.toolbox.weather.GeotagClickListener;
import app.toolbox.weather.GeotagItem;

public abstract class DualModelBinding extends androidx.databinding.ViewDataBinding {

    // variables
    protected GeotagItem firstModel;
    protected GeotagClickListener secondModel;

    protected DualModelBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
