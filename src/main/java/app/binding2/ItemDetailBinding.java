/*
 * Abstract data-binding base that only holds the bound SelectableItem for subclasses; it binds no
 * views itself.
 */
package app.binding2;

import android.view.View;

public abstract class ItemDetailBinding extends androidx.databinding.ViewDataBinding {

    protected app.model.SelectableItem mItem;

    protected ItemDetailBinding(Object _bindingComponent, View _root, int localFieldCount) {
        super(_bindingComponent, _root, localFieldCount);
    }
}
