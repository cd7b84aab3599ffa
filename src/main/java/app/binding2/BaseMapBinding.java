/*
 * Abstract data-binding base that exposes the layout's MapView as a public final field, set once
 * in the constructor. It also keeps a PoiItem in mapState and an ItemListener in mapListener for
 * subclasses to bind.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.maps.MapView;

import app.config.tokens.EditItem;
import app.config.tokens.ItemListener;

public abstract class BaseMapBinding extends ViewDataBinding {
    // views
    @NonNull
    public final MapView mapView;
    // variables
    protected EditItem.PoiItem mapState;
    protected ItemListener mapListener;

    protected BaseMapBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MapView mapView) {
        super(_bindingComponent, _root, _localFieldCount
            );
        this.mapView = mapView;
    }


}
