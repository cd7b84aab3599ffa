/*
 * Abstract data-binding base that only holds the bound GeotagItem for subclasses; it binds no
 * views itself.
 */
package app.binding2;

import android.view.View;

public abstract class BaseItemBinding extends androidx.databinding.ViewDataBinding {

    protected app.filter.GeotagItem mItem;

    protected BaseItemBinding(Object _bindingComponent, View _root, int localFieldCount) {
        super(_bindingComponent, _root, localFieldCount);
    }
}
