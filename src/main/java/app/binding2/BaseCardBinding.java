/*
 * Abstract binding base with no view fields; it only holds a PoiItem.Label for subclasses to
 * assign and bind to their own views.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.place.model.PoiItem;

public abstract class BaseCardBinding extends ViewDataBinding {
    protected PoiItem.Label categoryItem;

    protected BaseCardBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
