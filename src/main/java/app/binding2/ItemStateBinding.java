/*
 * Abstract binding base with no views of its own, holding one SelectableItem2.GeotagItem for a
 * subclass to set and bind.
 */
package app.binding2;

import android.view.View;

import app.dialog.SelectableItem2;

public abstract class ItemStateBinding extends androidx.databinding.ViewDataBinding {

    protected ItemStateBinding(
            Object bindingComponent,
            View root,
            int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }

    protected SelectableItem2.GeotagItem actionHandler;
}
