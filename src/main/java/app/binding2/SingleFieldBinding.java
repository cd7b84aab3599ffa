/*
 * Abstract data binding base with no views of its own beyond the root, holding one protected
 * LocationItem variable for a subclass to bind.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import app.filter.LocationItem;

public abstract class SingleFieldBinding extends ViewDataBinding {
    protected LocationItem itemHandler;

    protected SingleFieldBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
